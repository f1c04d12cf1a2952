/*
 * Shows a plain alert whose list items come from the licences string array, with a title and one
 * OK button.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import jp.branera.product.customphotowatch.R;

/**
 * Lists the open-source libraries the app uses, each with its licence.
 */
public final class LicenseDialogFragment extends DialogFragment {

    /**
     * A public no-argument constructor lets the system recreate the fragment after a configuration
     * change.
     */
    public LicenseDialogFragment() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both listeners are null, so the items are only for reading and OK just closes the
        // dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.license_dialog_title)
                .setItems(R.array.licenses, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
