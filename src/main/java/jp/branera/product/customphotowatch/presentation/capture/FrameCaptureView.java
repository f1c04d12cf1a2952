/*
 * Lets the user place a bitmap behind a fixed frame by dragging, pinching, rotating and flipping
 * it, then crops the part inside the frame. Every move edits one Matrix that is applied to the
 * source ImageView. After each change, the image's on-screen rectangle (the bitmap bounds mapped
 * through the matrix) is shifted back so it covers the frame. The frame rectangle is taken from
 * layout by a global layout listener, so cropping returns null before the first layout. Call
 * setBitmap before any gesture, because imageBounds starts empty; release removes the listener and
 * drops the image.
 */
package jp.branera.product.customphotowatch.presentation.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.view.GestureDetectorCompat;

import jp.branera.product.customphotowatch.R;

import logging.Logger;

public final class FrameCaptureView extends FrameLayout {

    /**
     * The frame's hit rectangle in this view's coordinates, refreshed on every layout pass.
     */
    private final Rect frameRect;
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Maps bitmap pixels to view coordinates; setBitmap replaces it, and every other method edits
     * it in place.
     */
    private Matrix imageMatrix = new Matrix();
    private ImageView frameImage;
    private ImageView srcImage;
    private ProgressBar progressBar;
    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;
    /**
     * The bitmap's size in its own pixels; mapping it through imageMatrix gives the rectangle the
     * image covers on screen.
     */
    private RectF imageBounds = new RectF();
    /**
     * Holds the factor applied in the most recent zoom or fit step, not the total zoom; reset sets
     * it back to 1.
     */
    private float scale = 1.0f;
    /**
     * Degrees turned by rotateClockwise, kept to 0, 90, 180 or 270.
     */
    private float rotation;

    public FrameCaptureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameCaptureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameRect = new Rect();

        // Kept in a field so that release can remove the same listener instance that was added.
        globalLayoutListener = () -> FrameCaptureView.this.onGlobalLayout();

