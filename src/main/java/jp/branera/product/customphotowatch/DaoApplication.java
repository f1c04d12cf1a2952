/*
 * Sets up app-wide services when the process starts. onCreate first starts Koin with the app's
 * module, because the feature flags and the initializer are resolved from Koin lazily on first
 * use. It then sets Crashlytics and Analytics collection from those flags, runs the initializer,
 * opens the SQLite database and builds a repository around the watch-face DAO. getDaoSession and
 * getRepository return null until initDatabase has run inside onCreate.
 */
package jp.branera.product.customphotowatch;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import data.SyncRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import di.AppModuleDeclaration;

import environment.AppInitializer;
import environment.FeatureFlags;
import environment.LogTree;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import jp.branera.greendao.DigitalWatchFaceDao;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleDSLKt;

import logging.Logger;

import persistence.DaoMaster;
import persistence.DaoSession;

import sqlite.DatabaseOpenHelper;

import com.jakewharton.threetenabp.AndroidThreeTen;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class DaoApplication extends Application {

    /** Repository */
    private SyncRepository repository;

    /**
     * The value is resolved through FlagsProvider on the first getValue call, so it must not be
     * read before startKoin; SYNCHRONIZED makes concurrent first reads share one lookup.
     */
    private final Lazy flags
        = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new FlagsProvider(this, null, null));

    /**
     * Resolved from Koin through InitializerProvider on first use, under the same thread-safety
     * mode and ordering rule as the flags.
     */
    private final Lazy appInitializer
        = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new InitializerProvider(this, null, null));

    private AppInitializer getAppInitializer() {
        return (AppInitializer) appInitializer.getValue();
    }

    /** Database session. */
    private DaoSession daoSession;

    private void initDatabase() {
        // "customphotowatch" is the database name; the null argument is the cursor factory, so the
        // default cursors are used.
        DatabaseOpenHelper helper = new DatabaseOpenHelper(this, "customphotowatch", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        // The repository receives the DAO from the session just created, so it must be built after
        // daoSession is assigned.
        DigitalWatchFaceDao dao = getDaoSession().getDigitalWatchFaceDao();
        repository = new SyncRepository(dao);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SyncRepository getRepository() {
        return repository;
    }

    public FeatureFlags getFlags() {
        return (FeatureFlags) flags.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // startKoin runs this lambda once with the new KoinApplication; the lambda registers this
        // Application as the Android context and loads the module, and it returns Unit as the
        // Kotlin function type requires.
        DefaultContextExtKt.startKoin(new Function1() {
            @Override
            public Object invoke(Object o) {
                configureKoin((KoinApplication) o);
                return Unit.INSTANCE;
            }

            void configureKoin(KoinApplication koinApplication) {
                KoinExtKt.androidContext(koinApplication, DaoApplication.this);
                koinApplication.modules(ModuleDSLKt.module(false, new AppModuleDeclaration()));
            }
        });

        Logger.info("Application class onCreate");

        // Both flags are read once here, after Koin has started, and used for both collection
        // settings below.
        boolean useCrashlytics = getFlags().isCrashlyticsEnabled();
        boolean useAnalytics = getFlags().isAnalyticsEnabled();

        // crashlytics collection follows the flag
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(useCrashlytics);

        // The initializer runs before the database is opened.
        getAppInitializer().initialize(this);

        initDatabase();

        Logger.plant(new LogTree());

        // AndroidThreeTen.init loads the time-zone data that the ThreeTen date classes need.
        AndroidThreeTen.init(this);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(useAnalytics);

        Logger.info("Application class created");
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
