// Stand-in for part of the Google Mobile Ads SDK (not served): an interstitial ad. It uses no
// network: a load makes it loaded at once, and a show shows it and closes it at once.
package b.c.b.a.a;

import android.content.Context;

public class i {
  public final Context context;
  public String unitId;
  public b_2 listener;
  public boolean loaded;
  public int shown;

  public i(Context context) {
    this.context = context;
  }

  /** Sets the ad unit id. */
  public void a(String unitId) {
    this.unitId = unitId;
  }

  /** Sets the listener. */
  public void a(b_2 listener) {
    this.listener = listener;
  }

  /** Loads an ad for the request. */
  public void a(d request) {
    loaded = true;
    if (listener != null) {
      listener.d();
    }
  }

  /** Whether an ad is loaded and not yet shown. */
  public boolean a() {
    return loaded;
  }

  /** Shows the loaded ad; it closes at once. */
  public void b() {
    loaded = false;
    shown++;
    if (listener != null) {
      listener.a();
    }
  }
}
