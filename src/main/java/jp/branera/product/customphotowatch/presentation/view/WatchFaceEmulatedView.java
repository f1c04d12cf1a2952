/*
 * Draws a watch-face preview: the large time of day plus a date string formatted according to the
 * date format index of a DigitalSet, both rendered by ClockTextRenderer. In the layout editor
 * (edit mode) no renderer is created, and drawing and detach skip all renderer work. Both setters
 * pass the new DigitalSet to the renderer, keep it for onDraw and request a redraw. They differ
 * only in calling onConfigChanged or applyConfig.
 */
package jp.branera.product.customphotowatch.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.format.ClockTextRenderer;
import app.format.DateFormatter;
import app.format.DisplayTables;

import model.DigitalSet;

import org.threeten.bp.ZonedDateTime;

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
        // The time is captured once at construction, so every redraw shows that same moment.
        currentTime = ZonedDateTime.now();
        digitalSet = new DigitalSet();
        // Skipping the renderer in edit mode keeps the layout editor from building it. Every later
        // renderer use is guarded by the same check.
        if (!isInEditMode()) {
            this.renderer = new ClockTextRenderer(getContext());
        }
    }

    private ClockTextRenderer renderer;
    private ZonedDateTime currentTime;
    private DigitalSet digitalSet;

    public final void setDateFormat(DigitalSet digitalSet) {
        this.renderer.onConfigChanged(digitalSet);
        this.digitalSet = digitalSet;
        this.invalidate();
    }

    public final void setDigitalSet(DigitalSet digitalSet) {
        this.renderer.applyConfig(digitalSet);
        this.digitalSet = digitalSet;
        this.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) return;
        renderer.recycleBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) return;
        // The date format index goes through clampFormatIndex before formatting the captured time.
        String date = DateFormatter.formatDate(
                DisplayTables.clampFormatIndex(
                        digitalSet.getDateFormat()
                ),
                currentTime
        );
        renderer.drawLargeTime(canvas, currentTime.getHour(), currentTime.getMinute(), date);
    }

}
