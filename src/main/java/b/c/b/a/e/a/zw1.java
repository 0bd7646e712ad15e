package b.c.b.a.e.a;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps one cached identifier per package name in j, refreshes it only when it is missing or not
 * usable, and copies its fields into the shared message d.
 */
public final class zw1 extends xx1 {

  /** A place to cache the last fetched adid. */
  public static final by1<tp0> j = new by1<>();

  /** Context is needed for fetching the adid. */
  public final Context h;

  /** Optionally set the ad request in order to read the adid. */
  public pz i = null;

  /**
   * adRequest may be null; the source selection and a(pz) both treat null as having no request.
   */
  public zw1(
      mw1 tasks, String taskName, String description,
      u60.a_2 identifier, int type, Context appContext, pz adRequest) {
    super(tasks, taskName, description, identifier, type, 27);
    this.h = appContext;
    this.i = adRequest;
  }

  /**
   * Extract the ADID from the ad request if one exists.
   *
   * @param adRequest the ad request object to read the identifier from.
   * @return the extracted identifier if non-empty.  null otherwise.
   */
  public static String a(pz adRequest) {
    // If there is an ad request, we do have an adid, and the adid is not empty,
    // use it.  Otherwise, null.
    return (adRequest != null && (adRequest.zzdl & 2) != 0 && !qw1.b(adRequest.i().zzev))
        ? adRequest.i().zzev : null;
  }

  @Override
  public final void a() throws IllegalAccessException, InvocationTargetException {
    // Get the current adid metadata from the cache.
    AtomicReference<tp0> identifier = j.a(h.getPackageName());
    // Read under the lock so that the message update below uses one consistent snapshot, even if
    // another task replaces the cached value afterwards.
    tp0 currentIdentifier;

    // Ensure that map operations are thread safe for the below logic.
    synchronized (identifier) {
      // Get the last fetched adid.
      tp0 prevIdentifier = identifier.get();

      // Only refresh if the adid is currently not valid.
      if (prevIdentifier == null || qw1.b(prevIdentifier.a)
          || prevIdentifier.a.equals("E")
          || prevIdentifier.a.equals("0000000000000000000000000000000000000000000000000000000000000000")) {
        // Caller provided if the ad request carries an adid; otherwise GASS when the
        // ad request asks for it and a_5.n is set, else ADSHIELD.
        s20 gassSetting = !qw1.b(a(this.i))
            ? s20.ENUM_SIGNAL_SOURCE_CALLER_PROVIDED
            : Boolean.valueOf(
                    this.i != null
                        && (this.i.zzdl & 1) != 0
                        && s20.a(
                                (this.i.zzek == null ? qz.zzeo : this.i.zzek).zzen)
                            == s20.ENUM_SIGNAL_SOURCE_GASS)
                        && a_5.n
                    ? s20.ENUM_SIGNAL_SOURCE_GASS
                    : s20.ENUM_SIGNAL_SOURCE_ADSHIELD;

        // Get the new adid metadata.
        String identifierResult = (String) e.invoke(null, new Object[] { h,
            gassSetting == s20.ENUM_SIGNAL_SOURCE_ADSHIELD,
            hc2.j.f.a(yf2.c1) });
        // The freshly fetched value is stored even when unusable, unless a fallback below replaces
        // its field a.
        tp0 nextIdentifier =
            new tp0(identifierResult);

        // If the fetched id is not valid, we still may be able to fall back to an alternate
        // value, so try all the things!
        if (qw1.b(nextIdentifier.a)
            || nextIdentifier.a.equals("E")) {
          // The GASS source and any other source leave an unusable fetched value as it is.
          switch (gassSetting) {
            case ENUM_SIGNAL_SOURCE_ADSHIELD:
              // Wait for the pending load of a_5, then take its identifier if one is set.
              try {
                // get() blocks until the pending load finishes; an interrupt or a failed load
                // gives a null result, which keeps the fetched value.
                if (a_5.k != null) {
                  a_5.k.get();
                }

                u60 cachedIdentifier = a_5.j;
                if (cachedIdentifier != null
                    && ((cachedIdentifier.zzdl & 0x400000) != 0)) {
                  identifierResult = cachedIdentifier.zzev;
                } else {
                  identifierResult = null;
                }
              } catch (InterruptedException | ExecutionException e) {
                identifierResult = null;
              }

              // Set the ID if it can be pulled.
              if (!qw1.b(identifierResult)) {
                nextIdentifier.a = identifierResult;
              }

              break;

            // CALLER_PROVIDED is only chosen when a(this.i) is non-empty, so this.i is non-null
            // here.
            case ENUM_SIGNAL_SOURCE_CALLER_PROVIDED:
              // If the caller provided the ID, we should be able to use this ID.  Just use this ID as
              // a last resort anyways.
              nextIdentifier.a = this.i.i().zzev;
              break;

            default:
          }
        }

        // Update the stored adid metadata.
        identifier.set(nextIdentifier);
      }

      // Get the new identifier.
      currentIdentifier = identifier.get();
    }

    // Update the appropriate message.
    synchronized (d) {
      if (currentIdentifier != null) {
        // Each change first copies the message if the builder was already built.
        if (d.d_3) {
          d.i();
          d.d_3 = false;
        }
        u60.c((u60) d.c_3, currentIdentifier.a);

        if (d.d_3) {
          d.i();
          d.d_3 = false;
        }
        u60 message = (u60) d.c_3;
        message.zzdl |= 0x20000000;
        message.zzge = currentIdentifier.b_4;

        if (d.d_3) {
          d.i();
          d.d_3 = false;
        }
        u60.e((u60) d.c_3, currentIdentifier.c);

        if (d.d_3) {
          d.i();
          d.d_3 = false;
        }
        u60.f((u60) d.c_3, currentIdentifier.d);

        if (d.d_3) {
          d.i();
          d.d_3 = false;
        }
        u60.g((u60) d.c_3, currentIdentifier.e);
      }
    }
  }
}
