// Stand-in for part of the Google Mobile Ads SDK (not served): parcel helpers used by d.
package b.c.b.a.e.b;

import android.os.Parcel;

public final class a_2 {

  private a_2() {}

  /** Writes a boolean as an int, 1 for true and 0 for false. */
  public static void a(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  /** Reads a boolean written by a(Parcel, boolean). */
  public static boolean a_6(Parcel parcel) {
    return parcel.readInt() != 0;
  }
}
