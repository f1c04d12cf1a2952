package jp.branera.product.customphotowatch.presentation.customize;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import listener.IntSelectionListener;

/**
 * What the style dialogs share: the (target, item) they were made for, reporting the choice to the
 * screen, and a list of choices drawn on the face's background.
 */
abstract class StyleChoiceDialog extends DialogFragment {
    static final String ARG_TARGET = "target";
    static final String ARG_ITEM = "item";

    static Bundle arguments(int target, int item) {
        Bundle args = new Bundle();
        args.putInt(ARG_TARGET, target);
        args.putInt(ARG_ITEM, item);
        return args;
    }

    /** Hands the choice to the screen, then closes. */
    final void report(int value) {
        Bundle args = requireArguments();
        ((IntSelectionListener) requireActivity()).onIntItemSelected(args.getInt(ARG_TARGET), args.getInt(ARG_ITEM), value);
        dismiss();
    }

    interface RowBinder {
        void bind(TextView row, int position);
    }

    /**
     * One row per choice, each bound by the binder over the given background; a tap reports its
     * position. checked marks the current choice (-1: none).
     */
    final Dialog choiceList(int titleRes, int count, int checked, int backgroundColor, RowBinder binder) {
        Context context = requireContext();
        int textColor = ColorUtils.calculateLuminance(backgroundColor) < 0.5 ? Color.WHITE : Color.BLACK;
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
                row.setBackgroundColor(backgroundColor);
                row.setTextColor(textColor);
                binder.bind(row, position);
                return row;
            }
        };
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setSingleChoiceItems(adapter, checked, (dialog, which) -> report(which))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
