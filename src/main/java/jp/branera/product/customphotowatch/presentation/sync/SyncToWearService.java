package jp.branera.product.customphotowatch.presentation.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import core.StringResources;
import core.SyncRepository;

import i7.k_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.DigitalSet;

import support.RepositoryFactory;

import wear.VersionNameWriter;

import java.util.concurrent.TimeUnit;

/**
 * Background job that sends every stored DigitalSet to the watch through VersionNameWriter, with
 * toasts on start, refusal and finish.
 */
public final class SyncToWearService extends JobIntentService {

    /**
     * Callers enqueue work through this static launcher instead of starting the service directly.
     */
    public static final Launcher launcher = new Launcher(null);
    private final l7.a_2 disposables = new l7.a_2();
    private final VersionNameWriter syncer = new VersionNameWriter();
    /**
     * Created on the thread that constructs the service. onHandleWork runs on a worker thread, so
     * toasts are posted through this handler.
     */
    private final Handler handler = new Handler();

    private SyncRepository repository;
    private boolean running;

    public SyncToWearService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ub.a_2.a("Sync service started");

        this.repository = RepositoryFactory.create(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.f(intent, "intent");

        Thread thread = Thread.currentThread();
        ub.a_2.f("onHandleIntent " + intent + " on thread:" + thread);

        // Work that arrives while running is still set is refused with a toast. The flag is
        // cleared only in onDestroy.
        if (this.running) {
            ub.a_2.f("process already running");
            showToast(StringResources.alreadyRunningMessage);
            return;
        }

        this.running = true;

        showToast(StringResources.startedMessage);

        k_2.n(5, TimeUnit.SECONDS)
                .e();

        this.syncer.prepare(this)
                .j(z7.a_2.b())
                .b();

        k_2.i((Iterable) this.repository.items())
                .m(z7.a_2.b())
                .g(item -> this.syncer.syncSet(this, (DigitalSet) item, true))
                .g(k7.a_2.a())
                .b();

        ub.a_2.f("ohHandleWork finished.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ub.a_2.a("Sync service finished");
        this.disposables.d();

        this.running = false;
        showToast(StringResources.finishedMessage);
    }

    /**
     * Toasts need a looper thread, so they are posted to the handler instead of being shown from
     * the worker thread.
     */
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
            Intrinsics.f(context, "context");
            Intrinsics.f(intent, "intent");
            // JobIntentService needs the same job id, 100, for all work of this class, and it
            // stays distinct from SetVersionNameService's 10.
            JobIntentService.enqueueWork(context, SyncToWearService.class, 100, intent);
        }
    }

}
