/*
 * Edits the digital time and date style and position of one stored watch face, shows a live
 * preview, and sends the result to the watch. onCreate loads a DigitalSet by the id in the
 * launching intent into config, and every handler edits that one object in place. Each edit then
 * redraws emulatorView and saves through persistConfig. Value dialogs report picks through
 * onIntItemSelected. Back or Done sends config through VersionNameWriter, shows an interstitial on
 * success and finishes. Views, repository and ads are bound in onCreate, so any handler reached
 * before that throws UninitializedPropertyAccessException.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;


import common.AdMobInterstitial;
import common.InterstitialAdLoader;
import common.RepositoryFactory;
import common.SettingsProvider;

import data.SyncRepository;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import jp.branera.product.customphotowatch.R;
import jp.branera.product.customphotowatch.presentation.view.WatchFaceEmulatedView;
import jp.branera.product.customphotowatch.util.AdMobBanner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import listener.IntSelectionListener;

import model.DigitalSet;

import timber.log.Timber;

import wear.VersionNameWriter;

/**
 * onIntItemSelected receives (dialogId, itemId, value) triples whose first two numbers match the
 * pairs passed to the dialog factories below.
 */
public final class WatchFaceConfigActivity extends AppCompatActivity implements IntSelectionListener {
    public static final Companion companion = new Companion(null);
    /**
     * Used only by sendConfigAndFinish to push the finished config out; it returns a Completable
     * that the caller subscribes to.
     */
    private final VersionNameWriter communicator = new VersionNameWriter();
    private WatchFaceEmulatedView emulatorView;
    /**
     * The single DigitalSet loaded in onCreate. Handlers mutate it in place and pass this same
     * reference to the preview, the repository and the sender.
     */
    private DigitalSet config;
    /**
     * Read from the intent extra, defaulting to 0 when the extra is absent. It is saved and
     * restored under the key "id" and cleared to 0 in onDestroy.
     */
    private long watchfaceId;
    private SyncRepository repository;

    private ImageView filterImage;
    /**
     * Read from settings once in onCreate and toggled by the filter menu item; in the shown code
     * it only selects the filter icon.
     */
    private boolean filterOn;

    private AdMobBanner adMobBanner;
    private AdMobInterstitial adMobInterstitial;

    private SwitchCompat timeShadowSwitch;
    private SwitchCompat dateShadowSwitch;
    private SeekBar offsetYSeekBar;
    private SeekBar offsetXSeekBar;

