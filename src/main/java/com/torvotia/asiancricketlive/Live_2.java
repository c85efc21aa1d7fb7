/*
 * Lists the videos of a Dailymotion playlist through ListViewAdapter2, or shows a dialog offering
 * ways to get online. It uses the same layout and connectivity flow as the YouTube screens.
 * onCreate shows the list only when the active network is connected; otherwise a non-cancelable
 * dialog appears. DownloadJSON requests up to 100 videos with only the fields id, thumbnail_url,
 * description and title. It reads the "list" array into maps keyed id, title and thumbnail_url.
 * onPostExecute then binds the maps on the UI thread. spinner and arraylist are fields shared
 * between onCreate and the task.
 */
package com.torvotia.asiancricketlive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.torvotia.asiancricketlive.Fragment.ListViewAdapter2;
import com.torvotia.asiancricketlive.Youtube.JSONfunctions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Live_2 extends Activity {
	/**
	 * These match the three keys DownloadJSON puts into each row map; for this source the keys are
	 * thumbnail_url and id, not url and videoId.
	 */
	public static String imgURL = "thumbnail_url";
	public static String VIDEO_ID = "id";
	public static String TITLE = "title";
ListViewAdapter2 adapter;
  private ProgressBar spinner;
  // JSongStuff
  JSONObject jsonobject;

  ListView listview;
  /**
   * Holds one map per Dailymotion video; each run of doInBackground replaces it with a new list.
   */
  ArrayList<HashMap<String, String>> arraylist;

	@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

      final WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
      boolean Status = wifiManager.isWifiEnabled();
      final ConnectivityManager cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      // getActiveNetworkInfo may return null when nothing is active, so the null check comes first
      // in the test below.
      final NetworkInfo nInfo = cManager.getActiveNetworkInfo();

      // Treats the device as online only when an active network exists and reports itself
      // connected.
      if(nInfo!=null && nInfo.isConnected())
      {

          Toast.makeText(this, "You are Connected to the Internet", Toast.LENGTH_LONG).show();
          // Get the view from listview_main.xml
          setContentView(R.layout.listview_main);


          // Execute DownloadJSON AsyncTask

          spinner=(ProgressBar)findViewById(R.id.progressBar1);
          // spinner is found first, because execute() runs onPreExecute at once on this thread and
          // shows the spinner.
          new DownloadJSON().execute();

          // Create a new ad
          AdView mAdView = new AdView(this);
          mAdView.setAdSize(AdSize.SMART_BANNER);
          // Find the Ad Container
          AdView mAdView1 = (AdView) findViewById(R.id.ad_view);

          // Load an ad into it
          AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
          // The ad is requested for the layout's ad_view banner.
          mAdView1.loadAd(adRequest);


      }
      else
      {
          // setCancelable(false) means the user must choose WiFi, mobile data or Exit to leave the
          // dialog.
          new AlertDialog.Builder(this)
                  .setIcon(android.R.drawable.ic_dialog_alert)
                  .setTitle("Your DATA Connection is Currently Unreachable")
                  .setMessage("Connect your WiFi or 2G/3G DATA Connection")
                  .setPositiveButton("WiFi ", new DialogInterface.OnClickListener() {

                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          try {


                              // Queues a new Live_2 for 5000 ms later and finishes this one, so
                              // onCreate repeats the network check once WiFi may be up.
                              new Handler().postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                      //  on below line we are calling
                                      //  a new activity after 5 sec
                                      Intent reopenIntent = new Intent(Live_2.this, Live_2.class);
                                      startActivity(reopenIntent);
                                      finish();

                                  }
                              }, 5000);

                              // Requests that WiFi be enabled; the restart above is already queued
                              // and fires on its own schedule.
                              wifiManager.setWifiEnabled(true);
                              Toast.makeText(Live_2.this, "WiFi Enabling in 5sec Please Wait", Toast.LENGTH_LONG).show();
                          } catch (Exception e) {
                              // Any failure is rethrown as an unchecked RuntimeException rather
                              // than handled here.
                              throw new RuntimeException(e);
                          }
                      }
                  })

                  .setNegativeButton("3G/2G ", new DialogInterface.OnClickListener() {

                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          // Same 5 s restart as the WiFi button, queued before the settings screen
                          // opens, so it fires regardless of what the user does there.
                          new Handler().postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                  //  on below line we are calling
                                  //  a new activity after 5 sec
                                  Intent reopenIntent = new Intent(Live_2.this, Live_2.class);
                                  startActivity(reopenIntent);
                                  finish();

                              }
                          }, 5000);

                          // Opens the system data-roaming settings so the user can enable mobile
                          // data.
                          Intent dataRoamingSettings= new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                          Toast.makeText(Live_2.this, "Your DATA Connection is NOW Connected", Toast.LENGTH_LONG).show();
                          startActivity(dataRoamingSettings);
                      }
                  })
                  .setNeutralButton("Exit", new DialogInterface.OnClickListener() {

                      @Override
                      public void onClick(DialogInterface dialog, int which) {

                          Toast.makeText(Live_2.this, "To use this Application you have to Connected to the Internet", Toast.LENGTH_LONG).show();
                          // Finishes this activity only; no other screen is opened here.
                          finish();
                      }
                  })
                  .setCancelable(false)
                  .show();
      }

  }

