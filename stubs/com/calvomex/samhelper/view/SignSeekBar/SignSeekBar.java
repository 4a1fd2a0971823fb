// Small stand-in for the third-party seek-bar widget the app vendors, written from its callers.
package com.calvomex.samhelper.view.SignSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.Locale;

/**
 * Horizontal seek bar over a float range [min, max]. It draws a track, the part of the track up
 * to the progress, optional section marks and labels, a round thumb, and a "sign" (a bubble with
 * an arrow above the thumb) showing the current value. The thumb follows touch; every change of
 * the value is reported to the {@link OnProgressChangedListener}.
 *
 * The fields are public because callers configure the bar by copying a {@link SignSeekBarConfig}
 * field by field and then calling {@link #initConfigByPriority()} and
 * {@link #calculateRadiusOfSign()}.
 */
public class SignSeekBar extends View {

    /** Receives the rounded progress whenever it changes. */
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    /** Turns a value into the text shown in the sign and labels. */
    public interface ValueFormatListener {
        String format(float value);
    }

    public float min;
    public float max;
    public float progress;
    /** Value is a float; when false, touch moves it in whole numbers. */
    public boolean floatType;
    public int trackSize;
    public int secondTrackSize;
    public int thumbRadius;
    public int thumbRadiusOnDragging;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    public int sectionCount;
    public boolean showSectionMark;
    /** Snap to the nearest section mark when the finger is lifted. */
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextColor;
    /** 0: labels under the two ends of the track; otherwise: a label under every shown mark. */
    public int sectionTextPosition;
    /** With labels under the marks, label every n-th mark. */
    public int sectionTextInterval;
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor;
    public boolean showProgressInFloat;
    /** Touching anywhere on the bar moves the thumb there; otherwise the thumb must be grabbed. */
    public boolean touchToSeek;
    /** While dragging, the value only takes section-mark values. */
    public boolean seekStepSection;
    /** Snap to the nearest section mark when the finger is lifted. */
    public boolean seekBySection;
    public SignSeekBarConfig configBuilder;
    public int signArrowHeight;
    public int signArrowWidth;
    public int signRound;
    public int signHeight;
    public int signWidth;
    /** {@link String#format} pattern for one float; null for the default format. */
    public String format;
    /** Appended to every shown value; may be null. */
    public String unit;
    public int signColor;
    public int signTextSize;
    public int signTextColor;
    public boolean showSign;
    public boolean showSignBorder;
    public int signBorderSize;
    public int signBorderColor;
    /** Colour of the progress part, thumb and sign while the view is disabled. */
    public int unusableColor;
    /** Values grow from right to left. */
    public boolean reverse;
    /** Alpha (0..1) of the halo drawn around the thumb while dragging. */
    public float thumbBgAlpha;
    /** Labels for the start and end of the track, used instead of the min/max values. */
    public String[] sidesLabels;
    public boolean showThumbShadow;
    /** Size of the thumb inside its halo while dragging, as a fraction of thumbRadiusOnDragging. */
    public float thumbRatio;
    public ValueFormatListener valueFormatListener;
    public OnProgressChangedListener progressListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path signPath = new Path();
    private final RectF rect = new RectF();
    private final RectF corner = new RectF();
    private boolean dragging;
    private float trackLeft;
    private float trackRight;
    private float trackY;

