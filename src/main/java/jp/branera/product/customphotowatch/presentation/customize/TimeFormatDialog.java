/*
 * Builds a custom view with four switches and two previews, seeded from the format bits in the
 * arguments. A change to any switch calls showFormat, which rebuilds the bit set with
 * currentFormat and pushes it to both previews. OK reports the same currentFormat result through
 * report, and Cancel drops it. otherBits keeps bits that have no switch, so they reach the result
 * unchanged.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import jp.branera.product.customphotowatch.R;
import jp.branera.product.customphotowatch.presentation.view.TextableSwitchView;
import jp.branera.product.customphotowatch.presentation.view.TimeFormatPreviewView;

/**
 * Edits the time-format bit set of app.format.FormatFlags: 1 12-hour clock, 2 space padding,
 * 8 AM/PM (only with the 12-hour clock), 32 12/24 instead of 0. Two sample times show the result;
 * OK reports the new set.
 */
public final class TimeFormatDialog extends StyleChoiceDialog {
    private static final String ARG_FORMAT = "format";
    /**
     * Single bits 0, 1, 3 and 5. Any other bit, such as 4 or 16, goes through otherBits; for
     * example, format 21 (1 + 4 + 16) turns on the 12-hour switch and leaves otherBits = 20.
     */
    private static final int FLAG_12_HOUR = 1;
    private static final int FLAG_SPACE_PADDING = 2;
    private static final int FLAG_AM_PM = 8;
    private static final int FLAG_12_24 = 32;

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final TimeFormatDialog newInstance(int target, int item, int timeFormatFlags) {
            TimeFormatDialog dialog = new TimeFormatDialog();
            Bundle args = arguments(target, item);
            args.putInt(ARG_FORMAT, timeFormatFlags);
            dialog.setArguments(args);
            return dialog;
        }
    }

    /**
     * Set in onCreateDialog, so showFormat and currentFormat must run only after it has inflated
     * the view.
     */
    private TextableSwitchView twelveHour;
    private TextableSwitchView spacePadding;
    private TextableSwitchView amPm;
    private TextableSwitchView twelveTwentyFour;
    private TimeFormatPreviewView previewMidnight;
    private TimeFormatPreviewView previewAfternoon;
    private int otherBits;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int format = requireArguments().getInt(ARG_FORMAT);
        View view = getLayoutInflater().inflate(R.layout.dialog_time_format, null);
        twelveHour = view.findViewById(R.id.flag_12_hour);
        spacePadding = view.findViewById(R.id.flag_space_padding);
        amPm = view.findViewById(R.id.flag_am_pm);
        twelveTwentyFour = view.findViewById(R.id.flag_12_24);
        previewMidnight = view.findViewById(R.id.preview_midnight);
        previewAfternoon = view.findViewById(R.id.preview_afternoon);
        // Bits this dialog has no switch for pass through unchanged.
        otherBits = format & ~(FLAG_12_HOUR | FLAG_SPACE_PADDING | FLAG_AM_PM | FLAG_12_24);

        // The switches are seeded before any listener is attached, so seeding does not call
        // showFormat once per switch.
        TextableSwitchView.setCheckedIfChanged(twelveHour, (format & FLAG_12_HOUR) != 0);
        TextableSwitchView.setCheckedIfChanged(spacePadding, (format & FLAG_SPACE_PADDING) != 0);
        TextableSwitchView.setCheckedIfChanged(amPm, (format & FLAG_AM_PM) != 0);
        TextableSwitchView.setCheckedIfChanged(twelveTwentyFour, (format & FLAG_12_24) != 0);
        for (TextableSwitchView row : new TextableSwitchView[]{twelveHour, spacePadding, amPm, twelveTwentyFour}) {
            TextableSwitchView.setListenerOf(row, this::showFormat);
        }
        // No listener fired during seeding, so this call sets the AM/PM enabled state and draws
        // the previews for the first time.
        showFormat();

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_time_format_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> report(currentFormat()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Starts from otherBits and ORs in one flag per checked switch. For example, otherBits 4 with
     * 12-hour and AM/PM checked gives 4 | 1 | 8 = 13.
     */
    private int currentFormat() {
        int format = otherBits;
        if (TextableSwitchView.isChecked(twelveHour)) format |= FLAG_12_HOUR;
        if (TextableSwitchView.isChecked(spacePadding)) format |= FLAG_SPACE_PADDING;
        if (TextableSwitchView.isChecked(amPm)) format |= FLAG_AM_PM;
        if (TextableSwitchView.isChecked(twelveTwentyFour)) format |= FLAG_12_24;
        return format;
    }

    private void showFormat() {
        // AM/PM can be toggled only while 12-hour is checked, and this is refreshed on every
        // switch change before the format is built.
        TextableSwitchView.setEnabledState(amPm, TextableSwitchView.isChecked(twelveHour));
        int format = currentFormat();
        TimeFormatPreviewView.setFormatIfChanged(previewMidnight, format);
        TimeFormatPreviewView.setFormatIfChanged(previewAfternoon, format);
    }
}
