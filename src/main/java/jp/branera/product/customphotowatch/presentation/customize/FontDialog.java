/*
 * Builds a list with one row per typeface in DisplayTables.TYPEFACES through the inherited
 * choiceList. It passes the count, the current index, the background colour and a callback that
 * styles each row. newInstance stores the target and item, plus the font index and background
 * colour.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;

import app.format.DisplayTables;

import jp.branera.product.customphotowatch.R;

/**
 * Picks one of the 12 typefaces (DisplayTables.TYPEFACES): each row shows a sample in its face on
 * the watch face's background.
 */
public final class FontDialog extends StyleChoiceDialog {
    private static final String ARG_FONT = "font";
    private static final String ARG_BACKGROUND = "background";

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final FontDialog newInstance(int target, int item, int fontIndex, int backgroundColor) {
            FontDialog dialog = new FontDialog();
            Bundle args = arguments(target, item);
            args.putInt(ARG_FONT, fontIndex);
            args.putInt(ARG_BACKGROUND, backgroundColor);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Target 1 shows the time sample; any other target shows the date sample.
        String sample = getString(args.getInt(ARG_TARGET) == 1 ? R.string.style_sample_time : R.string.style_sample_date);
        return choiceList(R.string.dialog_font_title, DisplayTables.TYPEFACES.size(), args.getInt(ARG_FONT),
                args.getInt(ARG_BACKGROUND), (row, position) -> {
                    row.setTypeface(DisplayTables.getTypeface(position));
                    // Every row uses the same fixed 28sp size, so the faces are compared at one
                    // size.
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    row.setText(sample);
                });
    }
}
