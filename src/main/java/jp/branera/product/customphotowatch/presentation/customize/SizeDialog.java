/*
 * Lists the text sizes as single-choice rows, each drawing a sample at its own size in the chosen
 * typeface over the face background. The current size index marks the checked row. A tap reports
 * the row position, which is the new size index, through StyleChoiceDialog.report. All values come
 * back from the arguments Bundle that the companion fills.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;

import app.format.DisplayTables;

import jp.branera.product.customphotowatch.R;

/**
 * Picks one of the 7 text sizes (DisplayTables.SIZE_IDS): each row shows a sample at its size, in
 * the chosen typeface, on the watch face's background.
 */
public final class SizeDialog extends StyleChoiceDialog {
    private static final String ARG_SIZE = "size";
    private static final String ARG_BACKGROUND = "background";
    private static final String ARG_FONT = "font";

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The size index becomes the checked row; the background and font only style the rows.
         */
        public final SizeDialog newInstance(int target, int item, int sizeIndex, int backgroundColor, int fontIndex) {
            SizeDialog dialog = new SizeDialog();
            Bundle args = arguments(target, item);
            args.putInt(ARG_SIZE, sizeIndex);
            args.putInt(ARG_BACKGROUND, backgroundColor);
            args.putInt(ARG_FONT, fontIndex);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Target 1 shows the time sample; any other target shows the date sample. The string is
        // looked up once here, not once per row.
        String sample = getString(args.getInt(ARG_TARGET) == 1 ? R.string.style_sample_time : R.string.style_sample_date);
        return choiceList(R.string.dialog_size_title, DisplayTables.SIZE_IDS.length, args.getInt(ARG_SIZE),
                args.getInt(ARG_BACKGROUND), (row, position) -> {
                    row.setTypeface(DisplayTables.getTypeface(args.getInt(ARG_FONT)));
                    // The row position is itself the size index, so each row is resolved to its
                    // own dimension and applied in pixels.
                    row.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DisplayTables.getSizeResId(position)));
                    row.setText(sample);
                });
    }
}
