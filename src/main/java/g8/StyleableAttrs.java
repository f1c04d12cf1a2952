package g8;

import jp.branera.product.customphotowatch.R;

/** The app's styleables under the names the custom views read. */
public final class StyleableAttrs {
    public static final int[] PreferenceSwitchView = R.styleable.PreferenceSwitchView;
    public static final int PreferenceSwitchView_title = R.styleable.PreferenceSwitchView_title;
    public static final int PreferenceSwitchView_description = R.styleable.PreferenceSwitchView_description;
    public static final int PreferenceSwitchView_checked = R.styleable.PreferenceSwitchView_checked;
    public static final int[] TextableSwitchView = R.styleable.TextableSwitchView;
    public static final int TextableSwitchView_label = R.styleable.TextableSwitchView_label;
    public static final int[] TimeFormatPreviewView = R.styleable.TimeFormatPreviewView;
    public static final int TimeFormatPreviewView_hour = R.styleable.TimeFormatPreviewView_hour;
    public static final int TimeFormatPreviewView_minute = R.styleable.TimeFormatPreviewView_minute;

    private StyleableAttrs() {
    }
}
