package de.valnofen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import de.valnofen.DAO.MenageDAO;
import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.entity.Menage;
import de.valnofen.entity.Questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

    private void questionnaire(int idUser, String reference, int valid) {
        MenageDAO menages = new MenageDAO(context);
        menages.open();
        Menage menage = new Menage();
        menage.setId((int) menages.createNew(menage));
        Questionnaire questionnaire = new Questionnaire();
        questionnaire.setMenage(menage);
        questionnaire.setReferenceID(reference);
        questionnaire.setValid(valid);
        questionnaire.setUtilisateur(new UtilisateurDAO(context) {{ open(); }}.getOneById(idUser));
        questionnaire.setVillage(new VillageDAO(context) {{ open(); }}.getOneById(1));
        new QuestionnaireDAO(context) {{ open(); }}.createNew(questionnaire);
    }

    @Test
    public void listsTheConnectedUsersQuestionnairesWithTheirStatusIcon() {
        UtilisateurDAO users = new UtilisateurDAO(context);
        users.open();
        int other = (int) users.createUser("autre", "pw", 3, "t", 0);
        int idUser = TestData.connectedUser(context);
        TestData.villageWithRanges(context, idUser, 1);
        questionnaire(idUser, "KYS-001-000001", 1);
        questionnaire(idUser, "KYS-001-000002", 0);
        questionnaire(idUser, "KYS-001-000003", -1);
        questionnaire(other, "KYS-001-000004", 1);

        ListView list = openList().findViewById(R.id.list_questionnaires);
        assertEquals(2, list.getAdapter().getCount());
        int[] icons = {R.drawable.ic_check_icon, R.drawable.ic_warning_icon};
        for (int i = 0; i < 2; i++) {
            View cell = list.getAdapter().getView(i, null, list);
            assertTrue(((TextView) cell.findViewById(R.id.id)).getText().toString().startsWith("N° KYS-001-00000" + (i + 1)));
            assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }
    }
}
