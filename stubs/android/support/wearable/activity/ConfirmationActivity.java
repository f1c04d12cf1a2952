/*
 * Stand-in for android.support.wearable.activity.ConfirmationActivity (old Wear support library):
 * shows a mark for the animation type (success, open on phone, failure) and the message, then closes
 * itself after a second.
 */
package android.support.wearable.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {

    public static final String EXTRA_MESSAGE = "android.support.wearable.activity.extra.MESSAGE";
    public static final String EXTRA_ANIMATION_TYPE = "android.support.wearable.activity.extra.ANIMATION_TYPE";

    public static final int SUCCESS_ANIMATION = 1;
    public static final int OPEN_ON_PHONE_ANIMATION = 2;
    public static final int FAILURE_ANIMATION = 3;

    private static final long DISPLAY_MILLIS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher = this::finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int type = intent.getIntExtra(EXTRA_ANIMATION_TYPE, SUCCESS_ANIMATION);
        String mark;
        // A fixed text symbol in a plain layout stands for each type here, where the real activity
        // plays an animation for it.
        switch (type) {
            case SUCCESS_ANIMATION:
                mark = "\u2713";
                break;
            case OPEN_ON_PHONE_ANIMATION:
                mark = "\u2197";
                break;
            case FAILURE_ANIMATION:
                mark = "\u2715";
                break;
            default:
                throw new IllegalArgumentException("Unknown type of animation: " + type);
        }

        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);

        TextView markView = new TextView(this);
        markView.setText(mark);
        markView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        markView.setGravity(Gravity.CENTER);
        layout.addView(markView);

        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (message != null) {
            TextView messageView = new TextView(this);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setGravity(Gravity.CENTER);
            layout.addView(messageView);
        }
        setContentView(layout);

        handler.postDelayed(finisher, DISPLAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finisher);
        super.onDestroy();
    }
}
