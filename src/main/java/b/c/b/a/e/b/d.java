package b.c.b.a.e.b;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A proxy implementation of an Identity Service interface.  When this is passed in an
 * IBinder to the constructor, all RPCs can be made in order to fulfill the
 * b_2 interface.
 */
public final class d implements b_2, IInterface {

  /** A reference to the proxied service. */
  public final IBinder b_4;

  /** Description of the service interface to call. */
  public final String c;

  @Override
  public IBinder asBinder() {
    return b_4;
  }

  public d(IBinder binder) {
    this.b_4 = binder;
    c = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
  }

  /** Sends the payload with the given code and returns the reply. */
  public final Parcel a(int code, Parcel payload) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      b_4.transact(code, payload, reply, 0 /*No flags.*/);
      // readException rethrows any exception the service wrote into the reply, before any result
      // is read.
      reply.readException();

      // The caller must free the reply.
      return reply;
    } catch (RuntimeException rethrown$) {
      reply.recycle();

      throw rethrown$;
    } finally {
      // The payload is always recycled here, so callers must not touch it after a() returns.
      payload.recycle();
    }
  }

  @Override
  public final boolean f(boolean limit) throws RemoteException {
    Parcel payload = i0();
    a_2.a(payload, limit);

    // Operation codes must match the service's transaction numbering: 1 for j1, 2 for f, 6 for d0.
    Parcel reply = a(2 /*Operation code.*/, payload);
    boolean result = reply.readInt() != 0;
    reply.recycle();

    return result;
  }

  /** Builds the payload to send to the IPC to call one of its endpoints. */
  public final Parcel i0() {
    Parcel payload = Parcel.obtain();
    // Every payload must begin with the interface token, which the receiving service checks before
    // running the call.
    payload.writeInterfaceToken(c);

    return payload;
  }

  @Override
  public final boolean d0() throws RemoteException {
    Parcel reply = a(6 /*Operation code.*/, i0());
    boolean result = a_2.a_6(reply);
    reply.recycle();

    return result;
  }

  @Override
  public final String j1() throws RemoteException {
    Parcel reply = a(1 /*Operation code.*/, i0());

    String result = reply.readString();
    reply.recycle();

    return result;
  }
}
