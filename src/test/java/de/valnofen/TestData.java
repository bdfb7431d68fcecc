package de.valnofen;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.valnofen.DAO.PlageDAO;
import de.valnofen.DAO.ReferentialDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Referential;
import de.valnofen.entity.Village;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Data that the tests put in the app's database, and waiting for the app's worker threads. */
public final class TestData {

    private TestData() {
    }

    /** A connected interviewer; returns its local id. */
    public static int connectedUser(Context context) {
        UtilisateurDAO dao = new UtilisateurDAO(context);
        dao.open();
        int id = (int) dao.createUser("agent", "secret", 7, "token-1", 1);
        dao.close();
        return id;
    }

    /** Village 1 (code 1101001, commune KYS) with free address ranges 1..count for the user. */
    public static void villageWithRanges(Context context, int idUser, int count) {
        VillageDAO villageDAO = new VillageDAO(context);
        villageDAO.open();
        Village village = new Village();
        village.setId(1);
        village.setCode(1101001);
        village.setVillage("Kayes N'di");
        village.setCommune("Kayes");
        village.setCercle("Kayes");
        village.setRegion("Kayes");
        villageDAO.createNew(village);
        villageDAO.close();
        PlageDAO plageDAO = new PlageDAO(context);
        plageDAO.open();
        for (int i = 1; i <= count; i++) {
            Plage plage = new Plage();
            plage.setIdVillage(1);
            plage.setAdresse(i);
            plage.setIdUser(idUser);
            plageDAO.createNew(plage);
        }
        plageDAO.close();
    }

    /** Every lookup list of the survey server stand-in's data file, as the login stores them. */
    public static void lookups(Context context) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/survey-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        ReferentialDAO<Referential> dao = new ReferentialDAO<>(context, Referential.class);
        dao.open();
        for (Map.Entry<String, JsonElement> table : data.getAsJsonObject("referentiels").entrySet()) {
            for (JsonElement element : table.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                dao.createNew(row.get("id").getAsInt(), row.get("label").getAsString(), row.get("code").getAsString(), table.getKey());
            }
        }
        dao.close();
    }

    /**
     * Opens the questionnaire screen on a new questionnaire of village 1, as the list screen's
     * create dialog does, for a connected user with the lookup lists stored.
     */
    public static QuestionnaireActivity newQuestionnaire(Context context) throws IOException {
        villageWithRanges(context, connectedUser(context), 3);
        lookups(context);
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra("idVillage", 1);
        intent.putExtra("idPlage", 1L);
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The section that the questionnaire screen shows. */
    public static Fragment section(QuestionnaireActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Picks a drawer entry as the user does; the section left behind saves itself as it is detached. */
    public static Fragment openSection(QuestionnaireActivity activity, int navId) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        return section(activity);
    }

    /** Opens the questionnaire again, as the list screen does on a tap. */
    public static QuestionnaireActivity reopen(QuestionnaireActivity activity) {
        Intent intent = new Intent(activity, QuestionnaireActivity.class);
        intent.putExtra("idQuestionnaire", activity.questionnaire.getId());
        QuestionnaireActivity reopened = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return reopened;
    }

    /** Runs the main looper until the condition holds, while the app's threads work. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
