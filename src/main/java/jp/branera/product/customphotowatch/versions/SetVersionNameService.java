/*
 * Runs as a queued background job that writes the fixed version number 20006001 through
 * WearDataSource, logging before and after the write. Work enters only through Companion.enqueue,
 * which schedules the job with an empty intent. onHandleWork never reads anything from that
 * intent.
 */
package jp.branera.product.customphotowatch.versions;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.obvilix.WearDataSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class SetVersionNameService extends JobIntentService {
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Logger.logMessage("write version: " + 20006001);
        // The write result is awaited, so the finished log only comes after putWearVersion has
        // returned its result.
        new WearDataSource().putWearVersion(this, 20006001).blockingAwait();
        // This line is skipped when the write fails, because blockingAwait rethrows the error.
        Logger.logMessage("write version finished");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Schedules the version write as job 10.
        public final void enqueue(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Job id 10 must stay the same for every enqueue of this service. The intent is empty
            // because onHandleWork takes nothing from it.
            JobIntentService.enqueueWork(context, SetVersionNameService.class, 10, new Intent());
        }
    }
}
