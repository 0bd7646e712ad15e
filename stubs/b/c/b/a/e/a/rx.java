// Stand-in for part of the Google Mobile Ads SDK (not served): a plain type.
package b.c.b.a.e.a;

public final class rx {}
