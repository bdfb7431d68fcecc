/*
 * Tests the education, health and employment sections of the questionnaire screen, one member at a
 * time. Each test opens a new questionnaire. member() stores members through the activity's own
 * DAOs and list, in the order the test adds them, so a member's list position is its creation
 * order. open() chooses a drawer entry and taps a member to get that section's fragment, tick()
 * drives a MultiSpinner's dialog, and validate() saves through the toolbar. The tests check the
 * saved Individu in the database, then reopen the section to see the answers shown again.
 * Age-boundary tests put birth dates exactly on, or one day inside, each threshold.
 */
package de.valnofen;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import de.valnofen.entity.Individu;
import de.valnofen.entity.Parente;
import de.valnofen.fragments.DemographiqueFragment;
import de.valnofen.fragments.EducationFragment;
import de.valnofen.fragments.EmploiFragment;
import de.valnofen.fragments.SanteFragment;
import de.valnofen.multispinner.MultiSpinner;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Education, health and employment sections, per member, from the questionnaire screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class MemberSectionsTest {

    /**
     * The tests reach into the activity's individuDAO, individus, questionnaire and
     * questionnaireDAO fields directly, in place of the demographic form.
     */
    private QuestionnaireActivity activity;

    @Before
    public void openQuestionnaire() throws Exception {
        // A new questionnaire per test, so member positions start again at 0.
        activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
    }

    /** A member as the demographic form saves it, linked to the questionnaire as that form does. */
    private Individu member(String prenom, int sexe, LocalDate birth) {
        Individu individu = new Individu();
        individu.setNom("Traoré");
        individu.setPrenom(prenom);
        individu.setSexe(sexe);
        individu.setDate_naissance(birth.toString());
        individu.setLieu_naissance("Kayes");
        Parente parente = new Parente();
        // Kinship id 3 and role "0" are fixed for every member made here. Only sex, first name and
        // birth date vary.
        parente.setId(3);
        individu.setParente(parente);
        individu.setRole("0");
        individu.setRepondant("0");
        // Marks the demographic part as done, as the demographic form's save would.
        individu.setValidDemographie(1);
        // The id returned by createNew is narrowed to int and put on the member, so stored() can
        // load it back later.
        individu.setId((int) activity.individuDAO.createNew(individu));
        // The member is added to the activity's list, and the questionnaire is then saved again
        // with that list. The drawer sections list members from it, in this order.
        activity.individus.add(individu);
        activity.questionnaire.setIndividus(activity.individus);
        activity.questionnaireDAO.createNew(activity.questionnaire);
        return individu;
    }

    /** Opens a drawer entry, then taps the member at that position of the list. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(int navId, int position) {
        ListView list = TestData.openSection(activity, navId).getView().findViewById(R.id.list_individus);
        // The click needs a row view, so one is built from the adapter for that position, and the
        // position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The cast goes to whatever fragment type the caller assigns. A wrong navId fails there
        // with a ClassCastException, not here.
        return (T) TestData.section(activity);
    }

    /** The validate action of the toolbar: saves the section and goes back to the member list. */
    private void validate() {
        // The result of TestData.section is dropped. The call is kept for its effect before the
        // next checks read the section.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        TestData.section(activity);
    }

    /** Opens the multi-choice dialog of the spinner and ticks the given positions. */
    private void tick(MultiSpinner spinner, int... positions) {
        spinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int position : positions) {
            // Each item click toggles one choice, so passing the same position twice would untick
            // it.
            dialog.getListView().performItemClick(null, position, position);
        }
        // Only the positive button commits the ticks to the spinner. Idling the main looper
        // afterwards lets posted updates reach its text and any validation dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Individu stored(Individu individu) {
        return activity.individuDAO.getOneById(individu.getId());
    }

    private static boolean shows(Fragment fragment, int id) {
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both give false.
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Spinner spinner) {
        // String.valueOf turns a null selection into "null" instead of throwing.
        return String.valueOf(spinner.getSelectedItem());
    }

    @Test
    public void educationAnswersAreSavedOnTheMemberAndShownAgain() {
        member("Moussa", 1, LocalDate.now().minusYears(40));
        // Awa is added second, so she is at position 1 of the member list.
        Individu awa = member("Awa", 2, LocalDate.now().minusYears(17));

        EducationFragment education = open(R.id.nav_education, 1);
        assertEquals("Traoré Awa", education.nom_prenom.getText().toString());
        // Sex 2 is shown as "Femme", and a birth date exactly 17 years ago gives "17 ans".
        assertEquals("17 ans, Femme", education.age_sexe.getText().toString());
        assertTrue(shows(education, R.id.layout_langues));
        // Ticks the third and fourth languages. They come back saved, in that order, as Français
        // then Peulh.
        tick(education.langueSpinner, 2, 3);
        education.alleEcoleOui.performClick();
        education.alleFrequenteEcoleOui.performClick();
        education.classeSpinner.setSelection(3);
        education.niveauSpinner.setSelection(3);
        // Saving sets validEducation to 1 and stores the "Oui" answers as "1".
        validate();

        Individu saved = stored(awa);
        assertEquals(1, saved.getValidEducation());
        assertEquals("1", saved.getAlleecole());
        assertEquals("1", saved.getFrequenteecole());
        assertEquals("Secondaire", saved.getClasse().getLabel());
        assertEquals("Secondaire", saved.getNiveauinstruction().getLabel());
        assertEquals(2, saved.getLangue().size());
        assertEquals("Français", saved.getLangue().get(0).getLabel());
        assertEquals("Peulh", saved.getLangue().get(1).getLabel());

        education = open(R.id.nav_education, 1);
        // The five-entry array shows the saved languages being ticked again at their original
        // positions 2 and 3.
        assertArrayEquals(new boolean[]{false, false, true, true, false}, education.langueSpinner.selected);
        // The spinner's text joins the labels with ", " and keeps a trailing separator.
        assertEquals("Français, Peulh, ", text(education.langueSpinner));
        assertTrue(education.alleEcoleOui.isChecked());
        assertTrue(education.alleFrequenteEcoleOui.isChecked());
        assertTrue(shows(education, R.id.layout_classe));
        assertEquals("Secondaire", text(education.classeSpinner));
        assertEquals("Secondaire", text(education.niveauSpinner));
    }

    @Test
    public void healthAnswersAreSavedOnTheMemberAndShownAgain() {
        Individu awa = member("Awa", 2, LocalDate.now().minusYears(30));

        SanteFragment sante = open(R.id.nav_sante, 0);
        sante.maladieOui.performClick();
        sante.handicapOui.performClick();
        // The "Non" answers are saved as "2" and the "Oui" answers as "1", as the assertions below
        // trace.
        sante.enceinteNon.performClick();
        sante.allaiteOui.performClick();
        sante.donneNaisssanceOui.performClick();
        sante.suiviGrossesseNon.performClick();
        // Positions 0 and 2 give a two-item list whose second entry is Hypertension. Position 1 of
        // the handicap list is Visuel.
        tick(sante.getView().findViewById(R.id.spinner_maladies), 0, 2);
        tick(sante.getView().findViewById(R.id.spinner_handicap), 1);
        validate();

        Individu saved = stored(awa);
        assertEquals(1, saved.getValidSante());
        assertEquals("1", saved.getEstMalade());
        assertEquals("1", saved.getEstHandiape());
        assertEquals("2", saved.getEnceinte());
        assertEquals("1", saved.getAllaite());
        assertEquals("1", saved.getNaissanceenfant());
        assertEquals("2", saved.getSuivigrossesse());
        // At 30, the measles question is not asked, so its answer stays null.
        assertNull(saved.getRougeole());
        assertEquals(2, saved.getMaladies().size());
        assertEquals("Hypertension", saved.getMaladies().get(1).getLabel());
        assertEquals("Visuel", saved.getHandicap().get(0).getLabel());

        sante = open(R.id.nav_sante, 0);
        MultiSpinner maladies = sante.getView().findViewById(R.id.spinner_maladies);
        // The illness list has three choices, and the saved two come back ticked.
        assertArrayEquals(new boolean[]{true, false, true}, maladies.selected);
        assertEquals("Paludisme, Hypertension, ", text(maladies));
        assertTrue(sante.maladieOui.isChecked() && sante.handicapOui.isChecked());
        assertTrue(shows(sante, R.id.layout_maladies) && shows(sante, R.id.layout_handicap));
        assertTrue(sante.enceinteNon.isChecked() && sante.allaiteOui.isChecked());
        assertTrue(sante.donneNaisssanceOui.isChecked() && sante.suiviGrossesseNon.isChecked());
    }

    @Test
    public void employmentAnswersAreSavedOnTheMemberAndShownAgain() {
        Individu moussa = member("Moussa", 1, LocalDate.now().minusYears(40));

        EmploiFragment emploi = open(R.id.nav_emploi, 0);
        // Position 1 is "Occupé". The TestData.section call afterwards comes before the follow-up
        // spinners, which depend on this choice, are set.
        emploi.statutOccupationSpinner.setSelection(1);
        TestData.section(activity);
        emploi.situationActiviteSpinner.setSelection(1);
        emploi.activitePricipaleSpinner.setSelection(2);
        emploi.brancheSpinner.setSelection(3);
        emploi.autreSpinner.setSelection(2);
        validate();

        Individu saved = stored(moussa);
        assertEquals(1, saved.getValidEmploi());
        assertEquals("Occupé", saved.getSituationoccupation().getLabel());
        assertEquals("Salarié", saved.getSituationactivite().getLabel());
        assertEquals("Élevage", saved.getActiviteprincipale().getLabel());
        assertEquals("Services", saved.getBrancheactivite().getLabel());
        assertEquals("Artisanat", saved.getAutreactivite().getLabel());

        emploi = open(R.id.nav_emploi, 0);
        assertEquals("Occupé", text(emploi.statutOccupationSpinner));
        assertEquals("Salarié", text(emploi.situationActiviteSpinner));
        assertEquals("Élevage", text(emploi.activitePricipaleSpinner));
        assertEquals("Services", text(emploi.brancheSpinner));
        assertEquals("Artisanat", text(emploi.autreSpinner));
        // The "other activity" block stays shown after reopening because a value was saved for it.
        assertTrue(shows(emploi, R.id.layout_autre_activite));
    }

    @Test
    public void withNoMemberEachEntryOffersToAddOneFirst() {
        // With no member stored, the drawer entries are tried one after another on the same
        // activity.
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int entry : new int[]{R.id.nav_education, R.id.nav_sante, R.id.nav_emploi}) {
            activity.onNavigationItemSelected(nav.getMenu().findItem(entry));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The message keeps its trailing space and must match exactly.
            assertEquals("Vous devez ajouter au moins un individu ", shadowOf(dialog).getMessage().toString());
            // The negative button leads to the demographic form. The loop checks this for each of
            // the three entries.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertEquals(DemographiqueFragment.class, TestData.section(activity).getClass());
        }
    }

    @Test
    public void educationAsksSchoolFrom3YearsAndLanguagesFrom15() {
        LocalDate today = LocalDate.now();
        // Born one day short of two months ago, the baby shows as "1 mois", so age is counted in
        // whole months.
        member("Bébé", 1, today.minusMonths(2).plusDays(1));
        // Exactly three years old: the school questions appear from the third birthday on.
        member("Enfant", 1, today.minusYears(3));
        // One day short of 15, so the language block is hidden for this member and shown for the
        // next, who is exactly 15.
        member("Jeune", 2, today.minusYears(15).plusDays(1));
        member("Ado", 2, today.minusYears(15));

        EducationFragment baby = open(R.id.nav_education, 0);
        assertEquals("1 mois, Homme", baby.age_sexe.getText().toString());
        for (int id : new int[]{R.id.radio_group_alle_a_lecole, R.id.layout_niveau_instruction, R.id.layout_langues}) {
            assertFalse(shows(baby, id));
        }
        EducationFragment child = open(R.id.nav_education, 1);
        assertTrue(shows(child, R.id.radio_group_alle_a_lecole) && shows(child, R.id.layout_niveau_instruction));
        // Before any answer, only the "goes to school" question and the level of education are
        // shown.
        assertFalse(shows(child, R.id.layout_langues) || shows(child, R.id.layout_freq_ecole) || shows(child, R.id.layout_non_freq_ecole));
        child.alleEcoleOui.performClick();
        assertTrue(shows(child, R.id.layout_freq_ecole));
        child.alleFrequenteEcoleNon.performClick();
        // "Does not attend" shows the block asking for a reason and hides the class.
        assertTrue(shows(child, R.id.layout_non_freq_ecole) && !shows(child, R.id.layout_classe));
        child.alleEcoleNon.performClick();
        // Switching to "never went" hides the attendance question but keeps the reason block.
        assertFalse(shows(child, R.id.layout_freq_ecole));
        assertTrue(shows(child, R.id.layout_non_freq_ecole));
        assertFalse(shows(open(R.id.nav_education, 2), R.id.layout_langues));
        EducationFragment ado = open(R.id.nav_education, 3);
        assertTrue(shows(ado, R.id.layout_langues));
        // Ticking the first two languages together is refused with a dialog and not saved
        // silently.
        tick(ado.langueSpinner, 0, 1);
        assertEquals("Incohérence au niveau de la sélection des langues",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // Nothing is asked under 3: valid as it is; a child who never went to school needs a reason.
        assertEquals(1, stored(activity.individus.get(0)).getValidEducation());
        // These values are read from the database even though no validate() ran for these members.
        assertEquals(0, stored(activity.individus.get(1)).getValidEducation());
        assertEquals("2", stored(activity.individus.get(1)).getAlleecole());
    }

    @Test
    public void healthAsksPregnancyOfWomen15To49AndMeaslesVaccineAt12To23Months() {
        LocalDate today = LocalDate.now();
        // Pregnancy questions show for women from exactly 15 up to one day before 50. The measles
        // vaccine question shows from exactly 12 months up to one day before 24. Each bound is
        // tested on the day it applies and one day outside it, and the men's rows show pregnancy
        // is never asked of them.
        Object[][] cases = {
                // sex, birth date, pregnancy questions shown, measles vaccine shown
                {2, today.minusYears(15), true, false},
                {2, today.minusYears(50).plusDays(1), true, false},
                {2, today.minusYears(15).plusDays(1), false, false},
                {2, today.minusYears(50), false, false},
                {1, today.minusYears(30), false, false},
                {1, today.minusMonths(12), false, true},
                {2, today.minusMonths(24).plusDays(1), false, true},
                {1, today.minusMonths(12).plusDays(1), false, false},
                {1, today.minusMonths(24), false, false},
        };
        for (Object[] c : cases) {
            // Members are stored in table order, so row i of the table is member i of the list.
            member("Membre", (Integer) c[0], (LocalDate) c[1]);
        }
        for (int i = 0; i < cases.length; i++) {
            SanteFragment sante = open(R.id.nav_sante, i);
            // The label in each assertion message names the failing row.
            String member = "member " + i + " born " + cases[i][1];
            for (int id : new int[]{R.id.layout_enceine, R.id.layout_donne_naissance, R.id.layout_suivi_grossesse}) {
                assertEquals(member, cases[i][2], shows(sante, id));
            }
            assertEquals(member, cases[i][3], shows(sante, R.id.layout_suivi_vaccin_rougeole));
            // The illness and handicap lists stay hidden until their "Oui" is chosen.
            assertFalse(member, shows(sante, R.id.layout_maladies) || shows(sante, R.id.layout_handicap));
        }
        SanteFragment woman = open(R.id.nav_sante, 0);
        woman.enceinteNon.performClick();
        // Breastfeeding is asked only when the woman answers that she is not pregnant, and is
        // hidden again on "Oui".
        assertTrue(shows(woman, R.id.layout_allaite));
        woman.enceinteOui.performClick();
        assertFalse(shows(woman, R.id.layout_allaite));
    }

    @Test
    public void employmentAsksFrom6YearsAndTheFollowUpsDependOnTheOccupation() {
        LocalDate today = LocalDate.now();
        // One day short of six versus exactly six: employment is asked from the sixth birthday.
        member("Enfant", 1, today.minusYears(6).plusDays(1));
        member("Adulte", 2, today.minusYears(6));

        EmploiFragment child = open(R.id.nav_emploi, 0);
        assertFalse(shows(child, R.id.layout_situation_occupee));
        EmploiFragment adult = open(R.id.nav_emploi, 1);
        assertTrue(shows(adult, R.id.layout_situation_occupee));
        int[] followUps = {R.id.layout_situation_activite, R.id.layout_activite_principale, R.id.layout_branche_activite, R.id.layout_autre_activite};
        for (int k = 0; k < followUps.length; k++) {
            assertFalse(shows(adult, followUps[k]));
        }
        // Traced row by row: position 1 shows all four follow-ups, 2 keeps only the first two, and
        // 3 shows none. Going back to 1 shows all four again. Going to 0 after that still leaves
        // all four shown.
        boolean[][] steps = {
                // occupation chosen (position = id, 0 = none), then the four follow-ups shown
                {true, true, true, true},
                {true, true, false, false},
                {false, false, false, false},
                {true, true, true, true},
                {true, true, true, true},
        };
        int[] positions = {1, 2, 3, 1, 0};
        for (int step = 0; step < positions.length; step++) {
            adult.statutOccupationSpinner.setSelection(positions[step]);
            // Each check runs after TestData.section, so it sees the layout after the selection's
            // effects.
            TestData.section(activity);
            for (int k = 0; k < followUps.length; k++) {
                assertEquals("step " + step + ", follow-up " + k, steps[step][k], shows(adult, followUps[k]));
            }
        }
    }
}
