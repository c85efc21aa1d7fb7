/*
 * Runs Live_1, Live_2 and Highlights against the local VideoServices server and checks each
 * against stubs/playlists.json, the file the server reads by default. It checks the rows and
 * titles in playlist order, a thumbnail that loads, the intent a tap starts, the step back to
 * MainActivity, and an empty list with a toast when the playlist is missing. Each parameter set
 * pairs a screen with its ListView id, the key of its playlist in that file, and the prefix its
 * adapter puts before a video id.
 */
package com.torvotia.asiancricketlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import videoservices.VideoServices;

// Each list screen online, its playlist served by the video services stand-in
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ListScreensTest {

  /**
   * The name {0} labels each run by its screen class. Highlights is the one screen whose list has
   * the id listview2.
   */
  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static List<Object[]> screens() {
    return Arrays.asList(new Object[][] {
        {Live_1.class, R.id.listview, "PLue9zBV-3VOhNZQ6guHzJPuUW_gPeO5q3", "https://www.youtube.com/watch?v="},
        {Live_2.class, R.id.listview, "x4qzjg_all-togather_cric-live", "https://www.dailymotion.com/video/"},
        {Highlights.class, R.id.listview2, "PLue9zBV-3VOj6UBNLs5uJ78IsquQIFeX1", "https://www.youtube.com/watch?v="}});
  }

  private final Class<? extends Activity> screenClass;
  private final int listId;
  private final String playlistId, watchUrl;

  public ListScreensTest(Class<? extends Activity> screenClass, int listId, String playlistId, String watchUrl) {
    this.screenClass = screenClass;
    this.listId = listId;
    this.playlistId = playlistId;
    this.watchUrl = watchUrl;
  }

  @Before
  public void startVideoServices() throws Exception {
    // start() returns at once once the port property is set, so calling it before every test keeps
    // the first server of the JVM running.
    VideoServices.start();
  }

  @After
  public void shippedData() {
    // The server reads this property on every request, so without clearing it the temporary file
    // of the empty-playlist test would stay in force for every later test in the JVM.
    System.clearProperty(VideoServices.DATA);
  }

  // Starts the screen and waits, a bounded time, for its download to hide the spinner
  private Activity startScreen() throws InterruptedException {
    // Each round sleeps so that work off the main thread can go on, then idles the paused main
    // looper to run what was posted to it. 200 rounds of 50 ms bound the wait at about 10 seconds
    // before the assertion fails.
    Activity screen = Robolectric.buildActivity(screenClass).setup().get();
    View spinner = screen.findViewById(R.id.progressBar1);
    for (int i = 0; i < 200 && spinner.getVisibility() != View.GONE; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(View.GONE, spinner.getVisibility());
    return screen;
  }

  private JSONArray playlist() throws Exception {
    // The path is relative to the working directory, so the tests must run from the directory that
    // holds stubs/.
    return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/playlists.json")))).getJSONArray(playlistId);
  }

  @Test
  public void listsThePlaylist() throws Exception {
    Activity screen = startScreen();
    assertEquals("You are Connected to the Internet", ShadowToast.getTextOfLatestToast());
    assertTrue(screen.findViewById(R.id.ad_view) instanceof AdView);
    ListView list = screen.findViewById(listId);
    ListAdapter adapter = list.getAdapter();
    JSONArray videos = playlist();
    assertEquals(videos.length(), adapter.getCount());
    View row = null;
    // A null convertView makes getView inflate a fresh row each time. The last row is kept for the
    // thumbnail check below.
    for (int i = 0; i < videos.length(); i++) {
      row = adapter.getView(i, null, list);
      assertEquals(videos.getJSONObject(i).getString("title"), ((TextView) row.findViewById(R.id.title)).getText().toString());
    }
    ImageView thumbnail = row.findViewById(R.id.thumbnail);
    // Picasso loads off the main thread and delivers the image on the main looper. Each of up to
    // 100 rounds therefore sleeps, then advances the looper clock by 500 ms.
    for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
    assertNotNull(thumbnail.getDrawable());
  }

  @Test
  public void tappingARowOpensItsVideo() throws Exception {
    Activity screen = startScreen();
    ListView list = screen.findViewById(listId);
    // Position 1 is the second video, so every playlist needs at least two entries or
    // getJSONObject(1) throws. performClick runs the row's listener, and Robolectric records its
    // startActivity instead of launching anything.
    list.getAdapter().getView(1, null, list).performClick();
    Intent watch = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, watch.getAction());
    assertEquals(watchUrl + playlist().getJSONObject(1).getString("id"), watch.getDataString());
  }

  @Test
  public void backReturnsToTheMainScreen() throws Exception {
    Activity screen = startScreen();
    screen.onBackPressed();
    assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void playlistTheServiceDoesNotHoldLeavesTheListEmptyAndSaysSo() throws Exception {
    // A file holding {} has no playlists, so the server finds no array for the requested key and
    // answers 404 with an error body. The property must be set before the screen starts, because
    // the download reads it.
    File data = File.createTempFile("playlists", ".json");
    data.deleteOnExit();
    Files.write(data.toPath(), "{}".getBytes());
    System.setProperty(VideoServices.DATA, data.getPath());
    ListView list = startScreen().findViewById(listId);
    assertEquals(0, list.getAdapter().getCount());
    assertEquals("The videos could not be loaded, please try again later", ShadowToast.getTextOfLatestToast());
  }
}
