// Stand-in for part of the Google Mobile Ads SDK (not served): the interstitial's listener.
package b.c.b.a.a;

public class b_2 {

  /** The ad was closed. */
  public void a() {
  }

  /** The ad finished loading. */
  public void d() {
  }
}
