/*
 * Robolectric tests for four questionnaire sections: food expenses, food consumption, income
 * sources and benefits. Each test opens a section through TestData.openSection and answers it
 * through the fragment's root view. It then leaves the section so the fragment saves. Afterwards
 * it checks the activity's isValid flag (1 when complete, 2 when an answer is missing), the Menage
 * read back through MenageDAO, and the drawer entry's colour. TestData.reopen then rebuilds the
 * activity to confirm the saved answers are shown again. The benefit section works through
 * dialogs, so those steps idle the main looper after each click.
 */
package de.valnofen;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import de.valnofen.DAO.MenageDAO;
import de.valnofen.entity.Menage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Food expenses, food consumption, income sources and benefits, typed, saved and reopened. */
@RunWith(RobolectricTestRunner.class)
public class FoodIncomeBenefitSectionsTest {

    /**
     * Positions of these sections in the drawer menu, passed to getItem in drawerColour.
     * Reordering the drawer's entries changes which entry is read.
     */
    private static final int ALIMENTATION = 10, CONSOMMATION = 11, SOURCE = 12;

    /**
     * Every helper below looks views up by id from the root view returned here.
     */
    private View open(QuestionnaireActivity activity, int navId) {
        return TestData.openSection(activity, navId).getView();
    }

    /** Leaving a section detaches its fragment, which is where these sections save. */
    private void leave(QuestionnaireActivity activity) {
        // Call this before reading storedMenage or an isValid flag, because the tests only see
        // saved values after leaving the section.
        open(activity, R.id.nav_identification_menage);
    }

    /**
     * Opens a new DAO on each call and reads the row for activity.idMenage. The result reflects
     * what was written to storage, not what the views currently show.
     */
    private Menage storedMenage(QuestionnaireActivity activity) {
        MenageDAO dao = new MenageDAO(activity);
        dao.open();
        return dao.getOneById(activity.idMenage);
    }

