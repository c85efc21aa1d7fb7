package com.torvotia.asiancricketlive.Youtube;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONfunctions {

  // Fetches the URL and parses its JSON, an error answer's body included.
  // When nothing usable comes back it hands back an empty object, so the caller's JSONException path runs.
  public static JSONObject getJSONfromURL(String url) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
      if (in == null) {
        throw new IOException("no body, HTTP " + connection.getResponseCode());
      }
      try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
        return new JSONObject(scanner.hasNext() ? scanner.next() : "");
      }
    } catch (IOException | JSONException e) {
      Log.e("JSONfunctions", "Error fetching " + url, e);
      return new JSONObject();
    }
  }
}
