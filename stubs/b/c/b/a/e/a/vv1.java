// Stand-in for part of the Google Mobile Ads SDK (not served): a value source.
package b.c.b.a.e.a;

public interface vv1 {
  Object get();
}
