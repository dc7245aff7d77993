/*
 * Progress dialog with a fixed layout holding a message text and a JProgress spinner, with window
 * gravity, size and alpha handled as in CustomDialog. A message set before the views exist is kept
 * in mMessage and applied by initViews, which runs from onCreate during the first show. show skips
 * a dialog that is already visible and makes the spinner visible, and dismiss hides it again.
 */
package cn.solvorio.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.solvorio.R;

/**
 *
 * 等待提示对话框
 */
public class WaitDialog extends Dialog {

    private int gravity = 0;
    private int width = 0;
    private int height = 0;
    /**
     * A zero gravity, width or height keeps the window default, so by default only the 0.9 alpha
     * is applied in initViews.
     */
    private float mAlpha = 0.9f;

    private TextView mTvMessage;
    private JProgress mJProgress;
    private String mMessage;

    public WaitDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WaitDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 获取Dialog布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait);
        initViews();
    }

    private void initViews() {
        // 设置window属性
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (gravity != 0) {
            window.setGravity(gravity);
        }
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        if (mAlpha != 0) {
            lp.alpha = mAlpha;
        }
        window.setAttributes(lp);

        //初始化控件信息
        mTvMessage = findViewById(R.id.tv_wait_meaage);
        mJProgress = findViewById(R.id.jp_wait_progress);
        //修改进图显示
        mJProgress.setCircleBackgroundEnabled(false);
        mJProgress.setShowArrow(false);
        // This applies a message that setMessage stored before the views existed.
        if (mMessage != null) {
            mTvMessage.setText(mMessage);
        }
    }

    public void setMessage(String message) {
        // mJProgress is set only once initViews has run, so it shows whether mTvMessage exists
        // yet; until then the text is kept for initViews.
        if (mJProgress != null) {
            mTvMessage.setText(message);
        }else {
            mMessage = message;
        }

    }

    @Override
    public void show() {
        // A dialog that is already visible is left untouched.
        if (isShowing()) {
            return;
        }
        super.show();
        // On the first call super.show runs onCreate, which assigns mJProgress; a dialog shown
        // again after dismiss gets its spinner back here.
        mJProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 未显示过时控件尚未创建
        if (mJProgress != null) {
            // This undoes the VISIBLE set in show, so a reused dialog toggles the spinner on each
            // show and dismiss.
            mJProgress.setVisibility(View.GONE);
        }
    }

}
