package app.adapters;

import android.os.AsyncTask;

import app.database.DatabaseHolder;

/**
 * Writes a fact's favourite flag off the main thread. The adapter argument is not stored.
 */
public class SaveFavoriteTask extends AsyncTask<Void, Void, Void> {
  public final int factId;
  public final int favorite;

  public SaveFavoriteTask(FactsCursorAdapter cursorAdapter, int factId, int favorite) {
    this.factId = factId;
    this.favorite = favorite;
  }

  @Override public Void doInBackground(Void... voids) {
    DatabaseHolder.instance.helper.updateFavorite(factId, favorite);
    return null;
  }
}