    /** Colour the drawer gives a section's entry when it is recoloured. */
    private int drawerColour(QuestionnaireActivity activity, int index) {
        // Runs updateMenu first so the entry's title carries spans for the current isValid flags.
        activity.updateMenu();
        // The cast to Spanned holds only once updateMenu has put a coloured span on the title.
        CharSequence title = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(index).getTitle();
        ForegroundColorSpan[] spans = ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class);
        // Takes the last colour span returned. If the title has no span, the index is -1 and the
        // test fails with an exception.
        return spans[spans.length - 1].getForegroundColor();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
    }

    private int selected(View root, int id) {
        return ((Spinner) root.findViewById(id)).getSelectedItemPosition();
    }

    private boolean checked(View root, int id) {
        return ((RadioButton) root.findViewById(id)).isChecked();
    }

    private boolean shown(View root, int id) {
        return root.findViewById(id).isShown();
    }

    /** Clicks "Non" (the second button) of every question of the page. */
    private void answerNonEverywhere(View view) {
        // A RadioGroup is clicked on its child 1 and not searched further. Other ViewGroups are
        // walked depth-first, and leaf views are ignored.
        if (view instanceof RadioGroup) {
            ((RadioGroup) view).getChildAt(1).performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                answerNonEverywhere(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void foodExpensesAreSavedOnLeavingAndShownAgainOnReopening() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        View page = open(activity, R.id.nav_depenses_alimentation);
        // The cash amount for cereals stays hidden until the "bought" question is answered oui.
        assertFalse(shown(page, R.id.edit_cereales_espece));
        // Every question gets an answer first, so a later oui on cereals is the only change from
        // non.
        answerNonEverywhere(page);
        click(page, R.id.radio_cerales_achete_oui);
        type(page, R.id.edit_cereales_espece, "1500");
        type(page, R.id.edit_cereales_credit, "250");
        // Answering "consumed" with oui reveals the source spinner for cereals.
        click(page, R.id.radio_cerales_consomme_oui);
        assertTrue(shown(page, R.id.spinner_cereales_source));
        type(page, R.id.edit_cereales_valeur_consomme, "2000");
        select(page, R.id.spinner_cereales_source, 2);
        // Roots keep their non answers, so their amount field and source spinner stay hidden.
        assertFalse(shown(page, R.id.edit_racines_espece));
        assertFalse(shown(page, R.id.spinner_racines_source));
        leave(activity);

        assertEquals(1, activity.isValidAlimentation);
        Menage menage = storedMenage(activity);
        // Stored yes/no answers are the strings "1" for oui and "2" for non. getCerale_non_achat
        // holds the typed consumed value 2000, and the source id 2 matches spinner position 2.
        assertEquals(Arrays.asList("1", 1500, 250, "1", 2000, 2, "2", "2"), Arrays.<Object>asList(menage.getCereale_achat(),
                menage.getCereale_espece(), menage.getCereale_credit(), menage.getCereale_consommation(),
                menage.getCerale_non_achat(), menage.getCereale_source().getId(), menage.getRacine_achat(), menage.getAutre_consommation()));

        // Opaque black marks a section the activity flagged as complete.
        assertEquals(0xFF000000, drawerColour(activity, ALIMENTATION));
        QuestionnaireActivity reopened = TestData.reopen(activity);
        page = open(reopened, R.id.nav_depenses_alimentation);
        assertTrue(checked(page, R.id.radio_cerales_achete_oui));
        // Stored as 1500 but shown grouped with a space, "1 500". The three-digit "250" gets no
        // separator.
        assertEquals("1 500", text(page, R.id.edit_cereales_espece));
        assertEquals("250", text(page, R.id.edit_cereales_credit));
        assertEquals("2 000", text(page, R.id.edit_cereales_valeur_consomme));
        assertEquals(2, selected(page, R.id.spinner_cereales_source));
        assertTrue(checked(page, R.id.radio_racines_consomme_non));
        assertFalse(shown(page, R.id.spinner_racines_source));
    }

    @Test
    public void foodConsumptionDayCountsAndSourcesAreSavedAndShownAgain() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        View page = open(activity, R.id.nav_depenses_consommation_alimentation);
        answerNonEverywhere(page);
        // Each group left at non gets a day count of 0. Without it, that count stays unanswered.
        int[] counts = {R.id.edit_racines_nbre_jours, R.id.edit_legumineuses_nbre_jours, R.id.edit_lait_nbre_jours,
                R.id.edit_viande_poisson_nbre_jours, R.id.edit_legumes_nbre_jours, R.id.edit_huile_nbre_jours, R.id.edit_sucre_nbre_jours};
        for (int count : counts) {
            type(page, count, "0");
        }
        // No meat, fish or egg answers the four detailed questions and hides them.
        assertFalse(shown(page, R.id.radio_group_foie_consomme_hier));
        // The liver count receives "0" without being typed, as its question is answered and hidden
        // with the rest.
        assertEquals("0", text(page, R.id.edit_foie_nbre_jours));
        assertFalse(shown(page, R.id.spinner_huile_consomme_source));

        click(page, R.id.radio_cerales_consomme_hier_oui);
        type(page, R.id.edit_cereales_nbre_jours, "0");
        // A 0 typed into the day count of a group answered oui is cleared to empty, so only a
        // positive count stays.
        assertEquals("", text(page, R.id.edit_cereales_nbre_jours));
        type(page, R.id.edit_cereales_nbre_jours, "5");
        select(page, R.id.spinner_cereales_consomme_source, 1);
        click(page, R.id.radio_fruits_consomme_hier_oui);
        type(page, R.id.edit_fruits_nbre_jours, "4");
        select(page, R.id.spinner_fruits_consomme_source, 2);
        click(page, R.id.radio_fruits_orange_consomme_hier_oui);
        type(page, R.id.edit_fruits_orange_nbre_jours, "2");
        select(page, R.id.spinner_fruits_orange_consomme_source, 3);
        click(page, R.id.radio_cafe_consomme_hier_oui);
        type(page, R.id.edit_cafe_nbre_jours, "0");
        assertEquals("", text(page, R.id.edit_cafe_nbre_jours));
        type(page, R.id.edit_cafe_nbre_jours, "3");
        select(page, R.id.spinner_cafe_consomme_source, 1);
        type(page, R.id.edit_nb_repas, "2");
        type(page, R.id.edit_nb_preparation, "1");
        leave(activity);

        assertEquals(1, activity.isValidConsoAlimentation);
        Menage menage = storedMenage(activity);
        // Expected values in order: cereal oui, 5 days, source 1; fruit 4 days; orange fruit 2
        // days, source 3; the coffee count 3 read through getEpice_conso_jours; fish non with 0
        // days; 2 meals; 1 preparation.
        assertEquals(Arrays.asList("1", 5, 1, 4, 2, 3, 3, "2", 0, 2, 1), Arrays.<Object>asList(menage.getCereale_conso_hier(),
                menage.getCereale_conso_jours(), menage.getCereale_conso_source().getId(), menage.getFruit_conso_jours(),
                menage.getFruit_orange_conso_jours(), menage.getFruit_orange_conso_source().getId(), menage.getEpice_conso_jours(),
                menage.getPoisson_conso_hier(), menage.getPoisson_conso_jours(), menage.getNb_meal(), menage.getNb_preparation()));

        assertEquals(0xFF000000, drawerColour(activity, CONSOMMATION));
        QuestionnaireActivity reopened = TestData.reopen(activity);
        page = open(reopened, R.id.nav_depenses_consommation_alimentation);
        assertTrue(checked(page, R.id.radio_cerales_consomme_hier_oui));
        assertEquals("5", text(page, R.id.edit_cereales_nbre_jours));
        assertEquals(1, selected(page, R.id.spinner_cereales_consomme_source));
        assertEquals("4", text(page, R.id.edit_fruits_nbre_jours));
        assertEquals("2", text(page, R.id.edit_fruits_orange_nbre_jours));
        assertEquals(3, selected(page, R.id.spinner_fruits_orange_consomme_source));
        assertEquals("3", text(page, R.id.edit_cafe_nbre_jours));
        assertTrue(checked(page, R.id.radio_oeufs_consomme_hier_non));
        // Eggs restored as non, and their detailed group stays hidden after reopening.
        assertFalse(shown(page, R.id.radio_group_oeufs_consomme_hier));
        assertEquals("2", text(page, R.id.edit_nb_repas));
    }

    @Test
    public void incomeSourcesAddedWithTheirShareAreKeptOnTheHousehold() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        View page = open(activity, R.id.nav_source_revenue);
        // The first fixed source row gets spinner position 1 and a share of 50000.
        select(page, R.id.spinner_source1, 1);
        type(page, R.id.text_apport1, "50000");
        tapPlus(activity);
        // The "+" appends a row to layout_sub, where child 1 is taken as the source spinner and
        // child 2 as the share field.
        ViewGroup added = (ViewGroup) ((ViewGroup) page.findViewById(R.id.layout_sub)).getChildAt(0);
        ((Spinner) added.getChildAt(1)).setSelection(3);
        ((EditText) added.getChildAt(2)).setText("12000");
        leave(activity);

        assertEquals(1, activity.isValidSourceRevenue);
        Menage menage = storedMenage(activity);
        // The five shares are stored by slot. The first fixed row holds 50000, the three slots
        // left unanswered hold -1, and the added row is the fifth, 12000.
        assertEquals(Arrays.asList(50000, -1, -1, -1, 12000), menage.getApports());
        // Source ids are stored at the same indexes as their shares, so index 4 belongs to the
        // added row.
        assertEquals(1, menage.getSourceRevenues().get(0).getId());
        assertEquals(3, menage.getSourceRevenues().get(4).getId());

        assertEquals(0xFF000000, drawerColour(activity, SOURCE));
        QuestionnaireActivity reopened = TestData.reopen(activity);
        page = open(reopened, R.id.nav_source_revenue);
        assertEquals(1, selected(page, R.id.spinner_source1));
        assertEquals("50 000", text(page, R.id.text_apport1));
        added = (ViewGroup) ((ViewGroup) page.findViewById(R.id.layout_sub)).getChildAt(0);
        assertEquals(3, ((Spinner) added.getChildAt(1)).getSelectedItemPosition());
        assertEquals("12 000", ((EditText) added.getChildAt(2)).getText().toString());
    }

    /** Taps the toolbar's first action, the "+" of the income source and benefit sections. */
    private void tapPlus(QuestionnaireActivity activity) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The "+" must be visible in these sections. The action is then run and the looper idled
        // so any work it posts completes.
        assertTrue(menu.findItem(R.id.action_favorite).isVisible());
        menu.performIdentifierAction(R.id.action_favorite, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] benefitRow(View page, int position) {
        ListView list = page.findViewById(R.id.list_benefit);
        // The cell is built straight from the adapter with no view to recycle, so it does not
        // depend on the ListView having been laid out.
        View cell = list.getAdapter().getView(position, null, list);
        return new String[]{text(cell, R.id.main_section), text(cell, R.id.last_section)};
    }

    @Test
    public void aBenefitAddedWithItsOrganizationAmountAndDateIsListedAndKept() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        View page = open(activity, R.id.nav_benefit);
        tapPlus(activity);
        // The latest dialog is the benefit form opened by the "+".
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        View fields = shadowOf(form).getView();
        select(fields, R.id.spinner_benefit, 2);
        select(fields, R.id.spinner_organization, 1);
        type(fields, R.id.text_amount, "30000");
        // Clicking the date field opens a DatePickerDialog on top of the form.
        click(fields, R.id.edit_benefit_subscribe_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March. The date is listed and stored as
        // "05-03-2023".
        picker.updateDate(2023, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the form adds the benefit to the list and to the household.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Benefit position 2 is listed as "Vivres" and organization position 1 as "État". The
        // amount is grouped and followed by "FCFA".
        String[] row = {"Bénéficiaire de prestation - Vivres", "État - 05-03-2023 - 30 000 FCFA"};
        assertEquals(Arrays.asList(row), Arrays.asList(benefitRow(page, 0)));
        Menage menage = storedMenage(activity);
        // Stored ids equal the chosen spinner positions, 2 and 1. The amount is the number 30000,
        // and the date is the displayed string.
        assertEquals(Arrays.asList(2, 1, 30000, "05-03-2023"), Arrays.<Object>asList(menage.getBenefits().get(0).getId(),
                menage.getOrganizations().get(0).getId(), menage.getAmount().get(0), menage.getDates().get(0)));

        QuestionnaireActivity reopened = TestData.reopen(activity);
        page = open(reopened, R.id.nav_benefit);
        ListView list = page.findViewById(R.id.list_benefit);
        // Exactly one benefit comes back after reopening, so saving did not duplicate it.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList(row), Arrays.asList(benefitRow(page, 0)));

        // A delete confirmation closed with back leaves a tap opening the benefit's form.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The long press opens a delete confirmation. Cancelling it must not remove the entry.
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmation.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tap must open a new dialog, not bring back the cancelled confirmation.
        assertNotSame(confirmation, edit);
        edit.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // Deleting the only benefit (long press, OUI) is kept too.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OUI the entry leaves the adapter at once. Reopening shows that storage lost it
        // too.
        assertEquals(0, list.getAdapter().getCount());
        page = open(TestData.reopen(reopened), R.id.nav_benefit);
        assertEquals(0, ((ListView) page.findViewById(R.id.list_benefit)).getAdapter().getCount());
    }

    @Test
    public void aMissingAnswerLeavesItsSectionIncomplete() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        // Food expenses: bought, but no amount on credit.
        View page = open(activity, R.id.nav_depenses_alimentation);
        answerNonEverywhere(page);
        click(page, R.id.radio_cerales_achete_oui);
        type(page, R.id.edit_cereales_espece, "1500");
        leave(activity);
        // 2 marks the section incomplete, because an oui purchase needs its credit amount.
        assertEquals(2, activity.isValidAlimentation);
        // Opaque red marks the incomplete section in the drawer.
        assertEquals(0xFFFF0000, drawerColour(activity, ALIMENTATION));
        // Food consumption: eaten, but no source.
        page = open(activity, R.id.nav_depenses_consommation_alimentation);
        answerNonEverywhere(page);
        // Every count, including meals and preparations, is set to 0 so coffee is the only open
        // question.
        for (int count : new int[]{R.id.edit_cereales_nbre_jours, R.id.edit_racines_nbre_jours, R.id.edit_legumineuses_nbre_jours,
                R.id.edit_lait_nbre_jours, R.id.edit_viande_poisson_nbre_jours, R.id.edit_legumes_nbre_jours,
                R.id.edit_fruits_nbre_jours, R.id.edit_huile_nbre_jours, R.id.edit_sucre_nbre_jours, R.id.edit_nb_repas, R.id.edit_nb_preparation}) {
            type(page, count, "0");
        }
        click(page, R.id.radio_cafe_consomme_hier_oui);
        // Coffee answered oui with 2 days but no source spinner choice, which leaves the section
        // incomplete.
        type(page, R.id.edit_cafe_nbre_jours, "2");
        leave(activity);
        assertEquals(2, activity.isValidConsoAlimentation);
        // Income sources: a source without its share.
        page = open(activity, R.id.nav_source_revenue);
        // The second source row gets a source but no share, which flags the section with 2.
        select(page, R.id.spinner_source2, 2);
        leave(activity);
        assertEquals(2, activity.isValidSourceRevenue);
        assertEquals(0xFFFF0000, drawerColour(activity, SOURCE));
        // Benefits: no benefit picked, nothing is added.
        page = open(activity, R.id.nav_benefit);
        // The form is confirmed with nothing selected. It shows a toast and adds no list entry.
        tapPlus(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Merci de sélectionner une prestation.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) page.findViewById(R.id.list_benefit)).getAdapter().getCount());
    }
}
