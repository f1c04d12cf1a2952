package jp.branera.product.customphotowatch.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import c8.DateStrings;
import c8.DigitalSetIndex;
import c8.WatchFaceRenderer;

import f8.DigitalSet;

import ob.DateTime;

public final class WatchFaceEmulatedView extends View {

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    public WatchFaceEmulatedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchFaceEmulatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The time is captured once, here. onDraw reuses it, so the preview does not advance.
        currentTime = DateTime.now();
        digitalSet = new DigitalSet();
        // In the layout editor no renderer is created, and onDraw returns early to match.
        if (!isInEditMode()) {
            Object companion = WatchFaceRenderer.Companion;

            this.renderer = new WatchFaceRenderer(getContext());
        }
    }

    private WatchFaceRenderer renderer;
    private DateTime currentTime;
    private DigitalSet digitalSet;

    /**
     * The set is also kept in digitalSet because onDraw builds the date text from it.
     */
    public final void setDateFormat(DigitalSet _new) {
        this.renderer.setDateFormat(_new);
        this.digitalSet = _new;
        this.invalidate();
    }

    public final void setDigitalSet(DigitalSet _new) {
        this.renderer.setDigitalSet(_new);
        this.digitalSet = _new;
        this.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderer.release();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) return;
        DateTime time = currentTime;
        // The date string comes from the stored set's date format and the captured time.
        String date = DateStrings.getDateString(
                DigitalSetIndex.fromDigitalSet(
                        digitalSet.getDateFormat()
                ),
                time
        );
        renderer.drawTimeAndDate(canvas, currentTime.hour(), currentTime.minute(), date);
    }

}
