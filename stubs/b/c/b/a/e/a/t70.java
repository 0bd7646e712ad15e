// Stand-in for part of the Google Mobile Ads SDK (not served): a value paired with an executor.
package b.c.b.a.e.a;

import java.util.concurrent.Executor;

public final class t70<T> {

  /** No caller reads the arguments back, so they are not kept. */
  public t70(T value, Executor executor) {}
}
