/*
 * Writes a fixed version value through VersionNameWriter as background JobIntentService work,
 * started through Launcher. The worker thread blocks until the write completes. A failure is
 * logged and swallowed, so the job still ends normally.
 */
package jp.branera.product.customphotowatch.presentation.versions;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import wear.VersionNameWriter;

public final class SetVersionNameService extends JobIntentService {

    public static final Launcher launcher = new Launcher(null);

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        Timber.i("write version: " + 20006000);
        VersionNameWriter writer = new VersionNameWriter();
        try {
            // blockingAwait rethrows the Completable's error, and the catch turns it into a log
            // line.
            writer.write(this, 20006000).blockingAwait();
        } catch (Exception e) {
            Timber.e("set version[to=" + 20006000 + "] failed caused by :" + e);
        }
        Timber.i("write version finished");
    }

    public static final class Launcher {

        private Launcher() {
            super();
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Job id 10 keeps this service's work apart from the sync service, which uses 100; the
            // intent carries no data.
            JobIntentService.enqueueWork(context, SetVersionNameService.class, 10, new Intent());
        }
    }

}
