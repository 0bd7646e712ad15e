package b.c.b.a.e.b;

import android.os.IInterface;
import android.os.RemoteException;

/** Schema for a service that exposes advertising identifier functionality. */
public interface b_2 extends IInterface {
  /**
   * In d, each call is a synchronous Binder transaction; RemoteException reports a failed
   * transaction.
   */
  public abstract String j1() throws RemoteException;

  public abstract boolean d0() throws RemoteException;

  public abstract boolean f(boolean limit) throws RemoteException;
}
