/*
 * Hosts a WebView under an optional subclass-supplied header, loads the subclass's URL, and covers
 * the page with an EmptyLayout status view that shows loading, hidden or network-error states.
 * onCreate sets the layout and calls init, which wires the header, the retry click, the WebView
 * settings and both clients, then starts the first load. A failed main-frame load sets isError and
 * swaps in a blank page, and the progress callback then chooses the error or finished state from
 * that flag. PNG requests can be answered from a stream that FileUtil returns, and Back walks the
 * WebView history before closing the screen.
 */
package cn.solvorio.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.solvorio.R;
import cn.solvorio.utils.FileUtil;
import cn.solvorio.utils.L;
import cn.solvorio.widget.EmptyLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 自定义webViewActivity，通用.
 */

public abstract class BaseWebActivity extends BaseActivity {

    private WebView mWebView;
    private EmptyLayout mSvStatus;
    // Set when a load fails and cleared when a new URL is loaded, so a retry can show the page.
    private boolean isError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init looks up every view by id in this layout, so the layout must be set before it runs.
        setContentView(R.layout.activity_html);
        init();
    }

    /**
     * 头部view可以为空 ,也可以为自定义的headerview
     */
    protected abstract View getHeaderView();

    /**
     * 返回要加载的url，子类覆盖；不带http/https前缀时按http补全
     */
    protected abstract String getUrl();

    private void init() {
        FrameLayout headerView = find(R.id.fl_html_header);
        // With a null header, fl_html_header stays empty.
        if (getHeaderView() != null) {
            headerView.addView(getHeaderView());
        }

        mSvStatus = find(R.id.sv_news_html_status);
        // A tap on the status layout reloads getUrl() through loadUrl, which clears isError, so a
        // successful retry ends in loadDataFinish.
        mSvStatus.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl(getUrl());
            }
        });
        mWebView = find(R.id.wv_html_web);
        // Shows the loading state before the first request; onProgressChanged later replaces it
        // with the hidden or error state.
        loadDataStatus();

        WebSettings setting = mWebView.getSettings();
        setting.setDefaultTextEncodingName("utf-8");

        setting.setJavaScriptEnabled(true);
        setting.setNeedInitialFocus(true);
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setUseWideViewPort(false);

        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired and goes to the
        // network only when nothing is cached.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mWebView.setWebViewClient(new WebViewClient() {

            // 页面内的跳转都在当前WebView中加载
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("shouldOverrideUrlLoading 当前加载中的网页：", url);
                // Returning true after loading it ourselves keeps navigation inside this WebView,
                // and scheme-less links get the same http prefix as the start URL. Other schemes
                // (tel:, mailto:, app links) go to the app that handles them.
                Uri uri = Uri.parse(url);
                if (url.startsWith("http:") || url.startsWith("https:") || uri.getScheme() == null) {
                    loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        L.e("没有可打开链接的应用：" + url);
                    }
                }
                return true;
            }

            // 开始加载的时候
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            // 加载完毕，不做处理
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            // networkBroken
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                L.e("网络错误：onReceivedError" + error.toString());
                // A failed image or favicon leaves the page as it is; only the main page is an error.
                if (!request.isForMainFrame()) {
                    return;
                }
                isError = true;
                // Swaps the failed page for an empty HTML document. isError is not reset by this
                // load, so its progress callbacks reach loadDataError and show the error layout.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // An HTTP error status on the main document, such as 404, is handled like a
                // network failure.
                super.onReceivedHttpError(view, request, errorResponse);
                L.e("网络错误：onReceivedHttpError" + errorResponse.toString());
                if (!request.isForMainFrame()) {
                    return;
                }
                isError = true;

                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older WebView versions report failures through this overload, which has no
                // request object, so every failure it reports marks the page as an error.
                super.onReceivedError(view, errorCode, description, failingUrl);
                L.e("网络错误：过期方法onReceivedError" + description);
                isError = true;

                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Below KITKAT_WATCH this overload falls back to default handling and does no PNG
                // check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                    return super.shouldInterceptRequest(view, request);
                }
                String url = request.getUrl().toString();
                L.i("拦截到的路径：" + url);
                // The check is on the URL's literal ending, so "a.png" matches but "a.png?v=1"
                // does not. A non-null FileUtil stream is returned as the response with a null
                // encoding. Otherwise savePng is called and the request goes on to the network.
                if (url.endsWith(".png")) { // 判断是否是图片
                    InputStream inputStream = FileUtil.getFileStream(url);
                    if (inputStream != null) {
                        L.i("使用本地图片");
                        return new WebResourceResponse("image/png", null, inputStream);
                    } else {
                        savePng(url);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            @SuppressWarnings("deprecation")
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                L.i("过期方法 拦截到的路径：" + url);
                // Above LOLLIPOP this overload falls back to default handling; the PNG check below
                // runs only on LOLLIPOP and earlier.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    return super.shouldInterceptRequest(view, url);
                }
                if (url.endsWith(".png")) {
                    InputStream inputStream = FileUtil.getFileStream(url);
                    if (inputStream != null) {
                        L.i("使用本地图片");
                        return new WebResourceResponse("image/png", null, inputStream);
                    } else {
                        // shouldInterceptRequest is called off the UI thread, so savePng is posted
                        // to the UI thread here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                savePng(url);
                            }
                        });
                    }
                }

                return super.shouldInterceptRequest(view, url);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.i("加载网页(", view.getUrl(), " )的进度：" + newProgress, " isError ? ==>" + isError);
                // Any progress of 50 or more updates the status view, and later callbacks, up to
                // 100, set it again. Below 50 the loading state stays.
                if (newProgress >= 50) {
                    if (isError) {
                        loadDataError();
                    } else {
                        loadDataFinish();
                    }

                }
            }
        });

        loadUrl(getUrl());
    }

    private static String API_URL = "http://%s";

    private void loadUrl(String url) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            url = String.format(API_URL, url);
        }
        L.i("loadUrl 当前加载中的网页：", url);
        // Links that shouldOverrideUrlLoading keeps in the WebView also come through here, so each
        // in-page navigation clears the error flag as well.
        isError = false;
        mWebView.loadUrl(url);
    }

    private WebResourceResponse getJsRep(String fileName) {
        try {
            // Opens a file from the app's assets and serves it as UTF-8 JavaScript. If it can't be
            // opened, the method returns null, which a shouldInterceptRequest result treats as
            // "load normally".
            InputStream is = getAssets().open(fileName);
            return new WebResourceResponse("text/javascript", "utf-8", is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    private void savePng(String url) {
    }

    // 页面加载返回
    @Override
    public void onBackPressed() {
        // Back goes to the previous page in the WebView's history, and only leaves the activity
        // when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // 加载中
    private void loadDataStatus() {
        mSvStatus.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    // 隐藏状态布局
    private void loadDataFinish() {
        mSvStatus.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    // 网络错误
    private void loadDataError() {
        mSvStatus.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

}
