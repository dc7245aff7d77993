/*
 * Shows brief messages through one static Toast with an inflated custom layout at the bottom of
 * the screen. Each call removes the pending hide task, reuses or creates the toast, swaps in the
 * new view and posts a task that cancels and drops the toast after one second. A quick run of
 * messages therefore replaces the content in place, and the toast disappears one second after the
 * last call. The instance overload also lets an Adapter fill the caller's layout before it is
 * shown.
 */
package cn.solvorio.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvorio.R;
import cn.solvorio.utils.ResUtil;

/**
 * 自定义吐司
 */
public class CustomToast {

    /**
     * One toast shared by all three show methods and all instances. Duration is set only when a new
     * one is created; the view and gravity are set on each call, so it shows the latest message.
     */
    private static Toast mToast = null;

    /**
     * This is only read by the instance overload, which hands it the freshly inflated view.
     */
    private Adapter mAdapter;

    /**
     * The Handler is created at class load on that thread's Looper, so the hide task runs on that
     * thread.
     */
    private static Handler mHandler = new Handler();

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    private static Runnable mHideToastRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
            // Clearing the field makes the next call build a fresh toast, which is the only point
            // where its duration is set.
            mToast = null;
        }
    };

    /**
     * 显示自定义吐司
     * @param context
     * @param message
     */
    public static void showShortToast(Context context, String message) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_toast, null);

        TextView text = view.findViewById(R.id.toast_message);
        text.setText(message);

        // Removing the earlier hide task first stops it from cancelling and nulling the toast that
        // is reused just below.
        mHandler.removeCallbacks(mHideToastRunnable);

        if (mToast == null) {
            mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        // The offsets are in pixels: centred horizontally and 150 px up from the bottom edge.
        mToast.setGravity(Gravity.BOTTOM, 0, 150);
        mToast.setView(view);

        // The hide task fires after 1000 ms, whatever duration was set on the toast.
        mHandler.postDelayed(mHideToastRunnable, 1000);

        mToast.show();
    }

    /**
     * 显示自定义吐司
     * @param context
     * @param layoutId
     * @param xOffset
     * @param yOffset
     */
    public void showShortToast(Context context, int layoutId, int xOffset, int yOffset) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, null);

        // Without an adapter, the layout is shown exactly as inflated.
        if (mAdapter != null) {
            mAdapter.getView(view);
        }

        mHandler.removeCallbacks(mHideToastRunnable);

        if (mToast == null) {
            mToast = new Toast(context);
            // LONG applies only when this call creates the toast; a toast created by a static
            // overload keeps SHORT until the hide task drops it, and the reverse also holds.
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setGravity(Gravity.BOTTOM, xOffset, yOffset);
        mToast.setView(view);

        mHandler.postDelayed(mHideToastRunnable, 1000);

        mToast.show();
    }

    /**
     * 显示固定样式提示信息
     * @param context
     * @param requestData
     */
    public static void showShortToast(Context context, int requestData) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_toast, null);

        TextView text = view.findViewById(R.id.toast_message);
        // The number is formatted into the place_holder_end string rather than used as a resource
        // id.
        text.setText(ResUtil.getString(R.string.place_holder_end, requestData));

        mHandler.removeCallbacks(mHideToastRunnable);
        if (mToast == null) {
            mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.setGravity(Gravity.BOTTOM, 0, 150);
        mToast.setView(view);

        mHandler.postDelayed(mHideToastRunnable, 1000);

        mToast.show();
    }

    public interface Adapter {
        void getView(View view);
    }
}
