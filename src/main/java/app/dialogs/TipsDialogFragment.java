package app.dialogs;

import a.b.k.i;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;

import app.util.PrefsHelper;

import com.elvito.calrenia.R;

/**
 * Tips dialog. Pressing OK stores tipsShownKey as true, so the tip can be skipped next time.
 */
public class TipsDialogFragment extends a.k.a.c {

    @Override
    public Dialog f(Bundle savedInstanceState) {

        i.a_2 alertBuilder = new i.a_2(g(),
                R.style.AlertDialogTheme);

        alertBuilder.a_5.f = "Tips!";
        String multiSelect = p().getString(R.string.txt_multi_select);
        alertBuilder.a_5.h = multiSelect;

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PrefsHelper helper = PrefsHelper.getInstance(g());
                // commit() stores the flag synchronously before the dialog is dismissed.
                helper.preferences.edit().putBoolean(helper.tipsShownKey, true).commit();
                dialogInterface.dismiss();
            }
        };

        AlertController.b_2 p = alertBuilder.a_5;
        p.i = p.a.getText(android.R.string.ok);
        alertBuilder.a_5.j = onClickListener;

        return alertBuilder.a();
    }
}
