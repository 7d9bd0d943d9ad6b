/*
 * Stand-in server: replaces, on one loopback port, the outside servers the app talks to, which cannot
 * be had here. Every answer is computed from the data set in data.json beside this file.
 *  - the IPTV panel at the URL a user enters (login, the actions, stream files, M3U playlists, images);
 *  - the app's own API (api.php: form part "data" = Base64 of a JSON object with "helper_name");
 *  - the speed-test download (/speedtest?bytes=N) and the trailer lookup of the YouTube extractor
 *    stand-in (/get_video_info?video_id=ID).
 * Start it by itself: java -cp target/classes:<gson jar> server.StandInServer [port] (see README).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {

    /** Size of a stream file body: a small playable-looking payload. */
    private static final int STREAM_BYTES = 4096;

    public final JsonObject data;
    /** Reports received through post_report, kept in memory. */
    public final List<JsonObject> reports = new ArrayList<>();
    private HttpServer http;

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, e.g. http://127.0.0.1:8080/ (with the trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The panel address as a user enters it, without the trailing slash (the app adds "/player_api.php"). */
    public String panelUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("api.php") && p.containsKey("data")) {
                send(ex, 200, "application/json", appApi(p.get("data")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/speedtest")) {
                send(ex, 200, "application/octet-stream", new byte[Integer.parseInt(p.getOrDefault("bytes", "262144"))]);
            } else if (path.equals("/get_video_info")) {
                String url = trailer(p.get("video_id"));
                if (url == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/json", ("{\"videoId\":\"" + p.get("video_id") + "\",\"title\":\"" + p.get("video_id") + "\",\"formats\":[{\"itag\":22,\"url\":\""
                        + baseUrl() + url.substring(1) + "\"}]}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/")) {
                // Every image here is a 16x16 PNG of a single colour taken from the path's hash,
                // so a given path always gets the same colour; a real panel serves the actual logo
                // or poster file.
                send(ex, 200, "image/png", png(path.hashCode()));
            } else if (path.startsWith("/pages/")) {
                send(ex, 200, "text/html", ("<html><body><h1>" + path.substring(7) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/get.php") || path.endsWith(".m3u")) {
                byte[] m3u = playlist(p);
                send(ex, m3u == null ? 404 : 200, "audio/x-mpegurl", m3u == null ? new byte[0] : m3u);
            } else if (p.containsKey("username") && p.containsKey("password")) {
                String json = panel(p);
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else {
                boolean known = streamKnown(path);
                // A known stream gets STREAM_BYTES zero bytes here, which are not playable media;
                // a real panel streams the channel or file itself.
                send(ex, known ? 200 : 404, "video/mp2t", known ? new byte[STREAM_BYTES] : new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- the IPTV panel ----

    private JsonObject user(Map<String, String> p) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (s(u, "username").equals(p.get("username")) && s(u, "password").equals(p.get("password"))) return u;
        }
        return null;
    }

    private String panel(Map<String, String> p) {
        JsonObject user = user(p);
        String action = p.get("action");
        if (action == null || action.isEmpty()) return login(user, p).toString();
        if (user == null) return "{\"user_info\":{\"auth\":0}}";
        switch (action) {
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories": return data.getAsJsonArray(action.substring(4)).toString();
            case "get_live_streams": return liveStreams(p).toString();
            case "get_vod_streams": return vodStreams(p).toString();
            case "get_series": return seriesList(p).toString();
            case "get_vod_info": return vodInfo(p.get("vod_id")).toString();
            case "get_series_info": return seriesInfo(p.get("series_id")).toString();
            case "get_short_epg": return epg(p.get("stream_id")).toString();
            default: return "[]";
        }
    }

    private JsonObject login(JsonObject user, Map<String, String> p) {
        JsonObject info = new JsonObject();
        JsonObject root = new JsonObject();
        root.add("user_info", info);
        if (user == null) {
            info.addProperty("auth", 0);
            return root;
        }
        long now = System.currentTimeMillis() / 1000;
        info.addProperty("message", s(user, "message"));
        info.addProperty("auth", 1);
        info.addProperty("status", now < Long.parseLong(s(user, "exp_date")) ? s(user, "status") : "Expired");
        info.addProperty("exp_date", s(user, "exp_date"));
        info.addProperty("active_cons", s(user, "active_cons"));
        info.addProperty("created_at", s(user, "created_at"));
        info.addProperty("max_connections", s(user, "max_connections"));
        JsonObject server = new JsonObject();
        // The server block always names the loopback address and this server's port, so stream
        // URLs the app builds from it come back here rather than to a panel's own host.
        server.addProperty("url", "127.0.0.1");
        server.addProperty("port", String.valueOf(port()));
        server.addProperty("server_protocol", "http");
        server.addProperty("timezone", s(data.getAsJsonObject("server"), "timezone"));
        server.addProperty("timestamp_now", now);
        server.addProperty("time_now", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now * 1000)));
        root.add("server_info", server);
        return root;
    }

    private boolean inCategory(JsonObject item, Map<String, String> p) {
        String cat = p.get("category_id");
        return cat == null || cat.isEmpty() || cat.equals(s(item, "category_id"));
    }

    private JsonArray liveStreams(Map<String, String> p) {
        return catalogue("live_streams", "live", p, "stream_id", "name", "category_id", "stream_type");
    }

    private JsonArray vodStreams(Map<String, String> p) {
        return catalogue("vod_streams", "movie", p, "stream_id", "name", "category_id", "rating", "container_extension");
    }

    private JsonArray seriesList(Map<String, String> p) {
        return catalogue("series", "series", p, "series_id", "name", "category_id", "rating");
    }

    /** The items of one list in the request's category and search, with the image of each. */
    private JsonArray catalogue(String key, String kind, Map<String, String> p, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject c = e.getAsJsonObject();
            if (!inCategory(c, p)) continue;
            JsonObject o = new JsonObject();
            for (String k : fields) o.addProperty(k, s(c, k));
            o.addProperty(kind.equals("series") ? "cover" : "stream_icon", baseUrl() + "images/" + kind + s(c, fields[0]) + ".png");
            out.add(o);
        }
        return out;
    }

    private JsonObject find(String key, String idKey, String id) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (s(e.getAsJsonObject(), idKey).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement vodInfo(String id) {
        JsonObject movie = find("vod_streams", "stream_id", id);
        if (movie == null) return new JsonArray();
        JsonObject info = new JsonObject();
        for (String k : new String[]{"name", "release_date", "youtube_trailer", "director", "cast", "plot", "genre", "rating"}) info.addProperty(k, s(movie, k));
        info.addProperty("movie_image", baseUrl() + "images/movie" + id + ".png");
        int secs = Integer.parseInt(s(movie, "duration_secs"));
        info.addProperty("episode_run_time", String.valueOf(secs / 60));
        JsonObject movieData = new JsonObject();
        for (String k : new String[]{"stream_id", "name", "container_extension"}) movieData.addProperty(k, s(movie, k));
        JsonObject root = new JsonObject();
        root.add("info", info);
        root.add("movie_data", movieData);
        return root;
    }

    private JsonElement seriesInfo(String id) {
        JsonObject series = find("series", "series_id", id);
        if (series == null) return new JsonArray();
        JsonObject info = new JsonObject();
        for (String k : new String[]{"name", "plot", "youtube_trailer"}) info.addProperty(k, s(series, k));
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (Map.Entry<String, JsonElement> season : series.getAsJsonObject("seasons").entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("season_number", Integer.parseInt(season.getKey()));
            s.addProperty("name", "Season " + season.getKey());
                    seasons.add(s);
            JsonArray list = new JsonArray();
            for (JsonElement e : season.getValue().getAsJsonArray()) {
                JsonObject ep = e.getAsJsonObject().deepCopy();
                JsonObject epInfo = new JsonObject();
                epInfo.addProperty("movie_image", baseUrl() + "images/episode" + s(ep, "id") + ".png");
                ep.add("info", epInfo);
                list.add(ep);
            }
            episodes.add(season.getKey(), list);
        }
        JsonObject root = new JsonObject();
        root.add("seasons", seasons);
        root.add("info", info);
        root.add("episodes", episodes);
        return root;
    }

    /** Guide rows of one channel, timed around now; an unknown channel has none. */
    private JsonArray epg(String streamId) {
        JsonArray out = new JsonArray();
        JsonObject all = data.getAsJsonObject("epg");
        if (streamId == null || !all.has(streamId)) return out;
        long now = System.currentTimeMillis() / 1000;
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : all.getAsJsonArray(streamId)) {
            JsonObject row = e.getAsJsonObject();
            // Start and stop are offsets from the time of the request, so the same rows surround
            // the current time on every call, unlike a real guide, which lists fixed broadcast
            // times.
            long start = now + row.get("start_offset").getAsLong();
            long stop = start + row.get("length").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("title", s(row, "title"));
            o.addProperty("start", f.format(new java.util.Date(start * 1000)));
            o.addProperty("end", f.format(new java.util.Date(stop * 1000)));
            o.addProperty("start_timestamp", String.valueOf(start));
            o.addProperty("stop_timestamp", String.valueOf(stop));
            o.addProperty("now_playing", start <= now && now < stop ? "1" : "0");
            // Catch-up is never offered here, whereas a real panel marks the channels that have an
            // archive.
            o.addProperty("has_archive", "0");
            out.add(o);
        }
        return out;
    }

    /** A stream file is known when its path names a user's credentials and a listed id. */
    private boolean streamKnown(String path) {
        String[] parts = path.substring(1).split("/");
        int at = parts.length == 4 ? 1 : 0;
        if (parts.length < 3 || parts.length > 4) return false;
        Map<String, String> p = new HashMap<>();
        p.put("username", parts[at]);
        p.put("password", parts[at + 1]);
        if (user(p) == null) return false;
        String id = parts[at + 2].replaceAll("\\..*$", "");
        String kind = at == 1 ? parts[0] : "live";
        switch (kind) {
            case "live": return find("live_streams", "stream_id", id) != null;
            case "movie": return find("vod_streams", "stream_id", id) != null;
            case "series":
                for (JsonElement e : data.getAsJsonArray("series")) {
                    for (Map.Entry<String, JsonElement> season : e.getAsJsonObject().getAsJsonObject("seasons").entrySet()) {
                        for (JsonElement ep : season.getValue().getAsJsonArray()) {
                            if (s(ep.getAsJsonObject(), "id").equals(id)) return true;
                        }
                    }
                }
                return false;
            default: return false;
        }
    }

    /** The user's whole catalogue as an M3U playlist (live channels and movies). */
    private byte[] playlist(Map<String, String> p) {
        if (!p.containsKey("username")) {
            // A playlist request without credentials is answered here for a fixed account that
            // must exist in data.json, whereas a real panel's playlist needs the user's own login.
            p.put("username", "demo");
            p.put("password", "demo123");
        }
        if (user(p) == null) return null;
        String auth = p.get("username") + "/" + p.get("password") + "/";
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        for (JsonElement e : liveStreams(new HashMap<>())) {
            JsonObject c = e.getAsJsonObject();
            b.append(extinf(c, "live_categories")).append(baseUrl()).append("live/").append(auth).append(s(c, "stream_id")).append(".m3u8\n");
        }
        for (JsonElement e : vodStreams(new HashMap<>())) {
            JsonObject c = e.getAsJsonObject();
            b.append(extinf(c, "vod_categories")).append(baseUrl()).append("movie/").append(auth).append(s(c, "stream_id")).append('.').append(s(c, "container_extension")).append('\n');
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    private String extinf(JsonObject c, String categories) {
        JsonObject cat = find(categories, "category_id", s(c, "category_id"));
        return "#EXTINF:-1 tvg-id=\"" + s(c, "stream_id") + "\" tvg-name=\"" + s(c, "name") + "\" tvg-logo=\"" + s(c, "stream_icon")
                + "\" group-title=\"" + s(cat, "category_name") + "\"," + s(c, "name") + "\n";
    }

    // ---- the app's API ----

    private String appApi(String encoded) {
        JsonObject req = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray out = new JsonArray();
        JsonObject app = data.getAsJsonObject("app");
        switch (s(req, "helper_name")) {
            case "get_device_user":
                for (JsonElement e : data.getAsJsonArray("devices")) {
                    JsonObject d = e.getAsJsonObject();
                    if (!s(d, "device_id").equals(s(req, "device_id"))) continue;
                    JsonObject o = d.deepCopy();
                    o.addProperty("dns_base", panelUrl());
                    out.add(o);
                }
                break;
            case "post_report": {
                JsonObject o = new JsonObject();
                boolean ok = !s(req, "report_msg").isEmpty();
                if (ok) reports.add(req);
                o.addProperty("success", ok ? "1" : "0");
                o.addProperty("MSG", ok ? "Report sent" : "Empty report");
                out.add(o);
                break;
            }
            default:
                out.add(settings(app));
        }
        JsonObject root = new JsonObject();
        root.add("NEMOSOFTS_APP", out);
        return root.toString();
    }

    /** The app settings that the start screen loads: DNS lists, notifications, blacklist and the settings of data.json. */
    private JsonObject settings(JsonObject app) {
        JsonObject o = new JsonObject();
        JsonArray notes = new JsonArray();
        for (JsonElement e : app.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("url", baseUrl() + s(n, "url").substring(1));
            notes.add(n);
        }
        o.add("notifications", notes);
        for (String table : new String[]{"dns_xui", "dns_stream"}) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : app.getAsJsonArray(table)) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("base", panelUrl());
                rows.add(r);
            }
            o.add(table, rows);
            o.addProperty("is_" + table, rows.size() > 0);
        }
        o.add("blacklist", app.getAsJsonArray("blacklist"));
        // ways in, ads, guide, web page and downloads; a path starting with "/" is on this server
        for (Map.Entry<String, JsonElement> e : app.getAsJsonObject("settings").entrySet()) {
            String value = e.getValue().getAsString();
            o.add(e.getKey(), value.startsWith("/") ? new JsonPrimitive(baseUrl() + value.substring(1)) : e.getValue());
        }
        return o;
    }

    private String trailer(String id) {
        JsonObject t = data.getAsJsonObject("app").getAsJsonObject("trailers");
        return id != null && t.has(id) ? t.get(id).getAsString() : null;
    }

    // ---- plumbing ----

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Query parameters, then url-encoded or multipart form fields of the body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeQuery(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return p;
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int nameAt = part.indexOf("name=\"");
                int bodyAt = part.indexOf("\r\n\r\n");
                if (nameAt < 0 || bodyAt < 0) continue;
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(bodyAt + 4);
                p.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeQuery(text, p);
        }
        return p;
    }

    private static void decodeQuery(String q, Map<String, String> p) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG of one solid colour derived from the seed. */
    static byte[] png(int seed) throws IOException {
        int w = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(seed >> 16 & 0xff);
                raw.write(seed >> 8 & 0xff);
                raw.write(seed & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[8192];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
