/*
 * Dialog that inflates a layout chosen by the caller with no title bar and applies optional
 * gravity, size and alpha to its window in onCreate. setGravity and setAttributes therefore only
 * take effect if they are called before the first show. getView, setText and addListener find and
 * cache child views by id, so they need the layout that the first show inflates.
 */
package cn.solvorio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.solvorio.R;

import java.util.List;

/**
 * 自定义对话框 扩展width, height, gravity, alpha
 */
public class CustomDialog extends Dialog {

    /**
     * This is the layout resource id that onCreate inflates.
     */
    private int contentView;

    /**
     * A zero gravity, width or height leaves the window default; alpha starts at 0.9, and only 0
     * keeps the window's own alpha.
     */
    private int gravity = 0;
    private int width = 0;
    private int height = 0;
    private float mAlpha = 0.9f;

    private SparseArray<View> mViews;

    public CustomDialog(Context context, int contentView) {
        super(context, R.style.IosDialogStyle);
        mViews = new SparseArray<View>();
        this.contentView = contentView;
    }

    public CustomDialog(Context context, int theme, int contentView) {
        super(context, theme);
        mViews = new SparseArray<View>();
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 获取Dialog布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Content is set after the no-title request, since window features cannot be requested
        // once content has been added.
        setContentView(contentView);
        initViews();
    }

    private void initViews() {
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
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Lookups are cached per id; a null result is also stored, but a null from the cache
        // simply triggers a fresh lookup. The unchecked cast means a wrong T fails with
        // ClassCastException at the caller.
        View view = mViews.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public CustomDialog setText(int viewId, String text) {
        // A null text or an id of 0 is ignored, and any other id must point to a TextView.
        if (text != null && viewId != 0) {
            TextView tv = getView(viewId);
            tv.setText(text);
        }
        return this;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置参数
     * @param w 宽度
     * @param h 高度
     * @param alpha 透明度
     */
    public void setAttributes(int w, int h, float alpha) {
        // A 0 for w or h keeps the window's size, and an alpha of 0 keeps the window's own alpha
        // rather than making it transparent.
        this.height = h;
        this.width = w;
        this.mAlpha = alpha;
    }

    // 添加监听器
    public void addListener(int id, final OnDialogListener onDialogListener) {
        // The view must already exist, so call this after the first show; the listener also
        // receives the dialog so it can dismiss it.
        getView(id).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onDialogListener.onClick(CustomDialog.this, v);
            }

        });
    }

    // 对话框点击接口
    public interface OnDialogListener {
        void onClick(CustomDialog dialog, View v);
    }

    // 对话框item点击接口
    public interface OnDialogItemListener {
        void onItemClick(CustomDialog dialog, int whichItem, List<Object> selectedItems);
    }

}
