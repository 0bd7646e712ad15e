// Stand-in for part of the Google Mobile Ads SDK (not served): the signal message.
package b.c.b.a.e.a;

public final class u60 {

  /** Presence bits: 0x400000 for zzev, 0x20000000 for zzge. */
  public int zzdl;
  public String zzev;
  public String zzge;
  public String zzgf;
  public String zzgg;
  public String zzgh;

  /** Sets the identifier. */
  public static void c(u60 message, String value) {
    message.zzev = value;
    message.zzdl |= 0x400000;
  }

  public static void e(u60 message, String value) {
    message.zzgf = value;
  }

  public static void f(u60 message, String value) {
    message.zzgg = value;
  }

  public static void g(u60 message, String value) {
    message.zzgh = value;
  }

  /** Builder of a u60. */
  public static final class a_2 {

    /** Whether c_3 was built, so it must be copied before it is changed. */
    public boolean d_3;

    /** The message being built. */
    public u60 c_3 = new u60();

    /** Replaces c_3 with a copy of it. */
    public void i() {
      u60 copy = new u60();
      copy.zzdl = c_3.zzdl;
      copy.zzev = c_3.zzev;
      copy.zzge = c_3.zzge;
      copy.zzgf = c_3.zzgf;
      copy.zzgg = c_3.zzgg;
      copy.zzgh = c_3.zzgh;
      c_3 = copy;
    }
  }
}
