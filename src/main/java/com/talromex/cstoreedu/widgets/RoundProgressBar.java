/*
 * Draws a circular progress indicator: onDraw fits a ring into the padded area, fills a disc,
 * strokes a full track, then strokes an arc whose sweep comes from getPercent and writes that
 * percent in the middle. setProgress and setState store values under the view's lock and call
 * postInvalidate, so the next onDraw picks them up. setMax only stores the bound that getPercent
 * and setProgress read. The state picks one colour used for both the arc and the text.
 */
package com.talromex.cstoreedu.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.cstoreedu.common.GlobalConstant;

/**
 * Ring progress bar: a gray track, an arc for progress / max and the percent in the middle.
 * The state (GlobalConstant.getProgressState: ZERO, LESS, MORE, FULL) picks the colour of the
 * arc and the text, the colours of the zero/less/more/full backgrounds.
 */
public class RoundProgressBar extends View {

    /**
     * Arc and text colours, one per progress state; getStateColor maps any state other than the
     * first three to COLOR_FULL.
     */
    private static final int COLOR_ZERO = 0xFFA6A6A6;
    private static final int COLOR_LESS = 0xFFE57373;
    private static final int COLOR_MORE = 0xFFFFA726;
    private static final int COLOR_FULL = 0xFF66BB6A;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private int mMax = 100;
    private int mProgress;
    private int mState;

    /**
     * Screen density, used only to keep the percent text at least 8dp tall.
     */
    private float mDensity;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring uses the smaller of the padded width and height, so it stays circular; a
        // 240x200 view without padding gives size 200.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is a twelfth of size, never under 2px, and the radius is pulled in by half of
        // it so the stroke stays inside the square: size 200 gives a ring width of about 16.7 and
        // a radius of about 91.7.
        float ringWidth = Math.max(2f, size / 12f);
        float radius = size / 2f - ringWidth / 2f;
        int color = getStateColor();

        // inner disc
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, mPaint);

        // track
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setColor(0xFFE0E0E0);
        canvas.drawCircle(cx, cy, radius, mPaint);

        // progress arc, clockwise from the top
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(color);
        // Start angle -90 is twelve o'clock; the sweep is the percent of a full turn, so 30%
        // sweeps 108 degrees and 0% draws no arc.
        canvas.drawArc(mOval, -90, 360f * getPercent() / 100f, false, mPaint);

        // percent text
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(Math.max(8f * mDensity, size / 4.5f));
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so subtracting the midpoint of ascent and descent moves the baseline
        // down until the glyphs are vertically centred on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(getPercent() + "%", cx, baseline, mPaint);
    }

    private int getStateColor() {
        switch (mState) {
            case GlobalConstant.PROGRESS_STATE_ZERO:
                return COLOR_ZERO;
            case GlobalConstant.PROGRESS_STATE_LESS:
                return COLOR_LESS;
            case GlobalConstant.PROGRESS_STATE_MORE:
                return COLOR_MORE;
            default:
                return COLOR_FULL;
        }
    }

    /**
     * Progress as a whole percent of max, kept within 0..100.
     */
    public synchronized int getPercent() {
        if (mMax <= 0) {
            return 0;
        }
        // The long product keeps progress * 100 from overflowing an int, and the division
        // truncates: progress 37 of max 120 gives 3700 / 120 = 30.
        int percent = (int) ((long) mProgress * 100 / mMax);
        return Math.max(0, Math.min(100, percent));
    }

    public synchronized int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.mMax = max;
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    /**
     * Sets the progress (clamped to 0..max) and redraws; safe to call from any thread.
     */
    public synchronized void setProgress(int progress) {
        // Progress is clamped against the max in place at the time of the call, so setMax should
        // come first when both change.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > mMax) {
            progress = mMax;
        }
        this.mProgress = progress;
        postInvalidate();
    }

    public synchronized int getState() {
        return mState;
    }

    public synchronized void setState(int state) {
        this.mState = state;
        postInvalidate();
    }
}
