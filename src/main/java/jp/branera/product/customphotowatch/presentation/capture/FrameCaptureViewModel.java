package jp.branera.product.customphotowatch.presentation.capture;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

import common.RepositoryFactory;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.DigitalSet;

/**
 * State of the frame capture screen: the loaded photo and the frame overlay's shape and alpha.
 * Loading and cropping run on the io scheduler and deliver on the main thread.
 */
public final class FrameCaptureViewModel extends AndroidViewModel {

    /** Alpha of the frame overlay in its translucent state; 1.0 is opaque. */
    private static final float TRANSLUCENT_ALPHA = 0.5f;

    private final MutableLiveData<Bitmap> bitmap = new MutableLiveData<>(null);
    private final MutableLiveData<Boolean> filterShape = new MutableLiveData<>(true);
    private final MutableLiveData<Float> filterAlpha = new MutableLiveData<>(1.0f);

    public FrameCaptureViewModel(Application application) {
        super(application);
    }

    /** The photo under the frame; null while there is none. */
    public LiveData<Bitmap> getBitmap() {
        return bitmap;
    }

    /** true for the square frame, false for the round one. */
    public LiveData<Boolean> getFilterShape() {
        return filterShape;
    }

    public LiveData<Float> getFilterAlpha() {
        return filterAlpha;
    }

    public void changeFrame() {
        Boolean shape = filterShape.getValue();
        filterShape.setValue(shape != null && !shape);
    }

    public void changeFrameAlpha() {
        Float alpha = filterAlpha.getValue();
        filterAlpha.setValue(alpha == null || alpha == 1.0f ? TRANSLUCENT_ALPHA : 1.0f);
    }

    /**
     * Decodes the photo behind uri into getBitmap(). Fails with UriNull when there is no uri or
     * nothing can be opened behind it, and with CannotConvert when the data is not an image.
     */
    public Completable loadBitmap(Uri uri) {
        return Single.fromCallable(() -> decode(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(bitmap::setValue)
                .ignoreElement();
    }

    private Bitmap decode(Uri uri) throws Exception {
        if (uri == null) {
            throw CaptureException.UriNull.INSTANCE;
        }
        InputStream stream;
        try {
            stream = getApplication().getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            throw CaptureException.UriNull.INSTANCE;
        }
        if (stream == null) {
            throw CaptureException.UriNull.INSTANCE;
        }
        Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeStream(stream);
        } finally {
            stream.close();
        }
        if (decoded == null) {
            throw CaptureException.CannotConvert.INSTANCE;
        }
        return decoded;
    }

    /**
     * Stores the cropped square as a new face with the default style and emits its id. Fails with
     * CannotConvert when the bitmap cannot be encoded and with CannotCrop when no face was stored.
     */
    public Single<Long> crop(Bitmap cropped) {
        return Single.fromCallable(() -> save(cropped))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Long save(Bitmap cropped) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps the stored row and the data-layer asset small.
        if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
            throw CaptureException.CannotConvert.INSTANCE;
        }
        // A new set carries the default style.
        DigitalSet set = new DigitalSet();
        set.setImage(out.toByteArray());
        set.setDate(new Date());
        RepositoryFactory.create(getApplication()).save(set);
        if (set.getId() == null) {
            throw CaptureException.CannotCrop.INSTANCE;
        }
        return set.getId();
    }
}
