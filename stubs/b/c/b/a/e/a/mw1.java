// Stand-in for part of the Google Mobile Ads SDK (not served): the tasks holder.
package b.c.b.a.e.a;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.Future;

public final class mw1 {

  /** Whether the GASS source may be used. */
  public boolean n;

  /** The pending load of j; may be null when nothing is pending. */
  public Future<?> k;

  /** The loaded message; may be null. */
  public u60 j;

  /**
   * Resolves the static method named methodName declared by the class named className.
   *
   * @throws IllegalArgumentException if the class or such a method does not exist.
   */
  public Method a(String className, String methodName) {
    Class<?> type;
    try {
      type = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("No class " + className, e);
    }
    for (Method method : type.getDeclaredMethods()) {
      if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())) {
        method.setAccessible(true);
        return method;
      }
    }
    throw new IllegalArgumentException("No static method " + className + "." + methodName);
  }
}
