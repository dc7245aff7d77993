/*
 * Minimal BaseWebActivity subclass: a lazily built title TextView as header and a scheme-less page
 * URL.
 */
package cn.solvorio.example;

import android.view.View;
import android.widget.TextView;

import cn.solvorio.base.BaseWebActivity;

/**
 * Example: a news page as an app writes it, with a title bar over the web page.
 */
public class NewsActivity extends BaseWebActivity {

    private TextView mTitle;

    @Override
    protected View getHeaderView() {
        // Built once and reused, so repeated calls return the same view instead of a new one each
        // time.
        if (mTitle == null) {
            mTitle = new TextView(this);
            mTitle.setText("今日新闻");
        }
        return mTitle;
    }

    @Override
    protected String getUrl() {
        return "example.com/news";
    }
}
