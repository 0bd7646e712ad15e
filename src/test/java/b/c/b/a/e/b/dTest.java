/*
 * Drives the d proxy against a local Binder that checks the IAdvertisingIdService interface token.
 * The Binder answers codes 1, 2 and 6 and returns false for any other code. Each test checks that
 * a proxy method gets its matching reply: j1 the string, d0 the enabled flag and f the echoed
 * limit.
 */
package b.c.b.a.e.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dTest {
  /** A local service that answers d's calls. */
  static final class Service extends Binder {
    boolean enabled;
    Boolean limit;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
      // The no-exception header comes before each result, which is the layout the proxy reads a
      // reply in.
      reply.writeNoException();
      if (code == 1) {
        reply.writeString("ad-id");
      } else if (code == 2) {
        // Stores the sent flag so fSendsLimit can check what the proxy wrote, then echoes it back.
        limit = data.readInt() != 0;
        reply.writeInt(limit ? 1 : 0);
      } else if (code == 6) {
        reply.writeInt(enabled ? 1 : 0);
      } else {
        return false;
      }
      return true;
    }
  }

  private final Service service = new Service();
  private final d proxy = new d(service);

  @Test
  public void j1ReturnsServiceString() throws Exception {
    assertEquals("ad-id", proxy.j1());
  }

  @Test
  public void d0ReturnsServiceBoolean() throws Exception {
    service.enabled = true;
    assertTrue(proxy.d0());
    service.enabled = false;
    assertFalse(proxy.d0());
  }

  @Test
  public void fSendsLimit() throws Exception {
    assertTrue(proxy.f(true));
    assertEquals(true, service.limit);
    assertFalse(proxy.f(false));
    assertEquals(false, service.limit);
  }
}
