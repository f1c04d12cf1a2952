/*
 * Builds a grid of colour swatches, one per entry in DisplayTables.ICON_IDS, and marks the index
 * passed in the arguments. Tapping a swatch passes its position to the inherited report.
 * Companion.newInstance stores the target and item through the inherited arguments and adds the
 * current colour index.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.format.DisplayTables;

import jp.branera.product.customphotowatch.R;

/**
 * Picks one of the 53 text colours (DisplayTables.ICON_IDS) from a grid of swatches; the current
 * one carries a check mark.
 */
public final class ColorDialog extends StyleChoiceDialog {
    private static final String ARG_COLOR = "color";

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final ColorDialog newInstance(int target, int item, int colorIndex) {
            ColorDialog dialog = new ColorDialog();
            Bundle args = arguments(target, item);
            args.putInt(ARG_COLOR, colorIndex);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the key is missing, getInt returns 0 and the first swatch gets the check mark.
        int current = requireArguments().getInt(ARG_COLOR);
        float density = getResources().getDisplayMetrics().density;
        // A 48dp square in pixels. For example, at density 2.0 a cell is 96 px and the padding is
        // 96 / 4 = 24 px on each side.
        int cell = (int) (48 * density);
        GridView grid = new GridView(requireContext());
        grid.setColumnWidth(cell);
        // AUTO_FIT fits as many 96 px columns as the width allows. STRETCH_SPACING puts the
        // leftover width between the columns, so each swatch stays square.
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_SPACING);
        grid.setPadding(cell / 4, cell / 4, cell / 4, cell / 4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return DisplayTables.ICON_IDS.length;
            }

            @Override
            public Object getItem(int position) {
                // Item and id are both the position itself, and the click listener reports only
                // that position.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled swatch may still show another colour or the check mark, so every
                // property below is set again on each call.
                TextView swatch = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                int color = ContextCompat.getColor(parent.getContext(), DisplayTables.getIconResId(position));
                swatch.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                swatch.setGravity(Gravity.CENTER);
                swatch.setBackgroundColor(color);
                // Luminance runs from 0 to 1. Black gives 0, so the mark is white; white gives 1,
                // so the mark is black.
                swatch.setTextColor(ColorUtils.calculateLuminance(color) < 0.5 ? Color.WHITE : Color.BLACK);
                swatch.setText(position == current ? "\u2713" : "");
                return swatch;
            }
        });
        // There is no positive button: a tap on a swatch is the choice, and Cancel closes the
        // dialog without reporting.
        grid.setOnItemClickListener((parent, view, position, id) -> report(position));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_color_title)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
