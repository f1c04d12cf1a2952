/*
 * Stand-in for android.support.wearable.watchface.CanvasWatchFaceService (old Wear support library):
 * a wallpaper service whose Engine draws the face on the surface's canvas through onDraw, keeps the
 * ambient state and ticks onTimeTick once a minute while visible.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WallpaperService.Engine {

        private static final long MINUTE_MILLIS = 60_000L;

        private final Handler tickHandler = new Handler(Looper.getMainLooper());
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                onTimeTick();
                scheduleTick();
            }
        };

        private SurfaceHolder holder;
        private boolean inAmbientMode;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            holder = surfaceHolder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
            holder = surfaceHolder;
            invalidate();
        }

        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
            super.onSurfaceRedrawNeeded(surfaceHolder);
            draw(surfaceHolder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            tickHandler.removeCallbacks(tick);
            if (visible) {
                scheduleTick();
            }
        }

        @Override
        public void onDestroy() {
            tickHandler.removeCallbacks(tick);
            super.onDestroy();
        }

        /** The style is for the system UI over the face; there is none here to hand it to. */
        public void setWatchFaceStyle(WatchFaceStyle style) {
        }

        /** Draws the face now: onDraw on the surface's canvas, with the surface's bounds. */
        public void invalidate() {
            draw(holder != null ? holder : getSurfaceHolder());
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public boolean isInAmbientMode() {
            return inAmbientMode;
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            this.inAmbientMode = inAmbientMode;
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        /** Called at each full minute while the face is visible. */
        public void onTimeTick() {
        }

        private void draw(SurfaceHolder surfaceHolder) {
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                onDraw(canvas, surfaceHolder.getSurfaceFrame());
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

        private void scheduleTick() {
            long now = System.currentTimeMillis();
            tickHandler.postDelayed(tick, MINUTE_MILLIS - now % MINUTE_MILLIS);
        }
    }
}