//Back key returns to the main screen
@Override
public void onBackPressed() {
  // finish() comes first, then MainActivity starts, so Back always goes to the main screen rather
  // than the previous entry.
  Intent intent = new Intent(this, MainActivity.class);
  finish();
  startActivity(intent);

}
	
	
  // DownloadJOSN AsynkTask class

  private class DownloadJSON extends AsyncTask<Void, Void, Void> {
    /**
     * Records a JSON parse failure from the worker thread so that onPostExecute can show the
     * failure toast; it stays null on success.
     */
    private JSONException error;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      spinner.setVisibility(View.VISIBLE);

    }

    /**
     * Runs off the UI thread. The URL asks for at most 100 videos (limit=100) and only four
     * fields, and just one response page is read.
     */
    @Override
    protected Void doInBackground(Void... params) {
      // Create an array
      arraylist = new ArrayList<HashMap<String, String>>();
      // Retrieve JSON Objects from the given URL address
      jsonobject = JSONfunctions
          .getJSONfromURL("https://api.dailymotion.com/playlist/x4qzjg_all-togather_cric-live/videos?limit=100&fields=id,thumbnail_url,description,title");

      
      // One JSONException stops the loop. Earlier rows are kept, so if the 4th video lacks a
      // title, rows 0–2 are shown.
      try {
        // Locate the array name in JSON
        JSONArray jsonarray = jsonobject.getJSONArray("list");

        for (int i = 0; i < jsonarray.length(); i++) {
          HashMap<String, String> map = new HashMap<String, String>();
          // The jsonobject field is reused for each video, so after the loop it holds the last
          // video rather than the response.
          jsonobject = jsonarray.getJSONObject(i);
          // Retrieve JSON Objects
          map.put("id", jsonobject.getString("id"));
          map.put("title", jsonobject.getString("title"));
          map.put("thumbnail_url", jsonobject.getString("thumbnail_url"));
          // Set the JSON Objects into the array
          arraylist.add(map);
        }
      } catch (JSONException e) {
        Log.e("Error", e.getMessage());
        error = e;
        e.printStackTrace();
      }
      // The rows travel to onPostExecute through the arraylist field, not through this return
      // value.
      return null;
    }

    /**
     * UI thread: binds arraylist to the listview through ListViewAdapter2 even when it is empty or
     * partial, then adds an error toast if parsing failed.
     */
    @Override
    protected void onPostExecute(Void args) {
      
      // Locate the listview in listview_main.xml
      listview = (ListView) findViewById(R.id.listview);
      // Pass the results into ListViewAdapter2.java

        adapter = new ListViewAdapter2(Live_2.this, arraylist);
      // Set the adapter to the ListView
      listview.setAdapter(adapter);
      if (error != null) {
        Toast.makeText(Live_2.this, "The videos could not be loaded, please try again later", Toast.LENGTH_LONG).show();
      }

        // The spinner is hidden in every outcome.
        spinner.setVisibility(View.GONE);

    }
  }

}
