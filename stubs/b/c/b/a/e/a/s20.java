// Stand-in for part of the Google Mobile Ads SDK (not served): signal sources.
package b.c.b.a.e.a;

public enum s20 {
  ENUM_SIGNAL_SOURCE_CALLER_PROVIDED(1),
  ENUM_SIGNAL_SOURCE_GASS(2),
  ENUM_SIGNAL_SOURCE_ADSHIELD(3);

  private final int number;

  s20(int number) {
    this.number = number;
  }

  /** Returns the source with the given number, or null if there is none. */
  public static s20 a(int number) {
    for (s20 source : values()) {
      if (source.number == number) {
        return source;
      }
    }
    return null;
  }
}
