/*
 * Drives the login screen under Robolectric against a SurveyServer stub, and checks what online
 * and offline logins store and which screen follows. Before each test, a new server is built from
 * a JSON fixture and the app's login URL is pointed at it. An opened UtilisateurDAO is also
 * created, and the tests read the connected account through it. logIn builds a fresh
 * LoginActivity, types the credentials and taps the button. The tests then wait, through
 * TestData.waitFor, for the next started activity or a toast before they inspect the database. The
 * server is stopped after every test.
 */
package de.valnofen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;

import de.valnofen.DAO.PlageDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Utilisateur;
import de.valnofen.entity.Village;
import de.valnofen.helper.ConfigurationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SurveyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The application context shared by every DAO and database helper that the tests create.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private SurveyServer server;
    private UtilisateurDAO users;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed, and the real address is read back through url() on the next line
        // rather than assumed.
        server = new SurveyServer("stubs/server/survey-data.json", 0);
        // URL_LOGIN is a static field, so it outlives the test. Setting it again in each @Before
        // keeps every test on its own server.
        ConfigurationHelper.URL_LOGIN = server.url(SurveyServer.LOGIN_PATH);
        users = new UtilisateurDAO(context);
        // The DAO must be open before getConnectedUser is called by the tests.
        users.open();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private LoginActivity logIn(String username, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        // Returns right after the click without waiting. Each test decides what to wait for.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void onlineLoginStoresTheAccountAndTheVillagesOfTheCreateDialog() {
        LoginActivity login = logIn("agent", "secret");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        TestData.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ListeQuestionnairesActivity.class.getName(), next.getComponent().getClassName());
        Utilisateur user = users.getConnectedUser();
        assertEquals("agent", user.getUsername());
        // Reads the raw column rather than going through the DAO. This proves the password typed
        // on screen is not stored as plain text. Only the first row is checked.
        try (Cursor stored = new MySQLiteHelper(context).getReadableDatabase().rawQuery("SELECT password FROM Utilisateur", null)) {
            stored.moveToFirst();
            assertNotEquals("secret", stored.getString(0));
        }

        // Passing the same intent gives the list screen the extras that the login sent.
        ListeQuestionnairesActivity list = Robolectric.buildActivity(ListeQuestionnairesActivity.class, next).setup().get();
        // Waits for the list adapter, because the fab is only tapped once the list has loaded.
        TestData.waitFor(() -> ((android.widget.ListView) list.findViewById(R.id.list_questionnaires)).getAdapter() != null);
        list.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner villages = dialog.findViewById(R.id.spr_village);
        // The village at position 1 of the create dialog's spinner must be the one named in the
        // stub's data, which shows the login stored it.
        assertEquals("Kayes N'di", villages.getItemAtPosition(1).toString());
    }

    @Test
    public void aSecondOnlineLoginDoesNotHandOutAUsedRangeAgain() {
        LoginActivity first = logIn("agent", "secret");
        TestData.waitFor(() -> shadowOf(first).getNextStartedActivity() != null);
        PlageDAO plages = new PlageDAO(context);
        plages.open();
        VillageDAO villages = new VillageDAO(context);
        villages.open();
        Village village = villages.getOneById(1);
        int idUser = users.getConnectedUser().getId();
        // Remembers the first free address for village 1. The loop at 107 only ends if each
        // getFreePlage call returns a new range until none is left, so this call takes `used` out
        // of the free set.
        int used = plages.getFreePlage(village, idUser).getAdresse();

        LoginActivity second = logIn("agent", "secret");
        TestData.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        List<Integer> free = new ArrayList<>();
        for (Plage plage; (plage = plages.getFreePlage(village, idUser)) != null; ) {
            free.add(plage.getAdresse());
        }
        // For example, with used = 100 the list after the second login must be exactly [101, 102].
        // Address 100 is not handed out again, and no other range is left for this user and
        // village.
        assertEquals(Arrays.asList(used + 1, used + 2), free);
    }

    @Test
    public void offlineLoginAcceptsOnlyTheStoredPassword() {
        // Seeds an account as an earlier online login would leave it, so the offline path has a
        // stored password to compare against.
        users.createUser("agent", "secret", 7, "token-1", 0);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active network, the activity checks the stored account instead of calling the
        // server.
        network.setActiveNetworkInfo(null);

        LoginActivity refused = logIn("agent", "wrong");
        // The toast is asserted right after the click with no wait, so the offline check finishes
        // inside the click.
        assertEquals("Identifiant ou mot de passe incorrect.", ShadowToast.getTextOfLatestToast());
        assertNull(users.getConnectedUser());
        // A refused login starts no activity and leaves no connected user.
        assertNull(shadowOf(refused).peekNextStartedActivity());

        LoginActivity accepted = logIn("agent", "secret");
        assertEquals("agent", users.getConnectedUser().getUsername());
        assertEquals(ListeQuestionnairesActivity.class.getName(), shadowOf(accepted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedCredentialsShowTheServersMessage() {
        LoginActivity login = logIn("agent", "wrong");
        // The online refusal arrives later than the click, so the test waits for a toast before
        // reading its text.
        TestData.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Identifiant ou mot de passe incorrect.", ShadowToast.getTextOfLatestToast());
        assertNull(users.getConnectedUser());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
