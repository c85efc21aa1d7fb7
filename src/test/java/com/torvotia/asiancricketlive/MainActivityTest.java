/*
 * Checks that the package's launch intent names MainActivity. It then clicks each of the three
 * choices and reads the started intents from Robolectric's record in click order.
 */
package com.torvotia.asiancricketlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launcherOpensEachScreen() {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

    Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    // choices and screens are parallel arrays: the id at index i must open the class at index i.
    // Each getNextStartedActivity call consumes one recorded intent, so every click is checked
    // against its own start.
    int[] choices = {R.id.live_1, R.id.live_2, R.id.highlights};
    Class<?>[] screens = {Live_1.class, Live_2.class, Highlights.class};
    for (int i = 0; i < choices.length; i++) {
      main.findViewById(choices[i]).performClick();
      assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
