/*
 * Shows activity_main and picks the screen from the clicked view's id: live_1 gives Live_1, live_2
 * gives Live_2, and any other id, highlights included, gives Highlights.
 */
package com.torvotia.asiancricketlive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
  }

  // Called by the three buttons of activity_main.xml
  public void open(View view) {
    Class<?> screen = view.getId() == R.id.live_1 ? Live_1.class
        : view.getId() == R.id.live_2 ? Live_2.class : Highlights.class;
    startActivity(new Intent(this, screen));
  }
}
