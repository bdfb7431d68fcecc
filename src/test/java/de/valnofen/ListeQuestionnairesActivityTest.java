package de.valnofen;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import de.valnofen.DAO.UtilisateurDAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListeQuestionnairesActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withNobodyConnectedTheLoginScreenOpens() {
        ActivityController<ListeQuestionnairesActivity> controller = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup();
        TestData.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private ListeQuestionnairesActivity openList() {
        ListeQuestionnairesActivity activity = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_questionnaires);
        TestData.waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void logOutDisconnectsAndShowsTheLoginScreen() {
        TestData.connectedUser(context);
        ListeQuestionnairesActivity activity = openList();
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertNull(new UtilisateurDAO(context) {{ open(); }}.getConnectedUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountsItemListsTheStoredAccountsWithTheConnectedOneMarked() {
        UtilisateurDAO users = new UtilisateurDAO(context);
        users.open();
        users.createUser("ancien", "pw", 3, "t", 0);
        TestData.connectedUser(context);
        ListeQuestionnairesActivity activity = openList();
        shadowOf(activity).clickMenuItem(R.id.action_my_account);
        assertEquals("Comptes utilisateurs utilisés :\n\n- ancien\n- agent - Connecté",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void listsTheConnectedUsersQuestionnaires() {
        int idUser = TestData.connectedUser(context);
        TestData.villageWithRanges(context, idUser, 2);
        ListeQuestionnairesActivity activity = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_questionnaires);
        TestData.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }
}