    /**
     * The attribute set is only passed on to View, so custom seek-bar attributes written in a
     * layout are ignored in this stub, whereas the library reads its own attributes from it.
     */
    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int accent = 0xFF009688;
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            accent = value.data;
        }
        min = 0f;
        max = 100f;
        progress = 0f;
        trackSize = dp(2);
        secondTrackSize = dp(4);
        thumbRadius = dp(8);
        thumbRadiusOnDragging = dp(12);
        trackColor = 0xFFBDBDBD;
        secondTrackColor = accent;
        thumbColor = accent;
        sectionCount = 10;
        sectionTextSize = sp(12);
        sectionTextColor = 0xFF757575;
        sectionTextInterval = 1;
        thumbTextSize = sp(12);
        thumbTextColor = accent;
        signArrowHeight = dp(6);
        signArrowWidth = dp(12);
        signRound = dp(4);
        signHeight = dp(24);
        signWidth = dp(48);
        signColor = accent;
        signTextSize = sp(12);
        signTextColor = 0xFFFFFFFF;
        showSign = true;
        signBorderSize = dp(1);
        signBorderColor = accent;
        unusableColor = 0xFF9E9E9E;
        thumbBgAlpha = 0.2f;
        thumbRatio = 0.7f;
        initConfigByPriority();
        calculateRadiusOfSign();
    }

    /**
     * Returns a new config filled with the bar's current settings; the bar keeps it in
     * {@link #configBuilder} and the config points back at the bar through its seekBar field.
     */
    public SignSeekBarConfig getConfigBuilder() {
        SignSeekBarConfig c = new SignSeekBarConfig();
        c.seekBar = this;
        c.min = min;
        c.max = max;
        c.progress = progress;
        c.floatType = floatType;
        c.trackSize = trackSize;
        c.secondTrackSize = secondTrackSize;
        c.thumbRadius = thumbRadius;
        c.thumbRadiusOnDragging = thumbRadiusOnDragging;
        c.trackColor = trackColor;
        c.secondTrackColor = secondTrackColor;
        c.thumbColor = thumbColor;
        c.sectionCount = sectionCount;
        c.showSectionMark = showSectionMark;
        c.autoAdjustSectionMark = autoAdjustSectionMark;
        c.showSectionText = showSectionText;
        c.sectionTextSize = sectionTextSize;
        c.sectionTextColor = sectionTextColor;
        c.sectionTextPosition = sectionTextPosition;
        c.sectionTextInterval = sectionTextInterval;
        c.showThumbText = showThumbText;
        c.thumbTextSize = thumbTextSize;
        c.thumbTextColor = thumbTextColor;
        c.showProgressInFloat = showProgressInFloat;
        c.touchToSeek = touchToSeek;
        c.seekStepSection = seekStepSection;
        c.seekBySection = seekBySection;
        c.signArrowHeight = signArrowHeight;
        c.signArrowWidth = signArrowWidth;
        c.signRound = signRound;
        c.signHeight = signHeight;
        c.signWidth = signWidth;
        c.format = format;
        c.unit = unit;
        c.signColor = signColor;
        c.signTextSize = signTextSize;
        c.signTextColor = signTextColor;
        c.showSign = showSign;
        c.showSignBorder = showSignBorder;
        c.signBorderSize = signBorderSize;
        c.signBorderColor = signBorderColor;
        c.unusableColor = unusableColor;
        c.reverse = reverse;
        c.thumbBgAlpha = thumbBgAlpha;
        c.sidesLabels = sidesLabels;
        c.showThumbShadow = showThumbShadow;
        c.thumbRatio = thumbRatio;
        c.valueFormatListener = valueFormatListener;
        configBuilder = c;
        return c;
    }

    /**
     * Makes the public fields consistent after they were set: orders and widens the range, keeps
     * the progress inside it, and makes sizes and counts usable. Redraws the bar.
     */
    public void initConfigByPriority() {
        if (min > max) {
            float t = min;
            min = max;
            max = t;
        }
        if (min == max) {
            max = min + 1f;
        }
        progress = clamp(progress);
        if (trackSize < 1) trackSize = 1;
        if (secondTrackSize < trackSize) secondTrackSize = trackSize;
        if (thumbRadius < secondTrackSize) thumbRadius = secondTrackSize;
        if (thumbRadiusOnDragging < thumbRadius) thumbRadiusOnDragging = thumbRadius;
        if (sectionCount < 1) sectionCount = 1;
        if (sectionTextInterval < 1) sectionTextInterval = 1;
        if (thumbBgAlpha < 0f) thumbBgAlpha = 0f;
        if (thumbBgAlpha > 1f) thumbBgAlpha = 1f;
        if (thumbRatio <= 0f || thumbRatio > 1f) thumbRatio = 1f;
        invalidate();
    }

    /**
     * Sizes the sign so the widest value text fits, and keeps its corner radius and arrow within
     * the bubble.
     */
    public void calculateRadiusOfSign() {
        textPaint.setTextSize(signTextSize);
        float textWidth = Math.max(textPaint.measureText(formatValue(min)),
                textPaint.measureText(formatValue(max)));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int border = showSignBorder ? signBorderSize : 0;
        int needWidth = (int) Math.ceil(textWidth) + 2 * dp(6) + 2 * border;
        int needHeight = (int) Math.ceil(fm.descent - fm.ascent) + 2 * dp(3) + 2 * border;
        if (signWidth < needWidth) signWidth = needWidth;
        if (signHeight < needHeight) signHeight = needHeight;
        if (signRound < 0) signRound = 0;
        if (signRound > signHeight / 2) signRound = signHeight / 2;
        if (signArrowWidth > signWidth - 2 * signRound) signArrowWidth = signWidth - 2 * signRound;
        if (signArrowWidth < 0) signArrowWidth = 0;
        if (signArrowHeight < 0) signArrowHeight = 0;
        invalidate();
    }

    public void setProgress(float progress) {
        changeProgress(progress);
    }

    /** The progress rounded to the nearest whole number. */
    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + signBlockHeight()
                + 2 * thumbRadiusOnDragging + textBlockHeight();
        int width = Math.max(getSuggestedMinimumWidth(), dp(180));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutTrack();
        boolean enabled = isEnabled();
        int activeColor = enabled ? secondTrackColor : unusableColor;
        int knobColor = enabled ? thumbColor : unusableColor;
        float thumbX = xOf(progress);
        float startX = xOf(min);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.clearShadowLayer();
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackSize);
        canvas.drawLine(trackLeft, trackY, trackRight, trackY, paint);
        paint.setColor(activeColor);
        paint.setStrokeWidth(secondTrackSize);
        canvas.drawLine(startX, trackY, thumbX, trackY, paint);

        paint.setStyle(Paint.Style.FILL);
        float step = (max - min) / sectionCount;
        if (showSectionMark) {
            float markRadius = secondTrackSize / 2f + dp(2);
            for (int i = 0; i <= sectionCount; i++) {
                float mark = min + i * step;
                paint.setColor(mark <= progress ? activeColor : trackColor);
                canvas.drawCircle(xOf(mark), trackY, markRadius, paint);
            }
        }

        float belowY = trackY + thumbRadiusOnDragging + dp(2);
        if (showSectionText) {
            textPaint.setTextSize(sectionTextSize);
            textPaint.setColor(sectionTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = belowY - textPaint.getFontMetrics().ascent;
            if (sectionTextPosition == 0) {
                String first = sidesLabels != null && sidesLabels.length > 0
                        ? sidesLabels[0] : formatValue(min);
                String last = sidesLabels != null && sidesLabels.length > 1
                        ? sidesLabels[1] : formatValue(max);
                canvas.drawText(first, xOf(min), baseline, textPaint);
                canvas.drawText(last, xOf(max), baseline, textPaint);
            } else {
                for (int i = 0; i <= sectionCount; i += sectionTextInterval) {
                    float mark = min + i * step;
                    canvas.drawText(formatValue(mark), xOf(mark), baseline, textPaint);
                }
            }
        }
        if (showThumbText && !showSectionText) {
            textPaint.setTextSize(thumbTextSize);
            textPaint.setColor(thumbTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(formatValue(progress), thumbX,
                    belowY - textPaint.getFontMetrics().ascent, textPaint);
        }

        if (showThumbShadow) {
            paint.setShadowLayer(dp(2), 0, dp(1), 0x55000000);
        }
        paint.setColor(knobColor);
        if (dragging) {
            paint.setAlpha(Math.round(thumbBgAlpha * 255));
            canvas.drawCircle(thumbX, trackY, thumbRadiusOnDragging, paint);
            paint.setAlpha(255);
            float inner = Math.max(thumbRadius, thumbRadiusOnDragging * thumbRatio);
            canvas.drawCircle(thumbX, trackY, Math.min(inner, thumbRadiusOnDragging), paint);
        } else {
            canvas.drawCircle(thumbX, trackY, thumbRadius, paint);
        }
        paint.clearShadowLayer();

        if (showSign) {
            drawSign(canvas, thumbX, enabled ? signColor : unusableColor);
        }
    }

    private void drawSign(Canvas canvas, float thumbX, int color) {
        float tipY = trackY - thumbRadiusOnDragging;
        float bottom = tipY - signArrowHeight;
        float top = bottom - signHeight;
        float left = thumbX - signWidth / 2f;
        float minLeft = getPaddingLeft();
        float maxLeft = getWidth() - getPaddingRight() - signWidth;
        if (left > maxLeft) left = maxLeft;
        if (left < minLeft) left = minLeft;
        float right = left + signWidth;
        float r = signRound;
        float arrowLeft = Math.max(left + r, Math.min(thumbX - signArrowWidth / 2f, right - r - signArrowWidth));
        float arrowRight = arrowLeft + signArrowWidth;
        float tipX = Math.max(arrowLeft, Math.min(thumbX, arrowRight));

        signPath.reset();
        signPath.moveTo(left + r, top);
        signPath.lineTo(right - r, top);
        corner.set(right - 2 * r, top, right, top + 2 * r);
        signPath.arcTo(corner, 270, 90, false);
        signPath.lineTo(right, bottom - r);
        corner.set(right - 2 * r, bottom - 2 * r, right, bottom);
        signPath.arcTo(corner, 0, 90, false);
        signPath.lineTo(arrowRight, bottom);
        signPath.lineTo(tipX, tipY);
        signPath.lineTo(arrowLeft, bottom);
        signPath.lineTo(left + r, bottom);
        corner.set(left, bottom - 2 * r, left + 2 * r, bottom);
        signPath.arcTo(corner, 90, 90, false);
        signPath.lineTo(left, top + r);
        corner.set(left, top, left + 2 * r, top + 2 * r);
        signPath.arcTo(corner, 180, 90, false);
        signPath.close();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(signPath, paint);
        if (showSignBorder && signBorderSize > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(signBorderSize);
            paint.setColor(signBorderColor);
            canvas.drawPath(signPath, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        textPaint.setTextSize(signTextSize);
        textPaint.setColor(signTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        rect.set(left, top, right, bottom);
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(formatValue(progress), rect.centerX(), baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        layoutTrack();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float reach = thumbRadiusOnDragging * 1.5f;
                boolean onThumb = Math.abs(event.getX() - xOf(progress)) <= reach
                        && Math.abs(event.getY() - trackY) <= reach;
                if (!onThumb && !touchToSeek) {
                    return false;
                }
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                seekTo(event.getX());
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    seekTo(event.getX());
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (seekBySection || autoAdjustSectionMark) {
                    changeProgress(snapToSection(progress));
                }
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void seekTo(float x) {
        float width = trackRight - trackLeft;
        float fraction = width > 0 ? (x - trackLeft) / width : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (reverse) fraction = 1f - fraction;
        float value = min + fraction * (max - min);
        if (seekStepSection) {
            value = snapToSection(value);
        } else if (!floatType) {
            value = Math.round(value);
        }
        changeProgress(value);
    }

    private void changeProgress(float value) {
        value = clamp(value);
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (progressListener != null) {
            progressListener.onProgressChanged(getProgress());
        }
    }

    private float snapToSection(float value) {
        float step = (max - min) / sectionCount;
        return min + Math.round((value - min) / step) * step;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void layoutTrack() {
        float side = Math.max(thumbRadiusOnDragging, showSign ? signWidth / 2f : 0f);
        trackLeft = getPaddingLeft() + side;
        trackRight = getWidth() - getPaddingRight() - side;
        if (trackRight < trackLeft) trackRight = trackLeft;
        trackY = getPaddingTop() + signBlockHeight() + thumbRadiusOnDragging;
    }

    private float xOf(float value) {
        float fraction = (value - min) / (max - min);
        if (reverse) fraction = 1f - fraction;
        return trackLeft + fraction * (trackRight - trackLeft);
    }

    private int signBlockHeight() {
        return showSign ? signHeight + signArrowHeight : 0;
    }

    private int textBlockHeight() {
        if (!showSectionText && !showThumbText) {
            return 0;
        }
        textPaint.setTextSize(Math.max(sectionTextSize, thumbTextSize));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent) + dp(2);
    }

    private String formatValue(float value) {
        String text;
        if (valueFormatListener != null) {
            text = valueFormatListener.format(value);
        } else if (format != null) {
            text = String.format(Locale.getDefault(), format, value);
        } else if (floatType || showProgressInFloat) {
            text = String.format(Locale.getDefault(), "%.1f", value);
        } else {
            text = Integer.toString(Math.round(value));
        }
        return unit != null ? text + unit : text;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private int sp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics()));
    }
}
