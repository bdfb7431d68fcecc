/*
 * Stand-in for the survey server (sign-in and collection service) that the app reaches under
 * ConfigurationHelper.URL_BASE. A plain local HTTP server for running the app here, not the real
 * service: it serves loginWS and enqueteWS from the accounts, villages, address ranges and lookup
 * lists of its data file (survey-data.json beside this file).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class SurveyServer {

    public static final String LOGIN_PATH = "/rsu-api/web/app_dev.php/loginWS";
    public static final String SYNC_PATH = "/rsu-api/web/app_dev.php/enqueteWS";

    private final JsonObject data;
    private final HttpServer http;
    private final Set<String> tokens = new HashSet<>();
    /** The households received through enqueteWS, as the app sent them. */
    public final List<JsonObject> households = new ArrayList<>();

    /** Listens on loopback; port 0 takes a free port. */
    public SurveyServer(String dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(LOGIN_PATH, this::login);
        http.createContext(SYNC_PATH, this::sync);
        http.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    public void stop() {
        http.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        JsonObject credentials = JsonParser.parseString(body(exchange)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        for (com.google.gson.JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("username").getAsString().equals(credentials.get("username").getAsString())
                    && account.get("password").getAsString().equals(credentials.get("password").getAsString())) {
                String token = UUID.randomUUID().toString();
                synchronized (tokens) {
                    tokens.add(token);
                }
                reply.addProperty("token", token);
                reply.add("enqueteur_id", account.get("enqueteur_id"));
                reply.add("villages", data.getAsJsonArray("villages"));
                reply.add("referentiels", data.getAsJsonObject("referentiels"));
                send(exchange, reply);
                return;
            }
        }
        reply.addProperty("message", "Identifiant ou mot de passe incorrect.");
        send(exchange, reply);
    }

    /** The form field "ios" holds a one-element array {listindividu, menage, token, user, status}. */
    private void sync(HttpExchange exchange) throws IOException {
        JsonObject household = null;
        for (String field : body(exchange).split("&")) {
            if (field.startsWith("ios=")) {
                JsonArray array = JsonParser.parseString(URLDecoder.decode(field.substring(4), "UTF-8")).getAsJsonArray();
                household = array.get(0).getAsJsonObject();
            }
        }
        JsonObject reply = new JsonObject();
        boolean known;
        synchronized (tokens) {
            known = household != null && household.has("token") && tokens.contains(household.get("token").getAsString());
        }
        if (known) {
            synchronized (households) {
                households.add(household);
            }
            reply.addProperty("message", "success");
        } else {
            reply.addProperty("message", "wrong_token");
        }
        send(exchange, reply);
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
