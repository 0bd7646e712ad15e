// Stand-in for part of the Google Mobile Ads SDK (not served): an ad request.
package b.c.b.a.e.a;

public final class pz {

  /** Presence bits: 1 for zzek, 2 for zzet. */
  public int zzdl;

  public qz zzek;

  /** The message carrying the caller's identifier in zzev. */
  public u60 zzet;

  /** Returns zzet, or an empty message when it is not set. */
  public u60 i() {
    return zzet == null ? new u60() : zzet;
  }
}
