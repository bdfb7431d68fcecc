/*
 * Tests the list screen's menu jobs that talk to servers (checking households, syncing them,
 * transferring them, recovering and resending saved files) plus the questionnaire screen's section
 * of stored check results. Before each test three local HTTP servers start on free ports, and the
 * static URL fields of ConfigurationHelper are pointed at them. After each test the values saved
 * in urls at construction are put back and the servers stop. Helpers fill the database with a
 * village, its ranges, lookups and households, and can write the JSON file the observation section
 * saves. Each job is started from a menu item, answered through dialogs and read back from the
 * final Information dialog, the servers' received households and the database.
 */
package de.valnofen;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import de.valnofen.DAO.IndividuDAO;
import de.valnofen.DAO.MenageDAO;
import de.valnofen.DAO.PlageDAO;
import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Menage;
import de.valnofen.entity.Questionnaire;
import de.valnofen.entity.util.Status;
import de.valnofen.fragments.MessageListFragment;
import de.valnofen.fragments.ObservationFragment;
import de.valnofen.helper.ConfigurationHelper;
import de.valnofen.helper.JsonHelper;
import de.valnofen.helper.UtilsHelper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ControllerServer;
import server.DataSourceServer;
import server.SurveyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list screen's menu jobs that reach a server, run against the stand-ins of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ListeQuestionnairesServerJobsTest {

    /**
     * Housing answer columns of the Menage table; a complete household gets 1 in each of them.
     */
    private static final String[] HOUSING = {"typehabibat", "statutoccupationlogement", "materiautoit",
            "materiaumur", "materiausol", "typeaisance", "eclairage", "energiecuisine", "endroitcuisine",
            "sourceeau", "eausaine", "evacuationordure"};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Field initializers run when JUnit builds the test instance, before startServers, so these
     * are the configured URLs that stopServers restores.
     */
    private final String[] urls = {ConfigurationHelper.CONTROLLER_URL_TEMPLATE, ConfigurationHelper.DATA_TRANSFER_URL_TEMPLATE, ConfigurationHelper.URL_SYNC};
    private ControllerServer controller;
    private DataSourceServer dataSource;
    private SurveyServer survey;
    private QuestionnaireDAO questionnaires;

    @Before
    public void startServers() throws Exception {
        // Port 0 lets the system pick a free port, read back through port() to build the URLs.
        controller = new ControllerServer(0);
        dataSource = new DataSourceServer(0);
        survey = new SurveyServer("stubs/server/survey-data.json", 0);
        ConfigurationHelper.CONTROLLER_URL_TEMPLATE = "http://%s:" + controller.port() + ControllerServer.PATH;
        ConfigurationHelper.DATA_TRANSFER_URL_TEMPLATE = "http://%s:" + dataSource.port() + DataSourceServer.PATH;
        ConfigurationHelper.URL_SYNC = survey.url(SurveyServer.SYNC_PATH);
        // One open DAO shared by the helpers and assertions of a test.
        questionnaires = new QuestionnaireDAO(context);
        questionnaires.open();
    }

    @After
    public void stopServers() {
        ConfigurationHelper.CONTROLLER_URL_TEMPLATE = urls[0];
        ConfigurationHelper.DATA_TRANSFER_URL_TEMPLATE = urls[1];
        ConfigurationHelper.URL_SYNC = urls[2];
        controller.stop();
        dataSource.stop();
        survey.stop();
    }

    /** The connected interviewer with a token the survey server stand-in gave at sign-in. */
    private void signedIn() throws IOException {
        // Posts the credentials as JSON to the survey server's login path and reads the token
        // field of its JSON reply.
        HttpURLConnection connection = (HttpURLConnection) new URL(survey.url(SurveyServer.LOGIN_PATH)).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"username\":\"agent\",\"password\":\"secret\"}".getBytes(StandardCharsets.UTF_8));
        }
        String token = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("token").getAsString();
        UtilisateurDAO users = new UtilisateurDAO(context);
        users.open();
        // The user is stored with that token so sync requests carry one the survey server issued;
        // getConnectedUser is expected to return this new user.
        users.createUser("agent", "secret", 7, token, 1);
        setUp(users.getConnectedUser().getId());
    }

    private void setUp(int idUser) throws IOException {
        // Four address ranges on village 1, which the household helper reads by id as addresses 1
        // to 4.
        TestData.villageWithRanges(context, idUser, 4);
        TestData.lookups(context);
    }

    /**
     * A questionnaire saved valid on range `address` of village 1, with its housing answered and a
     * head of household who answers and a substitute, or with one member and nothing else.
     */
    private Questionnaire household(int address, boolean complete, int technicalStatus) {
        MenageDAO menages = new MenageDAO(context);
        menages.open();
        Menage menage = new Menage();
        menage.setId((int) menages.createNew(menage));
        // Only a complete household gets its housing answers, written straight into its row by id
        // after creation.
        if (complete) {
            ContentValues housing = new ContentValues();
            for (String answer : HOUSING) housing.put(answer, 1);
            new MySQLiteHelper(context).getWritableDatabase().update("Menage", housing, "id=?", new String[]{String.valueOf(menage.getId())});
        }
        IndividuDAO individus = new IndividuDAO(context);
        individus.open();
        List<Individu> members = new ArrayList<>();
        // A complete household has members with roles "1" and "2", the role-1 member answering,
        // both with sex 2. An incomplete one has a single member with an empty role, no respondent
        // and sex 0, which the check reports as having no head of household.
        for (String role : complete ? new String[]{"1", "2"} : new String[]{""}) {
            Individu member = new Individu();
            member.setPrenom("Awa " + role);
            member.setNom("Traoré");
            member.setRole(role);
            member.setRepondant(complete && role.equals("1") ? "1" : "0");
            member.setSexe(complete ? 2 : 0);
            member.setDate_naissance("12-03-1980");
            member.setId((int) individus.createNew(member));
            members.add(member);
        }
        VillageDAO villages = new VillageDAO(context);
        villages.open();
        PlageDAO plages = new PlageDAO(context);
        plages.open();
        UtilisateurDAO users = new UtilisateurDAO(context);
        users.open();
        Questionnaire questionnaire = new Questionnaire();
        questionnaire.setMenage(menage);
        questionnaire.setIndividus(members);
        questionnaire.setVillage(villages.getOneById(1));
        questionnaire.setPlage(plages.getOneById(address));
        questionnaire.setUtilisateur(users.getConnectedUser());
        // The reference is built from the same fixed code and the address, so the recovery test
        // can compute it again for address 2.
        questionnaire.setReferenceID(UtilsHelper.generateRefID("01101001", address));
        questionnaire.setValid(Status.VALID.getCode());
        // Stored as given: tests use 0 for a household not yet checked and 200 or 400 for a
        // checked one.
        questionnaire.setTechnicalStatus(technicalStatus);
        questionnaires.createNew(questionnaire);
        return questionnaire;
    }

    /** Sets the household's water source and its safe-water answer, 0 for none. */
    private void water(Questionnaire questionnaire, int source, int safe) {
        // Overwrites the two water answers that a complete household has set to 1.
        ContentValues values = new ContentValues();
        values.put("sourceeau", source);
        values.put("eausaine", safe);
        new MySQLiteHelper(context).getWritableDatabase().update("Menage", values, "id=?", new String[]{String.valueOf(questionnaire.getMenage().getId())});
    }

    /** The household file that the observation section writes on saving. */
    private void savedFile(Questionnaire questionnaire) throws IOException {
        File documents = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // FILE_NAME is filled with the village prefix and reference, spaces turned into
        // underscores: "KAYES N'DI_" + reference becomes "KAYES_N'DI_" + reference.
        String name = String.format(ObservationFragment.FILE_NAME, ("KAYES N'DI_" + questionnaire.getReferenceID()).replace(' ', '_'));
        // The questionnaire is read back from the database first so the JSON holds what was
        // stored; the file is written as UTF-8 into the app's external documents folder.
        Files.write(new File(documents, name).toPath(), JsonHelper.questionnaireToJson(questionnaires, questionnaires.getOneById(questionnaire.getId()), true).toString().getBytes(StandardCharsets.UTF_8));
    }

    private ListeQuestionnairesActivity listScreen() {
        ListeQuestionnairesActivity activity = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup().get();
        // Returns only once the list has an adapter, so menu clicks act on a loaded screen.
        TestData.waitFor(() -> ((ListView) activity.findViewById(R.id.list_questionnaires)).getAdapter() != null);
        return activity;
    }

    private AlertDialog dialog() {
        // Robolectric's latest dialog, the one on top after each step.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog on top. */
    private void press(int button) {
        dialog().getButton(button).performClick();
        // Idling runs the tasks the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the address in the server dialog and presses its positive button. */
    private void server(String address) {
        ((EditText) dialog().findViewById(R.id.url_edit)).setText(address);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** The text of the information dialog that ends a job. */
    private String result() {
        // The wait ends on the dialog titled Information; String.valueOf turns a missing message
        // into "null" rather than failing.
        TestData.waitFor(() -> dialog() != null && "Information".equals(String.valueOf(shadowOf(dialog()).getTitle())));
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    @Test
    public void verifyStoresEachHouseholdsCheckAndReloadsTheList() throws Exception {
        setUp(TestData.connectedUser(context));
        // The safe-water question is asked for water sources 5 to 8 only.
        Questionnaire tap = household(1, true, 0);
        // Source 2 is outside 5 to 8, so its safe-water 0 is no missing answer and the household
        // is expected to pass.
        water(tap, 2, 0);
        Questionnaire river = household(2, true, 0);
        // Source 7 asks the question and 2 answers it, so this household passes too.
        water(river, 7, 2);
        Questionnaire untreated = household(3, true, 0);
        // Source 5 asks the question but 0 leaves it unanswered, giving the single eausaine error
        // checked below.
        water(untreated, 5, 0);
        // The incomplete household has no head, so its check fails.
        Questionnaire bad = household(4, false, 0);
        ListeQuestionnairesActivity activity = listScreen();
        // action_verified asks for the controller's address, then checks the households and ends
        // with the Information dialog.
        shadowOf(activity).clickMenuItem(R.id.action_verified);
        server("127.0.0.1");
        assertEquals("Vos questionnaires ont été vérifiés avec succès.", result());

        for (Questionnaire good : new Questionnaire[]{tap, river}) {
            Questionnaire checked = questionnaires.getOneById(good.getId());
            // A pass is stored as 200 with an empty reasons array, a failure as 400 with ERROR
            // reasons.
            assertEquals(200, checked.getTechnicalStatus());
            assertEquals("[]", checked.getReasons());
            assertEquals(Status.VALID.getCode(), checked.getValid());
        }
        Questionnaire checked = questionnaires.getOneById(untreated.getId());
        assertEquals(400, checked.getTechnicalStatus());
        assertEquals("[{\"level\":\"ERROR\",\"section\":\"Commodités\",\"content\":\"Réponse manquante : eausaine.\"}]", checked.getReasons());
        checked = questionnaires.getOneById(bad.getId());
        assertEquals(400, checked.getTechnicalStatus());
        assertTrue(checked.getReasons(), checked.getReasons().contains("0 chefs de ménage parmi les membres"));
        // A failed check on the incomplete household also sets it invalid, while passed ones stay
        // valid.
        assertEquals(Status.INVALID.getCode(), checked.getValid());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission request of the screen's start
        }
        // Closing the Information dialog with its negative button is expected to finish the screen
        // and start it again, reloading the list.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(ListeQuestionnairesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one restart is expected.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void verifyReportsNothingToCheckAndAnUnreachableController() throws Exception {
        setUp(TestData.connectedUser(context));
        // With no household stored, nothing is sent and the nothing-to-check message shows.
        shadowOf(listScreen()).clickMenuItem(R.id.action_verified);
        server("127.0.0.1");
        assertEquals("Il n'y a aucun ménage à contrôler.", result());

        household(1, true, 0);
        // With the controller stopped the request fails, and the message is expected to start with
        // the exception's class name.
        controller.stop();
        shadowOf(listScreen()).clickMenuItem(R.id.action_verified);
        server("127.0.0.1");
        assertTrue(result().startsWith("Une erreur est survenue\nIOException"));
    }

    @Test
    public void anEmptyServerAddressIsRefused() throws Exception {
        setUp(TestData.connectedUser(context));
        household(1, true, 0);
        ListeQuestionnairesActivity activity = listScreen();
        shadowOf(activity).clickMenuItem(R.id.action_verified);
        // A blank address is refused with a toast.
        server(" ");
        assertEquals("Merci de donner une URL valide !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncSendsCheckedHouseholdsDeletesThemAndReportsUncheckedOnes() throws Exception {
        // signedIn gives the connected user a token the survey server issued, which sync needs.
        signedIn();
        Questionnaire checked = household(1, true, 200);
        Questionnaire unchecked = household(2, true, 0);
        ListeQuestionnairesActivity activity = listScreen();
        shadowOf(activity).clickMenuItem(R.id.action_sync);
        // Sync uses the configured URL_SYNC, so the positive button of its confirmation starts it
        // without an address dialog.
        press(AlertDialog.BUTTON_POSITIVE);
        // One result line per household in storage order: the checked one succeeds, the unchecked
        // one is refused.
        assertEquals("\n[" + checked.getReferenceID() + "] - Succès."
                + "\n[" + unchecked.getReferenceID() + "] - Contrôle de cohérence requis pour le ménage.", result());
        assertEquals(1, survey.households.size());
        assertEquals(checked.getReferenceID(), survey.households.get(0).getAsJsonObject("menage").get("numeroreference").getAsString());
        // An entity with id 0 from getOneById shows the row is gone, so a successful send deletes
        // the household locally.
        assertEquals(0, questionnaires.getOneById(checked.getId()).getId());
        // The unchecked household stays in the database.
        assertEquals(unchecked.getId(), questionnaires.getOneById(unchecked.getId()).getId());
    }

    @Test
    public void syncStopsOnAnInvalidToken() throws Exception {
        // connectedUser's token was not issued by the survey server, so sync is expected to stop
        // with the invalid-session message.
        setUp(TestData.connectedUser(context));
        Questionnaire checked = household(1, true, 200);
        ListeQuestionnairesActivity activity = listScreen();
        shadowOf(activity).clickMenuItem(R.id.action_sync);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Session invalide! Merci de vous réconnecter.", result());
        // Nothing reaches the server and the checked household is kept.
        assertEquals(0, survey.households.size());
        assertEquals(checked.getId(), questionnaires.getOneById(checked.getId()).getId());
    }

    /** Waits for a dialog whose text starts with this one. */
    private void shows(String text) {
        // Compares only the start, for results whose reason text varies.
        TestData.waitFor(() -> dialog() != null && String.valueOf(shadowOf(dialog()).getMessage()).startsWith(text));
    }

    @Test
    public void aSendThatFailsOrGetsAnEmptyReplyIsReportedAndKeepsTheHousehold() throws Exception {
        signedIn();
        Questionnaire checked = household(1, true, 200);
        // Prefix of this household's result line; what follows depends on the failure.
        String line = "\n[" + checked.getReferenceID() + "] - ";
        // With the survey server stopped the send fails.
        survey.stop();
        shadowOf(listScreen()).clickMenuItem(R.id.action_sync);
        press(AlertDialog.BUTTON_POSITIVE);
        shows(line);

        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // Length -1 tells HttpServer to send no body, so the reply is 200 with empty content.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // Both the sync and transfer URLs point at the empty server; stopServers restores them
        // from urls.
        ConfigurationHelper.URL_SYNC = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
        ConfigurationHelper.DATA_TRANSFER_URL_TEMPLATE = "http://%s:" + empty.getAddress().getPort() + "/";
        shadowOf(listScreen()).clickMenuItem(R.id.action_sync);
        press(AlertDialog.BUTTON_POSITIVE);
        shows(line);
        // Transfer, unlike sync, is expected to report that the empty reply cannot be parsed.
        shadowOf(listScreen()).clickMenuItem(R.id.action_data_transfer);
        server("127.0.0.1");
        shows("The response returned by the server is not parsable.");
        empty.stop(0);
        // After all three failures the household is still stored.
        assertEquals(checked.getId(), questionnaires.getOneById(checked.getId()).getId());
    }

    @Test
    public void transferPostsEachCheckedHouseholdToTheDataSource() throws Exception {
        setUp(TestData.connectedUser(context));
        // Status 400 still counts as checked for transfer, so this household is posted.
        Questionnaire checked = household(1, true, 400);
        ListeQuestionnairesActivity activity = listScreen();
        shadowOf(activity).clickMenuItem(R.id.action_data_transfer);
        server("127.0.0.1");
        assertEquals("\n[" + checked.getReferenceID() + "] - Succès.", result());
        assertEquals(1, dataSource.households.size());
        // A complete household's two members arrive in listindividu.
        assertEquals(2, dataSource.households.get(0).getAsJsonArray("listindividu").size());
    }

    @Test
    public void recoveryPostsEverySavedFileToTheDataSource() throws Exception {
        setUp(TestData.connectedUser(context));
        // Two files on disk, written from households at addresses 1 and 2.
        savedFile(household(1, true, 200));
        savedFile(household(2, true, 200));
        ListeQuestionnairesActivity activity = listScreen();
        shadowOf(activity).clickMenuItem(R.id.action_data_recovery);
        // The recovery dialog lists one entry per saved file.
        assertEquals(2, dialog().getListView().getCount());
        // Confirming leads to the server dialog for the data source address.
        press(AlertDialog.BUTTON_POSITIVE);
        server("127.0.0.1");
        String result = result();
        // The result text is the assertion message, showing what the job reported when the count
        // is off.
        assertEquals(result, 2, dataSource.households.size());
        assertTrue(result, result.contains("[" + UtilsHelper.generateRefID("01101001", 2) + "] - Succès."));
        // The posted household carries the village with label Kayes N'di.
        assertEquals("Kayes N'di", dataSource.households.get(0).getAsJsonObject("menage").getAsJsonObject("village").get("label").getAsString());
    }

    @Test
    public void resendSendsThePickedFileToTheSurveyServer() throws Exception {
        signedIn();
        Questionnaire picked = household(1, true, 200);
        IndividuDAO individus = new IndividuDAO(context);
        individus.open();
        // Each member is stored again with a path to a PNG in the project resources, so the file
        // written next is built with image paths.
        for (Individu member : picked.getIndividus()) {
            member.setImg("src/main/res/drawable/default_user.png");
            individus.createNew(member);
        }
        savedFile(picked);
        savedFile(household(2, true, 200));
        ListeQuestionnairesActivity activity = listScreen();
        shadowOf(activity).clickMenuItem(R.id.action_resent);
        ListView files = dialog().getListView();
        for (int i = 0; i < files.getCount(); i++) {
            // Only the entry ending with the picked reference is clicked, leaving the other
            // household's file unsent.
            if (files.getItemAtPosition(i).toString().endsWith(picked.getReferenceID())) {
                shadowOf(files).performItemClick(i);
            }
        }
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("\n[" + picked.getReferenceID() + "] - Succès.", result());
        assertEquals(1, survey.households.size());
        assertEquals(picked.getReferenceID(), survey.households.get(0).getAsJsonObject("menage").get("numeroreference").getAsString());
        for (JsonElement member : survey.households.get(0).getAsJsonArray("listindividu")) {
            // Images are expected to be sent as something other than the .png path.
            assertFalse(member.getAsJsonObject().getAsJsonObject("demographique").get("image").getAsString().endsWith(".png"));
        }
    }

    @Test
    public void controlResultsSectionListsTheStoredChecksMessages() throws Exception {
        setUp(TestData.connectedUser(context));
        // An incomplete household with status 400, given two stored check messages.
        Questionnaire questionnaire = household(1, false, 400);
        questionnaire.setReasons("[{\"level\":\"ERROR\",\"section\":\"Démographie\",\"content\":\"Aucun {chef} de ménage.\"},"
                + "{\"level\":\"WARNING\",\"section\":\"Commodités\",\"content\":\"Toit manquant.\"}]");
        // Saving again stores the reasons the screen later reads through this questionnaire's id.
        questionnaires.createNew(questionnaire);
        Intent intent = new Intent(context, QuestionnaireActivity.class).putExtra("idQuestionnaire", questionnaire.getId());
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The control-result item is expected to be visible for a household with stored reasons.
        assertTrue(drawer.getMenu().findItem(R.id.nav_control_result).isVisible());
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_control_result));
        // The section is shown through a MessageListFragment in the content frame.
        TestData.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MessageListFragment);
        ListView messages = activity.findViewById(R.id.list_messages);
        // Both stored messages are listed, in stored order.
        assertEquals(2, messages.getAdapter().getCount());
        View first = messages.getAdapter().getView(0, null, messages);
        assertEquals("Démographie", ((TextView) first.findViewById(R.id.section)).getText().toString());
        // Braces in the content are dropped on display: "Aucun {chef} de ménage." shows as "Aucun
        // chef de ménage."
        assertEquals("Aucun chef de ménage.", ((TextView) first.findViewById(R.id.content)).getText().toString());
    }
}
