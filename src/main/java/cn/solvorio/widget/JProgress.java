/*
 * Draws a spinning progress arc. Each frame paints an optional filled disc, then a 270-degree
 * stroked arc with an optional triangular arrowhead on a canvas rotated by the current start
 * angle. It then advances that angle by 6 degrees and schedules the next frame while the view is
 * shown. The two setters only flip a flag and redraw. All sizes come from the smaller side inside
 * onDraw, so nothing is measured or cached between frames.
 */
package cn.solvorio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：显示时不停转动的圆弧，默认画在实心圆上，弧的末端带箭头
 */
public class JProgress extends View {

    private static final float SWEEP = 270;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final Path mArrow = new Path();
    private boolean mCircleBackgroundEnabled = true;
    private boolean mShowArrow = true;
    private float mStartAngle = 0;

    public JProgress(Context context) {
        this(context, null);
    }

    public JProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleBackgroundEnabled(boolean enabled) {
        mCircleBackgroundEnabled = enabled;
        invalidate();
    }

    public void setShowArrow(boolean show) {
        mShowArrow = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float size = Math.min(getWidth(), getHeight());
        // For a 120 px square view: stroke 10, disc radius 60, arc radius 60 - 20 = 40. The arrow
        // reaches 15 px past the arc, to 55, still inside the disc.
        float stroke = size / 12;
        if (mCircleBackgroundEnabled) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF5F5F5);
            canvas.drawCircle(cx, cy, size / 2, mPaint);
        }
        float radius = size / 2 - stroke * 2;
        // The arc ends at angle 0 of the rotated canvas, the point (cx + radius, cy).
        canvas.save();
        // Rotating by start + 270 and drawing from -270 to 0 places the arc from start to start +
        // 270 degrees in view coordinates. Its end lands on the rotated canvas's 0-degree point,
        // where the arrow is drawn.
        canvas.rotate(mStartAngle + SWEEP, cx, cy);
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFF2196F3);
        canvas.drawArc(mArcRect, -SWEEP, SWEEP, false, mPaint);
        if (mShowArrow) {
            mArrow.reset();
            // The triangle straddles the arc end across the stroke and points 1.5 strokes along
            // +y, the clockwise direction of travel at angle 0.
            mArrow.moveTo(cx + radius - stroke * 1.5f, cy);
            mArrow.lineTo(cx + radius + stroke * 1.5f, cy);
            mArrow.lineTo(cx + radius, cy + stroke * 1.5f);
            mArrow.close();
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mArrow, mPaint);
        }
        canvas.restore();
        // Turns on while shown; a hidden view is not drawn, so it stops by itself.
        mStartAngle = (mStartAngle + 6) % 360;
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
