/*
 * Runnable demo, not an assertion test. It starts NewsActivity and prints the header text, the URL
 * the WebView was asked to load and the status layout's visibility. It then reports full progress
 * to the chrome client and prints the visibility again.
 */
package cn.solvorio.example;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import cn.solvorio.R;

/**
 * Starts NewsActivity under Robolectric, plays the WebView's part and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        FrameLayout header = activity.findViewById(R.id.fl_html_header);
        WebView webView = activity.findViewById(R.id.wv_html_web);
        ShadowWebView web = shadowOf(webView);
        View status = activity.findViewById(R.id.sv_news_html_status);
        System.out.println("header:     " + ((TextView) header.getChildAt(0)).getText());
        System.out.println("url loaded: " + web.getLastLoadedUrl());
        System.out.println("status:     " + (status.getVisibility() == View.VISIBLE ? "visible (loading)" : "gone"));
        // Robolectric's WebView loads nothing, so progress must be reported by hand for the status
        // layout to react.
        web.getWebChromeClient().onProgressChanged(webView, 100);
        System.out.println("progress 100, status: " + (status.getVisibility() == View.VISIBLE ? "visible" : "gone (page shows)"));
    }
}
