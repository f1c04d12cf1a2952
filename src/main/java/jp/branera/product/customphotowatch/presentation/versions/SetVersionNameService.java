package jp.branera.product.customphotowatch.presentation.versions;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import wear.VersionNameWriter;

/**
 * Writes the fixed version code 20006000 through VersionNameWriter. UpdateBroadcastReceiver starts
 * it after the app package is replaced.
 */
public final class SetVersionNameService extends JobIntentService {

    public static final Launcher launcher = new Launcher(null);

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.f(intent, "intent");

        ub.a_2.f("write version: " + 20006000);
        VersionNameWriter writer = new VersionNameWriter();
        // Errors are caught and logged here rather than thrown out of onHandleWork.
        try {
            writer.write(this, 20006000).b();
        } catch (Exception e) {
            ub.a_2.c("set version[to=" + 20006000 + "] failed caused by :" + e);
        }
        ub.a_2.f("write version finished");
    }

    public static final class Launcher {

        private Launcher() {
            super();
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.f(context, "context");
            // Job id 10 stays distinct from SyncToWearService's 100. An empty Intent is enough
            // because onHandleWork reads nothing from it.
            JobIntentService.enqueueWork(context, SetVersionNameService.class, 10, new Intent());
        }
    }

}
