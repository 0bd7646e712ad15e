/*
 * The adapter is held only for its context, which onPostExecute uses on the main thread to send
 * the refresh broadcast once doInBackground's update has returned. The broadcast goes out without
 * checking the update's outcome.
 */
package app.adapters;

import android.content.Intent;
import android.os.AsyncTask;

import app.database.DatabaseHolder;

/**
 * Writes a fact's favourite flag off the main thread, then sends the refresh broadcast.
 */
public class SaveFavoriteTask extends AsyncTask<Void, Void, Void> {
  public final FactsCursorAdapter cursorAdapter;
  public final int factId;
  public final int favorite;

  public SaveFavoriteTask(FactsCursorAdapter cursorAdapter, int factId, int favorite) {
    this.cursorAdapter = cursorAdapter;
    this.factId = factId;
    this.favorite = favorite;
  }

  @Override public Void doInBackground(Void... voids) {
    DatabaseHolder.instance.helper.updateFavorite(factId, favorite);
    return null;
  }

  @Override public void onPostExecute(Void result) {
    cursorAdapter.context.sendBroadcast(new Intent("com.elvito.calrenia.refreshcursor"));
  }
}
