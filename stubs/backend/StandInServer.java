// Stand-in for the app's backend and for the YouTube Data API, which can't be had here: an HTTP server
// on 127.0.0.1 that answers from a JSON data file, read again for each request (see sample.json).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    static final String[] HOME_ARRAYS = {"latest_channels", "new_release", "featured_channels"};

    /** Serves data on port (0 picks a free one) until the server is stopped. */
    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 200;
                String body;
                try {
                    body = answer(exchange.getRequestURI(), new String(Files.readAllBytes(data), "UTF-8"),
                            "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                    if (body == null) {
                        status = 404;
                        body = "";
                    }
                } catch (IllegalArgumentException e) {
                    status = 400;
                    body = "{\"error\":{\"code\":400,\"message\":\"" + e.getMessage() + "\"}}";
                } catch (Exception e) {
                    status = 500;
                    body = e.toString();
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return server;
    }

    /** The reply to uri from the data file's text, or null for an unknown address; an empty file has no data. */
    static String answer(URI uri, String text, String base) throws Exception {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        boolean home = uri.getPath().endsWith("/api.php") && query.containsKey("home");
        boolean playlist = uri.getPath().endsWith("/youtube/v3/playlistItems");
        if (!home && !playlist) {
            return null;
        }
        if (text.trim().isEmpty()) {
            return "";
        }
        JSONObject data = new JSONObject(text);
        if (home) {
            JSONObject lists = new JSONObject();
            for (String name : HOME_ARRAYS) {
                lists.put(name, data.getJSONArray(name));
            }
            return new JSONObject().put("YOUTUBE_PLAYLIST", lists).toString();
        }
        // The Data API's playlistItems: at most maxResults items of playlistId, each a snippet.
        if (query.get("key") == null || query.get("key").isEmpty()) {
            // Only an absent or empty key is refused here; the Data API also rejects keys that are
            // not valid.
            throw new IllegalArgumentException("The request is missing a valid API key.");
        }
        // A missing maxResults gets a 400 here, because parseInt throws NumberFormatException, an
        // IllegalArgumentException; the Data API defaults it to 5.
        int maxResults = Integer.parseInt(query.get("maxResults"));
        // An unknown playlistId gives an empty items array, where the Data API answers 404; no
        // nextPageToken is ever sent.
        JSONArray videos = data.getJSONObject("playlists").optJSONArray(query.get("playlistId"));
        JSONArray items = new JSONArray();
        for (int i = 0; videos != null && i < videos.length() && i < maxResults; i++) {
            JSONObject video = videos.getJSONObject(i);
            String videoId = video.getString("videoId");
            items.put(new JSONObject().put("snippet", new JSONObject()
                    .put("title", video.getString("title"))
                    .put("position", i)
                    .put("thumbnails", new JSONObject().put("default",
                            new JSONObject().put("url", base + "vi/" + videoId + "/default.jpg")))
                    .put("resourceId", new JSONObject().put("videoId", videoId))));
        }
        return new JSONObject().put("items", items).toString();
    }
}
