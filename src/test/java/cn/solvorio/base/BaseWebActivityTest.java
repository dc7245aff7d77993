/*
 * Robolectric tests of BaseWebActivity behavior through the NewsActivity example. They cover the
 * header view and first load, how the status layout follows page progress and errors, link
 * handling inside the WebView, Back through page history, and answering image requests from the
 * cache directory. ShadowWebView records loads and goBack calls and hands out the clients the
 * activity installed. Each test therefore drives those clients' callbacks by hand, the way the
 * WebView would.
 */
package cn.solvorio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import cn.solvorio.R;
import cn.solvorio.example.NewsActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    private NewsActivity activity;
    private WebView webView;
    private ShadowWebView web;
    private View status;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        webView = activity.findViewById(R.id.wv_html_web);
        web = shadowOf(webView);
        status = activity.findViewById(R.id.sv_news_html_status);
    }

    /**
     * Reports a load progress value to the installed chrome client, standing in for the WebView.
     */
    private void progress(int value) {
        web.getWebChromeClient().onProgressChanged(webView, value);
    }

    @Test
    public void showsHeaderAndLoadsPage() {
        FrameLayout header = activity.findViewById(R.id.fl_html_header);
        assertEquals("今日新闻", ((TextView) header.getChildAt(0)).getText().toString());
        assertEquals("http://example.com/news", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, status.getVisibility());
        progress(49);
        assertEquals(View.VISIBLE, status.getVisibility());
        // 49 keeps the status shown and 50 hides it, so 50 is the threshold these assertions pin
        // down.
        progress(50);
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void errorThenTapReloads() {
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "example.com/next");
        // After an error on the main page, even full progress leaves the status layout over the
        // page.
        web.getWebViewClient().onReceivedError(webView, -2, "offline", "http://example.com/next");
        progress(100);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Tapping the status layout reloads the activity's own URL, not the page that failed, and
        // a clean load then hides it.
        status.performClick();
        assertEquals("http://example.com/news", web.getLastLoadedUrl());
        progress(100);
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void linksStayInTheWebView() {
        WebViewClient client = web.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "example.com/next"));
        assertEquals("http://example.com/next", web.getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/secure"));
        assertEquals("https://example.com/secure", web.getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        assertEquals("https://example.com/secure", web.getLastLoadedUrl());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void onlyAMainFrameErrorShowsTheErrorLayout() {
        WebResourceResponse notFound = new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null);
        // A 404 for a subresource (not the main frame) leaves the status hidden; only the
        // main-frame 404 brings it back.
        web.getWebViewClient().onReceivedHttpError(webView, request("http://example.com/favicon.ico", false), notFound);
        progress(100);
        assertEquals(View.GONE, status.getVisibility());
        web.getWebViewClient().onReceivedHttpError(webView, request("http://example.com/news", true), notFound);
        progress(100);
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    @Test
    public void backWalksHistoryThenLeaves() {
        web.setCanGoBack(true);
        // While the WebView can go back, Back steps through its history and the activity stays.
        // Once it cannot, Back finishes the activity, and the goBack count staying at 1 shows the
        // second press made no goBack call.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pngIsAnsweredFromTheLocalCopy() throws Exception {
        // The file is named after the request URL's last segment. A request whose file is missing
        // gets null, which lets the WebView load it from the network.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "logo.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        WebViewClient client = web.getWebViewClient();
        assertNotNull(client.shouldInterceptRequest(webView, request("http://example.com/img/logo.png", false)).getData());
        assertNull(client.shouldInterceptRequest(webView, request("http://example.com/img/other.png", false)));
    }

    /**
     * Minimal WebResourceRequest carrying only a URL and the main-frame flag, the two values these
     * callbacks are tested on.
     */
    private static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
