/*
 * Draws a fixed hour and minute from XML attributes on a black background, so the user can preview
 * a time format option. The format is held as an integer in a FormatFlags object. setFormat or
 * setFormatIfChanged changes it and triggers a redraw. The ClockTextRenderer is created when the
 * view attaches to a window and its bitmap is released on detach, so onDraw depends on the view
 * being attached.
 */
package jp.branera.product.customphotowatch.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import app.format.ClockTextRenderer;
import app.format.FormatFlags;

import jp.branera.product.customphotowatch.R;

public class TimeFormatPreviewView extends View {

    public TimeFormatPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeFormatPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(attrs);
    }

    private int hour, minute, second;

    private FormatFlags format;
    private ClockTextRenderer renderer;

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TimeFormatPreviewView);
            hour = a.getInt(R.styleable.TimeFormatPreviewView_hour, 0);
            minute = a.getInt(R.styleable.TimeFormatPreviewView_minute, 0);
            a.recycle();
        }
        // Out-of-range values fall back to 0 rather than being wrapped, so an hour of 24 or a
        // minute of 75 is drawn as 0.
        if (hour < 0 || 23 < hour) hour = 0;
        if (minute < 0 || 59 < minute) minute = 0;
        if (second < 0 || 59 < second) second = 0;
        format = new FormatFlags();
    }

    /**
     * Comparing before setting skips the redraw when binding pushes the value the view already
     * holds.
     */
    public static void setFormatIfChanged(TimeFormatPreviewView view, int new_format) {
        if (view.getFormat() != new_format) {
            view.setFormat(new_format);
        }
    }

    public int getFormat() {
        return format.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new renderer is created on every attach, which pairs with recycleBitmap on detach.
        renderer = new ClockTextRenderer(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderer.recycleBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        renderer.drawTime(canvas, hour, minute, format);
    }

    public void setFormat(int value) {
        this.format.setValue(value);
        invalidate();
    }

}
