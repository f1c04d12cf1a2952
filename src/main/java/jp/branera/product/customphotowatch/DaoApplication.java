package jp.branera.product.customphotowatch;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.SyncRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import di.AppModuleDeclaration;

import environment.AppInitializer;
import environment.FeatureFlags;
import environment.LogTree;

import functions.Function1;

import internal.DefaultConstructorMarker;

import jp.branera.greendao.DigitalWatchFaceDao;

import koinandroid.KoinAndroidExtensions;
import koinapp.KoinApplication;
import koincontext.KoinStarter;
import koindsl.ModuleDsl;

import logging.Logger;

import persistence.DaoMaster;
import persistence.DaoSession;

import sqlite.DatabaseOpenHelper;

import startup.StartupInitializer;

import stdlib.Lazies;
import stdlib.Lazy;
import stdlib.LazyThreadSafetyMode;
import stdlib.Unit;

/**
 * onCreate order matters. Koin starts first, because the flags and the initializer are resolved
 * lazily from it. The database is opened before any caller of getRepository can run.
 */
public final class DaoApplication extends Application {

    /** Repository */
    private SyncRepository repository;

    /**
     * Resolved from Koin on first access and cached. It must not be read before startKoin in
     * onCreate.
     */
    private final Lazy flags
        = Lazies.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new FlagsProvider(this, null, null));

    private final Lazy appInitializer
        = Lazies.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new InitializerProvider(this, null, null));

    private AppInitializer getAppInitializer() {
        return (AppInitializer) appInitializer.getValue();
    }

    /** Database session. */
    private DaoSession daoSession;

    /**
     * Opens or creates the "customphotowatch" database. daoSession and repository stay null until
     * this runs from onCreate.
     */
    private void initDatabase() {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(this, "customphotowatch", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        // Reads daoSession through the getter, so it must come after the session is assigned
        // above.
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

        // Registers this application as the Android context and loads the app module. Every later
        // Koin lookup depends on this.
        KoinStarter.startKoin(new Function1() {
            @Override
            public Object invoke(Object o) {
                configureKoin((KoinApplication) o);
                return Unit.INSTANCE;
            }

            void configureKoin(KoinApplication startKoin) {
                KoinAndroidExtensions.androidContext(startKoin, DaoApplication.this);
                startKoin.modules(ModuleDsl.module(new AppModuleDeclaration()));
            }
        });

        Logger.info("Application class onCreate");

        // The flags are read once at startup. Collection settings follow them only as of this
        // launch.
        boolean useCrashlytics = getFlags().isCrashlyticsEnabled();
        boolean useAnalytics = getFlags().isAnalyticsEnabled();

        // crashlytics collection follows the flag
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(useCrashlytics);

        getAppInitializer().initialize(this);

        initDatabase();

        Logger.plant(new LogTree());

        StartupInitializer.init(this);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(useAnalytics);

        Logger.info("Application class created");
    }

    /**
     * Holds no members; it only gives the class a static companion instance.
     */
    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
