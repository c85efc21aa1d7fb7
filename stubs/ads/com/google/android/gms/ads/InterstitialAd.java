// Stand-in for the full-screen ad of Google's Mobile Ads SDK, which is not served here: the screens only declare the type.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
