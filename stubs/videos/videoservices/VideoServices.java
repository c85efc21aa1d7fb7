// Stand-in for the video services that the app reads, none of which can be reached here: the YouTube Data API's
// playlistItems, Dailymotion's playlist videos, and their thumbnail hosts. One HTTP server on 127.0.0.1 answers
// in each API's own shape from the playlists of a data file: stubs/playlists.json, or the file that the system
// property videoservices.data names, read on each request. start() also sends the JVM's https requests to it.
package videoservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoServices {
  public static final String DATA = "videoservices.data";
  private static final String PORT = "videoservices.port";
  private static final Pattern DAILYMOTION_VIDEOS = Pattern.compile("/playlist/([^/]+)/videos");

  // Once a JVM: each Robolectric sandbox loads this class anew, but the JVM takes one URL handler factory.
  public static void start() throws IOException {
    if (System.getProperty(PORT) != null) {
      return;
    }
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", VideoServices::answer);
    server.start();
    System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
    URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
      @Override
      protected URLConnection openConnection(URL url) throws IOException {
        int port = Integer.parseInt(System.getProperty(PORT));
        return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
      }
    });
  }

  private static void answer(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
      JSONObject playlists = new JSONObject(new String(
          Files.readAllBytes(Paths.get(System.getProperty(DATA, "stubs/playlists.json"))), StandardCharsets.UTF_8));
      Matcher dailymotion = DAILYMOTION_VIDEOS.matcher(path);
      // The YouTube Data API also sends kind, etag and pageInfo, and nextPageToken for longer
      // lists. This stub answers with items alone and uses no query parameter but playlistId and
      // maxResults. Each snippet carries only the title, the high thumbnail and the videoId.
      if (path.equals("/youtube/v3/playlistItems")) {
        sendPlaylist(exchange, playlists.optJSONArray(query.getOrDefault("playlistId", "")),
            query.getOrDefault("maxResults", "5"), "items", video -> new JSONObject().put("snippet", new JSONObject()
                .put("title", video.getString("title"))
                .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", video.getString("thumbnail_url"))))
                .put("resourceId", new JSONObject().put("videoId", video.getString("id")))));
      } else if (dailymotion.matches()) {
        String[] fields = query.getOrDefault("fields", "id").split(",");
        // Dailymotion's list answers also carry page, limit and has_more beside list. This stub
        // sends list alone, with only the requested fields of each video.
        sendPlaylist(exchange, playlists.optJSONArray(dailymotion.group(1)), query.getOrDefault("limit", "10"), "list", video -> {
          JSONObject answer = new JSONObject();
          for (String field : fields) {
            answer.putOpt(field, video.opt(field));
          }
          return answer;
        });
      } else if (isThumbnail(playlists, path)) {
        // Every known thumbnail path gets the same stubs/thumbnail.png, whereas the real hosts
        // serve each video's own image.
        send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/thumbnail.png")));
      } else {
        notFound(exchange);
      }
    } catch (JSONException e) {
      send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  private interface Shape {
    JSONObject of(JSONObject video) throws JSONException;
  }

  // A playlist's first videos, each in the service's shape, under the service's name for the array
  private static void sendPlaylist(HttpExchange exchange, JSONArray videos, String limit, String arrayName, Shape shape)
      throws IOException, JSONException {
    if (videos == null) {
      notFound(exchange);
      return;
    }
    JSONArray answer = new JSONArray();
    for (int i = 0; i < Math.min(videos.length(), Integer.parseInt(limit)); i++) {
      answer.put(shape.of(videos.getJSONObject(i)));
    }
    send(exchange, 200, "application/json", new JSONObject().put(arrayName, answer).toString().getBytes(StandardCharsets.UTF_8));
  }

  private static boolean isThumbnail(JSONObject playlists, String path) throws JSONException {
    for (Iterator<String> names = playlists.keys(); names.hasNext(); ) {
      JSONArray videos = playlists.getJSONArray(names.next());
      for (int i = 0; i < videos.length(); i++) {
        if (URI.create(videos.getJSONObject(i).getString("thumbnail_url")).getPath().equals(path)) {
          return true;
        }
      }
    }
    return false;
  }

  private static void notFound(HttpExchange exchange) throws IOException {
    String body = "{\"error\":{\"code\":404,\"message\":\"Not found: " + exchange.getRequestURI().getPath() + "\"}}";
    send(exchange, 404, "application/json", body.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static Map<String, String> query(String rawQuery) {
    Map<String, String> query = new HashMap<>();
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      String[] nameValue = pair.split("=", 2);
      query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
          nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
    }
    return query;
  }
}
