// Stand-in for part of the Google Mobile Ads SDK (not served): executors.
package b.c.b.a.e.a;

import java.util.concurrent.Executor;

public final class em {

  private em() {}

  /** Runs each task at once on the calling thread. */
  public static final Executor f = Runnable::run;
}
