/*
 * Explains to the watch user that a companion phone app is needed, with text chosen by the paired
 * phone's platform. onCreate inflates the layout, picks one of three show methods and wires both
 * buttons, while the show methods decide which button is visible. On an Android phone the visible
 * button sends a store-opening intent to the phone, shows an open-on-phone confirmation and closes
 * this screen. Otherwise only the close button is shown, and it just finishes. Views are looked up
 * through the lazy fields and their get methods.
 */
package jp.branera.product.customphotowatch.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.phone.PhoneDeviceType;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import com.google.android.wearable.intent.RemoteIntent;

import jp.branera.product.customphotowatch.R;

import timber.log.Timber;

public final class NeedMobileAppActivity extends Activity {
    // ========================================================================
    // field
    // ========================================================================

    private final Lazy message = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            // Runs on the first getMessage call only, and the lazy keeps that first result, so the
            // first call must come after setContentView or the lookup has no layout to search.
            return NeedMobileAppActivity.this.findViewById(R.id.message);
        }
    });

    private final Lazy button = LazyKt.lazy(new Function0<ImageButton>() {
        @Override
        public ImageButton invoke() {
            return NeedMobileAppActivity.this.findViewById(R.id.button);
        }
    });

    private final Lazy closeButton = LazyKt.lazy(new Function0<ImageButton>() {
        @Override
        public ImageButton invoke() {
            return NeedMobileAppActivity.this.findViewById(R.id.close_button);
        }
    });

    // ========================================================================
    // method
    // ========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the switch below, because each show method resolves its views through
        // the lazy lookups.
        setContentView(R.layout.activity_need_mobile_app);

        // paired phone type: 1 is Android, 2 is iOS, anything else is unknown
        switch (PhoneDeviceType.getPhoneDeviceType(this)) {
            case 1: {
                Timber.i("paired device is Android");
                showAndroidMessage();
                break;
            }
            case 2: {
                Timber.d("paired device is iOS");
                showIosMessage();
                break;
            }
            default: {
                Timber.d("paired device is unknown");
                showUnknownDeviceMessage();
                break;
            }
        }

        // The store button is visible only in the Android state, so this listener can only be
        // reached from that state.
        getButton().setOnClickListener((View v) -> {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("market://details?id=com.example.watchface"));
            Timber.d("open store on phone " + intent);
            // With a null result receiver nothing reports whether the phone actually opened the
            // store, so the confirmation below is shown either way.
            RemoteIntent.startRemoteActivity(this, intent, null);

            final Intent confirm = new Intent(this, ConfirmationActivity.class);
            // The open-on-phone animation points the user to the phone, and the message extra sets
            // the text shown with it.
            confirm.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
            confirm.putExtra("android.support.wearable.activity.extra.MESSAGE",
                    this.getString(R.string.open_store_on_phone_confirmation));
            startActivity(confirm);
            // Finishing right after starting the confirmation closes this screen, so it is not
            // shown again once the confirmation ends.
            finish();
        });
        getCloseButton().setOnClickListener((View v) -> finish());
    }

    // ========================================================================
    // internal method
    // ========================================================================

    private ImageButton getButton() {
        final Lazy lazyValue = this.button;
        return (ImageButton) lazyValue.getValue();
    }

    private ImageButton getCloseButton() {
        final Lazy lazyValue = this.closeButton;
        return (ImageButton) lazyValue.getValue();
    }

    private TextView getMessage() {
        final Lazy lazyValue = this.message;
        return (TextView) lazyValue.getValue();
    }

    /**
     * The only state with the store button shown and the close button hidden; the iOS and unknown
     * states invert both.
     */
    private void showAndroidMessage() {
        getMessage().setText(R.string.need_mobile_app_android);
        getButton().setVisibility(View.VISIBLE);
        getCloseButton().setVisibility(View.GONE);
    }

    private void showIosMessage() {
        getMessage().setText(R.string.need_mobile_app_ios);
        getButton().setVisibility(View.GONE);
        getCloseButton().setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same button visibility as the iOS state and differs only in the message text.
     */
    private void showUnknownDeviceMessage() {
        getMessage().setText(R.string.need_mobile_app_unknown);
        getButton().setVisibility(View.GONE);
        getCloseButton().setVisibility(View.VISIBLE);
    }
}
