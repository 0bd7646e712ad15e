/*
 * onCreate caches the host activity and an inflater made from it. onCreateView inflates the empty
 * holder layout, and onActivityCreated then adds one swatch row per palette color, each with its
 * own ThemeClickListener. onCreateDialog and onStart shape the window: no title, a transparent
 * background, bottom gravity, a pop-up animation and full screen width.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.utils.ColorPalette;

import com.elvito.calrenia.R;
import com.elvito.calrenia.activities.DashboardActivity;

/**
 * Bottom-anchored dialog with one tappable swatch for each entry in ColorPalette.actionBarColors.
 */
public class ThemeListDialogFragment extends DialogFragment {

    public View themeListView;
    public LinearLayout themeHolder;
    public LayoutInflater inflater;
    public DashboardActivity dashboard;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast fails if the fragment is shown from any activity other than DashboardActivity,
        // and ThemeClickListener depends on this field to re-theme.
        dashboard = (DashboardActivity) getActivity();
        inflater = LayoutInflater.from(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        themeListView = inflater.inflate(R.layout.popup_theme_list, container, false);
        return themeListView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // themeListView was set in onCreateView, which runs before onActivityCreated, so it is not
        // null here.
        themeHolder = (LinearLayout) themeListView.findViewById(R.id.linThemeHolder);

        // The loop index becomes the stored selected_theme value, so reordering actionBarColors
        // changes what saved indexes point to.
        for (int i = 0; i < ColorPalette.actionBarColors.length; i++) {
            int id = ColorPalette.actionBarColors[i];
            themeHolder.addView(getThemeView(id, i));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window is set up by then; without it the window
        // only wraps its content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getTheme());
        // requestFeature must run before any content is set on the window, which is why it happens
        // while the dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.Animations_PopUpMenu_left;
        return dialog;
    }

    View getThemeView(int resId, int index) {
        // Inflated with no parent, so the inflater drops the row root's layout attributes, and
        // addView later gives it the holder's default parameters.
        View view = inflater.inflate(R.layout.rowview_theme, null, false);
        ImageView theme = (ImageView) view.findViewById(R.id.imgTheme);
        theme.setBackgroundResource(resId);

        // The index is passed on rather than the resource id, because the index is the value that
        // gets saved.
        ThemeClickListener clickListener = new ThemeClickListener(this, index);
        theme.setOnClickListener(clickListener);
        return view;
    }
}
