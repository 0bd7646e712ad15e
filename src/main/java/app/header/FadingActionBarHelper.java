package app.header;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.ActionBar;

/**
 * A helper intended to help fade the action bar in or out as the user scrolls the UI.
 */
public class FadingActionBarHelper {
	public final ActionBar actionBar;
	public Drawable background;
	public int alpha = 0xFF;

	public FadingActionBarHelper(ActionBar actionBar, Drawable background) {
		this.actionBar = actionBar;

		// mutate() keeps alpha changes from reaching other users of the same drawable.
		this.background = background.mutate();
		actionBar.setBackgroundDrawable(this.background);

		if (alpha == 0xFF) { // Still at the default, so take the drawable's own alpha
			// getAlpha() exists only from KITKAT. Below that, alpha stays 0xFF.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				alpha = this.background.getAlpha();
		}
		else {
			if (this.background != null)
				this.background.setAlpha(alpha);
			else
				Log.w("FadingActionBarHelper", "Set action bar background before setting the alpha level!");
		}
	}

}
