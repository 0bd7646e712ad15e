/*
 * Checks how zw1 fills the message's c_3 value and the package-keyed cache from zw1.j. A cached
 * value the test treats as usable is kept; otherwise fetch is called once and its result taken.
 * When fetch returns "E", the value comes from tasks.j or from the request instead. fetch is named
 * to the constructor by class name and method name.
 */
package b.c.b.a.e.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class zw1Test {
  static String fetched;
  static int calls;
  static boolean adshield;

  /** The fetch method zw1 calls through mw1. */
  public static String fetch(Context context, boolean forAdshield, Boolean flag) {
    calls++;
    adshield = forAdshield;
    return fetched;
  }

  private final Context context = RuntimeEnvironment.getApplication();
  private final mw1 tasks = new mw1();
  private final u60.a_2 message = new u60.a_2();

  /**
   * Seeds the cache entry for this package and resets fetched and calls, so each case starts from
   * its own state.
   */
  private AtomicReference<tp0> cache(tp0 value, String fetch) {
    AtomicReference<tp0> ref = zw1.j.a(context.getPackageName());
    ref.set(value);
    fetched = fetch;
    calls = 0;
    return ref;
  }

  private void run(pz request) throws Exception {
    new zw1(tasks, zw1Test.class.getName(), "fetch", message, 0, context, request).a();
  }

  @Test
  public void keepsUsableCachedIdentifier() throws Exception {
    AtomicReference<tp0> ref = cache(new tp0("kept|1|2|3|4"), "fresh");
    message.d_3 = true;
    // Held to show that the run installs a new c_3 rather than filling the one that was there
    // before.
    u60 built = message.c_3;
    run(null);
    u60 m = message.c_3;
    assertEquals(0, calls);
    assertEquals("kept", ref.get().a);
    assertEquals("kept 1 2 3 4", m.zzev + " " + m.zzge + " " + m.zzgf + " " + m.zzgg + " " + m.zzgh);
    assertNull(built.zzev);
  }

  @Test
  public void refreshesUnusableCachedIdentifier() throws Exception {
    String zeros = new String(new char[64]).replace('\0', '0');
    // Each of these five cached values must trigger exactly one fetch and be replaced by its
    // result.
    for (tp0 bad : new tp0[] {null, new tp0(null), new tp0(""), new tp0("E"), new tp0(zeros)}) {
      AtomicReference<tp0> ref = cache(bad, "fresh");
      run(null);
      assertEquals(1, calls);
      assertEquals("fresh", ref.get().a);
      assertEquals("fresh", message.c_3.zzev);
    }
  }

  @Test
  public void adshieldFallbackTakesLoadedIdentifier() throws Exception {
    AtomicReference<tp0> ref = cache(null, "E");
    tasks.j = new u60();
    u60.c(tasks.j, "loaded");
    tasks.k = CompletableFuture.completedFuture(null);
    run(null);
    assertTrue(adshield);
    assertEquals("loaded", ref.get().a);
    assertEquals("loaded", message.c_3.zzev);
  }

  @Test
  public void callerProvidedFallbackTakesRequestIdentifier() throws Exception {
    AtomicReference<tp0> ref = cache(null, "E");
    tasks.j = new u60();
    u60.c(tasks.j, "loaded");
    pz request = new pz();
    // With zzdl at 2, the value in request.zzet wins over tasks.j, and fetch's last call has
    // forAdshield false.
    request.zzdl = 2;
    request.zzet = new u60();
    request.zzet.zzev = "caller";
    run(request);
    assertFalse(adshield);
    assertEquals("caller", ref.get().a);
    assertEquals("caller", message.c_3.zzev);
  }
}
