/*
 * Binds rows of a facts cursor (columns info, is_favorite and _id) to list rows that show the
 * text, a selection highlight and a star that flips to mark a favourite. Flipping the star passes
 * the row id and the new flag to saveFavorite, whose background task writes through the shared
 * database helper and then broadcasts so the list can reload. Selection is tracked separately by
 * cursor position in the selected array and only changes the row background.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import app.database.DatabaseHolder;
import app.database.FactsDatabaseHelper;
import app.utils.FontHelper;
import app.utils.PrefsHelper;

import com.elvito.calrenia.R;
import com.elvito.calrenia.customui.FlipImageView;

public class FactsCursorAdapter extends CursorAdapter {
  public int colorIndex;
  /**
   * Star drawable chosen by theme index, so getThemeIndex must return a value from 0 to 9.
   */
  public int[] gradeIcons = new int[]{
          R.drawable.ic_grade_pink, R.drawable.ic_grade_red, R.drawable.ic_grade_red,
          R.drawable.ic_grade_pink, R.drawable.ic_grade_pink, R.drawable.ic_grade_red,
          R.drawable.ic_grade_red, R.drawable.ic_grade_pink, R.drawable.ic_grade_pink,
          R.drawable.ic_grade_red
  };
  public Context context;
  public FactsDatabaseHelper favoriteStore;
  /**
   * Holds only selected positions, as true; deselected ones are removed, so size() is the
   * selection count.
   */
  public SparseBooleanArray selected;
  public FontHelper fontHelper;

  public FactsCursorAdapter(Context context, Cursor cursor, int flags) {
    super(context, cursor, flags);
    selected = new SparseBooleanArray();
    this.context = context;
    this.fontHelper = FontHelper.getInstance(context);
    this.favoriteStore = DatabaseHolder.instance.helper;
    this.colorIndex =
            PrefsHelper.getInstance(context).getThemeIndex();
  }

  /**
   * The write runs in a background task, which sends the refresh broadcast once it is done.
   */
  public static void saveFavorite(FactsCursorAdapter cursorAdapter, int id, int isFavorite) {
    new SaveFavoriteTask(cursorAdapter, id,isFavorite).execute();
  }

  @Override @SuppressLint("InflateParams") public View newView(Context context, Cursor cursor,
      ViewGroup viewGroup) {
    return LayoutInflater.from(this.context).inflate(R.layout.rowview_facts_list, null);
  }

  @Override public void bindView(final View view, Context context, Cursor cursor) {
    RelativeLayout relativeLayout = view.findViewById(R.id.relFactsContainer);
    TextView txtFacts = view.findViewById(R.id.txtFacts);
    FlipImageView favoriteBox = view.findViewById(R.id.checkBoxFavorite);
    // Both faces are reset on each bind because a recycled row may still hold images from the row
    // it showed before.
    favoriteBox.setImageResource(R.drawable.ic_grade_grey);
    favoriteBox.setFlippedDrawable(this.context.getResources().getDrawable(
            gradeIcons[colorIndex]));
    fontHelper.applyFont(txtFacts, 105);
    txtFacts.setText(cursor.getString(cursor.getColumnIndex("info")));
    relativeLayout.setBackgroundColor(selected.get(cursor.getPosition())
            ? context.getResources().getColor(R.color.divider_grey) : Color.WHITE);
    // Flip the star only when its state differs from the stored favourite flag.
    if ((cursor.getInt(cursor.getColumnIndex("is_favorite")) == 1) != favoriteBox.flipped) {
      favoriteBox.toggleFlip(false);
    }
    // The row id is kept on the view so the listener below can read the id of the fact this view
    // currently shows.
    favoriteBox.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
    favoriteBox.setOnFlipListener(new FlipImageView.OnFlipListener() {
      public void onFlipped(boolean flag) {
        // Flipped maps to 1 and unflipped to 0, matching the values stored in is_favorite.
        saveFavorite(FactsCursorAdapter.this, (Integer) favoriteBox.getTag(), flag ? 1 : 0);
      }
    });
  }

  public void toggleSelection(int position) {
    // Example: an unselected position reads false, becomes true and is stored; toggling it again
    // deletes the entry instead of storing false.
    boolean flag = !selected.get(position);
    if (flag) {
      selected.put(position, flag);
    } else {
      selected.delete(position);
    }
    // Forces a rebind so bindView repaints every row background.
    notifyDataSetChanged();
  }

  public int getSelectedCount() {
    return selected.size();
  }
}
