/*
 * Stand-in for the app's servers, which can't be reached here (see README): the config server
 * (ads_url, localad_url) and the content server (base_url, media_url). One JDK HTTP server on
 * 127.0.0.1 answers all four from stubs/server/data.json and stubs/server/images, each answer on
 * one line. The text "{server}" in a configuration value stands for this server's own address.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInServer {

    private static final int PAGE_SIZE = 20;

    private final Path folder;
    private final JSONObject data;
    private final HttpServer server;
    private final Map<String, Integer> installs = new HashMap<>();
    private final Map<String, Integer> impressions = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();

    /** Starts the server on a free port of 127.0.0.1, answering from the data in folder. */
    public StandInServer(Path folder) throws IOException, JSONException {
        this.folder = folder;
        data = new JSONObject(Files.readString(folder.resolve("data.json")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
        // server reachable only from this machine; url() reads back the chosen port after the
        // start.
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The configurations, keyed by package name; changes to them show in later answers. */
    public JSONObject configs() {
        // configReply reads this object on every request, so a key added or changed here shows up
        // in the next config answer without a restart.
        return data.optJSONObject("config");
    }

    /**
     * Synchronized because the counter is written by request handling on the server's thread and
     * may be read from another thread.
     */
    public synchronized int installs(String packageName) {
        return installs.getOrDefault(packageName, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // The query string is read for GET-style parameters (page, category, search), while
            // the form-encoded body supplies packagename for the config and counter paths.
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals("/adservice/get_Fame_Nirava.php")) {
                answer(exchange, 200, configReply(body.get("packagename")));
            } else if (path.equals("/localadservice/updatedownloadcount.php")) {
                answer(exchange, 200, count(installs, body.get("packagename")));
            } else if (path.equals("/localadservice/updateimpression.php")) {
                answer(exchange, 200, count(impressions, body.get("packagename")));
            } else if (path.equals("/api/categories")) {
                answer(exchange, 200, categories(page(query)));
            } else if (path.equals("/api/posts")) {
                answer(exchange, 200, posts(page(query), query.get("category"), query.get("search")));
            } else if (path.startsWith("/api/page/") && data.getJSONObject("pages").has(last(path))) {
                answer(exchange, 200, data.getJSONObject("pages").getString(last(path)));
            } else if (path.startsWith("/api/view/")) {
                // Any id counts, even one that is not in the data: such a post starts at 0, so its
                // first view answers 1.
                answer(exchange, 200, String.valueOf(view(last(path))));
            } else if (path.startsWith("/images/") && Files.isRegularFile(folder.resolve("images").resolve(last(path)))) {
                byte[] image = Files.readAllBytes(folder.resolve("images").resolve(last(path)));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, image.length);
                exchange.getResponseBody().write(image);
                // The body stream is not closed by a try-with-resources here, so closing the
                // exchange ends the answer.
                exchange.close();
            } else {
                answer(exchange, 404, "not found");
            }
        } catch (RuntimeException | JSONException e) {
            answer(exchange, 500, String.valueOf(e));
        }
    }

    private String configReply(String packageName) throws JSONException {
        JSONObject config = packageName == null ? null : configs().optJSONObject(packageName);
        if (config == null) return new JSONObject().put("success", 0).toString();
        // A package stored with no settings has no entry.
        JSONArray entries = new JSONArray();
        if (config.length() > 0) entries.put(new JSONObject(config.toString().replace("{server}", url())));
        return new JSONObject().put("success", 1).put("data", entries).toString();
    }

    private synchronized String count(Map<String, Integer> counts, String packageName) throws JSONException {
        // A request with no packagename is counted under the key "null", since String.valueOf
        // turns a null into that text.
        counts.merge(String.valueOf(packageName), 1, Integer::sum);
        return new JSONObject().put("success", 1).toString();
    }

    private String categories(int page) throws JSONException {
        return new JSONObject()
                .put("UnitIDs", data.getJSONObject("unitIDs"))
                .put("Categories", slice(list(data.getJSONArray("categories")), page))
                .toString();
    }

    /** Newest first, narrowed to a category or to posts whose title or text holds the search. */
    private String posts(int page, String category, String search) throws JSONException {
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject post : list(data.getJSONArray("posts"))) {
            if (category != null && !category.equals(post.getString("categoryID"))) continue;
            if (search != null && !(holds(post.getString("postTitle"), search) || holds(post.getString("postContent"), search))) continue;
            matching.add(post);
        }
        // A post without unixStamp sorts as 0, so after the newer ones; List.sort is stable, so
        // equal stamps keep their data.json order.
        matching.sort((a, b) -> Long.compare(b.optLong("unixStamp"), a.optLong("unixStamp")));
        JSONArray posts = slice(matching, page);
        for (int i = 0; i < posts.length(); i++) {
            // The post is copied so that setting view_counter in the answer leaves the shared data
            // untouched and each answer shows the current count.
            JSONObject copy = new JSONObject(posts.getJSONObject(i).toString());
            posts.put(i, copy.put("view_counter", viewsOf(copy.getString("postID"))));
        }
        return new JSONObject().put("Posts", posts).toString();
    }

    private synchronized int viewsOf(String postID) throws JSONException {
        // On the first lookup the count is seeded from the post's view_counter in data.json; an id
        // with no post stays unseeded and reads 0.
        if (!views.containsKey(postID)) {
            for (JSONObject post : list(data.getJSONArray("posts"))) {
                if (post.getString("postID").equals(postID)) views.put(postID, post.getInt("view_counter"));
            }
        }
        return views.getOrDefault(postID, 0);
    }

    private synchronized int view(String postID) throws JSONException {
        // Calls viewsOf first so a post's count continues from its data.json value instead of
        // restarting at 1.
        int count = viewsOf(postID) + 1;
        views.put(postID, count);
        return count;
    }

    private static boolean holds(String text, String part) {
        // Case-insensitive substring test: "Hello World" holds "WORLD". Locale.ROOT keeps the
        // lowercasing independent of the machine's language.
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static JSONArray slice(List<JSONObject> all, int page) {
        JSONArray part = new JSONArray();
        // Page p covers indices (p-1)*20 to p*20-1, capped at the list size: with 45 items, page 3
        // gives indices 40 to 44, page 4 is empty, and page 0 or below starts negative and gives
        // nothing.
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) part.put(all.get(i));
        return part;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private static int page(Map<String, String> query) {
        // A missing page means page 1.
        return Integer.parseInt(query.getOrDefault("page", "1"));
    }

    private static String last(String path) {
        // "/api/view/42" gives "42"; a path ending in "/" gives the empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no "=" or with an empty name is skipped, which also drops an empty body;
            // a repeated name keeps its last value, and URLDecoder turns "+" into a space.
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // bytes.length is sent as the Content-Length; for an empty text it is 0, which HttpServer
        // takes to mean a chunked body.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
