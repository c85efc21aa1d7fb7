package com.torvotia.asiancricketlive;

import static org.junit.Assert.assertEquals;

import com.torvotia.asiancricketlive.Youtube.JSONfunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONfunctionsTest {

  // The screens call it outside their try: a fetch that fails reaches them as an empty object
  @Test
  public void unreachableServiceGivesAnEmptyObject() {
    assertEquals(0, JSONfunctions.getJSONfromURL("http://127.0.0.1:1/youtube/v3/playlistItems").length());
  }
}
