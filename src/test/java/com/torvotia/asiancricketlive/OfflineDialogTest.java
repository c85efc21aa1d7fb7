/*
 * Starts each list screen with no active network and works through the dialog that the screen
 * shows. The positive button turns on Wi-Fi and reopens the screen after five seconds. The
 * negative button opens data roaming settings, then reopens the screen. The neutral button
 * finishes the screen with a toast. @Before takes ShadowAlertDialog's latest dialog, so each test
 * clicks the one this screen has just shown.
 */
package com.torvotia.asiancricketlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Each list screen with no active network
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OfflineDialogTest {

  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static List<Object[]> screens() {
    return Arrays.asList(new Object[][] {{Live_1.class}, {Live_2.class}, {Highlights.class}});
  }

  private final Class<? extends Activity> screenClass;
  private Activity screen;
  private AlertDialog dialog;

  public OfflineDialogTest(Class<? extends Activity> screenClass) {
    this.screenClass = screenClass;
  }

  @Before
  public void startOffline() {
    Context context = RuntimeEnvironment.getApplication();
    // The active network info is set to null before the activity is built, so the dialog is
    // already showing when setup returns and the next line picks it up.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    screen = Robolectric.buildActivity(screenClass).setup().get();
    dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("Your DATA Connection is Currently Unreachable", shadowOf(dialog).getTitle().toString());
  }

  @Test
  public void wifiEnablesWifiAndReopensTheScreen() {
    WifiManager wifi = (WifiManager) screen.getSystemService(Context.WIFI_SERVICE);
    // Wi-Fi starts off so that the assertion after the click shows that the button turned it on.
    wifi.setWifiEnabled(false);
    click(DialogInterface.BUTTON_POSITIVE);
    assertTrue(wifi.isWifiEnabled());
    assertEquals("WiFi Enabling in 5sec Please Wait", ShadowToast.getTextOfLatestToast());
    // Advancing the paused looper's clock by 5 seconds runs the delayed restart that the click
    // posted. The screen then starts its own class again and is finishing.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(screenClass.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void dataOpensRoamingSettingsAndReopensTheScreen() {
    click(DialogInterface.BUTTON_NEGATIVE);
    assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(screenClass.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void exitClosesTheScreen() {
    click(DialogInterface.BUTTON_NEUTRAL);
    assertEquals("To use this Application you have to Connected to the Internet", ShadowToast.getTextOfLatestToast());
    assertTrue(screen.isFinishing());
  }

  // The dialog hands a click on to its listener through the main looper
  private void click(int button) {
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
