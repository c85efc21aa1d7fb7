/*
 * Specializes the shared ListViewAdapter for Live_2 by fixing its constructor arguments, adding no
 * behaviour of its own.
 */
package com.torvotia.asiancricketlive.Fragment;

import android.content.Context;

import com.torvotia.asiancricketlive.Live_2;

import java.util.ArrayList;
import java.util.HashMap;

// Rows of Live_2: Dailymotion videos
public class ListViewAdapter2 extends ListViewAdapter {

  public ListViewAdapter2(Context context, ArrayList<HashMap<String, String>> arraylist) {
    // Hands the parent Live_2's TITLE, imgURL and VIDEO_ID constants plus the Dailymotion video
    // URL prefix.
    super(context, arraylist, Live_2.TITLE, Live_2.imgURL, Live_2.VIDEO_ID, "https://www.dailymotion.com/video/");
  }
}
