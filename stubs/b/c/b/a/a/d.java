// Stand-in for part of the Google Mobile Ads SDK (not served): an ad request and its builder.
package b.c.b.a.a;

public class d {

  public static class a_2 {

    /** Builds the request. */
    public d a() {
      return new d();
    }
  }
}
