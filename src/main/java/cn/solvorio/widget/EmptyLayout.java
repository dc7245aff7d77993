/*
 * Status overlay with a white background that holds a centered spinner and a centered error text.
 * setErrorType shows at most one of them, or hides the whole layout, and the constructor starts it
 * in the loading state. Clicks go to the listener set through setOnLayoutClickListener, for
 * example to retry after an error.
 */
package cn.solvorio.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.solvorio.R;

/**
 * 状态布局：加载中、网络错误（点击重试）、隐藏
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int HIDE_LAYOUT = 4;

    private final JProgress mProgress;
    private final TextView mTvError;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // 40dp in pixels: at density 2.0 the spinner is 80 by 80 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mProgress = new JProgress(context);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        mTvError = new TextView(context);
        mTvError.setText(R.string.network_error_retry);
        mTvError.setTextColor(Color.DKGRAY);
        addView(mTvError, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setErrorType(NETWORK_LOADING);
    }

    /**
     * 1 网络错误，2 加载中，4 隐藏布局
     */
    public void setErrorType(int type) {
        // A type other than the three constants leaves the layout visible with both children gone,
        // a blank white cover.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        // A hidden JProgress stops its own redraw loop, because isShown() turns false.
        mProgress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        mTvError.setVisibility(type == NETWORK_ERROR ? VISIBLE : GONE);
    }

    // 点击布局（如网络错误时重试）
    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
