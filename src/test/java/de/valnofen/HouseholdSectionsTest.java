/*
 * Robolectric tests for the household sections: identification, housing, equipment, livestock and
 * expenses, plus the edit action that moves a questionnaire to another village. Tests reach the
 * fragments' public view fields directly. They switch sections with TestData.openSection, which
 * saves the section being left. Saved values are read back through QuestionnaireDAO and MenageDAO,
 * and TestData.reopen confirms they are shown again. Dialog and menu steps idle the main looper,
 * and outcomes that arrive later are polled with TestData.waitFor. Drawer colours are read from
 * the span on each entry's title.
 */
package de.valnofen;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.valnofen.DAO.MenageDAO;
import de.valnofen.DAO.PlageDAO;
import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.entity.Menage;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Questionnaire;
import de.valnofen.entity.Village;
import de.valnofen.fragments.AnimauxFragment;
import de.valnofen.fragments.CommoditeFragment;
import de.valnofen.fragments.DepensesFragment;
import de.valnofen.fragments.EquipementFragment;
import de.valnofen.fragments.IdentificationMenageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The household sections of the questionnaire screen: each saves when the user leaves it. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdSectionsTest {

    /**
     * The application context is shared by every DAO the tests open.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the questionnaire row back by the id of the activity's questionnaire.
     */
    private Questionnaire stored(QuestionnaireActivity activity) {
        QuestionnaireDAO dao = new QuestionnaireDAO(context);
        dao.open();
        return dao.getOneById(activity.questionnaire.getId());
    }

    private Menage storedMenage(QuestionnaireActivity activity) {
        MenageDAO dao = new MenageDAO(context);
        dao.open();
        return dao.getOneById(activity.idMenage);
    }

    /**
     * One value is typed into every field. Otherwise values[i] goes into fields[i], so values
     * needs at least as many entries as fields or indexing fails.
     */
    private static void type(EditText[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values.length == 1 ? values[0] : values[i]);
        }
    }

    private static String[] texts(EditText[] fields) {
        String[] out = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            out[i] = fields[i].getText().toString();
        }
        return out;
    }

    private static EditText[] counts(EquipementFragment f) {
        // 33 fields in a fixed order. Tests rely on reserve being the 29th and the four land areas
        // being the last.
        return new EditText[]{f.moustiquaire, f.charrue, f.herse, f.motoculteur, f.batteuse, f.decortiqueuse, f.charrette,
                f.moulin, f.motos, f.velos, f.pirogue, f.pinasse, f.filets, f.pousse, f.motopompe, f.brouette, f.arrosoir,
                f.grenier, f.etang, f.foyerAmeliore, f.telephone, f.radio, f.television, f.panneauxSolaires, f.bijoux, f.lits,
                f.matelas, f.ordinateur, f.reserve, f.terreEelevage, f.terreCultivePluiviale, f.terreCultiveirrigue, f.terreCultiveDecrue};
    }

    private static EditText[] counts(AnimauxFragment f) {
        // Nine fields, with bovins second, as the typed values in the livestock test assume.
        return new EditText[]{f.animauxTrait, f.bovins, f.ovins, f.caprins, f.camelins, f.equins, f.asins, f.porcins, f.volaille};
    }

    private static EditText[] amounts(DepensesFragment f) {
        return new EditText[]{f.logement, f.electricite, f.eau, f.telephone, f.combustible, f.transport, f.savon, f.hygiene,
                f.alcool, f.meulage, f.medicale, f.medicaleTradition, f.vetement, f.education, f.dette, f.pret, f.construction,
                f.assistance, f.evenement, f.impots, f.parures, f.mobilier, f.moyenTransport, f.mainOeuvreAgricole,
                f.mainOeuvreElevage, f.intrantAgricole, f.intrantElevage, f.eauAgriculture, f.eauBetail,
                f.investissementBetail, f.intrantpeche, f.autre};
    }

    private static Spinner[] spinners(CommoditeFragment f) {
        // Eleven spinners. The safe-water spinner is left out because it is shown only for some
        // water sources.
        return new Spinner[]{f.spinnerTypeHabite, f.spinnerStatutOccupation, f.spinnerMateriauToit, f.spinnerMateriauMur,
                f.spinnerMateriauSol, f.spinnerTypeAisance, f.spinnerEclairage, f.spinnerEnergieCuisine,
                f.spinnerEndroitCuisine, f.spinnerSourceEau, f.spinnerEvacuationOrdure};
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the looper so the dialog's button handler finishes before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer as the user does, reads the colour the last updateMenu gave the entry, shuts it. */
    private static int colourInDrawer(QuestionnaireActivity activity, int navId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened and closed without animation, so each call starts and ends with the drawer
        // closed.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        Spanned title = (Spanned) ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(navId).getTitle();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        drawer.closeDrawer(GravityCompat.START, false);
        // Reads the last span returned. A title with no span makes the index -1 and fails the
        // test.
        return spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void identificationKeepsThePhoneAndTheSecurityBoxAcrossReopening() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(context);
        IdentificationMenageFragment section = (IdentificationMenageFragment) TestData.section(activity);
        // The village name and household number are those of the TestData.newQuestionnaire
        // fixture.
        assertEquals("Kayes N'di", ((TextView) activity.findViewById(R.id.villageTxt)).getText().toString());
        assertEquals("KYS-001-000001", section.numTxt.getText().toString());
        section.numTel.setText("76123456");
        // Typing eight digits shows them grouped in pairs.
        assertEquals("76 12 34 56", section.numTel.getText().toString());
        // Checking the security box opens a confirmation that confirm() accepts.
        section.security.performClick();
        confirm();
        // Opening housing leaves identification, which saves it.
        TestData.openSection(activity, R.id.nav_comidites);

        assertEquals(1, activity.isValidIdentite);
        Questionnaire questionnaire = stored(activity);
        // The phone is stored as a number without the display spaces.
        assertEquals(76123456L, questionnaire.getNumTel());
        assertEquals(1, questionnaire.getSecurity());
        assertEquals("KYS-001-000001", questionnaire.getMenage().getNummenage());
        IdentificationMenageFragment again = (IdentificationMenageFragment) TestData.section(TestData.reopen(activity));
        assertEquals("76 12 34 56", again.numTel.getText().toString());
        assertTrue(again.security.isChecked());
        assertEquals("KYS-001-000001", again.numTxt.getText().toString());
    }

    @Test
    public void theEditActionMovesTheQuestionnaireToTheChosenVillageOnAFreeRange() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(context);
        VillageDAO villages = new VillageDAO(context);
        villages.open();
        // A second village with id 2, created before the edit dialog is opened.
        Village village = new Village();
        village.setId(2);
        village.setCode(1101002);
        village.setVillage("Lontou");
        village.setCommune("Kayes");
        village.setCercle("Kayes");
        village.setRegion("Kayes");
        villages.createNew(village);
        TestData.openSection(activity, R.id.nav_identification_menage);
        // With no free range in the chosen village, nothing moves and the user is told so.
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spr_village)).setSelection(2);
        confirm();
        // The result arrives later, so the test polls until the toast appears. The questionnaire
        // keeps village 1 and the dialog closes.
        TestData.waitFor(() -> "Plage d'adresses saturée pour ce village. Merci de vous reconnecter.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.questionnaire.getVillage().getId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        UtilisateurDAO users = new UtilisateurDAO(context);
        users.open();
        int idUser = users.getConnectedUser().getId();
        PlageDAO plages = new PlageDAO(context);
        plages.open();
        // A free range with address 5 for the connected user in the new village lets the move
        // succeed.
        Plage plage = new Plage();
        plage.setIdVillage(2);
        plage.setAdresse(5);
        plage.setIdUser(idUser);
        plages.createNew(plage);
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.spr_village);
        assertEquals("Lontou", spinner.getItemAtPosition(2).toString());
        spinner.setSelection(2);
        confirm();
        // A successful move starts a new activity, and the test waits for its intent.
        TestData.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Questionnaire questionnaire = stored(activity);
        assertEquals(2, questionnaire.getVillage().getId());
        // The reference now ends with the range's address 5 padded to six digits, and the range is
        // used up.
        assertEquals("KYS-002-000005", questionnaire.getReferenceID());
        assertNull(plages.getFreePlage(village, idUser));
        // Builds the started activity from its intent to check that the new reference and village
        // are shown.
        QuestionnaireActivity moved = Robolectric.buildActivity(QuestionnaireActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("KYS-002-000005", ((IdentificationMenageFragment) TestData.section(moved)).numTxt.getText().toString());
        assertEquals("Lontou", ((TextView) moved.findViewById(R.id.villageTxt)).getText().toString());
    }

    @Test
    public void housingChoicesAreSavedOnTheHouseholdAndShownAgain() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(context);
        CommoditeFragment section = (CommoditeFragment) TestData.openSection(activity, R.id.nav_comidites);
        Spinner[] spinners = spinners(section);
        // Spinner i gets position 1 + i % 3. The roof (i = 2) gets 3, the water source (i = 9)
        // gets 1, and waste disposal (i = 10) gets 2.
        for (int i = 0; i < spinners.length; i++) {
            spinners[i].setSelection(1 + i % 3);
        }
        // Idling lets the selection listeners run before the safe-water spinner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Water source position 1 does not ask the safe-water question.
        assertFalse(section.spinnerEauSaine.isShown());
        TestData.openSection(activity, R.id.nav_equipements);

        assertEquals(1, activity.isValidCommodite);
        Menage menage = storedMenage(activity);
        // Stored ids equal the chosen spinner positions.
        assertEquals(1, menage.getTypehabibat().getId());
        assertEquals(3, menage.getMateriautoit().getId());
        assertEquals(1, menage.getSourceeau().getId());
        assertEquals(2, menage.getEvacuationordure().getId());
        Spinner[] again = spinners((CommoditeFragment) TestData.openSection(TestData.reopen(activity), R.id.nav_comidites));
        for (int i = 0; i < again.length; i++) {
            assertEquals(1 + i % 3, again[i].getSelectedItemPosition());
        }
    }

    @Test
    public void equipmentCountsAndInternetAreSavedAndShownAgain() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(context);
        EquipementFragment section = (EquipementFragment) TestData.openSection(activity, R.id.nav_equipements);
        // The fields accept numbers only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, section.moustiquaire.getInputType() & InputType.TYPE_MASK_CLASS);
        String[] values = new String[33];
        // The 29 counts get 1 to 29. The four land areas get the decimals 1.5 to 4.5, placed at
        // indexes 29 to 32.
        for (int i = 0; i < 29; i++) {
            values[i] = String.valueOf(i + 1);
        }
        System.arraycopy(new String[]{"1.5", "2.5", "3.5", "4.5"}, 0, values, 29, 4);
        type(counts(section), values);
        section.radioButtonOui.setChecked(true);
        TestData.openSection(activity, R.id.nav_animaux);

        assertEquals(1, activity.isValidEquipement);
        Menage menage = storedMenage(activity);
        assertEquals(1, menage.getMoustiquaire());
        assertEquals(29, menage.getReservecerealiere());
        // The last area, 4.5, is read back through getCultive as a float.
        assertEquals(4.5f, menage.getCultive(), 0f);
        assertEquals("1", menage.getInternet());
        EquipementFragment again = (EquipementFragment) TestData.openSection(TestData.reopen(activity), R.id.nav_equipements);
        assertEquals(String.join(",", values), String.join(",", texts(counts(again))));
        assertTrue(again.radioButtonOui.isChecked());
    }

    @Test
    public void livestockCountsAreKeptUnderOuiAndClearedUnderNon() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(context);
        AnimauxFragment section = (AnimauxFragment) TestData.openSection(activity, R.id.nav_animaux);
        // Counts stay hidden until owning animals is answered Oui.
        assertFalse(section.bovins.isShown());
        section.radioButtonOui.setChecked(true);
        assertTrue(section.bovins.isShown());
        // A count longer than nine digits is cut at the ninth as typed, so it still fits an int.
        type(counts(section), "2", "99999999999", "12", "13", "14", "15", "16", "17", "18");
        TestData.openSection(activity, R.id.nav_depenses);
        assertEquals(1, activity.isValidAnimaux);
        // The cut count 999999999 is stored, and owning animals is stored as "1".
        assertEquals(999999999, storedMenage(activity).getBovin());
        assertEquals("1", storedMenage(activity).getPossedeAnimaux());

        QuestionnaireActivity reopened = TestData.reopen(activity);
        AnimauxFragment again = (AnimauxFragment) TestData.openSection(reopened, R.id.nav_animaux);
        assertEquals("2,999999999,12,13,14,15,16,17,18", String.join(",", texts(counts(again))));
        // Switching to Non hides the counts and, once saved, clears them to -1 with owning animals
        // "2".
        again.radioButtonNon.setChecked(true);
        assertFalse(again.bovins.isShown());
        TestData.openSection(reopened, R.id.nav_depenses);
        assertEquals(1, reopened.isValidAnimaux);
        assertEquals(-1, storedMenage(reopened).getBovin());
        assertEquals("2", storedMenage(reopened).getPossedeAnimaux());
    }

    @Test
    public void expensesKeepTheirGroupingOnScreenAndAreStoredAsNumbers() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(context);
        DepensesFragment section = (DepensesFragment) TestData.openSection(activity, R.id.nav_depenses);
        // Every amount is 2500 before housing is changed to 1234567.
        type(amounts(section), "2500");
        section.logement.setText("1234567");
        // Thousands are grouped with spaces while typing.
        assertEquals("1 234 567", section.logement.getText().toString());
        assertEquals("2 500", section.autre.getText().toString());
        TestData.openSection(activity, R.id.nav_identification_menage);

        assertEquals(1, activity.isValidDepense);
        Menage menage = storedMenage(activity);
        assertEquals(1234567, menage.getLogement());
        assertEquals(2500, menage.getDepense_autre());
        // Each amount is stored as a plain number, for example loans as 2500.
        assertEquals(2500, menage.getPret());
        DepensesFragment again = (DepensesFragment) TestData.openSection(TestData.reopen(activity), R.id.nav_depenses);
        assertEquals("1 234 567", again.logement.getText().toString());
        assertEquals("2 500", again.intrantpeche.getText().toString());
    }

    @Test
    public void aMissingRequiredAnswerLeavesItsSectionIncomplete() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(context);

        // A phone number that is not 8 digits long
        ((IdentificationMenageFragment) TestData.section(activity)).numTel.setText("7612");
        CommoditeFragment housing = (CommoditeFragment) TestData.openSection(activity, R.id.nav_comidites);
        assertEquals(2, activity.isValidIdentite);
        assertEquals(-1, stored(activity).getNumTel());

        // An untreated water source asks the safe-water question, left unanswered
        for (Spinner spinner : spinners(housing)) {
            spinner.setSelection(1);
        }
        // Position 5 is a water source that brings up the safe-water question.
        housing.spinnerSourceEau.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(housing.spinnerEauSaine.isShown());
        EquipementFragment equipment = (EquipementFragment) TestData.openSection(activity, R.id.nav_equipements);
        assertEquals(2, activity.isValidCommodite);

        type(counts(equipment), "1");
        // One empty count out of 33 is enough to flag equipment incomplete. The empty radio count
        // is stored as -1.
        equipment.radio.setText("");
        equipment.radioButtonNon.setChecked(true);
        AnimauxFragment livestock = (AnimauxFragment) TestData.openSection(activity, R.id.nav_animaux);
        assertEquals(2, activity.isValidEquipement);
        assertEquals(-1, storedMenage(activity).getRadio());

        livestock.radioButtonOui.setChecked(true);
        type(counts(livestock), "3");
        // The blank poultry count is stored as -1 and leaves livestock incomplete.
        livestock.volaille.setText("");
        DepensesFragment expenses = (DepensesFragment) TestData.openSection(activity, R.id.nav_depenses);
        assertEquals(2, activity.isValidAnimaux);
        assertEquals(-1, storedMenage(activity).getVolaille());

        type(amounts(expenses), "100");
        // Blanking one amount makes expenses incomplete and stores housing as -1.
        expenses.logement.setText("");
        TestData.openSection(activity, R.id.nav_identification_menage);
        assertEquals(2, activity.isValidDepense);
        assertEquals(-1, storedMenage(activity).getLogement());
    }

    @Test
    public void theDrawerShowsIncompleteSectionsInRedAndCompleteOnesInBlack() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(context);
        // A new questionnaire shows identification as complete and livestock as incomplete.
        assertEquals(Color.BLACK, colourInDrawer(activity, R.id.nav_identification_menage));
        assertEquals(Color.RED, colourInDrawer(activity, R.id.nav_animaux));

        ((AnimauxFragment) TestData.openSection(activity, R.id.nav_animaux)).radioButtonNon.setChecked(true);
        TestData.openSection(activity, R.id.nav_depenses);
        assertEquals(Color.BLACK, colourInDrawer(activity, R.id.nav_animaux));
        assertEquals(Color.RED, colourInDrawer(activity, R.id.nav_comidites));
        // Expenses was opened and left with nothing typed, so it is shown as incomplete.
        TestData.openSection(activity, R.id.nav_comidites);
        assertEquals(Color.RED, colourInDrawer(activity, R.id.nav_depenses));
    }
}
