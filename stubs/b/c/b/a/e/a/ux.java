// Stand-in for part of the Google Mobile Ads SDK (not served): a listener built by zx.
package b.c.b.a.e.a;

import android.content.Context;

public final class ux {

  /** No caller reads the arguments back, so they are not kept. */
  public ux(Context context, bm bm, a81 a81, r81 r81) {}
}