        initialize(context);
    }

    private void initialize(Context context) {
        Logger.debug("initialize");
        View view = LayoutInflater.from(context).inflate(R.layout.frame_capture_view, this);
        srcImage = view.findViewById(R.id.frame_capture_view_src);
        frameImage = view.findViewById(R.id.frame_capture_view_frame);
        progressBar = view.findViewById(R.id.frame_capture_progress);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetectorCompat(context, new ScrollListener());
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // Without the MATRIX scale type, ImageView would ignore the matrices set through
        // setImageMatrix.
        srcImage.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void release() {
        Logger.debug("onDetach from fragment/activity");
        srcImage.setImageDrawable(null);

        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors are called before the OR, so the gesture detector still sees every event
        // when the scale detector handles it.
        boolean scaleHandled = scaleDetector.onTouchEvent(event);
        boolean gestureHandled = gestureDetector.onTouchEvent(event);
        return scaleHandled || gestureHandled || super.onTouchEvent(event);
    }

    private void onGlobalLayout() {
        frameImage.getHitRect(frameRect);
    }

    public void setBitmap(Bitmap bitmap) {
        Logger.debug("setBitmap(Bitmap) with bitmap=%s", bitmap);

        srcImage.setImageBitmap(bitmap);

        // A fresh matrix stops the previous image's transform from carrying over to the new
        // bitmap.
        imageMatrix = new Matrix();
        srcImage.setImageMatrix(imageMatrix);

        // Must be set before reset, since fitting and clamping both map these bounds.
        imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        reset();
    }

    public void reset() {
        imageMatrix.reset();
        rotation = 0;
        scale = 1;
        // Fitting first grows the image until it covers the frame, and clamping then shifts its
        // edges over the frame.
        fitImageToFrame();
        clampImageToFrame();
        srcImage.setImageMatrix(imageMatrix);
        invalidate();
    }

    public void rotateClockwise() {
        rotation += 90.0f;
        // Wrapping at 360 keeps rotation to 0, 90, 180 and 270, which flip relies on.
        if (rotation >= 360) rotation = 0;
        // postRotate turns the image about the view origin, which can swing it off screen;
        // clampImageToFrame below moves it back over the frame.
        imageMatrix.postRotate(90.0f);
        srcImage.setImageMatrix(imageMatrix);
        clampImageToFrame();
        invalidate();
    }

    public void flip() {
        // preScale mirrors along the bitmap's own axes: at 0 or 180 degrees, the bitmap's x axis
        // is horizontal on screen, while at 90 or 270 degrees its y axis is, so the other axis is
        // flipped.
        if (rotation == 0.0f || rotation == 180.0f || rotation == 360.0f) {
            imageMatrix.preScale(-1.0f, 1.0f);
        } else {
            imageMatrix.preScale(1.0f, -1.0f);
        }
        srcImage.setImageMatrix(imageMatrix);
        clampImageToFrame();
        invalidate();
    }

    public Bitmap createCroppedBitmap() {
        Drawable drawable = srcImage.getDrawable();
        // Returns null when there is no image or the frame is empty (before the first layout).
        if (drawable == null || frameRect.isEmpty()) return null;

        // The temporary bitmap runs from the origin to the frame's far corner, so drawing with the
        // image matrix reproduces the screen; for example, a frame from (100,200) to (500,600)
        // gives a 500x600 bitmap and a 400x400 crop.
        Bitmap temp = Bitmap.createBitmap(frameRect.right, frameRect.bottom, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        canvas.setMatrix(srcImage.getImageMatrix());
        srcImage.getDrawable().draw(canvas);

        // Detaches the canvas from the temporary bitmap before it is copied and recycled.
        canvas.setBitmap(null);

        Logger.debug("image:w=" + temp.getWidth() + " h=" + temp.getHeight()
                + ", rect:[" + frameRect.left + " " + frameRect.top + " " + frameRect.right + " " + frameRect.bottom
                + "] w=" + frameRect.width() + " h=" + frameRect.height());

        Bitmap result = null;
        if (!frameRect.isEmpty()) {
            result = Bitmap.createBitmap(temp, frameRect.left, frameRect.top, frameRect.width(), frameRect.height(), null, false);
            temp.recycle();
        }
        return result;
    }

    public void translate(float distanceX, float distanceY) {
        // Moves only while the frame is fully covered; the clamp runs either way and pulls the
        // image back over the frame.
        if (isFrameInsideImage()) {
            imageMatrix.postTranslate(distanceX, distanceY);
            srcImage.setImageMatrix(imageMatrix);
        }
        clampImageToFrame();
    }

    // zoom
    public void zoom(float scale, float focusX, float focusY) {
        // Zooms only when the image is at least frame-sized in both directions; otherwise it is
        // first scaled up to cover the frame.
        if (isImageLargerThanFrame()) {
            // Turns the requested total into a step factor relative to the last one; for example,
            // with scale 1.1 and a request of 1.155, the step is 1.05.
            this.scale = scale / this.scale;
            // The focus is in view coordinates, so the scale is applied after the matrix.
            imageMatrix.postScale(this.scale, this.scale, focusX, focusY);
            srcImage.setImageMatrix(imageMatrix);
            clampImageToFrame();
        } else {
            fitImageToFrame();
        }
    }

    public void fitImageToFrame() {
        // zoom in when the frame is larger than the image
        RectF imageRect = new RectF();
        Matrix matrix = new Matrix();
        matrix.set(imageMatrix);
        matrix.mapRect(imageRect, imageBounds);
        RectF frame = new RectF();
        frame.set(frameRect);

        // Runs when either side of the image is smaller than the frame; for example, a 400-wide
        // frame and a 300x200 image give scale 401/200 = 2.005, which makes the image 601.5x401.
        if (frame.width() > imageRect.width() || frame.height() > imageRect.height()) {
            float shorterSide = Math.min(imageRect.width(), imageRect.height());
            scale = (frame.width() + 1) / shorterSide;
            imageMatrix.preScale(scale, scale);
            srcImage.setImageMatrix(imageMatrix);
        }
    }

    private void clampImageToFrame() {
        RectF imageRect = new RectF();
        Matrix matrix = new Matrix();
        matrix.set(imageMatrix);
        matrix.mapRect(imageRect, imageBounds);

        RectF frame = new RectF();
        frame.set(frameRect);

        // Each uncovered edge sets the shift that brings that edge back to the frame; the right
        // check overrides the left and the bottom overrides the top, so an image narrower than the
        // frame ends up aligned right.
        float tx = 0, ty = 0;
        if (frame.left < imageRect.left) {
            tx = frame.left - imageRect.left;
        }
        if (frame.top < imageRect.top) {
            ty = frame.top - imageRect.top;
        }
        if (imageRect.right < frame.right) {
            tx = frame.right - imageRect.right;
        }
        if (imageRect.bottom < frame.bottom) {
            ty = frame.bottom - imageRect.bottom;
        }
        // When no edge is uncovered, the matrix is left alone and the ImageView is not updated.
        if ((tx == 0.0f) && (ty == 0.0f)) {
            return;
        }

        imageMatrix.postTranslate(tx, ty);
        srcImage.setImageMatrix(imageMatrix);
    }

    // image covers entire inside of frame area
    private boolean isFrameInsideImage() {
        RectF imageRect = new RectF();
        imageMatrix.mapRect(imageRect, imageBounds);
        RectF frame = new RectF();
        frame.set(frameRect);
        // Only true when the frame lies fully inside the image.
        return imageRect.contains(frame);
    }

    private boolean isImageLargerThanFrame() {
        RectF imageRect = new RectF();
        Matrix matrix = new Matrix();
        matrix.set(imageMatrix);
        matrix.mapRect(imageRect, imageBounds);
        RectF frame = new RectF();
        frame.set(frameRect);
        // The image must reach the frame's width and height at the same time.
        return (imageRect.width() >= frame.width()) && (imageRect.height() >= frame.height());
    }

    private class ScrollListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector gives distance as the previous point minus the current one, so it is
            // negated to make the image follow the finger.
            translate(-distanceX, -distanceY);
            return true;
        }

    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A zero change in span means the fingers did not move apart or together, so no zoom
            // happens.
            float span = detector.getCurrentSpan() - detector.getPreviousSpan();
            float targetScale = scale * detector.getScaleFactor();
            if (span != 0) {
                // Caps the requested total scale at 5 before zoom turns it into a step factor.
                targetScale = Math.min(targetScale, 5.0f);
                zoom(targetScale, detector.getFocusX(), detector.getFocusY());
                // Fitting after the zoom scales the image back up if shrinking left part of the
                // frame uncovered.
                fitImageToFrame();
            }

            return true;
        }

    }
}
