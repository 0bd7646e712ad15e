// Stand-in for part of the Google Mobile Ads SDK (not served): the flag registry.
package b.c.b.a.e.a;

public final class hc2 {

  public static final hc2 j = new hc2();

  public final Flags f = new Flags();

  /** Reads flags; nothing overrides them here, so each reads as its default. */
  public static final class Flags {
    public <T> T a(yf2<T> flag) {
      return flag.a_5;
    }
  }
}
