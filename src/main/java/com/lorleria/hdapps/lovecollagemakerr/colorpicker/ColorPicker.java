/*
 * Draws a colour field and turns a touch into a colour. The hue follows x across the width, and
 * the darkness follows y down the height. onSizeChanged builds both gradients from the size.
 * onTouchEvent stores the touch as fractions of the size, and getColor reads those fractions back
 * as HSV.
 */
package com.lorleria.hdapps.lovecollagemakerr.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The hues from left to right, darkening to black from top to bottom. A touch selects the colour
 * under the finger and marks it; before any touch the selection is pure red.
 */
public class ColorPicker extends View {

    /**
     * Red is at both ends so the strip wraps round to its start colour.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fractions from 0 to 1 of the width and height, not pixels; the mark and the colour are both
     * derived from them.
     */
    private float selectedX, selectedY;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
        markPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Built here because the gradients need the view's size; a resize rebuilds them.
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        // Transparent at the top and black at the bottom, drawn over the hues to darken them
        // downward.
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawCircle(selectedX * getWidth(), selectedY * getHeight(), 8, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped to 0..1, so a finger dragged past an edge keeps the selection on that edge.
        selectedX = Math.max(0, Math.min(1, event.getX() / getWidth()));
        selectedY = Math.max(0, Math.min(1, event.getY() / getHeight()));
        invalidate();
        return true;
    }

    public int getColor() {
        // Example: x=0.5 and y=0.25 give hue 180 (cyan) and value 0.75. At x=1 the hue 360 wraps
        // by % 360 to 0, red, matching the strip's right end.
        return Color.HSVToColor(new float[]{selectedX * 360 % 360, 1, 1 - selectedY});
    }
}
