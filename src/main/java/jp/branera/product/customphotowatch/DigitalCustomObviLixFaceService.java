package jp.branera.product.customphotowatch;

import a4.l_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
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

import m2.m_2;
import m2.s_2;

import preference.SharedPreferenceUtil;

import o4.k_2;
import o4.n_2;

import q3.r_2;

/**
 * Watch face service. Creating an engine first checks the Play Services version: if it falls
 * short, the update screen opens; otherwise the phone app's version is fetched for comparison.
 */
public final class DigitalCustomObviLixFaceService
    extends android.support.wearable.watchface.a_2 {

  private final WearDataSource communicator = new WearDataSource();
  private SharedPreferenceUtil sharedPreferenceUtil;

  @Override
  public WatchFaceEngine onCreateEngine() {
    u4.a_2.a("WatchFaceService onCreateEngine");

    // Must be set before the engine is built, because the engine's onCreate reads the saved watch
    // face id from it.
    sharedPreferenceUtil = new SharedPreferenceUtil(this);

    if (!PlayServicesUtil.isVersionSatisfied(this)) {
      u4.a_2.a("Google Play Services version is not satisfied");
      Intent intent = new Intent(this, UpdateGooglePlayServicesActivity.class);
      // A Service has no task of its own, so Android requires NEW_TASK to start an activity from
      // here.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else {
      f3.b_2.d(
          communicator.getMobileVersion(this),
          PlayServicesErrorHandler.INSTANCE,
          VersionCheckCallback.INSTANCE);
    }

    // An engine is returned in both branches, so a failed version check never blocks the face.
    return new WatchFaceEngine();
  }

  public final class WatchFaceEngine extends a_3 {

    private final p2.a_2 subscriptions;

    private ClockConfig settings;
    private ClockTextRenderer renderer;
    private boolean lowBitAmbient;
    private boolean interruptionFiltered;

    private k_2 zoneId;
    private n_2 now;

    private boolean timeZoneReceiverRegistered;
    private final BroadcastReceiver timeZoneReceiver;

    /**
     * now and zoneId start from the system default, so they are never null before onCreate or the
     * first time-zone broadcast.
     */
    public WatchFaceEngine() {
      n_2 now1 = n_2.A();
      now = now1;

      k_2 systemDefault = k_2.q();
      zoneId = systemDefault;

      timeZoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
          // ACTION_TIMEZONE_CHANGED carries the new zone id in the "time-zone" extra; later times
          // are computed in that zone.
          final String timeZone = intent.getStringExtra("time-zone");
          u4.a_2.a("timezone changed time-zone=%s intent=%s", timeZone, intent);
          zoneId = k_2.o(timeZone);
          refresh();
        }
      };
      subscriptions = new p2.a_2();

      ClockConfig initSettings = new ClockConfig();
      // Placeholder until saved settings load. The text size 80 matches the fallback in onCreate;
      // keep the two in step.
      initSettings.setTextSize(80);
      settings = initSettings;
    }

    @Override
    public void onApplyWindowInsets(final WindowInsets insets) {
      super.onApplyWindowInsets(insets);

      final boolean isRound = insets.isRound();
      u4.a_2.e("onApplyWindowInsets: %s", isRound ? "round" : "square");

      // Added to subscriptions so onDestroy disposes it along with the others.
      f3.a_2.a(
          f3.b_2.a(
              communicator.setDisplayFormat(
                  DigitalCustomObviLixFaceService.this,
                  insets.isRound()).g(g3.a_2.a()),
              InsetsErrorHandler.INSTANCE,
              new DisplayFormatCallback(isRound)),
          subscriptions);
    }

    @Override
    public void onCreate(final SurfaceHolder holder) {
      u4.a_2.a("watchface Engine onCreate");
      super.onCreate(holder);

      A(new WatchFaceStyle.b_2(DigitalCustomObviLixFaceService.this)
          .b(3)
          .a());

      u4.a_2.a("system default time-zone is " + zoneId);
      n_2 now = n_2.C(zoneId);
      this.now = now;

      // Load the settings of the saved watch face, falling back to the defaults on error.
      s_2<ClockConfig> settingsRequest = communicator
          .getWatchfaceWithId2(
              DigitalCustomObviLixFaceService.this,
              sharedPreferenceUtil.getWatchfaceId())
          .k(g3.a_2.a());
      // Used when loading the saved watch face fails, so the face still shows with text size 80.
      ClockConfig defaultSettings = new ClockConfig();
      defaultSettings.setTextSize(80);
      s_2<ClockConfig> settingsFetcher = settingsRequest
          .h(defaultSettings)
          .g(o2.a_2.a());
      f3.a_2.a(
          f3.b_2
              .d(settingsFetcher, WatchFaceErrorHandler.INSTANCE, new l_2<ClockConfig, r_2>() {
                @Override
                public r_2 h(final ClockConfig clockConfig) {
                  settings = clockConfig;
                  // The renderer exists only once this first load delivers. Until then renderer is
                  // null and nothing is drawn, and updateSettings never creates it.
                  renderer = new ClockTextRenderer(getApplicationContext());
                  renderer.onConfigChanged(settings);
                  refresh();
                  u4.a_2.e("apply digital watchface: " + clockConfig);
                  return r_2.a;
                }
              }),
          subscriptions);

      // Each change to the stored watch face id triggers a new lookup, and the result replaces the
      // current settings.
      final m_2<Long> preferenceStream = sharedPreferenceUtil.observeWatchfaceId().l(g3.a_2.a());
      final m_2<ClockConfig> watchFaces = preferenceStream
          .d(value -> {
            final Long it = (Long) value;
            return communicator.getWatchfaceWithId2(DigitalCustomObviLixFaceService.this, it);
          }).g(o2.a_2.a());
      f3.a_2.a(
          f3.b_2.e(
              watchFaces,
              PreferenceErrorHandler.INSTANCE,
              null,
              new l_2<ClockConfig, r_2>() {
                @Override
                public r_2 h(final ClockConfig clockConfig) {
                  u4.a_2.e("shared preference updated id=" + clockConfig.getId());
                  updateSettings(clockConfig);
                  return r_2.a;
                }
              },
              2,
              null
          ),
          subscriptions
      );
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      u4.a_2.a("watchface Engine onDestroy");
      // May still be null if the settings never arrived.
      if (renderer != null) {
        renderer.recycleBitmap();
      }
      // Disposes every subscription added above so none runs after the engine is gone.
      subscriptions.d();
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
      u4.a_2.e("onVisibilityChanged: " + visible);
      super.onVisibilityChanged(visible);

      // The time-zone receiver is held only while visible; the current zone is re-read on each H
      // call anyway.
      if (visible) {
        registerTimeZoneReceiver();
      } else {
        unregisterTimeZoneReceiver();
      }
    }

    private void updateSettings(final ClockConfig settings) {
      this.settings = settings;
      if (renderer != null) {
        renderer.onConfigChanged(settings);
      }
      refresh();
    }

    private void registerTimeZoneReceiver() {
      // The flag keeps the receiver from being registered twice. Unregistering a receiver that is
      // not registered throws IllegalArgumentException, which the check in unregister avoids.
      if (timeZoneReceiverRegistered) {
        return;
      }
      u4.a_2.e("timezone broadcast receiver registered");
      registerReceiver(timeZoneReceiver, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
      timeZoneReceiverRegistered = true;
    }

    private void unregisterTimeZoneReceiver() {
      if (!timeZoneReceiverRegistered) {
        return;
      }
      u4.a_2.e("timezone broadcast receiver unregistered");
      unregisterReceiver(timeZoneReceiver);
      timeZoneReceiverRegistered = false;
    }

    private void refresh() {
      G();
    }

    @Override
    public void H(final Canvas canvas, final Rect bounds) {
      // Recomputed on every call with the latest zoneId, so a zone change takes effect on the next
      // call.
      now = n_2.C(zoneId);

      final String dateStr = DateFormatter
          .getDateString(DisplayTables.clampFormatIndex(settings.getDateFormat()), now);
      // Both branches skip drawing while renderer is null, that is, before the first settings
      // load.
      if (f()) {
        if (renderer != null) {
          renderer.drawCompactTime(canvas, now.v(), now.w(), dateStr);
        }
      } else {
        if (renderer != null) {
          renderer.drawLargeTime(canvas, now.v(), now.w(), dateStr);
        }
      }
    }

    @Override
    public void m(final boolean inAmbientMode) {
      super.m(inAmbientMode);
      u4.a_2.e("onAmbientModeChanged: " + inAmbientMode);
      // Anti-aliasing changes only on low-bit ambient devices: off in ambient mode, on again when
      // leaving it.
      if (lowBitAmbient) {
        boolean antiAlias = !inAmbientMode;
        if (renderer != null) {
          renderer.setAntiAlias2(antiAlias);
        }
      }
      refresh();
    }

    @Override
    public void o(final int interruptionFilter) {
      super.o(interruptionFilter);
      u4.a_2.e("onInterruptionFilterChanged: " + interruptionFilter);
      // Only a filter value of 3 counts as mute. A refresh happens only when the muted state
      // actually changes.
      final boolean inMuteMode = (interruptionFilter == 3);

      if (interruptionFiltered != inMuteMode) {
        interruptionFiltered = inMuteMode;
        refresh();
      }
    }

    @Override
    public void r(final Bundle properties) {
      super.r(properties);

      final boolean burnInProtection;
      // A null bundle leaves both flags false.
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
      // Only the low-bit flag is kept, for the ambient handler; burn-in protection is just logged.
      lowBitAmbient = lowBit;
      u4.a_2.e("onPropertiesChanged: burn-in protection=" + burnInProtection
          + ", low-bit ambient=" + lowBit);
    }

    @Override
    public void v() {
      super.v();
      refresh();
    }
  }
}
