/*
 * Lets the user load a photo from the gallery or the camera, adjust it inside FrameCaptureView
 * (flip, rotate, reset, frame shape and frame alpha), then crop it and open
 * WatchFaceConfigActivity with the id the crop returns. A picked or captured Uri goes through
 * loadBitmap to the view model. What appears on screen comes only from the view model's observed
 * bitmap LiveData, so the screen shows either the preview or the empty-state text. View fields are
 * filled in onCreate and read by every handler. The load and crop subscriptions are collected in
 * one CompositeDisposable that onDestroy disposes.
 */
package jp.branera.product.customphotowatch.presentation.capture;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Single;

import java.util.Objects;

import jp.branera.product.customphotowatch.presentation.customize.WatchFaceConfigActivity;
import jp.branera.product.customphotowatch.util.AdMobBanner;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import jp.branera.product.customphotowatch.R;

public final class FrameCaptureActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Resolved on the first getViewModel call through the store, factory and extras providers. The
     * activity's ViewModelStore keeps the same instance across configuration changes.
     */
    private final Lazy viewModel;
    /**
     * Holds the load and crop subscriptions. Once it has been disposed in onDestroy, RxJava
     * disposes anything later added to it at once.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;

    /**
     * All three launchers are registered in the constructor because AndroidX requires registration
     * before the activity reaches STARTED.
     */
    private final ActivityResultLauncher takePictureLauncher;
    private final ActivityResultLauncher requestPermissionLauncher;
    private final ActivityResultLauncher pickImageLauncher;

    /**
     * This and the other view fields stay null until onCreate runs. Any handler that reaches them
     * earlier would throw.
     */
    private FrameCaptureView frameCaptureView;
    private FilterRelativeLayout filterLayout;

    private ImageButton changeFrameButton;
    private ImageButton changeFrameAlphaButton;

    private ProgressBar progressBar;
    private TextView noContentText;

    /**
     * Set by launchCamera to the pre-inserted MediaStore row and read by onCameraResult. It is
     * cleared only when a capture fails; the load error handler also logs it.
     */
    private Uri imageUri;

    private AdMobBanner adMobBanner;

    public FrameCaptureActivity() {
        super();

        // The extras producer is null, so CreationExtrasProvider always falls back to this
        // activity's default extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FrameCaptureViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider((Function0) null, this));

        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        // TakePicture reports true only when the camera app wrote into the Uri it was given.
        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.TakePicture(), success -> {
            onCameraResult(this, success);
        });
        this.takePictureLauncher = launcher;
        launcher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGrant -> {
            onPermissionResult(this, isGrant);
        });
        this.requestPermissionLauncher = launcher;
        // GetContent yields the chosen content Uri, or null when the user backs out.
        launcher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            onImagePicked(this, uri);
        });
        this.pickImageLauncher = launcher;
    }

    /**
     * These static accessors let the local handler classes read private fields. Each returns the
     * field as it is, which is null before onCreate.
     */
    public static final ImageButton getChangeFrameButton(FrameCaptureActivity act) {
        return act.changeFrameButton;
    }

    public static final ImageButton getChangeFrameAlphaButton(FrameCaptureActivity act) {
        return act.changeFrameAlphaButton;
    }

    public static final FilterRelativeLayout getFilterLayout(FrameCaptureActivity act) {
        return act.filterLayout;
    }

    public static final FrameCaptureView getFrameCaptureView(FrameCaptureActivity act) {
        return act.frameCaptureView;
    }

    public static final Uri getImageUri(FrameCaptureActivity act) {
        return act.imageUri;
    }

    public static final void showLoadingStatic(FrameCaptureActivity act) {
        act.showLoading();
    }

    /**
     * Shared entry point for the camera button and the camera menu item.
     */
    private final void startCameraCapture() {
        this.checkCameraPermission();
    }

    /**
     * Below API 23 the permission is granted at install time, so the camera opens straight away.
     * Otherwise the camera opens if the permission is already granted, or a request is made whose
     * answer arrives in onPermissionResult.
     */
    private final void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                this.launchCamera();
            } else {
                // Both branches send the same request. The rationale case only adds a debug log
                // first.
                boolean rationale = this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
                if (rationale) {
                    timber.log.Timber.d("camera rationale");
                    // Asked again: a denial shows why the camera needs the permission.
                    this.requestPermissionLauncher.launch("android.permission.CAMERA");
                } else {
                    this.requestPermissionLauncher.launch("android.permission.CAMERA");
                }
            }
        } else {
            this.launchCamera();
        }

    }

    /**
     * Crops what FrameCaptureView currently shows and, on success, moves to the config screen and
     * closes this one.
     */
    private final void cropImage() {
        timber.log.Timber.d("crop image");
        FrameCaptureView view = this.frameCaptureView;

        Bitmap bitmap = view.createCroppedBitmap();
        if (bitmap == null) {
            TextView textView = this.noContentText;

            // The snackbar is anchored on the empty-state text.
            Snackbar.make(textView, R.string.no_image, Snackbar.LENGTH_SHORT).show();
        } else {
            // The Single emits the Long id that CropSuccessHandler passes on to the config screen.
            Single single = this.getViewModel().crop(bitmap);

            // The local handler classes capture FrameCaptureActivity.this, so each callback acts
            // on the live activity.
            final class CropStartedHandler extends Lambda implements Function1 {

                @Override
                public Object invoke(Object disposable) {
                    this.showLoadingOnStart((io.reactivex.disposables.Disposable) disposable);
                    return Unit.INSTANCE;
                }

                public final void showLoadingOnStart(io.reactivex.disposables.Disposable disposable) {
                    showLoadingStatic(FrameCaptureActivity.this);
                }

                CropStartedHandler() {
                    super(1);
                }
            }

            Function1 onStart = new CropStartedHandler();

            final class CropErrorHandler extends Lambda implements Function1 {

                @Override
                public Object invoke(Object error) {
                    this.handleCropError((Throwable) error);
                    return Unit.INSTANCE;
                }

                public final void handleCropError(Throwable error) {
                    // Only the CannotConvert singleton gets a user message. Any other error is
                    // handed to Timber.e.
                    if (Objects.equals(error, CaptureException.CannotConvert.INSTANCE)) {
                        Snackbar.make(getChangeFrameButton(FrameCaptureActivity.this), R.string.cannot_convert_image, Snackbar.LENGTH_SHORT).show();
                    } else {
                        timber.log.Timber.e(error);
                    }

                }

                CropErrorHandler() {
                    super(1);
                }
            }

            // Opens the config screen for the new id, then finishes, so pressing Back does not
            // return to the crop screen.
            final class CropSuccessHandler extends Lambda implements Function1 {

                @Override
                public Object invoke(Object id) {
                    this.navigateToConfig((Long) id);
                    return Unit.INSTANCE;
                }

                public final void navigateToConfig(Long it) {
                    Context context = FrameCaptureActivity.this;
                    // RxJava 2 does not allow a Single to emit null, so the id can be unboxed here
                    // without a null check.
                    context.startActivity(WatchFaceConfigActivity.companion.createIntent(context, it.longValue()));
                    FrameCaptureActivity.this.finish();
                }

                CropSuccessHandler() {
                    super(1);
                }
            }

            // The first callback shows the progress bar and the second hides it. The resulting
            // subscription is added to compositeDisposable, which onDestroy calls dispose() on.
            Single cropSingle = single.doOnSubscribe(disposable -> {
                // doFinally runs after success, after error and after disposal, so the progress
                // bar shown at subscribe time is hidden in every case.
                invokeFunctionForCrop(onStart, disposable);
            }).doFinally(() -> {
                hideLoadingOnCrop(this);
            });
            // subscribeBy takes the error handler first and the success handler second. addTo ties
            // the subscription to the activity's lifetime.
            io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(cropSingle, new CropErrorHandler(), new CropSuccessHandler()), this.compositeDisposable);
        }

    }

    /**
     * Adapts the Kotlin Function1 to the doOnSubscribe lambda. The return value is discarded.
     */
    private static final void invokeFunctionForCrop(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void hideLoadingOnCrop(FrameCaptureActivity activity) {
        activity.hideLoading();
    }

    private final void resetFrame() {
        FrameCaptureView view = this.frameCaptureView;

        view.reset();
    }

    /**
     * The first call creates or fetches the view model. It needs an attached activity, so it must
     * not be reached from the constructor.
     */
    private final FrameCaptureViewModel getViewModel() {
        return (FrameCaptureViewModel) this.viewModel.getValue();
    }

    /**
     * GONE drops the progress bar from the layout, whereas showNoContent uses INVISIBLE for the
     * filter layout.
     */
    private final void hideLoading() {
        ProgressBar loading = this.progressBar;

        loading.setVisibility(View.GONE);
    }

    private final void showPreview() {
        TextView textView = this.noContentText;

        textView.setVisibility(View.GONE);
        FilterRelativeLayout layout = this.filterLayout;

        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the given Uri through the view model. The Completable carries no bitmap; the image
     * reaches the screen only through the bitmap LiveData observed in onCreate.
     */
    private final void loadBitmap(Uri uri) {
        io.reactivex.Completable completable = this.getViewModel().loadBitmap(uri);

        final class LoadStartedHandler extends Lambda implements Function1 {

            @Override
            public Object invoke(Object disposable) {
                this.showLoadingOnLoadStart((io.reactivex.disposables.Disposable) disposable);
                return Unit.INSTANCE;
            }

            public final void showLoadingOnLoadStart(io.reactivex.disposables.Disposable disposable) {
                showLoadingStatic(FrameCaptureActivity.this);
            }

            LoadStartedHandler() {
                super(1);
            }
        }

        Function1 onStart = new LoadStartedHandler();

        final class LoadErrorHandler extends Lambda implements Function1 {

            @Override
            public Object invoke(Object error) {
                this.handleLoadError((Throwable) error);
                return Unit.INSTANCE;
            }

            public final void handleLoadError(Throwable error) {
                // UriNull logs the current imageUri and shows a snackbar. CannotConvert shows a
                // snackbar, as a failed crop does. Any other error goes to Timber.e.
                if (Objects.equals(error, CaptureException.UriNull.INSTANCE)) {
                    timber.log.Timber.e("open/capture image but result was null on onActivityResult()");
                    timber.log.Timber.e("mImageUri=%s", getImageUri(FrameCaptureActivity.this));
                    FrameCaptureView view = getFrameCaptureView(FrameCaptureActivity.this);

                    Snackbar.make(view, R.string.image_load_failed, Snackbar.LENGTH_SHORT).show();
                } else if (Objects.equals(error, CaptureException.CannotConvert.INSTANCE)) {
                    Snackbar.make(getChangeFrameButton(FrameCaptureActivity.this), R.string.cannot_convert_image, Snackbar.LENGTH_SHORT).show();
                } else {
                    timber.log.Timber.e(error);
                }

            }

            LoadErrorHandler() {
                super(1);
            }
        }

        // As in cropImage, the progress bar is shown on subscribe and hidden on completion, error
        // or disposal.
        io.reactivex.Completable loadCompletable = completable.doOnSubscribe(disposable -> {
            invokeFunctionForLoad(onStart, disposable);
        }).doFinally(() -> {
            hideLoadingOnLoad(this);
        });
        // The completion callback only writes a log line. All visible results come from the
        // LiveData observers.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(loadCompletable, new LoadErrorHandler(), LoadCompleteAction.INSTANCE), this.compositeDisposable);
    }

    private static final void invokeFunctionForLoad(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void hideLoadingOnLoad(FrameCaptureActivity activity) {
        activity.hideLoading();
    }

    /**
     * The new alpha returns through the filterAlpha LiveData, and that observer updates the icon
     * and the layout.
     */
    private static final void onAlphaClick(FrameCaptureActivity activity, View it) {
        activity.getViewModel().changeFrameAlpha();
    }

    /**
     * Called for each value the bitmap LiveData delivers. A null value switches to the empty
     * state, and any other value is shown and handed to the capture view.
     */
    private static final void onBitmapLoaded(FrameCaptureActivity activity, Bitmap it) {
        if (it == null) {
            activity.showNoContent();
        } else {
            activity.showPreview();
            FrameCaptureView view = activity.frameCaptureView;

            view.setBitmap(it);
        }

    }

    private static final void onMirrorClick(FrameCaptureActivity activity, View it) {
        activity.flipHorizontal();
    }

    /**
     * Both the flip_vertical button and the menu_flip_vertical item end up here and rotate the
     * image clockwise.
     */
    private static final void onRotateClick(FrameCaptureActivity activity, View it) {
        activity.rotateClockwise();
    }

    private static final void onResetClick(FrameCaptureActivity activity, View it) {
        activity.resetFrame();
    }

    private static final void onPickImageClick(FrameCaptureActivity activity, View it) {
        activity.pickImage();
    }

    private static final void onCameraClick(FrameCaptureActivity activity, View it) {
        activity.startCameraCapture();
    }

    private static final void onCropClick(FrameCaptureActivity activity, View it) {
        activity.cropImage();
    }

    /**
     * As with alpha, the result comes back through the filterShape observer rather than from this
     * call.
     */
    private static final void onChangeFrameClick(FrameCaptureActivity activity, View it) {
        activity.getViewModel().changeFrame();
    }

    private final void flipHorizontal() {
        FrameCaptureView view = this.frameCaptureView;

        view.flip();
    }

    private final void rotateClockwise() {
        FrameCaptureView view = this.frameCaptureView;

        view.rotateClockwise();
    }

    private final void pickImage() {
        ActivityResultLauncher launcher = this.pickImageLauncher;

        launcher.launch("image/*");
    }

    /**
     * A null Uri, which GetContent gives when nothing is chosen, is only logged. No load starts
     * and the screen is left as it was.
     */
    private static final void onImagePicked(FrameCaptureActivity activity, Uri result) {
        if (result == null) {
            timber.log.Timber.e("result=OK but intent is null");
            timber.log.Timber.e("A camera app selected by user seems not to return data we expected.");
        } else {
            activity.loadBitmap(result);
        }

    }

    // Pre-inserts a MediaStore entry that the camera app writes the picture into.
    private final void launchCamera() {
        // The current millisecond count names the file. For example, 1234 gives title and display
        // name "1234.jpg", with date_added set to 1234.
        ContentValues values = new ContentValues();
        long currentTimeMillis = System.currentTimeMillis();
        values.put("date_added", currentTimeMillis);
        values.put("mime_type", "image/jpeg");
        values.put("title", currentTimeMillis + ".jpg");
        values.put("_display_name", currentTimeMillis + ".jpg");
        // The camera app writes into this row. Keeping the Uri in a field lets onCameraResult load
        // the image or delete the row later.
        this.imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ActivityResultLauncher launcher = this.takePictureLauncher;

        launcher.launch(this.imageUri);
    }

    private final void showLoading() {
        ProgressBar loading = this.progressBar;

        loading.setVisibility(View.VISIBLE);
    }

    private final void showNoContent() {
        TextView textView = this.noContentText;

        textView.setVisibility(View.VISIBLE);
        FilterRelativeLayout layout = this.filterLayout;

        // The filter layout keeps its space while the empty-state text
        // shows.
        layout.setVisibility(View.INVISIBLE);
    }

    /**
     * On success the image is loaded from the stored Uri; requireNonNull throws if it was never
     * set. On failure the empty pre-inserted row is deleted and the field is cleared, so a later
     * capture starts from a fresh row.
     */
    private static final void onCameraResult(FrameCaptureActivity activity, Boolean it) {
        if (it) {
            Uri uri = Objects.requireNonNull(activity.imageUri);
            activity.loadBitmap(uri);
        } else if (activity.imageUri != null) {
            timber.log.Timber.d("delete pre-inserted data for capturing from camera");
            ContentResolver contentResolver = activity.getContentResolver();
            contentResolver.delete(activity.imageUri, null, null);
            activity.imageUri = null;
        }

    }

    /**
     * A granted permission goes straight to launchCamera. A denial shows a snackbar anchored on
     * the change-frame button.
     */
    private static final void onPermissionResult(FrameCaptureActivity activity, Boolean isGrant) {
        if (isGrant) {
            activity.launchCamera();
        } else {
            Snackbar.make(activity.changeFrameButton, R.string.camera_permission_denied, Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Views are looked up before any observer is registered, because the observers and click
     * handlers write to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_frame_capture);
        timber.log.Timber.d("FrameCapture activity opened");
        this.frameCaptureView = this.findViewById(R.id.frame_capture_view);
        this.filterLayout = this.findViewById(R.id.filter_layout);
        this.changeFrameButton = this.findViewById(R.id.change_frame);
        this.changeFrameAlphaButton = this.findViewById(R.id.change_frame_alpha);
        this.progressBar = this.findViewById(R.id.progress_bar);
        this.noContentText = this.findViewById(R.id.no_content_view);
        // Each button calls the same method as its matching menu item in onOptionsItemSelected.
        this.findViewById(R.id.flip_horizontal).setOnClickListener(v -> {
            onMirrorClick(this, v);
        });
        this.findViewById(R.id.flip_vertical).setOnClickListener(v -> {
            onRotateClick(this, v);
        });
        this.findViewById(R.id.reset_frame).setOnClickListener(v -> {
            onResetClick(this, v);
        });
        this.findViewById(R.id.pick_image).setOnClickListener(v -> {
            onPickImageClick(this, v);
        });
        this.findViewById(R.id.camera).setOnClickListener(v -> {
            onCameraClick(this, v);
        });
        this.findViewById(R.id.crop).setOnClickListener(v -> {
            onCropClick(this, v);
        });
        this.findViewById(R.id.change_frame).setOnClickListener(v -> {
            onChangeFrameClick(this, v);
        });
        this.findViewById(R.id.change_frame_alpha).setOnClickListener(v -> {
            onAlphaClick(this, v);
        });
        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it. The null check covers the case where no bar is set.
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(this.getString(R.string.frame_capture_title));
        }

        // The banner follows this activity's lifecycle as an observer until onDestroy removes it.
        this.adMobBanner = new AdMobBanner(this.findViewById(R.id.ad_container));
        Lifecycle lifecycle = this.getLifecycle();
        lifecycle.addObserver(this.adMobBanner);
        // With this activity as owner, LiveData delivers values only while the activity is at
        // least STARTED and drops the observer on destroy.
        this.getViewModel().getBitmap().observe(this, it -> {
            onBitmapLoaded(this, (Bitmap) it);
        });
        LiveData filterShape = this.getViewModel().getFilterShape();

        final class FilterShapeObserver extends Lambda implements Function1 {

            @Override
            public Object invoke(Object shape) {
                this.applyFilterShape((Boolean) shape);
                return Unit.INSTANCE;
            }

            public final void applyFilterShape(Boolean shape) {
                // A null shape counts as true, so the frame-shape icon shows "on" and the layout
                // gets true.
                boolean checkedShape = shape == null ? true : shape;
                ImageView button = FrameCaptureActivity.getChangeFrameButton(FrameCaptureActivity.this);

                button.setImageResource(checkedShape ? R.drawable.ic_frame_shape_on : R.drawable.ic_frame_shape_off);
                FilterRelativeLayout layout = FrameCaptureActivity.getFilterLayout(FrameCaptureActivity.this);

                layout.setFilterShape(checkedShape);
            }

            FilterShapeObserver() {
                super(1);
            }
        }

        FilterShapeObserver filterShapeObserver = new FilterShapeObserver();
        // FunctionObserver adapts the Kotlin lambda to the LiveData Observer interface.
        filterShape.observe(this, new FunctionObserver(filterShapeObserver));
        LiveData filterAlpha = this.getViewModel().getFilterAlpha();

        final class FilterAlphaObserver extends Lambda implements Function1 {

            @Override
            public Object invoke(Object alpha) {
                this.applyFilterAlpha((Float) alpha);
                return Unit.INSTANCE;
            }

            public final void applyFilterAlpha(Float alpha) {
                // A null alpha counts as 1.0. The opaque icon appears only for exactly 1.0; a
                // value of 0.5, for example, shows the translucent icon and is passed on as 0.5.
                float checkedAlpha = alpha == null ? 1.0F : alpha;
                ImageView button = FrameCaptureActivity.getChangeFrameAlphaButton(FrameCaptureActivity.this);

                button.setImageResource(checkedAlpha == 1.0F ? R.drawable.ic_frame_alpha_opaque : R.drawable.ic_frame_alpha_translucent);
                FilterRelativeLayout layout = FrameCaptureActivity.getFilterLayout(FrameCaptureActivity.this);

                layout.setFilterAlpha(checkedAlpha);
            }

            FilterAlphaObserver() {
                super(1);
            }
        }

        FilterAlphaObserver filterAlphaObserver = new FilterAlphaObserver();
        filterAlpha.observe(this, new FunctionObserver(filterAlphaObserver));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.frame_capture, menu);
        return true;
    }

    /**
     * Undoes the onCreate setup: the ad observer is removed, the capture view is released and dispose()
     * is called on compositeDisposable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Lifecycle lifecycle = this.getLifecycle();
        lifecycle.removeObserver(this.adMobBanner);
        FrameCaptureView view = this.frameCaptureView;

        view.release();
        // Disposing also fires doFinally on any load or crop still running, which hides the
        // progress bar.
        this.compositeDisposable.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.menu_crop) {
            this.cropImage();
            handled = true;
        } else if (item.getItemId() == R.id.menu_pick_image) {
            this.pickImage();
            handled = true;
        } else if (item.getItemId() == R.id.menu_camera) {
            this.startCameraCapture();
            handled = true;
        } else if (item.getItemId() == R.id.menu_change_frame) {
            this.getViewModel().changeFrame();
            handled = true;
        } else if (item.getItemId() == R.id.menu_change_frame_alpha) {
            this.getViewModel().changeFrameAlpha();
            handled = true;
        } else if (item.getItemId() == R.id.menu_flip_horizontal) {
            this.flipHorizontal();
            handled = true;
        } else if (item.getItemId() == R.id.menu_flip_vertical) {
            this.rotateClockwise();
            handled = true;
        } else if (item.getItemId() == R.id.menu_reset_frame) {
            this.resetFrame();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        timber.log.Timber.i("onPause()");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when requestCode equals 2 and the single permission is CAMERA. All other
        // results pass straight to the superclass.
        if (requestCode == 2 && permissions.length == 1 && Objects.equals("android.permission.CAMERA", permissions[0])) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.launchCamera();
            } else {
                ImageButton button = this.changeFrameButton;

                Snackbar.make(button, R.string.camera_permission_denied, Snackbar.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        timber.log.Timber.i("onResume");
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
