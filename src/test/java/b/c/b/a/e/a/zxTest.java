/*
 * Builds zx from an rx, a context supplier and three constructor references. It expects get() to
 * return a non-null object and a different one on a second call.
 */
package b.c.b.a.e.a;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class zxTest {
  @Test
  public void getReturnsNewInstanceOnEachCall() {
    Context context = RuntimeEnvironment.getApplication();
    zx provider = new zx(new rx(), () -> context, bm::new, a81::new, r81::new);
    Object first = provider.get();
    assertNotNull(first);
    assertNotSame(first, provider.get());
  }
}
