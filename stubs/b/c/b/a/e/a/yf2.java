// Stand-in for part of the Google Mobile Ads SDK (not served): a flag with a default value.
package b.c.b.a.e.a;

public final class yf2<T> {

  /** The flag passed to the identifier fetch. */
  public static final yf2<Boolean> c1 = new yf2<>(false);

  /** The default value. */
  public final T a_5;

  public yf2(T defaultValue) {
    this.a_5 = defaultValue;
  }
}
