/*
 * Countdown timer that drives a verification button's TextView. On each tick the view is disabled
 * and shows the remaining seconds; when time runs out it gets its plain label back and is enabled
 * again.
 */
package cn.solvorio.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private TextView mTvSms;

    /**
     * Kept private so instances are built only through the constructor that supplies the TextView
     * used by both callbacks.
     */
    private TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCount(long millisInFuture, long countDownInterval, TextView tvSms) {
        this(millisInFuture, countDownInterval);
        this.mTvSms = tvSms;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTvSms.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows "验证(59)".
        mTvSms.setText(StringUtil.buffer("验证(", String.valueOf(millisUntilFinished / 1000), ")"));
    }

    @Override
    public void onFinish() {
        mTvSms.setText("验证");
        mTvSms.setEnabled(true);
    }

}
