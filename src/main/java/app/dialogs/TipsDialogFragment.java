/*
 * Builds a one-button tips alert whose message comes from a string resource. Pressing OK records
 * under the helper's tips key that the tips were shown, then closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.utils.PrefsHelper;

import com.elvito.calrenia.R;

public class TipsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(),
                R.style.AlertDialogTheme);

        alertBuilder.setTitle("Tips!");
        String multiSelect = getResources().getString(R.string.txt_multi_select);
        alertBuilder.setMessage(multiSelect);

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PrefsHelper helper = PrefsHelper.getInstance(getActivity());
                // Only the OK button sets this flag; closing the dialog any other way leaves it
                // unset.
                helper.preferences.edit().putBoolean(helper.tipsShownKey, true).commit();
                dialogInterface.dismiss();
            }
        };

        alertBuilder.setPositiveButton(android.R.string.ok, onClickListener);

        return alertBuilder.create();
    }
}
