package b.c.b.a.e.a;

import android.content.Context;

public final class zx implements vv1 {

  public final rx a_5;

  public final gw1<Context> b_4;
  public final gw1<bm> c;
  public final gw1<a81> d;
  public final gw1<r81> e;

  public zx(rx module, gw1<Context> contextProvider, gw1<bm> bmProvider, gw1<a81> a81Provider, gw1<r81> r81Provider) {
    this.a_5 = module;
    this.b_4 = contextProvider;
    this.c = bmProvider;
    this.d = a81Provider;
    this.e = r81Provider;
  }

  @Override
  public final Object get() {
    // Each call builds a new ux and t70 from the current provider values, so no instance is shared
    // between callers.
    t70 provided = new t70<>(new ux(this.b_4.get(), this.c.get(), this.d.get(), this.e.get()), em.f);
    a.b.k.t.b(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
