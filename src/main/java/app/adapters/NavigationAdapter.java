/*
 * Fills the navigation drawer list, drawing each title with the icon at the same index. The first
 * row is tinted with the theme colour, and a divider is shown only on row 3. Every row gets a
 * click listener that closes the drawer of the hosting DashboardActivity and then acts on the
 * row's position. Rows 1 to 3 open other screens and notify the activity through onNavigated, row
 * 4 opens a social page, row 5 shares a link, and row 0 only closes the drawer.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.utils.ColorPalette;
import app.utils.FontHelper;
import app.utils.PrefsHelper;
import app.utils.ShareUtils;

import com.elvito.calrenia.R;
import com.elvito.calrenia.activities.DashboardActivity;
import com.elvito.calrenia.activities.FactsActivity;
import com.elvito.calrenia.activities.FavoritesActivity;
import com.elvito.calrenia.activities.ListActivity;

public class NavigationAdapter extends ArrayAdapter<String> {
  public Context context;
  public FontHelper fontHelper;
  public String[] titles;
  /**
   * Parallel to titles by index, so titles may hold at most six entries.
   */
  public int[] icons = new int[]{R.drawable.ic_dashboard_grey600_24dp, R.drawable.ic_view_list_grey,
      R.drawable.ic_quote,R.drawable.ic_favorite_grey, R.drawable.ic_thumb_up_grey600_24dp,
      R.drawable.ic_share_grey600_24dp};
  /**
   * Theme index, read once at construction, that picks the highlight colour for row 0.
   */
  public int colorIndex;

  public NavigationAdapter(Context context, int resource, String[] titles) {
    super(context, resource, titles);
    this.context = context;
    this.titles = titles;

    this.fontHelper = FontHelper.getInstance(context);
    this.colorIndex =
            PrefsHelper.getInstance(context).getThemeIndex();
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    final NavViewHolder holder;
    if (view == null) {
      holder = new NavViewHolder();
      LayoutInflater inflater = LayoutInflater.from(this.context);
      view = inflater.inflate(R.layout.navigation_list_row, parent, false);
      holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
      fontHelper.applyFont(holder.titleView, 101);
      holder.dividerView = view.findViewById(R.id.viewDivider);
      view.setTag(holder);
    } else {
      holder = (NavViewHolder) view.getTag();
    }
    // Both branches pass a colour resource id, which getColor then resolves.
    holder.titleView.setTextColor(context.getResources().getColor(position == 0
            ? ColorPalette.actionBarColors[this.colorIndex] : R.color.text_color_87));
    // Visibility is set in both branches because a recycled row may carry the previous row's
    // divider state.
    if (position == 3) {
      holder.dividerView.setVisibility(View.VISIBLE);
    } else {
      holder.dividerView.setVisibility(View.GONE);
    }
    holder.titleView.setText(titles[position]);
    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);

    // A fresh listener is set on every bind so that a recycled view acts on its current position.
    view.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        // The adapter's context must be a DashboardActivity; any other context fails this cast.
        final DashboardActivity context = (DashboardActivity) NavigationAdapter.this.context;
        context.drawerLayout.closeDrawers();
        Intent listIntent;
        switch (position) {
            case 1:
              listIntent = new Intent(context, ListActivity.class);
              context.startActivity(listIntent);
            break;
            case 2:
              Bundle bundle = new Bundle();
              bundle.putInt("bundleLoadType", 101);
              bundle.putString("extra", null);
              listIntent = new Intent(context, FactsActivity.class);
              listIntent.putExtras(bundle);
              context.startActivity(listIntent);
            break;
          case 3 :
              listIntent = new Intent(context, FavoritesActivity.class);
              context.startActivity(listIntent);
            break;
          case 4:
            // Prefer the Facebook app when installed, otherwise open the page in a browser.
            try {
                // getPackageInfo throws when the package is not installed, which sends control to
                // the catch and the web address.
                context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                listIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/YOUR_PAGE_ID"));
            } catch (Exception e) {
                listIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/example.page"));
            }
              context.startActivity(listIntent);
            // Returning here skips onNavigated, which runs only for rows 1 to 3, the cases that
            // break out of the switch.
            return;
          case 5:
            ShareUtils.share(context, "Calrenia", "Hi, try Calrenia app from https://play.google.com/store/apps/details?id=YOUR_APP_ID");
            return;
          default:
            // Row 0 and any other position do nothing beyond closing the drawer.
            return;
        }
        context.onNavigated();
      }
    });
    return view;
  }

  public static class NavViewHolder {
    public TextView titleView;
    public View dividerView;
  }
}
