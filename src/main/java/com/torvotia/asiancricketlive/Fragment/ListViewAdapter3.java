/*
 * Only the keys differ from ListViewAdapter's public constructor: Highlights' TITLE, imgURL and
 * VIDEO_ID replace Live_1's, and the YouTube prefix is the same.
 */
package com.torvotia.asiancricketlive.Fragment;

import android.content.Context;

import com.torvotia.asiancricketlive.Highlights;

import java.util.ArrayList;
import java.util.HashMap;

// Rows of Highlights: YouTube videos
public class ListViewAdapter3 extends ListViewAdapter {

  public ListViewAdapter3(Context context, ArrayList<HashMap<String, String>> arraylist) {
    super(context, arraylist, Highlights.TITLE, Highlights.imgURL, Highlights.VIDEO_ID, YOUTUBE_WATCH);
  }
}
