/*
 * Stand-in for the prepaid-payment service's server, which cannot be had here: a small HTTP
 * server on this machine answering the /api/*.php paths the app calls, with real state seeded
 * from seed.json beside this file. Tests start it in-process; main() runs it on its own.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class StubServer {

    /** One answer per API script; it gets the query and form parameters and gives the JSON to send. */
    interface Route {
        Object handle(Map<String, String> query, HttpExchange exchange) throws IOException;
    }

    private static StubServer shared;

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    JsonObject db;
    /** Pictures served under /images/: the bundled placeholders and what members upload. */
    final Map<String, byte[]> files = new HashMap<>();

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        routes.put("/images", (query, exchange) -> files.get(exchange.getRequestURI().getPath().substring("/images/".length())));
        AccountApi.register(this);
        HomeApi.register(this);
        PpobApi.register(this);
        SaldoApi.register(this);
        ProfilApi.register(this);
        RegisterApi.register(this);
        SettingApi.register(this);
        BeritaApi.register(this);
        server.start();
    }

    /**
     * The server of this process, started on a free port the first time; the app's base URL
     * setting is pointed at it.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(0);
            System.setProperty("ebncash.base_url", shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Brings the state back to the seed data. */
    public synchronized void reset() {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        for (String name : new String[]{"slide1.png", "slide2.png", "budi.png"}) {
            try (InputStream image = StubServer.class.getResourceAsStream("images/" + name)) {
                files.put(name, image.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void route(String script, Route route) {
        routes.put("/api/" + script, route);
    }

    /** The address the stub serves a picture at. */
    String fileUrl(String name) {
        return baseUrl() + "/images/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path.startsWith("/images/") ? "/images" : path);
        byte[] body;
        int status = 200;
        if (route == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            // A form body's fields (the secrets the app posts) count like the query's.
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Object answer;
            synchronized (this) {
                answer = route.handle(query, exchange);
            }
            if (answer == null) status = 404;
            body = answer == null ? new byte[0] : answer instanceof byte[] ? (byte[]) answer
                    : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** The JSON answer most scripts give: success and message, plus any named values. */
    static JsonObject answer(boolean success, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        json.addProperty("message", message);
        return json;
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The row of a table whose field holds the value, or null. */
    JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    public JsonObject member(String username) {
        return find("members", "username", username);
    }

    /** The member when the password is theirs, else null. */
    JsonObject member(String username, String password) {
        JsonObject member = member(username);
        return member != null && member.get("password").getAsString().equals(password) ? member : null;
    }

    /** Takes the amount from the member's balance; false, and nothing taken, when it is too small. */
    boolean debit(JsonObject member, long amount) {
        long saldo = member.get("saldo").getAsLong();
        if (saldo < amount) return false;
        member.addProperty("saldo", saldo - amount);
        return true;
    }

    /** Records a transaction of one kind (pulsa, game, tagihan, deposit, mutasi) in the history. */
    JsonObject addHistory(String jenis, JsonObject member, String produk, long harga, String tujuan, String berita) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(table("history").size() + 1));
        row.addProperty("jenis", jenis);
        row.addProperty("userid", member.get("username").getAsString());
        row.addProperty("produk", produk);
        row.addProperty("harga", String.valueOf(harga));
        row.addProperty("tujuan", tujuan);
        row.addProperty("tanggal", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        row.addProperty("status", "Sukses");
        row.addProperty("berita", berita);
        table("history").add(row);
        return row;
    }

    /** Stands in for an SMS to the number: kept in the outbox table. */
    void sms(String hp, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("hp", hp);
        row.addProperty("pesan", text);
        table("sms").add(row);
    }

    /** The last SMS sent to the number, or null. */
    public synchronized String lastSms(String hp) {
        String last = null;
        for (JsonElement row : table("sms")) {
            if (row.getAsJsonObject().get("hp").getAsString().equals(hp)) {
                last = row.getAsJsonObject().get("pesan").getAsString();
            }
        }
        return last;
    }

    /** A member as the app's User model reads it: no password or PIN, the balance as text. */
    JsonObject publicMember(JsonObject member) {
        JsonObject user = member.deepCopy();
        user.remove("password");
        user.remove("token");
        user.addProperty("saldo", member.get("saldo").getAsString());
        String foto = member.get("foto").getAsString();
        user.addProperty("foto", foto.isEmpty() ? "" : fileUrl(foto));
        return user;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = new StubServer(port);
        System.out.println("Stub server at " + stub.baseUrl());
    }
}
