// Stand-in for part of the Google Mobile Ads SDK (not served): a provider.
package b.c.b.a.e.a;

public interface gw1<T> {
  T get();
}
