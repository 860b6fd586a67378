/* Stand-in for the app's server at http://api.service.example:8080/rest/ (the hosts file in stubs/ maps the name
 * to 127.0.0.1): answers the app's API calls from the data files (songs.json, config.json, pages/), serves the
 * media it makes, and records what the app sends so that tests can read it.
 * API calls are PUT with a JSON body; the answer is Base64 of {"statusCode","message","result"} (plain JSON
 * when the request says "is64":false). Start alone: java -cp ... stubserver.StubServer [dataDir]. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8080;
    public static final String BASE_URL = "http://api.service.example:8080/rest/";

    private static StubServer running;

    private final File dataDir;
    private final JsonObject catalogue;
    private final JsonObject config;
    private final Media media = new Media();
    private HttpServer http;
    private ExecutorService executor;
    private int databases;

    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, Integer> sings = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** Uploads per account id; the account's image is named "<id>-<uploads>". */
    private final Map<String, Integer> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> accountImages = new ConcurrentHashMap<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final Map<String, String> lastBodies = new ConcurrentHashMap<>();

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        catalogue = read(new File(dataDir, "songs.json"));
        config = read(new File(dataDir, "config.json"));
    }

    /** Starts the server on 127.0.0.1:8080, or returns the one already running. */
    public static synchronized StubServer start(File dataDir) throws IOException {
        if (running == null) {
            if (System.getProperty("java.awt.headless") == null) {
                System.setProperty("java.awt.headless", "true");
            }
            StubServer server = new StubServer(dataDir);
            server.executor = Executors.newCachedThreadPool();
            server.http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            server.http.createContext("/rest/", server::handle);
            server.http.setExecutor(server.executor);
            server.http.start();
            running = server;
        }
        return running;
    }

    /** The running server, or null. */
    public static synchronized StubServer get() {
        return running;
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            executor.shutdownNow();
            media.close();
            if (running == this) {
                running = null;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        final StubServer server = start(dataDir);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server on http://" + HOST + ":" + PORT + "/rest/ with data from " + dataDir);
    }

    // What the app sent, for tests.

    /** Downloads of the song counted in this run. */
    public int getDownloads(String uid) {
        Integer n = downloads.get(uid);
        return n == null ? 0 : n;
    }

    /** Sings of the song counted in this run. */
    public int getSings(String uid) {
        Integer n = sings.get(uid);
        return n == null ? 0 : n;
    }

    /** A copy of the catalogue entry, with its current countSing and countDownload; null if unknown. */
    public JsonObject getSong(String uid) {
        JsonObject song = song(uid);
        synchronized (catalogue) {
            return song == null ? null : song.deepCopy();
        }
    }

    /** The stored accounts by id, as answered to the app. */
    public Map<String, JsonObject> getAccounts() {
        return accounts;
    }

    /** The last image uploaded for the account, or null. */
    public byte[] getAccountImage(String accountId) {
        Integer n = uploads.get(accountId);
        return n == null ? null : accountImages.get(accountId + "-" + n);
    }

    /** The push tokens registered, in order. */
    public List<String> getTokens() {
        return tokens;
    }

    /** The error reports received ({error, versionCode, packageId, device}), in order. */
    public List<JsonObject> getReports() {
        return reports;
    }

    /** The last request body received at the API path, e.g. "song/download", or null. */
    public String getLastBody(String path) {
        return lastBodies.get(path);
    }

    /** The configuration the server answers (changes show in the next answer). */
    public JsonObject getConfig() {
        return config;
    }

    public File getDataDir() {
        return dataDir;
    }

    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        // One answer per connection: a kept-alive connection that this server has dropped would
        // otherwise be reused by the app's next PUT, which can't be retried.
        exchange.getResponseHeaders().set("Connection", "close");
        try {
            String path = exchange.getRequestURI().getPath().substring("/rest/".length());
            if ("PUT".equals(exchange.getRequestMethod())) {
                api(exchange, path);
            } else if ("GET".equals(exchange.getRequestMethod())) {
                get(exchange, path.split("/"));
            } else {
                send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String path) throws IOException {
        String body = IOUtils.toString(exchange.getRequestBody(), "UTF-8");
        lastBodies.put(path, body);
        JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject answer;
        try {
            answer = answer(path, request);
        } catch (Exception e) {
            answer = envelope(400, "Bad request: " + e, null);
        }
        String json = answer.toString();
        boolean is64 = !request.has("is64") || request.get("is64").getAsBoolean();
        send(exchange, answer.get("statusCode").getAsInt(), "text/plain; charset=UTF-8",
                (is64 ? Media.base64(json) : json).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String path, JsonObject request) throws Exception {
        switch (path) {
            case "config":
                return envelope(200, "OK", config);
            case "song/database":
                return database();
            case "song/download":
                return download(request);
            case "song/sing":
                return sing(request);
            case "account/update":
                return account(request, false);
            case "account/updateImage":
                return account(request, true);
            case "device/register/android":
                return register(request);
            case "report/error/android":
                reports.add(request);
                return envelope(200, "OK", null);
            default:
                return envelope(404, "Not found: " + path, null);
        }
    }

    private void get(HttpExchange exchange, String[] p) throws Exception {
        if (p.length == 3 && p[0].equals("song") && p[1].equals("video") && p[2].endsWith(".mp4")
                && song(p[2].substring(0, p[2].length() - 4)) != null) {
            sendFile(exchange, "video/mp4", media.video(song(p[2].substring(0, p[2].length() - 4))));
        } else if (p.length == 3 && p[0].equals("song") && p[1].equals("database") && media.zip(p[2]) != null) {
            sendFile(exchange, "application/zip", media.zip(p[2]));
        } else if (p.length == 5 && p[0].equals("song") && p[1].equals("image") && song(p[3]) != null
                && song(p[3]).get("image").getAsString().equals(p[4])) {
            String format = p[4].endsWith(".png") ? "png" : "jpg";
            send(exchange, 200, "image/" + (format.equals("png") ? "png" : "jpeg"), media.image(p[3], 300, format));
        } else if (p.length == 2 && p[0].equals("cover") && cover(p[1])) {
            send(exchange, 200, "image/jpeg", media.image("cover-" + p[1], 480, "jpg"));
        } else if (p.length == 4 && p[0].equals("account") && p[1].equals("image") && accountImage(p[3]) != null) {
            byte[] image = accountImage(p[3]);
            boolean png = image.length > 1 && image[0] == (byte) 0x89 && image[1] == 'P';
            send(exchange, 200, png ? "image/png" : "image/jpeg", image);
        } else if (p.length == 2 && p[0].equals("page") && new File(dataDir, "pages/" + p[1] + ".json").isFile()) {
            sendFile(exchange, "application/json; charset=UTF-8", new File(dataDir, "pages/" + p[1] + ".json"));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // API

    private JsonObject database() throws Exception {
        JsonObject db = new JsonObject();
        JsonArray songs = new JsonArray();
        String name;
        synchronized (catalogue) {
            db.add("lastUpdate", catalogue.get("lastUpdate"));
            db.add("categories", catalogue.get("categories"));
            for (JsonElement song : catalogue.getAsJsonArray("songs")) {
                JsonObject copy = song.getAsJsonObject().deepCopy();
                copy.remove("tone");
                songs.add(copy);
            }
            db.add("songs", songs);
            name = "songs_" + catalogue.get("lastUpdate").getAsString().replaceAll("[^0-9]", "") + "_" + (++databases);
        }
        File zip = media.database(name, Media.base64(db.toString()));
        JsonObject result = new JsonObject();
        result.addProperty("url", BASE_URL + "song/database/" + zip.getName());
        return envelope(200, "OK", result);
    }

    private JsonObject download(JsonObject request) throws Exception {
        String uid = request.getAsJsonObject("song").get("uid").getAsString();
        JsonObject song = song(uid);
        if (song == null) {
            return envelope(404, "Song not found: " + uid, null);
        }
        media.video(song);
        increase(song, "countDownload");
        downloads.merge(uid, 1, Integer::sum);
        return envelope(200, "OK", new JsonPrimitive(BASE_URL + "song/video/" + uid + ".mp4"));
    }

    private JsonObject sing(JsonObject request) {
        String uid = request.getAsJsonObject("song").get("uid").getAsString();
        JsonObject song = song(uid);
        if (song == null) {
            return envelope(404, "Song not found: " + uid, null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("uid", uid);
        result.addProperty("countSing", increase(song, "countSing"));
        sings.merge(uid, 1, Integer::sum);
        return envelope(200, "OK", result);
    }

    /** Stores the account's fields; with an upload also its image bytes ("imageByte"). Answers it with "image". */
    private JsonObject account(JsonObject request, boolean upload) {
        JsonObject account = request.getAsJsonObject("account");
        String id = account.get("id").getAsString();
        synchronized (accounts) {
            JsonObject stored = accounts.containsKey(id) ? accounts.get(id) : new JsonObject();
            for (Map.Entry<String, JsonElement> field : account.entrySet()) {
                if (!field.getKey().startsWith("image")) {
                    stored.add(field.getKey(), field.getValue());
                }
            }
            if (upload) {
                JsonArray bytes = account.getAsJsonArray("imageByte");
                byte[] image = new byte[bytes.size()];
                for (int i = 0; i < image.length; i++) {
                    image[i] = bytes.get(i).getAsByte();
                }
                int n = uploads.merge(id, 1, Integer::sum);
                accountImages.put(id + "-" + n, image);
            }
            Integer n = uploads.get(id);
            stored.addProperty("image", id + "-" + (n == null ? 0 : n));
            stored.addProperty("imageExist", n != null);
            accounts.put(id, stored);
            return envelope(200, "OK", stored.deepCopy());
        }
    }

    /** Records the push token: the request's field whose name holds "token". */
    private JsonObject register(JsonObject request) {
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            if (field.getKey().toLowerCase().contains("token") && field.getValue().isJsonPrimitive()) {
                tokens.add(field.getValue().getAsString());
                return envelope(200, "OK", null);
            }
        }
        return envelope(400, "No token", null);
    }

    // Helpers

    private JsonObject envelope(int status, String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", String.valueOf(status));
        answer.addProperty("message", message);
        if (result != null) {
            answer.add("result", result);
        }
        return answer;
    }

    private JsonObject song(String uid) {
        for (JsonElement song : catalogue.getAsJsonArray("songs")) {
            if (song.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return song.getAsJsonObject();
            }
        }
        return null;
    }

    private int increase(JsonObject song, String count) {
        synchronized (catalogue) {
            int n = song.get(count).getAsInt() + 1;
            song.addProperty(count, n);
            return n;
        }
    }

    private boolean cover(String id) {
        for (JsonElement cover : config.getAsJsonArray("covers")) {
            if (cover.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** An uploaded image, or for "<id>-0" of a known account the picture drawn for it. */
    private byte[] accountImage(String name) throws IOException {
        byte[] image = accountImages.get(name);
        if (image == null && name.endsWith("-0") && accounts.containsKey(name.substring(0, name.length() - 2))) {
            image = media.image("account-" + name, 200, "png");
        }
        return image;
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(FileUtils.readFileToString(file, "UTF-8")).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void sendFile(HttpExchange exchange, String type, File file) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            IOUtils.copy(in, out);
        }
    }
}
