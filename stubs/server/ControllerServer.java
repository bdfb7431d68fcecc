/*
 * Stand-in for the consistency controller that the app reaches through
 * ConfigurationHelper.CONTROLLER_URL_TEMPLATE (port 9090, /api/control/verify). A plain local HTTP
 * server for running the app here, not the real controller: it checks each household of the body
 * that JsonHelper.buildMenageJson builds against a few rules only (one head of household among the
 * members, a respondent named, sex and birth date of every member, the housing answers present,
 * the safe-water one only for water sources 5 to 8 as the app asks it),
 * not against the survey's whole rule book.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class ControllerServer {

    public static final String PATH = "/api/control/verify";

    /** The housing answers (comodites) that must name a lookup entry. */
    private static final String[] HOUSING = {"typehabibat", "statutoccupationlogement", "materiautoit",
            "materiaumur", "materiausol", "typeaisance", "eclairage", "energiecuisine", "endroitcuisine",
            "sourceeau", "eausaine", "evacuationordure"};

    private final HttpServer http;

    /** Listens on loopback; port 0 takes a free port. */
    public ControllerServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH, this::verify);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void verify(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonArray data = new JsonArray();
            for (JsonElement element : JsonParser.parseString(SurveyServer.body(exchange)).getAsJsonObject().getAsJsonArray("questionnaires")) {
                JsonObject questionnaire = element.getAsJsonObject();
                JsonObject menage = questionnaire.getAsJsonObject("menage");
                // Without its id a household cannot be matched to a questionnaire of the app.
                if (menage == null || !menage.has("id")) continue;
                JsonArray individus = questionnaire.has("individu") ? questionnaire.getAsJsonArray("individu") : new JsonArray();
                JsonArray messages = check(menage, individus);
                boolean error = false;
                for (JsonElement message : messages) {
                    error |= "ERROR".equals(message.getAsJsonObject().get("level").getAsString());
                }
                JsonObject datum = new JsonObject();
                datum.add("id_menage", menage.get("id"));
                datum.addProperty("technical_status", error ? 400 : 200);
                datum.add("messages", messages);
                data.add(datum);
            }
            reply.add("data", data);
        } catch (RuntimeException e) {
            reply = new JsonObject();
            reply.addProperty("message", "Requête illisible : un objet {\"questionnaires\": [...]} de ménages est attendu.");
        }
        SurveyServer.send(exchange, reply);
    }

    private static JsonArray check(JsonObject menage, JsonArray individus) {
        JsonArray messages = new JsonArray();
        int heads = 0, substitutes = 0, respondents = 0;
        for (JsonElement element : individus) {
            JsonObject demographique = element.getAsJsonObject().getAsJsonObject("demographique");
            String name = text(demographique, "prenom") + " " + text(demographique, "nom");
            if ("1".equals(text(demographique, "role"))) heads++;
            if ("2".equals(text(demographique, "role"))) substitutes++;
            if ("1".equals(text(demographique, "repondant"))) respondents++;
            String sexe = text(demographique, "sexe");
            if (!"1".equals(sexe) && !"2".equals(sexe)) {
                messages.add(message("ERROR", "Démographie", "Le sexe de " + name.trim() + " n'est pas renseigné."));
            }
            if (text(demographique, "date_naissance").isEmpty()) {
                messages.add(message("ERROR", "Démographie", "La date de naissance de " + name.trim() + " n'est pas renseignée."));
            }
        }
        if (individus.size() == 0) {
            messages.add(message("ERROR", "Démographie", "Le ménage n'a aucun membre."));
        } else if (heads != 1) {
            messages.add(message("ERROR", "Démographie", heads + " chefs de ménage parmi les membres, un seul est attendu."));
        }
        if (individus.size() != 0 && respondents == 0) {
            messages.add(message("ERROR", "Démographie", "Aucun répondant n'est désigné."));
        }
        if (heads == 1 && substitutes == 0) {
            messages.add(message("WARNING", "Démographie", "Aucun remplaçant du chef de ménage."));
        }
        JsonObject comodites = menage.has("comodites") ? menage.getAsJsonObject("comodites") : new JsonObject();
        int source = idOf(comodites, "sourceeau");
        for (String answer : HOUSING) {
            // The app asks whether the water is made safe only for water sources 5 to 8.
            if (answer.equals("eausaine") && (source < 5 || source > 8)) continue;
            if (idOf(comodites, answer) == 0) {
                messages.add(message("ERROR", "Commodités", "Réponse manquante : " + answer + "."));
            }
        }
        return messages;
    }

    private static int idOf(JsonObject comodites, String answer) {
        JsonObject value = comodites.has(answer) ? comodites.getAsJsonObject(answer) : null;
        return value != null && value.has("id") ? value.get("id").getAsInt() : 0;
    }

    private static String text(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonObject message(String level, String section, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("level", level);
        message.addProperty("section", section);
        message.addProperty("content", content);
        return message;
    }
}
