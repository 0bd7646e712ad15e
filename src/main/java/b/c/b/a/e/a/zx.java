/*
 * Dagger factory whose get pulls a Context, bm, a81 and r81 from its four providers, builds a new
 * ux from them, wraps it with em.f in a new t70 and returns that after a null check, so each call
 * gives a fresh instance.
 */
package b.c.b.a.e.a;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class zx implements Factory {

  public final rx a_5;

  public final Provider<Context> b_4;
  public final Provider<bm> c;
  public final Provider<a81> d;
  public final Provider<r81> e;

  public zx(rx module, Provider<Context> contextProvider, Provider<bm> bmProvider, Provider<a81> a81Provider, Provider<r81> r81Provider) {
    this.a_5 = module;
    this.b_4 = contextProvider;
    this.c = bmProvider;
    this.d = a81Provider;
    this.e = r81Provider;
  }

  @Override
  public final Object get() {
    t70 provided = new t70<>(new ux(this.b_4.get(), this.c.get(), this.d.get(), this.e.get()), em.f);
    // The value was just constructed, so this check cannot fail here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
