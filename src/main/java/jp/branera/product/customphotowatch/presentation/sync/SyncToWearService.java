/*
 * Runs a sync job as JobIntentService work. It waits five seconds, prepares the writer, then
 * pushes each item from the repository through syncSet, blocking the worker thread until all of
 * them finish. The running flag is set in onHandleWork and cleared only in onDestroy, so a second
 * request handled by the same instance ends with a toast instead of syncing again. Toasts are
 * posted through a Handler because onHandleWork runs off the main thread.
 */
package jp.branera.product.customphotowatch.presentation.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import jp.branera.product.customphotowatch.R;
import data.SyncRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.DigitalSet;

import common.RepositoryFactory;

import timber.log.Timber;

import wear.VersionNameWriter;

import java.util.concurrent.TimeUnit;

public final class SyncToWearService extends JobIntentService {

    public static final Launcher launcher = new Launcher(null);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final VersionNameWriter syncer = new VersionNameWriter();
    /**
     * Created during construction, so it posts to the looper of the thread that built the service.
     */
    private final Handler handler = new Handler();

    private SyncRepository repository;
    /**
     * Once a job sets it, later work handled by this instance is refused until onDestroy clears
     * it.
     */
    private boolean running;

    public SyncToWearService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Sync service started");

        this.repository = RepositoryFactory.create(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        Thread thread = Thread.currentThread();
        Timber.i("onHandleIntent " + intent + " on thread:" + thread);

        if (this.running) {
            Timber.i("process already running");
            showToast(R.string.sync_already_running);
            return;
        }

        this.running = true;

        showToast(R.string.sync_started);

        Observable.timer(5, TimeUnit.SECONDS)
                .blockingSubscribe();

        this.syncer.prepare(this)
                .subscribeOn(Schedulers.io())
                .blockingAwait();

        Observable.fromIterable(this.repository.items())
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(item -> this.syncer.syncSet(this, item, true))
                .observeOn(AndroidSchedulers.mainThread())
                .blockingAwait();

        Timber.i("ohHandleWork finished.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("Sync service finished");
        this.disposables.dispose();

        this.running = false;
        showToast(R.string.sync_finished);
    }

    private void showToast(int resId) {
        this.handler.post(() -> Toast.makeText(SyncToWearService.this, resId, Toast.LENGTH_SHORT).show());
    }

    public static final class Launcher {

        private Launcher() {
            super();
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Id 100 identifies this service's job; enqueueWork expects the same id each time for
            // the same service class.
            JobIntentService.enqueueWork(context, SyncToWearService.class, 100, intent);
        }
    }

}