    /**
     * SYNCHRONIZED mode makes the Koin lookup in SettingsInitializer run at most once, on the
     * first getSettings call, even if several threads ask at once.
     */
    private final Lazy settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsInitializer(this, null, null));

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The extra key must match the one onCreate reads with getLongExtra. A missing extra
         * silently yields id 0 there.
         */
        public final Intent createIntent(Context context, long watchfaceId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent i = new Intent(context, WatchFaceConfigActivity.class);
            i.putExtra("ConfigWatchfaceId", watchfaceId);
            return i;
        }

    }

    /**
     * The first call triggers the lazy lookup; later calls return the same cached provider.
     */
    private final SettingsProvider getSettings() {
        return (SettingsProvider) settings.getValue();
    }

    /**
     * Picks the on or off drawable from filterOn. It must run after onCreate binds filterImage.
     */
    private final void updateFilterImage() {
        int id;
        if (filterOn) {
            id = R.drawable.filter_on;
        } else {
            id = R.drawable.filter_off;
        }
        ImageView imageView = filterImage;
        if (imageView == null) {
            // throwUninitializedPropertyAccessException always throws, so this guard fails fast,
            // naming the field, when the view is not yet bound; the null assignment after it never
            // runs. The same guard pattern repeats for every late-bound field below.
            Intrinsics.throwUninitializedPropertyAccessException("mImageViewFilter");
            imageView = null;
        }
        imageView.setImageResource(id);
    }

    /**
     * The pair (1, 4) means time and format: onIntItemSelected maps dialogId 1 with itemId 4 to
     * setTimeFormat. The current format is passed as the starting value.
     */
    private final void showTimeFormatDialog() {
        TimeFormatDialog.Companion companion = TimeFormatDialog.companion;
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        int timeFormat = config.getTimeFormat();
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        companion.newInstance(1, 4, timeFormat).show(parentFragmentManager, "time-format");
    }

    /**
     * The pair (1, 1) is time colour, applied by setTimeColor when the pick comes back.
     */
    private final void showTimeColorDialog() {
        ColorDialog.Companion companion = ColorDialog.companion;
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        int timeColor = config.getTimeColor();
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        companion.newInstance(1, 1, timeColor).show(parentFragmentManager, "time-color");
    }

    /**
     * The pair (1, 2) is time font. The current background colour is passed along with the current
     * font.
     */
    private final void showTimeFontDialog() {
        FontDialog.Companion companion = FontDialog.companion;
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        int timeFont = config.getTimeFont();
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        int backgroundColor = config2.getBackgroundColor();
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        companion.newInstance(1, 2, timeFont, backgroundColor).show(parentFragmentManager, "time-font");
    }

    /**
     * The pair (1, 3) is time size. The current background colour and time font are passed after
     * the size.
     */
    private final void showTimeSizeDialog() {
        SizeDialog.Companion companion = SizeDialog.companion;
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        int timeSize = config.getTimeSize();
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        int backgroundColor = config2.getBackgroundColor();
        DigitalSet config3 = this.config;
        if (config3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config3 = null;
        }
        int timeFont = config3.getTimeFont();
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        companion.newInstance(1, 3, timeSize, backgroundColor, timeFont).show(parentFragmentManager, "time-size");
    }

    /**
     * The pair (2, 4) is date format, applied by setDateFormat. The extra values passed are
     * background colour, date font and date size, in that order.
     */
    private final void showDateFormatDialog() {
        FormatDialog.Companion companion = FormatDialog.companion;
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        int backgroundColor = config.getBackgroundColor();
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        int dateFont = config2.getDateFont();
        DigitalSet config3 = this.config;
        if (config3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config3 = null;
        }
        int dateSize = config3.getDateSize();
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        companion.newInstance(2, 4, backgroundColor, dateFont, dateSize).show(parentFragmentManager, "date-format");
    }

    /**
     * The pair (2, 1) is date colour, applied by setDateColor.
     */
    private final void showDateColorDialog() {
        ColorDialog.Companion companion = ColorDialog.companion;
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        int dateColor = config.getDateColor();
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        companion.newInstance(2, 1, dateColor).show(parentFragmentManager, "date-color");
    }

    /**
     * The pair (2, 2) is date font; the current background colour follows the font, as in the time
     * font dialog.
     */
    private final void showDateFontDialog() {
        FontDialog.Companion companion = FontDialog.companion;
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        int dateFont = config.getDateFont();
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        int backgroundColor = config2.getBackgroundColor();
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        companion.newInstance(2, 2, dateFont, backgroundColor).show(parentFragmentManager, "date-font");
    }

    /**
     * The pair (2, 3) is date size, followed by background colour and date font, mirroring
     * showTimeSizeDialog.
     */
    private final void showDateSizeDialog() {
        SizeDialog.Companion companion = SizeDialog.companion;
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        int dateSize = config.getDateSize();
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        int backgroundColor = config2.getBackgroundColor();
        DigitalSet config3 = this.config;
        if (config3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config3 = null;
        }
        int dateFont = config3.getDateFont();
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        companion.newInstance(2, 3, dateSize, backgroundColor, dateFont).show(parentFragmentManager, "date-size");
    }

    /**
     * Saves immediately, unlike the seek bars, which save only on release, and then redraws. It
     * also runs when onResume calls setChecked with a state that differs from the switch's current
     * one.
     */
    private final void applyTimeShadow(boolean checked) {
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        config.setTimeShadow(checked);
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        persistConfig(config2);
        WatchFaceEmulatedView watchFaceEmulatedView = this.emulatorView;
        if (watchFaceEmulatedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emulatorView");
            watchFaceEmulatedView = null;
        }
        DigitalSet config3 = this.config;
        if (config3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config3 = null;
        }
        watchFaceEmulatedView.setDigitalSet(config3);
    }

    /**
     * Same sequence as applyTimeShadow for the date shadow flag: set it, save it, redraw.
     */
    private final void applyDateShadow(boolean checked) {
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        config.setDateShadow(checked);
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        persistConfig(config2);
        WatchFaceEmulatedView watchFaceEmulatedView = this.emulatorView;
        if (watchFaceEmulatedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emulatorView");
            watchFaceEmulatedView = null;
        }
        DigitalSet config3 = this.config;
        if (config3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config3 = null;
        }
        watchFaceEmulatedView.setDigitalSet(config3);
    }

    /**
     * Moves both seek bars back to their default positions, writes the matching offsets, then
     * saves and redraws once.
     */
    private final void resetOffsets() {
        ProgressBar progressBar = this.offsetXSeekBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBarOffsetPositionX");
            progressBar = null;
        }
        // If the progress actually changes, the X listener already writes offsetX = 107 - 107 = 0.
        // The explicit set below covers the case where the bar was already at 107 and no callback
        // ran.
        progressBar.setProgress(107);
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        config.setOffsetX(0);

        ProgressBar progressBar2 = this.offsetYSeekBar;
        if (progressBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBarOffsetPositionY");
            progressBar2 = null;
        }
        // The Y bar stores progress unchanged as offsetY, so progress 80 and offsetY 80 describe
        // the same default position.
        progressBar2.setProgress(80);
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        config2.setOffsetY(80);
        DigitalSet config3 = this.config;
        if (config3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config3 = null;
        }
        // Progress callbacks never save (only onStopTrackingTouch does), so this explicit save is
        // what stores the reset.
        persistConfig(config3);
        WatchFaceEmulatedView watchFaceEmulatedView = this.emulatorView;
        if (watchFaceEmulatedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emulatorView");
            watchFaceEmulatedView = null;
        }
        DigitalSet config4 = this.config;
        if (config4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config4 = null;
        }
        watchFaceEmulatedView.setDigitalSet(config4);
    }

    /**
     * Binds each row to its dialog. The shadow switches use checked-change listeners, so they also
     * fire when setChecked changes their state from code.
     */
    private final void setupClickListeners() {
        findViewById(R.id.reset_offset_position).setOnClickListener(view -> resetOffsets());
        findViewById(R.id.choose_time_color).setOnClickListener(view -> showTimeColorDialog());
        findViewById(R.id.choose_time_font).setOnClickListener(view -> showTimeFontDialog());
        findViewById(R.id.choose_time_size).setOnClickListener(view -> showTimeSizeDialog());
        ((SwitchCompat)findViewById(R.id.choose_time_shadow)).setOnCheckedChangeListener((buttonView, isChecked) -> applyTimeShadow(isChecked));
        findViewById(R.id.choose_time_format).setOnClickListener(view -> showTimeFormatDialog());
        findViewById(R.id.choose_date_color).setOnClickListener(view -> showDateColorDialog());
        findViewById(R.id.choose_date_font).setOnClickListener(view -> showDateFontDialog());
        findViewById(R.id.choose_date_size).setOnClickListener(view -> showDateSizeDialog());
        ((SwitchCompat)findViewById(R.id.choose_date_shadow)).setOnCheckedChangeListener((buttonView, isChecked) -> applyDateShadow(isChecked));
        findViewById(R.id.choose_date_format).setOnClickListener(view -> showDateFormatDialog());
    }

    /**
     * Writes the given set through the repository created in onCreate; a call before that throws.
     */
    private final void persistConfig(DigitalSet digitalSet) {
        SyncRepository syncRepository = this.repository;
        if (syncRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            syncRepository = null;
        }
        syncRepository.save(digitalSet);
    }

    /**
     * Sends the current config to the watch, shows an interstitial on success, and closes the
     * screen whether the send succeeds or fails. Both Back and Done use it.
     */
    private final void sendConfigAndFinish() {
        Timber.d("send data after config and finish activity.");

        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        // urgent, as the sync service sends
        Completable completable = communicator.sendConfigData(this, config, true);
        // subscribeOn moves the send onto the io scheduler. doFinally calls finish after the
        // success or error callback has run, so the screen closes in both cases and the ad's show
        // call comes first on success.
        Completable doFinally = completable.subscribeOn(Schedulers.io()).doFinally(() -> finish());
        Intrinsics.checkNotNullExpressionValue(doFinally, "communicator.sendConfigD\u2026  .doFinally { finish() }");
        // subscribeBy takes onError then onComplete: a failure goes to ErrorHandler, which routes
        // it with this activity to WearErrors, and completion runs showAd.
        SubscribersKt.subscribeBy(doFinally, new ErrorHandler(this), new Function0() {
            public final void showAd() {
                Timber.i("send config data success");
                AdMobInterstitial interstitialAd = adMobInterstitial;
                if (interstitialAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adMobInterstitial");
                    interstitialAd = null;
                }
                // EmptyAction is passed as a callback that does nothing; closing the screen is
                // left to doFinally.
                interstitialAd.show(WatchFaceConfigActivity.this, EmptyAction.INSTANCE);
            }

            @Override
            public Object invoke() {
                showAd();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Back is consumed: the face is sent once, on key up, and the
        // screen closes when the send ends.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 戻るキーをフッキング
            if (event.getAction() == KeyEvent.ACTION_UP) {
                sendConfigAndFinish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters: views are bound first, the repository is created before load,
        // and config is loaded before the listeners and seek bar positions read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face_config);

        Timber.d("Config activity opened");

        View findViewById = findViewById(R.id.emulater_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.emulater_view)");
        this.emulatorView = (WatchFaceEmulatedView) findViewById;
        View findViewById2 = findViewById(R.id.emulater_filter);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.emulater_filter)");
        this.filterImage = (ImageView) findViewById2;

        View findViewById3 = findViewById(R.id.choose_time_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.choose_time_shadow)");
        this.timeShadowSwitch = (SwitchCompat) findViewById3;
        View findViewById4 = findViewById(R.id.choose_date_shadow);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.choose_date_shadow)");
        this.dateShadowSwitch = (SwitchCompat) findViewById4;

        View findViewById5 = findViewById(R.id.seek_bar_offset_position_y);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.seek_bar_offset_position_y)");
        this.offsetYSeekBar = (SeekBar) findViewById5;
        View findViewById6 = findViewById(R.id.seek_bar_offset_position_x);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.seek_bar_offset_position_x)");
        this.offsetXSeekBar = (SeekBar) findViewById6;

        // Toolbar initialization
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.title_watch_face_config));
        }

        // This is the first getSettings call, so the Koin lookup happens here, during onCreate.
        this.filterOn = getSettings().isFilterEnabled();
        updateFilterImage();
        SyncRepository syncRepository = RepositoryFactory.create(this);
        this.repository = syncRepository;

        Resources res = getResources();
        Timber.i("density " + res.getDisplayMetrics().density);

        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra gives 0, and that id is loaded like any other.
            this.watchfaceId = intent.getLongExtra("ConfigWatchfaceId", 0L);
            SyncRepository repo = this.repository;
            if (repo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                repo = null;
            }
            this.config = repo.load(this.watchfaceId);
            WatchFaceEmulatedView watchFaceEmulatedView = this.emulatorView;
            if (watchFaceEmulatedView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emulatorView");
                watchFaceEmulatedView = null;
            }
            DigitalSet digitalSet = this.config;
            if (digitalSet == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                digitalSet = null;
            }
            // Only setDateFormat is applied to the preview here; the full setDigitalSet runs in
            // onResume, which always follows onCreate.
            watchFaceEmulatedView.setDateFormat(digitalSet);
        } else {
            IllegalStateException illegalStateException = new IllegalStateException("This activity is not allowed launch directly.");

        }

        this.adMobBanner = new AdMobBanner(findViewById(R.id.ad_container));
        Lifecycle lifecycle = getLifecycle();
        AdMobBanner value = this.adMobBanner;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adMobBanner");
            value = null;
        }
        // The banner follows the activity lifecycle as an observer; onDestroy removes it again.
        lifecycle.addObserver(value);
        int adId = R.string.interstitial_ad_unit_id;
        // The interstitial is prepared here with its ad unit string resource so it can be shown
        // when a send completes.
        this.adMobInterstitial = new InterstitialAdLoader(this, adId);

        // Listeners are attached only after config is loaded, because every handler dereferences
        // it.
        setupClickListeners();

        ProgressBar progressBar = this.offsetYSeekBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBarOffsetPositionY");
            progressBar = null;
        }
        DigitalSet digitalSet2 = this.config;
        if (digitalSet2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            digitalSet2 = null;
        }
        // Progress is set before the listener is attached, so restoring the stored position does
        // not fire onProgressChanged or touch config.
        progressBar.setProgress(digitalSet2.getOffsetY());

        SeekBar seekBar = this.offsetYSeekBar;
        if (seekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBarOffsetPositionY");
            seekBar = null;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");

                int clamped;
                // Keeps the value within 0..214 and stores it unshifted as offsetY. For example,
                // 250 becomes 214, -5 becomes 0, and 90 stays 90.
                if (progress > 214) {
                    clamped = 214;
                } else if (progress < 0) {
                    clamped = 0;
                } else {
                    clamped = progress;
                }
                DigitalSet config = WatchFaceConfigActivity.this.config;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config = null;
                }
                config.setOffsetY(clamped);
                WatchFaceEmulatedView watchFaceEmulatedView = WatchFaceConfigActivity.this.emulatorView;
                if (watchFaceEmulatedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emulatorView");
                    watchFaceEmulatedView = null;
                }
                DigitalSet config2 = WatchFaceConfigActivity.this.config;
                if (config2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config2 = null;
                }
                // The preview is redrawn on every step of a drag, but nothing is saved until the
                // finger lifts.
                watchFaceEmulatedView.setDigitalSet(config2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                WatchFaceConfigActivity watchFaceConfigActivity = WatchFaceConfigActivity.this;
                DigitalSet config = watchFaceConfigActivity.config;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config = null;
                }
                // The save happens once, on release, rather than once per progress step.
                watchFaceConfigActivity.persistConfig(config);
            }
        });

        ProgressBar progressBar2 = this.offsetXSeekBar;
        if (progressBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBarOffsetPositionX");
            progressBar2 = null;
        }
        DigitalSet digitalSet3 = this.config;
        if (digitalSet3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            digitalSet3 = null;
        }
        // X offsets are stored centred on 0 while the bar counts from 0, so progress = offset +
        // 107. For example, offsetX -20 puts the bar at 87, and offsetX 0 puts it at 107.
        progressBar2.setProgress(digitalSet3.getOffsetX() + 107);

        SeekBar seekBar2 = this.offsetXSeekBar;
        if (seekBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBarOffsetPositionX");
            seekBar2 = null;
        }
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Within 0..214 this reverses the +107 shift used when placing the bar: progress 0
            // gives -107, 107 gives 0, and 150 gives 43.
            private final int clamp(int progress) {
                if (progress < 0) {
                    return 0;
                } else if (progress > 214) {
                    return 214;
                } else {
                    return progress - 107;
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");

                int clamped = clamp(progress);
                DigitalSet config = WatchFaceConfigActivity.this.config;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config = null;
                }
                config.setOffsetX(clamped);
                WatchFaceEmulatedView watchFaceEmulatedView = WatchFaceConfigActivity.this.emulatorView;
                if (watchFaceEmulatedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emulatorView");
                    watchFaceEmulatedView = null;
                }
                DigitalSet config2 = WatchFaceConfigActivity.this.config;
                if (config2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config2 = null;
                }
                watchFaceEmulatedView.setDigitalSet(config2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Only logs the starting offset; no state changes until the bar moves or is
                // released.
                Timber.i("onStart tracking touch: %d", clamp(seekBar.getProgress()));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Timber.i("onStop tracking touch: %d", clamp(seekBar.getProgress()));
                WatchFaceConfigActivity watchFaceConfigActivity = WatchFaceConfigActivity.this;
                DigitalSet config = watchFaceConfigActivity.config;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config = null;
                }
                // As with the Y bar, the offset is saved once, when tracking stops.
                watchFaceConfigActivity.persistConfig(config);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible; its items are handled in
        // onOptionsItemSelected.
        Intrinsics.checkNotNullParameter(menu, "menu");

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_watch_face_config, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The id is cleared; the banner observer added in onCreate is removed after
        // super.onDestroy.
        this.watchfaceId = 0L;
        Lifecycle lifecycle = getLifecycle();
        AdMobBanner value = this.adMobBanner;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adMobBanner");
            value = null;
        }
        lifecycle.removeObserver(value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled = true;
        // Done takes the same path as the Back key: send, then finish when the send ends.
        if (item.getItemId() == R.id.action_done) {
            sendConfigAndFinish();
        } else if (item.getItemId() == R.id.action_filter) {
            // The toggle flips the flag and swaps the icon; the shown code does not write the flag
            // back to settings.
            this.filterOn = !this.filterOn;
            updateFilterImage();
        } else {
            // Any other item, such as the home button, falls through to the default handling,
            // whose result is returned.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");

        // This runs after onCreate, so the restored id replaces the one read from the intent. The
        // config loaded in onCreate is not reloaded.
        this.watchfaceId = savedInstanceState.getLong("id");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Each resume pushes config into the preview and both shadow switches, so they reflect any
        // edits made while the screen was away.
        super.onResume();

        WatchFaceEmulatedView watchFaceEmulatedView = this.emulatorView;
        if (watchFaceEmulatedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emulatorView");
            watchFaceEmulatedView = null;
        }
        DigitalSet config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config = null;
        }
        watchFaceEmulatedView.setDigitalSet(config);
        SwitchCompat switchCompat = this.timeShadowSwitch;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChooseTimeShadow");
            switchCompat = null;
        }
        DigitalSet config2 = this.config;
        if (config2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config2 = null;
        }
        // setChecked fires the checked-change listener only when the state differs; then
        // applyTimeShadow writes the same value back and saves.
        switchCompat.setChecked(config2.isTimeShadow());
        SwitchCompat switchCompat2 = this.dateShadowSwitch;
        if (switchCompat2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChooseDateShadow");
            switchCompat2 = null;
        }
        DigitalSet config3 = this.config;
        if (config3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config3 = null;
        }
        switchCompat2.setChecked(config3.isDateShadow());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");

        // Stored under the key "id", which onRestoreInstanceState reads back.
        outState.putLong("id", this.watchfaceId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onIntItemSelected(int dialogId, int itemId, int selected) {
        // The first number selects time (1) or date, and the second selects which property
        // changes. For example, (2, 3, 18) calls setDateSize(18), then the preview is redrawn and
        // the set is saved.
        StringBuilder sb = new StringBuilder();
        sb.append("dialog onIntItemSelected position: ");
        sb.append(dialogId);
        sb.append(", type: ");
        sb.append(itemId);
        sb.append(", selectedInt: ");
        sb.append(selected);
        Timber.i(sb.toString());
        DigitalSet digitalSet = null;
        // Only dialogId 1 is treated as time; 2 and any other value fall into the date branch.
        if (dialogId == 1) {
            if (itemId == 1) {
                DigitalSet config = this.config;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config = null;
                }
                config.setTimeColor(selected);
            } else if (itemId == 2) {
                DigitalSet config2 = this.config;
                if (config2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config2 = null;
                }
                config2.setTimeFont(selected);
            } else if (itemId == 3) {
                DigitalSet config3 = this.config;
                if (config3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config3 = null;
                }
                config3.setTimeSize(selected);
            } else if (itemId == 4) {
                DigitalSet config4 = this.config;
                if (config4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config4 = null;
                }
                config4.setTimeFormat(selected);
            }
        } else {
            // Within the date branch, itemId 1 to 4 map to colour, font, size and format, in the
            // same order as the time branch.
            if (itemId == 1) {
                DigitalSet config5 = this.config;
                if (config5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config5 = null;
                }
                config5.setDateColor(selected);
            } else if (itemId == 2) {
                DigitalSet config6 = this.config;
                if (config6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config6 = null;
                }
                config6.setDateFont(selected);
            } else if (itemId == 3) {
                DigitalSet config7 = this.config;
                if (config7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config7 = null;
                }
                config7.setDateSize(selected);
            } else if (itemId == 4) {
                DigitalSet config8 = this.config;
                if (config8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                    config8 = null;
                }
                config8.setDateFormat(selected);
            }
        }
        // After any pick, even one whose itemId matched no branch, the preview is redrawn and the
        // set is saved.
        WatchFaceEmulatedView watchFaceEmulatedView = this.emulatorView;
        if (watchFaceEmulatedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emulatorView");
            watchFaceEmulatedView = null;
        }
        DigitalSet config9 = this.config;
        if (config9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            config9 = null;
        }
        watchFaceEmulatedView.setDigitalSet(config9);
        DigitalSet config10 = this.config;
        if (config10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
        } else {
            digitalSet = config10;
        }
        // digitalSet holds the loaded config here, because the guard above throws rather than fall
        // through with null.
        persistConfig(digitalSet);
    }
}
