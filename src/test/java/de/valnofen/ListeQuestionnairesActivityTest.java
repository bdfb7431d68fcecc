/*
 * Drives the questionnaire list screen under Robolectric, with data put into the app's database
 * through the DAO classes before each screen is built. Most tests connect a user through TestData
 * and open the screen with openList, which returns only once the list has an adapter. They then
 * act through menu items, the floating button's creation dialog or clicks on list rows. Outcomes
 * are read from the next started activity intent, the latest dialog or toast, and the database.
 * Tests that go on past the screen's start first take out the storage permission intent, so the
 * next intent they read is the one their action started.
 */
package de.valnofen;

import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * Application context that every DAO in these tests opens its database with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withNobodyConnectedTheLoginScreenOpens() {
        // No user is stored, so the screen must hand over to the login screen;
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity below to
        // take.
        ActivityController<ListeQuestionnairesActivity> controller = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup();
        TestData.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private ListeQuestionnairesActivity openList() {
        // setup() runs create, start and resume; the adapter is awaited rather than read at once,
        // as it may be set after setup returns.
        ListeQuestionnairesActivity activity = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_questionnaires);
        TestData.waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void logOutDisconnectsAndShowsTheLoginScreen() {
        TestData.connectedUser(context);
        ListeQuestionnairesActivity activity = openList();
        // The item with id action_favorite is the one that logs out here: the test expects no
        // connected user left and the login screen started.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        // The double-brace subclass opens the DAO in its initializer, so the query runs on an open
        // database within one expression.
        assertNull(new UtilisateurDAO(context) {{ open(); }}.getConnectedUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountsItemListsTheStoredAccountsWithTheConnectedOneMarked() {
        UtilisateurDAO users = new UtilisateurDAO(context);
        users.open();
        // An earlier account, stored before the connected one, so the dialog is expected to list
        // it first and without the connected mark.
        users.createUser("ancien", "pw", 3, "t", 0);
        TestData.connectedUser(context);
        ListeQuestionnairesActivity activity = openList();
        shadowOf(activity).clickMenuItem(R.id.action_my_account);
        assertEquals("Comptes utilisateurs utilisés :\n\n- ancien\n- agent - Connecté",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Stores one questionnaire for user idUser on village 1 with the given reference and valid
     * code, each time on a new empty household whose generated id is cast to int for the entity.
     */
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
        // Valid codes 1, 0 and -1 for the connected user and 1 for another user; only the first
        // two are expected in the list, in reference order, so neither the -1 row nor the other
        // user's row is shown.
        questionnaire(idUser, "KYS-001-000001", 1);
        questionnaire(idUser, "KYS-001-000002", 0);
        questionnaire(idUser, "KYS-001-000003", -1);
        questionnaire(other, "KYS-001-000004", 1);

        ListView list = openList().findViewById(R.id.list_questionnaires);
        assertEquals(2, list.getAdapter().getCount());
        // Expected icon per row: valid 1 gets the check icon, valid 0 the warning icon.
        int[] icons = {R.drawable.ic_check_icon, R.drawable.ic_warning_icon};
        for (int i = 0; i < 2; i++) {
            View cell = list.getAdapter().getView(i, null, list);
            // For i = 0 the expected prefix is "N° KYS-001-000001"; startsWith allows more text
            // after the reference.
            assertTrue(((TextView) cell.findViewById(R.id.id)).getText().toString().startsWith("N° KYS-001-00000" + (i + 1)));
            // getCreatedFromResId gives the resource a drawable was loaded from, so icons are
            // compared by resource id.
            assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Opens the creation dialog, picks the spinner entry at villagePosition, confirms, and returns
     * the started intent, or null when the screen answered with a toast instead.
     */
    private Intent createWith(ListeQuestionnairesActivity activity, int villagePosition) {
        ShadowToast.reset(); // a toast of an earlier call does not end this call's wait
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spr_village)).setSelection(villagePosition);
        // Idling the main looper delivers the spinner's selection callback before the button reads
        // the choice.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Either outcome ends the wait, so a refused pick does not wait for an intent that never
        // comes.
        TestData.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void createTakesAFreeAddressRangeOfThePickedVillage() {
        int idUser = TestData.connectedUser(context);
        TestData.villageWithRanges(context, idUser, 1);
        ListeQuestionnairesActivity activity = openList();
        shadowOf(activity).getNextStartedActivity(); // the storage permission request

        // Position 0 of the village spinner is not a village: no intent starts and the
        // pick-a-village toast shows.
        assertNull(createWith(activity, 0));
        assertEquals("Merci de sélectionner un village.", ShadowToast.getTextOfLatestToast());

        Intent questionnaire = createWith(activity, 1);
        assertEquals(QuestionnaireActivity.class.getName(), questionnaire.getComponent().getClassName());
        // Position 1 is village 1, and its first free range is expected to have id 1.
        assertEquals(1, questionnaire.getIntExtra("idVillage", -1));
        assertEquals(1L, questionnaire.getLongExtra("idPlage", -1));
        // Building the questionnaire screen from that intent checks the reference it is expected
        // to take from the range, the first one of village 1.
        QuestionnaireActivity opened = Robolectric.buildActivity(QuestionnaireActivity.class, questionnaire).setup().get();
        assertEquals("KYS-001-000001", opened.questionnaire.getReferenceID());
    }

    @Test
    public void createWithNoFreeAddressRangeLeftSaysSo() {
        int idUser = TestData.connectedUser(context);
        // With 0 instead of 1 as the last argument the village has no free range, and the test
        // expects the saturated-range dialog rather than a started activity.
        TestData.villageWithRanges(context, idUser, 0);
        ListeQuestionnairesActivity activity = openList();
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spr_village)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // String.valueOf keeps the check from failing while the latest dialog has no message.
        TestData.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Plage d'adresses saturée pour ce village. Merci de vous reconnecter.".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // No questionnaire screen may open when no range is left.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTapOpensTheQuestionnaireAndALongPressDeletesItOnceConfirmed() {
        int idUser = TestData.connectedUser(context);
        TestData.villageWithRanges(context, idUser, 1);
        questionnaire(idUser, "KYS-001-000001", 0);
        ListeQuestionnairesActivity activity = openList();
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
        ListView list = activity.findViewById(R.id.list_questionnaires);
        // The row's questionnaire id, read from the adapter, is what the tap must pass as
        // idQuestionnaire.
        int id = ((Questionnaire) list.getAdapter().getItem(0)).getId();

        // A delete confirmation closed with back leaves taps working.
        View row = list.getAdapter().getView(0, null, list);
        // The long-click listener is called directly with position 0 and row id 0, as
        // performItemClick does for the tap below.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        // Cancelling stands for closing the confirmation with back; the idle lets its listeners
        // run before the tap.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(row, 0, 0);
        TestData.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getIntExtra("idQuestionnaire", -1));

        // A new screen is built for the delete half, so the intents and dialogs checked next
        // belong to it alone.
        ListeQuestionnairesActivity again = openList();
        shadowOf(again).getNextStartedActivity(); // the storage permission request
        ListView rows = again.findViewById(R.id.list_questionnaires);
        View cell = rows.getAdapter().getView(0, null, rows);
        rows.getOnItemLongClickListener().onItemLongClick(rows, cell, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Êtes-vous sûr de vouloir supprimer le questionnaire N° KYS-001-000001 ?",
                shadowOf(confirm).getMessage().toString());
        // Confirming is expected to restart the list screen and leave the user with no
        // questionnaire.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestData.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(ListeQuestionnairesActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, new QuestionnaireDAO(context) {{ open(); }}.getAll(idUser).size());
    }
}
