/*
 * Feeds a grid of category tiles, where each string in the list becomes a square tile titled with
 * that string. getView inflates a tile only when no recycled view is offered, caches its child
 * views in a ViewHolder stored as the view's tag, and rebinds the image, overlay and title on
 * every call. Position 0 gets a solid colour from the palette entry at colorIndex. Every other
 * position looks up its icon by category name in the application's shared categoryIcons map.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.utils.ColorPalette;
import app.utils.FontHelper;

import com.elvito.calrenia.R;
import com.elvito.calrenia.utils.CalreniaApplication;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

  /**
   * Square size built once from gridViewItemWidth; the same instance is set on every newly
   * inflated tile root.
   */
  public LinearLayout.LayoutParams layoutParams;
  public FontHelper fontHelper;
  public Context context;
  public ArrayList<String> items;
  /**
   * Used as an index into ColorPalette.actionBarColors, so it must lie within that array's bounds.
   */
  public int colorIndex;

  public CategoryAdapter(Context context, ArrayList<String> items,
      int gridViewItemWidth, int colorIndex) {
    this.context = context;
    this.items = items;
    this.colorIndex = colorIndex;
    this.fontHelper = FontHelper.getInstance(context);
    layoutParams =
        new LinearLayout.LayoutParams(gridViewItemWidth, gridViewItemWidth);
  }

  @Override public int getCount() {
    return this.items.size();
  }

  @Override public Object getItem(int i) {
    return this.items.get(i);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  @SuppressLint("NewApi")
  @Override public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(this.context).inflate(R.layout.row_view_category, viewGroup, false);
      holder = new ViewHolder(view);
      // Size and font are applied only at inflation, because a recycled view already carries them.
      holder.root.setLayoutParams(layoutParams);
      fontHelper.applyFont(holder.title, 106);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    int drawableId = 0;
    // Views are recycled, so each branch undoes what the other sets: the colour tile clears the
    // image and hides the overlay, while icon tiles restore the overlay and drop the background
    // colour.
    if (i == 0){
      // The first tile shows a plain theme-coloured background instead of an icon.
      holder.icon.setImageResource(0);
      holder.overlay.setVisibility(View.GONE);
      holder.icon.setBackgroundColor(
              ContextCompat.getColor(this.context, ColorPalette.actionBarColors[this.colorIndex]));
    } else {
      holder.overlay.setVisibility(View.VISIBLE);
      holder.icon.setBackground(null);
      drawableId =
              CalreniaApplication.instance.categoryIcons.get(this.items.get(i));
      holder.icon.setImageResource(drawableId);
    }
    holder.title.setText(this.items.get(i));
    return view;
  }

  public class ViewHolder {
    public TextView title;
    public ImageView icon;
    public ConstraintLayout root;
    public ImageView overlay;

    public ViewHolder(View view) {
      this.title = (TextView) view.findViewById(R.id.txtCategory);
      this.icon = (ImageView) view.findViewById(R.id.imgCategory);
      this.root = (ConstraintLayout) view.findViewById(R.id.layoutParent);
      this.overlay = (ImageView) view.findViewById(R.id.imgTransparentOverLay);
    }
  }
}
