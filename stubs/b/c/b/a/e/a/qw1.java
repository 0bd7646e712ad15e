// Stand-in for part of the Google Mobile Ads SDK (not served): string helpers.
package b.c.b.a.e.a;

public final class qw1 {

  private qw1() {}

  /** Whether value is null or empty. */
  public static boolean b(String value) {
    return value == null || value.isEmpty();
  }
}
