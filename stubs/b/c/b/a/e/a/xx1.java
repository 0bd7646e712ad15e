// Stand-in for part of the Google Mobile Ads SDK (not served): the base of a signal task.
package b.c.b.a.e.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class xx1 {

  /** The tasks holder, which also carries the loaded state the task may fall back to. */
  public final mw1 a_5;

  /** The builder of the message the task fills in. */
  public final u60.a_2 d;

  /** The static method the task calls, resolved from taskName (class) and description (method). */
  public final Method e;

  /** type and code are accepted for the callers' sake; no caller reads them back. */
  public xx1(
      mw1 tasks, String taskName, String description,
      u60.a_2 identifier, int type, int code) {
    this.a_5 = tasks;
    this.d = identifier;
    this.e = tasks.a(taskName, description);
  }

  /** Runs the task. */
  public abstract void a() throws IllegalAccessException, InvocationTargetException;
}
