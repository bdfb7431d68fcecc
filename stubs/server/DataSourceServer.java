/*
 * Stand-in for the data source that the app reaches through
 * ConfigurationHelper.DATA_TRANSFER_URL_TEMPLATE (port 9096, /api/questionnaire/add). A plain local
 * HTTP server for running the app here, not the real service: it keeps each household posted to it
 * (a {listindividu, menage, token, user, ...} object) and answers {"message":"success"}, or a
 * message naming what the body lacks.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class DataSourceServer {

    public static final String PATH = "/api/questionnaire/add";

    private final HttpServer http;
    /** The households received, as the app sent them. */
    public final List<JsonObject> households = new ArrayList<>();

    /** Listens on loopback; port 0 takes a free port. */
    public DataSourceServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH, this::add);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void add(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        JsonObject household = null;
        try {
            JsonElement body = JsonParser.parseString(SurveyServer.body(exchange));
            household = body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            household = null;
        }
        String lacks = null;
        if (household == null) {
            lacks = "un objet JSON";
        } else if (!household.has("menage") || !household.get("menage").isJsonObject()) {
            lacks = "menage";
        } else if (!household.getAsJsonObject("menage").has("numeroreference")
                || !household.getAsJsonObject("menage").get("numeroreference").isJsonPrimitive()
                || household.getAsJsonObject("menage").get("numeroreference").getAsString().trim().isEmpty()) {
            lacks = "menage.numeroreference";
        } else if (!household.has("listindividu") || !household.get("listindividu").isJsonArray()) {
            lacks = "listindividu";
        }
        if (lacks == null) {
            synchronized (households) {
                households.add(household);
            }
            reply.addProperty("message", "success");
        } else {
            reply.addProperty("message", "Ménage refusé, il manque : " + lacks + ".");
        }
        SurveyServer.send(exchange, reply);
    }
}
