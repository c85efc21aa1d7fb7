// Stand-in for the banner sizes of Google's Mobile Ads SDK, which is not served here.
package com.google.android.gms.ads;

public final class AdSize {
  public static final AdSize SMART_BANNER = new AdSize();
}
