package com.torvotia.asiancricketlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoservices.VideoServices;

// The app's start here: the video services stand-in, then the launcher activity on Robolectric, its host.
// It presses each choice of the main screen and prints the list that its screen shows.
// Run by the README's start command; the test run leaves it out.
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  @SuppressWarnings("unchecked")
  public void start() throws Exception {
    VideoServices.start();
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    for (int choice : new int[] {R.id.live_1, R.id.live_2, R.id.highlights}) {
      Button button = main.findViewById(choice);
      button.performClick();
      Intent intent = shadowOf(main).getNextStartedActivity();
      Class<Activity> screenClass = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
      Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
      ListView list = screen.findViewById(choice == R.id.highlights ? R.id.listview2 : R.id.listview);
      for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
      }
      System.out.println("[" + button.getText() + "]");
      ListAdapter rows = list.getAdapter();
      for (int i = 0; i < rows.getCount(); i++) {
        System.out.println("  " + ((HashMap<String, String>) rows.getItem(i)).get("title"));
      }
    }
  }
}
