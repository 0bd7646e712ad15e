// Stand-in for part of the Google Mobile Ads SDK (not served): request settings.
package b.c.b.a.e.a;

public final class qz {

  /** The default settings. */
  public static final qz zzeo = new qz();

  /** The requested signal source, as a number of s20. */
  public int zzen;
}
