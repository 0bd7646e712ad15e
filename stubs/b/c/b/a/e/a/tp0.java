// Stand-in for part of the Google Mobile Ads SDK (not served): an identifier record.
package b.c.b.a.e.a;

public final class tp0 {

  public String a;
  public String b_4;
  public String c;
  public String d;
  public String e;

  /**
   * Parses "a|b_4|c|d|e": the fields in order, separated by '|'. Missing fields are null, and a
   * null string leaves every field null.
   */
  public tp0(String value) {
    if (value == null) {
      return;
    }
    String[] parts = value.split("\\|", -1);
    a = parts[0];
    b_4 = parts.length > 1 ? parts[1] : null;
    c = parts.length > 2 ? parts[2] : null;
    d = parts.length > 3 ? parts[3] : null;
    e = parts.length > 4 ? parts[4] : null;
  }
}
