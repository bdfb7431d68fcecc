/*
 * Tests the demographic form, the member list and the final observation save of the questionnaire
 * screen, all under Robolectric. Small helpers click, select and idle the main looper so posted
 * work runs before each check. view() always looks up the current section, so lookups follow
 * fragment changes. One test builds a household through the real form, including date and document
 * dialogs, a scanned NINA number and a camera photo, and then reads it back from the list and the
 * DAO. store() writes members and section flags straight through the DAOs and reopens the
 * activity. The save tests then check the valid flag and the household JSON file.
 */
package de.valnofen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import de.valnofen.DAO.IndividuDAO;
import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Questionnaire;
import de.valnofen.fragments.DemographiqueFragment;
import de.valnofen.fragments.ListeIndividusFragment;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MembersAndObservationTest {

    private static final String NINA = "10123456789012A";

    private QuestionnaireActivity activity;

    private void menu(int id) {
        // Idles the main looper after the click so menu-driven fragment changes finish before the
        // next lookup.
        shadowOf(activity).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        // Resolved anew on each call. A view kept across a fragment change still points at the old
        // form.
        return TestData.section(activity).getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the demographic form as the interviewer does: date picker, document dialog, spinners. */
    private void fill(String prenom, String nom, int sexeId, int year, int month, int day, int document) {
        ((EditText) view(R.id.edit_prenom)).setText(prenom);
        ((EditText) view(R.id.edit_nom)).setText(nom);
        ((RadioButton) view(sexeId)).setChecked(true);
        // Opens the date picker. Months passed to updateDate are zero-based, so 0 is January; the
        // list later shows "15-01-1975".
        click(R.id.edit_date_naissance);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(year, month, day);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        ((EditText) view(R.id.edit_lieu_naissance)).setText("Kayes");
        // Fixed positions for residence, nationality, ethnicity and marital status, the same for
        // every member.
        select(R.id.spinner_statut_residence, 1);
        select(R.id.spinner_nationalite, 1);
        select(R.id.spinner_ethnie, 1);
        select(R.id.spinner_situation_patrimoniale, 2);
        click(R.id.multi_identite);
        // The document argument is the item index in the identity dialog. Index 2 is the one that
        // shows the NINA field.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(document);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
    }

    private Intent startedFor(String action) {
        // Takes the request off the queue and checks its action, so each request can only be
        // answered once.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        return started.intent;
    }

    private void answer(Intent request, Intent data) {
        // Delivers RESULT_OK to the activity's result handler for that request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void takePhoto() throws Exception {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registers a camera activity for the capture intent, so the shadow package manager can
        // resolve it when the button is tapped.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(capture, camera);
        click(R.id.btn_camera);
        Intent request = startedFor(MediaStore.ACTION_IMAGE_CAPTURE);
        // The app has already made the target file in the pictures directory before launching the
        // camera. The test writes a real PNG into the first file listed, so loading the photo has
        // data.
        File picture = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        Files.copy(Paths.get("src/main/res/drawable/default_user.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result intent is empty, because the picture is read from that file, not from the
        // extras.
        answer(request, new Intent());
    }

    private int drawableOf(ImageView imageView) {
        // Gives the resource id a drawable was created from, so default and icon images can be
        // compared by id.
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    /**
     * Robolectric's legacy ImageDecoder shadow lacks the SDK 35 file-descriptor form that
     * ImageView.setImageURI reaches for a file; this reads the picture file as a stream instead.
     */
    @Implements(value = ImageDecoder.class, minSdk = Build.VERSION_CODES.P)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Wraps the descriptor in a stream and decodes through a 4096-byte buffer. The length
            // and preferAnimation arguments are not used.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], src);
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void membersAreAddedEditedListedAndReadBack() throws Exception {
        activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());

        // With no member, the education entry offers to add one first.
        TestData.openSection(activity, R.id.nav_education);
        // The negative button of the "add a member first" dialog leads to the demographic form.
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(DemographiqueFragment.class, TestData.section(activity).getClass());

        // The head of household (the default role of the first member), without a photo.
        fill("Amadou", "TRAORE", R.id.radio_homme, 1970, 0, 15, 1);
        click(R.id.btn_photo_denied);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.drawable.default_user, drawableOf(view(R.id.image_view)));
        menu(R.id.action_favorite);
        assertEquals(ListeIndividusFragment.class, TestData.section(activity).getClass());

        // The substitute, his wife, with a NINA number scanned from her card.
        menu(R.id.action_favorite);
        // With a head already stored, the head-of-household choice is hidden for the next member.
        assertEquals(View.GONE, view(R.id.radio_chef_menage).getVisibility());
        ((RadioButton) view(R.id.radio_remplacant)).setChecked(true);
        // Position 2 of the kinship spinner is the spouse, "Conjoint(e)" in the list. Position 3,
        // used later, is the child.
        select(R.id.spinner_parente, 2);
        fill("Awa", "TRAORE", R.id.radio_femme, 1975, 0, 15, 2);
        assertEquals(View.VISIBLE, view(R.id.edit_num_nina).getVisibility());
        click(R.id.btn_scan_nina);
        // The scan goes out as the barcode scanner's SCAN intent, and its SCAN_RESULT extra fills
        // the NINA field.
        Intent scan = startedFor("com.google.zxing.client.android.SCAN");
        answer(scan, new Intent().putExtra("SCAN_RESULT", NINA));
        assertEquals(NINA, ((EditText) view(R.id.edit_num_nina)).getText().toString());
        menu(R.id.action_favorite);

        // The respondent, their son of 17: old enough not to be asked whether his parents live.
        Calendar born = Calendar.getInstance();
        // Born 17 years and one day ago, so he is already 17 today. Calendar months are
        // zero-based, like the picker's.
        born.add(Calendar.YEAR, -17);
        born.add(Calendar.DAY_OF_MONTH, -1);
        menu(R.id.action_favorite);
        select(R.id.spinner_parente, 3);
        fill("Moussa", "TRAORE", R.id.radio_homme, born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH), 0);
        ((CheckBox) view(R.id.ch_repondant)).setChecked(true);
        menu(R.id.action_favorite);

        // Edit the son, then the head: a photo taken with the camera replaces his default picture.
        ListView list = view(R.id.list_individus);
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the son, the third member added.
        shadowOf(list).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(R.id.layout_parents_en_vie).getVisibility());
        // Made the spouse of the male head, he would be a woman; the form is then put back.
        select(R.id.spinner_parente, 2);
        // The form switched the sex itself when the spouse was chosen.
        assertTrue(((RadioButton) view(R.id.radio_femme)).isChecked());
        select(R.id.spinner_parente, 3);
        ((RadioButton) view(R.id.radio_homme)).setChecked(true);
        ((EditText) view(R.id.edit_nom)).setText("TRAORE");
        select(R.id.spinner_ethnie, 1);
        menu(R.id.action_favorite);
        list = view(R.id.list_individus);
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amadou", ((EditText) view(R.id.edit_prenom)).getText().toString());
        // The head's default picture is replaced by the camera photo, which is saved with a .jpg
        // path.
        takePhoto();
        assertNotNull(((ImageView) view(R.id.image_view)).getDrawable());
        menu(R.id.action_favorite);

        list = view(R.id.list_individus);
        // Each row's text starts with the kinship label. The substitute's row adds sex, birth date
        // as dd-MM-yyyy and the "Remplaçant" mark.
        String[] expected = {"Chef de ménage", "Conjoint(e) - Femme - Né(e) le : 15-01-1975 - Remplaçant", "Enfant - Homme"};
        for (int i = 0; i < 3; i++) {
            View cell = list.getAdapter().getView(i, null, list);
            assertTrue(((TextView) cell.findViewById(R.id.prenom_individu)).getText().toString().startsWith(expected[i]));
            // Every row shows the check icon, so all three members count as valid.
            assertEquals(R.drawable.ic_check_icon, drawableOf(cell.findViewById(R.id.imgValid)));
        }

        QuestionnaireDAO dao = new QuestionnaireDAO(activity);
        dao.open();
        List<Individu> saved = dao.getIndividusFromQuestionnaire(activity.questionnaire);
        dao.close();
        assertEquals(3, saved.size());
        // Role "1" is the head and "2" the substitute. The son is stored as respondent with "1".
        assertEquals("1", saved.get(0).getRole());
        assertEquals("TRAORE", saved.get(0).getNom());
        assertTrue(saved.get(0).getImg().endsWith(".jpg"));
        assertEquals("2", saved.get(1).getRole());
        assertEquals(NINA, saved.get(1).getNina());
        assertEquals("1", saved.get(2).getRepondant());

        // With members, the health entry lists them for the health form.
        TestData.openSection(activity, R.id.nav_sante);
        // Opened from the health entry, the member list's from field is 2.
        assertEquals(2, ((ListeIndividusFragment) TestData.section(activity)).from);
    }

    @Test
    public void aNinaNumberOfAnotherFormIsRefused() throws Exception {
        activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        TestData.openSection(activity, R.id.nav_demographique);
        menu(R.id.action_favorite);
        fill("Amadou", "TRAORE", R.id.radio_homme, 1970, 0, 15, 2);
        EditText nina = view(R.id.edit_num_nina);
        // The error appears as soon as the text changes, before any save.
        nina.setText(NINA.substring(0, 14));
        assertEquals("Numéro NINA invalide", nina.getError().toString());
        // The refused save keeps the form open and adds no member.
        menu(R.id.action_favorite);
        assertEquals(DemographiqueFragment.class, TestData.section(activity).getClass());
        assertTrue(activity.individus.isEmpty());

        // The full number clears the error, and the save then adds the member.
        nina.setText(NINA);
        assertNull(nina.getError());
        menu(R.id.action_favorite);
        assertEquals(NINA, activity.individus.get(0).getNina());
    }

    /**
     * Stores members with the given roles (the head is the respondent) and the section flags
     * through the app's DAOs, then reopens the questionnaire as the list screen does.
     */
    private void store(int commodite, String... roles) {
        Questionnaire questionnaire = activity.questionnaire;
        IndividuDAO individuDAO = new IndividuDAO(activity);
        individuDAO.open();
        // Role "1" is stored as the head and respondent named Amadou. Every other role is stored
        // as Awa and not as respondent. Every member gets all four section flags set to 1.
        for (String role : roles) {
            Individu member = new Individu();
            member.setPrenom(role.equals("1") ? "Amadou" : "Awa");
            member.setNom("TRAORE");
            member.setRole(role);
            member.setRepondant(role.equals("1") ? "1" : "0");
            member.setValidDemographie(1);
            member.setValidEducation(1);
            member.setValidSante(1);
            member.setValidEmploi(1);
            member.setId((int) individuDAO.createNew(member));
            activity.individus.add(member);
        }
        individuDAO.close();
        questionnaire.setIndividus(activity.individus);
        questionnaire.setIsValidIdentite(1);
        // Only the commodity flag comes from the caller, so a test can leave exactly one household
        // section invalid.
        questionnaire.setIsValidCommodite(commodite);
        questionnaire.setIsValidEquipement(1);
        questionnaire.setIsValidAnimaux(1);
        questionnaire.setIsValidDepense(1);
        questionnaire.setIsValidAlimentation(1);
        questionnaire.setIsValidConsoAlimentation(1);
        questionnaire.setIsValidSourceRevenue(1);
        // The questionnaire is saved with its members before the reopen, which loads it by id from
        // the database.
        activity.questionnaireDAO.createNew(questionnaire);
        Intent reopen = new Intent(activity, QuestionnaireActivity.class).putExtra("idQuestionnaire", questionnaire.getId());
        // Replaces the activity field. stored(), view() and householdFile() all act on the
        // reopened screen from here on.
        activity = Robolectric.buildActivity(QuestionnaireActivity.class, reopen).setup().get();
        TestData.openSection(activity, R.id.nav_observation);
    }

    private Questionnaire stored() {
        QuestionnaireDAO dao = new QuestionnaireDAO(activity);
        dao.open();
        Questionnaire questionnaire = dao.getOneById(activity.questionnaire.getId());
        dao.close();
        return questionnaire;
    }

    private File householdFile() {
        // The file name is built from the village name and the questionnaire's reference id, in
        // the app's documents directory.
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                String.format("RSU_MENAGE_KAYES_N'DI_%s.json", activity.questionnaire.getReferenceID()));
    }

    /** Confirms the save dialog; the app then saves on its thread and opens the list screen. */
    private Intent confirmSave() {
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // The save finishes off the main thread, so the test waits for the list screen to be
        // started.
        TestData.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListeQuestionnairesActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theFinalSaveOfAnIncompleteHouseholdDoesNotMarkItValid() throws Exception {
        activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        // A head alone, with no substitute, is refused with a message, and valid stays -1.
        store(1, "1");
        ((EditText) view(R.id.edit_observation)).setText("Ménage rencontré le matin");
        click(R.id.save_button);
        assertEquals("Merci de spécifier le remplaçant du chef de ménage.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertEquals(-1, stored().getValid());
        // Leaving for another section before the next store() reopens the screen.
        TestData.openSection(activity, R.id.nav_identification_menage);

        // Adds a substitute but leaves the commodity section invalid. The head stored earlier is
        // loaded again by the reopen.
        store(0, "2");
        // The observation typed before the reopen is still there, so it was saved with the
        // questionnaire.
        assertEquals("Ménage rencontré le matin", ((EditText) view(R.id.edit_observation)).getText().toString());
        click(R.id.save_button);
        // The save is still allowed after this warning. Confirming stores valid 0 and writes no
        // household file.
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Ce questionnaire n'est pas encore valide"));
        confirmSave();
        assertEquals(0, stored().getValid());
        assertFalse(householdFile().exists());
    }

    @Test
    public void theFinalSaveOfACompleteHouseholdMarksItValidAndWritesItsFile() throws Exception {
        activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        store(1, "1", "2");
        click(R.id.save_button);
        // For a complete household the file is written on the click itself, before the dialog is
        // confirmed.
        assertEquals(1, stored().getValid());
        // The JSON keeps members in stored order under "individu", each with a "demographique"
        // object.
        JSONArray members = new JSONObject(new String(Files.readAllBytes(householdFile().toPath()), StandardCharsets.UTF_8)).getJSONArray("individu");
        assertEquals(2, members.length());
        assertEquals("Amadou", members.getJSONObject(0).getJSONObject("demographique").getString("prenom"));
        assertEquals("2", members.getJSONObject(1).getJSONObject("demographique").getString("role"));

        Intent next = confirmSave();
        // Confirming dismisses the dialog before the list screen is built.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListeQuestionnairesActivity list = Robolectric.buildActivity(ListeQuestionnairesActivity.class, next).setup().get();
        ListView questionnaires = list.findViewById(R.id.list_questionnaires);
        TestData.waitFor(() -> questionnaires.getAdapter() != null);
        View row = questionnaires.getAdapter().getView(0, null, questionnaires);
        // The saved questionnaire's row shows the check icon, as a valid one.
        assertEquals(R.drawable.ic_check_icon, drawableOf(row.findViewById(R.id.img)));
    }
}

