package com.zendenor.insurance.base.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 文字头像: a coloured circle with a short text (one letter or character) in its centre. The
 * colour follows the text, so the same letter always gets the same colour.
 */
public class CircleTextBackgroundView extends View {

    /**
     * Background colours the text picks from.
     */
    private static final int[] COLORS = {
            0xFF4A90E2, 0xFF50B86C, 0xFFF5A623, 0xFFE2574C,
            0xFF9B59B6, 0xFF1ABC9C, 0xFF34495E, 0xFFE67E22
    };

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";

    public CircleTextBackgroundView(Context context) {
        this(context, null);
    }

    public CircleTextBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(COLORS[0]);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param text the text in the circle; null shows an empty circle
     */
    public void setTitleText(String text) {
        titleText = text == null ? "" : text;
        circlePaint.setColor(COLORS[(titleText.hashCode() & 0x7FFFFFFF) % COLORS.length]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // Text size follows the circle: about half its diameter.
        if (radius > 0) {
            textPaint.setTextSize(radius);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(titleText, cx, baseline, textPaint);
    }
}
