/*
 * Turns a list of string maps, one per video, into ListView rows. Each row shows the map's title
 * and loads its thumbnail from the map's image URL with Picasso. A tap starts an ACTION_VIEW
 * intent for the watch prefix plus the map's video id. The keys and the prefix are fixed for each
 * instance, so subclasses only pass their own. The public constructor uses Live_1's keys and
 * YOUTUBE_WATCH.
 */
package com.torvotia.asiancricketlive.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torvotia.asiancricketlive.Live_1;
import com.torvotia.asiancricketlive.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter {
  static final String YOUTUBE_WATCH = "https://www.youtube.com/watch?v=";

  Context context;
  ArrayList<HashMap<String, String>> data;
  private final String titleKey, imageKey, videoKey, watchUrl;

  public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
    this(context, arraylist, Live_1.TITLE, Live_1.imgURL, Live_1.VIDEO_ID, YOUTUBE_WATCH);
  }

  ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist,
      String titleKey, String imageKey, String videoKey, String watchUrl) {
    this.context = context;
    this.data = arraylist;
    this.titleKey = titleKey;
    this.imageKey = imageKey;
    this.videoKey = videoKey;
    this.watchUrl = watchUrl;
  }

  @Override
  public int getCount() {
    return data.size();
  }

  @Override
  public Object getItem(int position) {
    return data.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The row is reused when the ListView hands back a recycled one. Inflating with attachToRoot
    // false applies the parent's layout params but leaves adding the row to the ListView.
    View itemView = convertView != null ? convertView
        : LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
    // resultp is final so that the listener set below captures this position's map. getView sets a
    // new listener on every call, so a recycled row opens its current video, not the one it showed
    // before.
    final HashMap<String, String> resultp = data.get(position);
    ((TextView) itemView.findViewById(R.id.title)).setText(resultp.get(titleKey));
    Picasso.with(context).load(resultp.get(imageKey)).into((ImageView) itemView.findViewById(R.id.thumbnail));
    // Open the video for viewing
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(watchUrl + resultp.get(videoKey))));
      }
    });
    return itemView;
  }
}
