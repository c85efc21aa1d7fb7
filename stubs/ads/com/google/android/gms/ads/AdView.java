// Stand-in for the banner view of Google's Mobile Ads SDK, which is not served here:
// only the members the app calls. It shows no ad and makes no request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdSize(AdSize adSize) {
  }

  public void loadAd(AdRequest adRequest) {
  }
}
