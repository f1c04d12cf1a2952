/*
 * Runs a Wear OS canvas watch face that draws the current hour and minute with a formatted date.
 * onCreateEngine sets up preference access, then either opens an update screen when the Play
 * Services check fails or asks the phone side for its app version code, and in both cases returns
 * a new engine. The engine loads the settings saved under the stored watch face id once, then
 * follows changes to that id, handing each loaded ClockConfig to a ClockTextRenderer and
 * redrawing. Each draw reads the time in a zone kept current by a time-zone broadcast receiver
 * held while visible, and the engine's Rx subscriptions share one CompositeDisposable disposed in
 * onDestroy.
 */
package jp.branera.product.customphotowatch;

import kotlin.jvm.functions.Function1;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import app.format.ClockTextRenderer;
import app.format.DateFormatter;
import app.format.DisplayTables;
import wear.PlayServicesUtil;
import app.obvilix.WearDataSource;

import jp.branera.product.customphotowatch.dialogs.UpdateGooglePlayServicesActivity;

import model.ClockConfig;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import preference.SharedPreferenceUtil;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import kotlin.Unit;

import timber.log.Timber;

public final class DigitalCustomObviLixFaceService
    extends CanvasWatchFaceService {

  /**
   * One data source instance serves the version query, the display-shape report and every settings
   * load made by this service and its engines.
   */
  private final WearDataSource communicator = new WearDataSource();
  private SharedPreferenceUtil sharedPreferenceUtil;

  @Override
  public WatchFaceEngine onCreateEngine() {
    Timber.d("WatchFaceService onCreateEngine");

    // Assigned before the engine is created because the engine's onCreate reads the stored watch
    // face id through it; an engine created before this line ran would hit a null field there.
    sharedPreferenceUtil = new SharedPreferenceUtil(this);

    if (!PlayServicesUtil.isVersionSatisfied(this)) {
      Timber.d("Google Play Services version is not satisfied");
      // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK, otherwise
      // Android refuses the start with an exception.
      Intent intent = new Intent(this, UpdateGooglePlayServicesActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else {
      // The phone version query runs only when Play Services is new enough; success goes to
      // VersionCheckCallback, failure to PlayServicesErrorHandler, and neither outcome changes the
      // engine returned below.
      SubscribersKt.subscribeBy(
          communicator.getMobileVersion(this),
          PlayServicesErrorHandler.INSTANCE,
          VersionCheckCallback.INSTANCE);
    }

    return new WatchFaceEngine();
  }

  public final class WatchFaceEngine extends Engine {

    /**
     * Collects every subscription the engine opens so that onDestroy can cancel pending loads and
     * the preference stream in one call.
     */
    private final CompositeDisposable subscriptions;

    /**
     * Never null, because onDraw reads the date format from it on every frame, even before any
     * saved settings have arrived.
     */
    private ClockConfig settings;
    /**
     * Created only when the first settings load completes; until then onDraw draws nothing and
     * later settings updates are only stored.
     */
    private ClockTextRenderer renderer;
    /**
     * Taken from the device properties bundle and consulted on each ambient mode change.
     */
    private boolean lowBitAmbient;
    private boolean interruptionFiltered;

    private ZoneId zoneId;
    private ZonedDateTime now;

    /**
     * Guards registration so it happens at most once per visible period; unregistering a receiver
     * that is not registered would throw IllegalArgumentException.
     */
    private boolean timeZoneReceiverRegistered;
    private final BroadcastReceiver timeZoneReceiver;

    public WatchFaceEngine() {
      now = ZonedDateTime.now();

      zoneId = ZoneId.systemDefault();

      timeZoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
          // The zone ID comes from the broadcast's time-zone extra, for example Asia/Tokyo, and
          // replaces the zone used by the next onDraw.
          final String timeZone = intent.getStringExtra("time-zone");
          Timber.d("timezone changed time-zone=%s intent=%s", timeZone, intent);
          zoneId = ZoneId.of(timeZone);
          refresh();
        }
      };
      subscriptions = new CompositeDisposable();

      // Text size 80 matches the fallback used in onCreate when loading the saved settings fails.
      ClockConfig initSettings = new ClockConfig();
      initSettings.setTextSize(80);
      settings = initSettings;
    }

    @Override
    public void onApplyWindowInsets(final WindowInsets insets) {
      super.onApplyWindowInsets(insets);

      final boolean isRound = insets.isRound();
      Timber.i("onApplyWindowInsets: %s", isRound ? "round" : "square");

      // Reports whether the screen is round on the IO scheduler; completion is only logged by
      // DisplayFormatCallback, and keeping the subscription lets onDestroy cancel it.
      DisposableKt.addTo(
          SubscribersKt.subscribeBy(
              communicator.putDisplayRound(
                  DigitalCustomObviLixFaceService.this,
                  insets.isRound()).subscribeOn(Schedulers.io()),
              InsetsErrorHandler.INSTANCE,
              new DisplayFormatCallback(isRound)),
          subscriptions);
    }

    @Override
    public void onCreate(final SurfaceHolder holder) {
      Timber.d("watchface Engine onCreate");
      super.onCreate(holder);

      setWatchFaceStyle(new WatchFaceStyle.Builder(DigitalCustomObviLixFaceService.this)
          .setViewProtectionMode(3)
          .build());

      Timber.d("system default time-zone is " + zoneId);
      // At this point zoneId is still the system default captured by the constructor.
      this.now = ZonedDateTime.now(zoneId);

      // Load the settings of the saved watch face, falling back to the defaults on error.
      Single<ClockConfig> settingsRequest = communicator
          .getWatchfaceWithId(
              DigitalCustomObviLixFaceService.this,
              sharedPreferenceUtil.getWatchfaceId())
          .subscribeOn(Schedulers.io());
      ClockConfig defaultSettings = new ClockConfig();
      defaultSettings.setTextSize(80);
      // Because a failed request is replaced by these defaults, the success callback below runs
      // whether or not the stored watch face could be loaded, and that is where the renderer gets
      // created.
      Single<ClockConfig> settingsFetcher = settingsRequest
          .onErrorReturnItem(defaultSettings)
          .observeOn(AndroidSchedulers.mainThread());
      DisposableKt.addTo(
          SubscribersKt
              .subscribeBy(settingsFetcher, WatchFaceErrorHandler.INSTANCE, new Function1<ClockConfig, Unit>() {
                @Override
                public Unit invoke(final ClockConfig clockConfig) {
                  settings = clockConfig;
                  // Built on the main thread and configured before the first refresh, so the first
                  // frame after loading already uses the new settings.
                  renderer = new ClockTextRenderer(getApplicationContext());
                  renderer.onConfigChanged(settings);
                  refresh();
                  Timber.i("apply digital watchface: " + clockConfig);
                  return Unit.INSTANCE;
                }
              }),
          subscriptions);

      final Observable<Long> preferenceStream = sharedPreferenceUtil.observeWatchfaceId().subscribeOn(Schedulers.io());
      // Each id emitted by the preference stream starts a new load; a failed load ends the whole
      // stream, after which id changes are no longer followed for this engine.
      final Observable<ClockConfig> watchFaces = preferenceStream
          .flatMapSingle(it -> communicator.getWatchfaceWithId(DigitalCustomObviLixFaceService.this, it))
          .observeOn(AndroidSchedulers.mainThread());
      DisposableKt.addTo(
          SubscribersKt.subscribeBy(
              watchFaces,
              PreferenceErrorHandler.INSTANCE,
              () -> Unit.INSTANCE,
              new Function1<ClockConfig, Unit>() {
                @Override
                public Unit invoke(final ClockConfig clockConfig) {
                  Timber.i("shared preference updated id=" + clockConfig.getId());
                  updateSettings(clockConfig);
                  return Unit.INSTANCE;
                }
              }
          ),
          subscriptions
      );
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      Timber.d("watchface Engine onDestroy");
      // The renderer, and with it any bitmap, exists only after the first settings load has
      // completed.
      if (renderer != null) {
        renderer.recycleBitmap();
      }
      subscriptions.dispose();
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
      Timber.i("onVisibilityChanged: " + visible);
      super.onVisibilityChanged(visible);

      // The time-zone receiver is held only while visible, so the zone is read again on becoming
      // visible, in case it changed meanwhile.
      if (visible) {
        registerTimeZoneReceiver();
        zoneId = ZoneId.systemDefault();
      } else {
        unregisterTimeZoneReceiver();
      }
    }

    /**
     * Before the renderer exists the new config is only stored; once it exists it is reconfigured
     * and a redraw is requested.
     */
    private void updateSettings(final ClockConfig settings) {
      this.settings = settings;
      if (renderer != null) {
        renderer.onConfigChanged(settings);
      }
      refresh();
    }

    private void registerTimeZoneReceiver() {
      if (timeZoneReceiverRegistered) {
        return;
      }
      Timber.i("timezone broadcast receiver registered");
      // Android sends ACTION_TIMEZONE_CHANGED with the new zone in the time-zone extra that the
      // receiver reads.
      registerReceiver(timeZoneReceiver, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
      timeZoneReceiverRegistered = true;
    }

    private void unregisterTimeZoneReceiver() {
      if (!timeZoneReceiverRegistered) {
        return;
      }
      Timber.i("timezone broadcast receiver unregistered");
      unregisterReceiver(timeZoneReceiver);
      timeZoneReceiverRegistered = false;
    }

    private void refresh() {
      // invalidate only schedules a redraw; onDraw then reads the clock again, so every trigger
      // shows the current minute.
      invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas, final Rect bounds) {
      // The time is read fresh in the current zone on every frame rather than kept from the last
      // tick.
      now = ZonedDateTime.now(zoneId);

      // The stored date format index is clamped by DisplayTables before formatting, so a saved
      // index outside the table's range is brought into it.
      final String dateStr = DateFormatter
          .formatDate(DisplayTables.clampFormatIndex(settings.getDateFormat()), now);
      // Ambient mode uses the compact layout and interactive mode the large one; while the
      // renderer is null neither is drawn.
      if (isInAmbientMode()) {
        if (renderer != null) {
          renderer.drawCompactTime(canvas, now.getHour(), now.getMinute(), dateStr);
        }
      } else {
        if (renderer != null) {
          renderer.drawLargeTime(canvas, now.getHour(), now.getMinute(), dateStr);
        }
      }
    }

    @Override
    public void onAmbientModeChanged(final boolean inAmbientMode) {
      super.onAmbientModeChanged(inAmbientMode);
      Timber.i("onAmbientModeChanged: " + inAmbientMode);
      // Anti-aliasing is toggled only on low-bit ambient screens: off while ambient, on again when
      // interactive.
      if (lowBitAmbient) {
        boolean antiAlias = !inAmbientMode;
        if (renderer != null) {
          renderer.setAntiAlias(antiAlias);
        }
      }
      refresh();
    }

    @Override
    public void onInterruptionFilterChanged(final int interruptionFilter) {
      super.onInterruptionFilterChanged(interruptionFilter);
      Timber.i("onInterruptionFilterChanged: " + interruptionFilter);
      // Only INTERRUPTION_FILTER_NONE counts as mute. A refresh happens only when the muted state
      // actually changes.
      final boolean inMuteMode = (interruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE);

      if (interruptionFiltered != inMuteMode) {
        interruptionFiltered = inMuteMode;
        refresh();
      }
    }

    @Override
    public void onPropertiesChanged(final Bundle properties) {
      super.onPropertiesChanged(properties);

      final boolean burnInProtection;
      // A null bundle or a missing key yields false for each flag, so devices that report nothing
      // get anti-aliasing left unchanged.
      if (properties != null) {
        burnInProtection = properties.getBoolean("burn_in_protection", false);
      } else {
        burnInProtection = false;
      }

      final boolean lowBit;
      if (properties != null) {
        lowBit = properties.getBoolean("low_bit_ambient", false);
      } else {
        lowBit = false;
      }
      lowBitAmbient = lowBit;
      Timber.i("onPropertiesChanged: burn-in protection=" + burnInProtection
          + ", low-bit ambient=" + lowBit);
    }

    @Override
    public void onTimeTick() {
      super.onTimeTick();
      // Each tick requests a redraw so the displayed minute advances, including in ambient mode,
      // where ticks are the regular update.
      refresh();
    }
  }
}
