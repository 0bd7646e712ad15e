// Stand-in for part of the Google Mobile Ads SDK (not served): a per-key cache.
package b.c.b.a.e.a;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class by1<T> {

  private final ConcurrentHashMap<String, AtomicReference<T>> a_5 = new ConcurrentHashMap<>();

  /** Returns the reference for key, the same one on every call with that key. */
  public AtomicReference<T> a(String key) {
    return a_5.computeIfAbsent(key, k -> new AtomicReference<>());
  }
}
