/*
 * Builds a single-choice list of every date format, each row showing the current date through
 * DateFormatter in the face's date typeface and size over its background. A tap goes through
 * StyleChoiceDialog.report to the activity with the (target, item) stored in the arguments. The
 * companion packs every value into the arguments Bundle, and onCreateDialog reads them back from
 * there, so they survive the framework recreating the fragment.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;

import app.format.DateFormatter;
import app.format.DisplayTables;

import jp.branera.product.customphotowatch.R;

import org.threeten.bp.ZonedDateTime;

/**
 * Picks one of the 11 date formats (DisplayTables.DATE_FORMAT_STRINGS): each row shows today in
 * that format, in the date's typeface and size, on the watch face's background.
 */
public final class FormatDialog extends StyleChoiceDialog {
    private static final String ARG_BACKGROUND = "background";
    private static final String ARG_FONT = "font";
    private static final String ARG_SIZE = "size";

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final FormatDialog newInstance(int target, int item, int backgroundColor, int dateFont, int dateSize) {
            FormatDialog dialog = new FormatDialog();
            Bundle args = arguments(target, item);
            args.putInt(ARG_BACKGROUND, backgroundColor);
            args.putInt(ARG_FONT, dateFont);
            args.putInt(ARG_SIZE, dateSize);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // One timestamp is taken when the dialog is built, so every row, even one rebound while
        // scrolling, formats the same instant.
        ZonedDateTime today = ZonedDateTime.now();
        // Passing -1 leaves every row unchecked, because no current format is passed in; the row
        // count follows the format table's length.
        return choiceList(R.string.dialog_format_title, DisplayTables.DATE_FORMAT_STRINGS.length, -1,
                args.getInt(ARG_BACKGROUND), (row, position) -> {
                    row.setTypeface(DisplayTables.getTypeface(args.getInt(ARG_FONT)));
                    // getDimension already returns pixels, so the size is set as PX; passing it as
                    // SP would scale it a second time.
                    row.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DisplayTables.getSizeResId(args.getInt(ARG_SIZE))));
                    String date = DateFormatter.formatDate(position, today);
                    // A format that yields an empty string gets a placeholder label, so its row is
                    // not blank.
                    row.setText(date.isEmpty() ? getString(R.string.date_format_none) : date);
                });
    }
}
