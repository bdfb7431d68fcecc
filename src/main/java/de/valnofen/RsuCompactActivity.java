/*
 * Gives subclassing activities a message dialog that can close and relaunch the current screen, a
 * network check, and two builders of a synchronization payload.
 * questionnaireToJsonForSynchronization assembles the payload from entity objects and reads the
 * household members through the QuestionnaireDAO. completeQuestionnaireJson adapts a questionnaire
 * already saved as JSON and looks up the village label through the VillageDAO. Both builders
 * return a JSONArray with exactly one object, which carries the members under "listindividu", the
 * household under "menage" and the user's token and name. Both turn person photos into Base64 JPEG
 * text through the private image helpers, with the bundled default picture as fallback.
 */
package de.valnofen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.entity.Benefit;
import de.valnofen.entity.DocumentIdentite;
import de.valnofen.entity.Handicap;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Langue;
import de.valnofen.entity.Maladie;
import de.valnofen.entity.Organization;
import de.valnofen.entity.Questionnaire;
import de.valnofen.entity.SourceRevenue;
import de.valnofen.entity.Utilisateur;
import de.valnofen.helper.ConfigurationHelper;
import de.valnofen.helper.UtilsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so calls share no state beyond the activity itself; subclasses get every
 * helper below through inheritance, and each builder works only on the arguments it is given.
 */
public class RsuCompactActivity extends AppCompatActivity {
    /**
     * Shortcut for a plain information dialog: it passes finish as false, so closing the dialog
     * leaves the current screen as it is.
     */
    protected void showAlertForMessage(Context context, String message) {
        showAlertForMessage(context, message, false);
    }

    /**
     * Shows a titled dialog with the given message and one OK button; the finish flag decides what
     * happens when the dialog goes away, as handled by the dismiss listener below.
     */
    protected void showAlertForMessage(final Context context, final String message, final boolean finish) {
        // A worker thread hands the dialog to the main thread and goes on at once, so the method
        // can be called from a worker thread as well as from the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted Runnable calls this same method again with the same three arguments; by
            // then it runs on the main looper, so the thread check fails and the dialog is built.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertForMessage(context, message, finish);
                }
            });
            // Without this return the worker thread would carry on and build the dialog itself,
            // outside the main thread, as well as posting the second call.
            return;
        }
        // The dialog is built on the context argument, not on this activity, so callers must pass
        // a context that can host a window.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Information");
        builder.setMessage(message);
        // A negative button with a null listener only dismisses the dialog, and the dismissal then
        // reaches the dismiss listener, so OK needs no handler of its own.
        builder.setNegativeButton("OK", null);
        // With finish set, the activity closes and starts again from its own intent, which reloads
        // the screen from scratch. The dismiss listener does it once for every way the dialog
        // closes: OK, back press or a touch outside it.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                // finish is the final parameter captured by the anonymous class; when it is false
                // the dialog simply closes and the activity stays as it was.
                if (finish) {
                    finish();
                    // getIntent() is the intent that started this activity, extras included, so
                    // the relaunched screen gets the same input as before; finish() runs first so
                    // the old instance goes away.
                    startActivity(getIntent());
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reports whether the device has a default network that is already connected, using the system
     * ConnectivityManager.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode, which the null check on the next line covers.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting gives false here, so only a fully connected link
        // counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the upload payload in three stages: one JSON object per household member, then the
     * household object from questionnaire.getMenage(), then a wrapper with user data. Each stage
     * has its own try block, so a JSONException in one stage drops only the entries that stage had
     * not yet written.
     */
    public JSONArray questionnaireToJsonForSynchronization(Context context, Utilisateur utilisateur, QuestionnaireDAO questionnaireDAO, Questionnaire questionnaire) {
        JSONArray array = new JSONArray();
        // obj is the single payload object placed into array at the end; menage and individu are
        // filled by the two loops below and attached to obj in the last try block.
        JSONObject obj = new JSONObject();
        JSONObject menage = new JSONObject();
        JSONArray individu = new JSONArray();
        // These four section holders are replaced with fresh objects for each person in the loop,
        // so no answers carry over from one member to the next.
        JSONObject demographique = null;
        JSONObject sante = null;
        JSONObject education = null;
        JSONObject emploi = null;

        // The DAO's order of members is the order of "listindividu" in the payload, because each
        // person is appended in loop order.
        List<Individu> individus = questionnaireDAO.getIndividusFromQuestionnaire(questionnaire);

        // Income sources and their contributions
        List<Integer> apport = questionnaire.getMenage().getApports();
        // apport and sourcerevenue are parallel lists: apport.get(i) is read for
        // sourcerevenue.get(i), so apport must have at least as many entries as sourcerevenue.
        List<SourceRevenue> sourcerevenue = questionnaire.getMenage().getSourceRevenues();

        // Benefits with their organizations, amounts and dates
        List<Benefit> benefitList = questionnaire.getMenage().getBenefits();
        // organizationList is indexed with the same i as benefitList and must be at least as long.
        // date and amount may be shorter, because their reads are bounds-checked further down.
        List<Organization> organizationList = questionnaire.getMenage().getOrganizations();
        List<Integer> amount = questionnaire.getMenage().getAmount();
        List<String> date = questionnaire.getMenage().getDates();

        // One pass per household member: each pass builds the demographique, education, sante and
        // emploi sections, then adds the member's id and appends the member to individu.
        for (int i = 0; i < individus.size(); i++) {
            JSONObject temp_individu = new JSONObject();
            demographique = new JSONObject();
            sante = new JSONObject();
            education = new JSONObject();
            emploi = new JSONObject();
            // Fresh arrays per person; an empty list from the entity gives an empty JSON array
            // rather than a missing key.
            JSONArray jsonIdentite = new JSONArray();
            List<DocumentIdentite> identites = individus.get(i).getIdentite();
            JSONArray jsonLangues = new JSONArray();
            List<Langue> langues = individus.get(i).getLangue();
            JSONArray jsonMaladies = new JSONArray();
            List<Maladie> maladies = individus.get(i).getMaladies();
            JSONArray jsonHandicaps = new JSONArray();
            List<Handicap> handicaps = individus.get(i).getHandicap();
            // The try covers one person only; individu.put is its last statement, so a
            // JSONException anywhere in it leaves that member out while the loop goes on with the
            // next.
            try {
                //-----------------------------DEMOGRAPHIE-------------------------------
                demographique.put("nom", individus.get(i).getNom());
                demographique.put("prenom", individus.get(i).getPrenom());

                // A role of "" is skipped. A null role also never appears, because org.json's put
                // with a null value removes the key instead of storing it.
                if (!"".equals(individus.get(i).getRole())) {
                    demographique.put("role", individus.get(i).getRole());
                }
                demographique.put("repondant", individus.get(i).getRepondant());

                // Image cases: null adds no "image" key. The default-image marker gets the bundled
                // picture. Any other value is read as a file path and encoded, and an unreadable
                // file (null or blank encoding) falls back to the bundled picture.
                if (individus.get(i).getImg() != null) {
                    if (ConfigurationHelper.STR_DEFAULT_IMAGE.equalsIgnoreCase(individus.get(i).getImg())) {
                        demographique.put("image", getDefaultImageInBase64(context));
                    } else {
                        String imageEncoded = getImageInBase64(individus.get(i).getImg());
                        if (StringUtils.isBlank(imageEncoded))
                            imageEncoded = getDefaultImageInBase64(context);
                        demographique.put("image", imageEncoded);
                    }
                }

                // Every single-choice answer is sent as an {id, label} pair. The getters for
                // parente, residence, nationalite, parent_vie, matrimoniale and ethnie are
                // dereferenced without a check, so each must return a non-null object.
                JSONObject temp_parente = new JSONObject();
                temp_parente.put("id", individus.get(i).getParente().getId());
                temp_parente.put("label", individus.get(i).getParente().getLabel());
                demographique.put("parente", temp_parente);

                JSONObject temp_residence = new JSONObject();
                temp_residence.put("id", individus.get(i).getResidence().getId());
                temp_residence.put("label", individus.get(i).getResidence().getLabel());
                demographique.put("residence", temp_residence);

                // Sex and dates are passed as the entity holds them; the key "date_arrive" carries
                // getDate_arrivee().
                demographique.put("sexe", individus.get(i).getSexe());
                demographique.put("date_naissance", individus.get(i).getDate_naissance());
                demographique.put("date_arrive", individus.get(i).getDate_arrivee());
                demographique.put("lieu_naissance", individus.get(i).getLieu_naissance());

                JSONObject temp_nationalite = new JSONObject();
                temp_nationalite.put("id", individus.get(i).getNationalite().getId());
                temp_nationalite.put("label", individus.get(i).getNationalite().getLabel());
                demographique.put("nationalite", temp_nationalite);

                // Each identity document becomes its own {id, label} entry, in list order; two
                // documents give a two-element "identite" array.
                for (int k = 0; k < identites.size(); k++) {
                    JSONObject temp_identite = new JSONObject();
                    temp_identite.put("id", identites.get(k).getId());
                    temp_identite.put("label", identites.get(k).getLabel());
                    jsonIdentite.put(temp_identite);
                }
                demographique.put("identite", jsonIdentite);
                // nina is placed after "identite" in the same demographique object; key order in
                // the built object does not matter to the JSON shape.
                demographique.put("nina", individus.get(i).getNina());
                JSONObject temp_parent_vie = new JSONObject();
                temp_parent_vie.put("id", individus.get(i).getParent_vie().getId());
                temp_parent_vie.put("label", individus.get(i).getParent_vie().getLabel());
                demographique.put("parent_vie", temp_parent_vie);
                JSONObject temp_matrimoniale = new JSONObject();
                temp_matrimoniale.put("id", individus.get(i).getMatrimoniale().getId());
                temp_matrimoniale.put("label", individus.get(i).getMatrimoniale().getLabel());
                demographique.put("matrimoniale", temp_matrimoniale);
                JSONObject temp_ethnie = new JSONObject();
                temp_ethnie.put("id", individus.get(i).getEthnie().getId());
                temp_ethnie.put("label", individus.get(i).getEthnie().getLabel());
                demographique.put("ethnie", temp_ethnie);
                //-------------------------------EDUCATION-----------------------------
                for (int k = 0; k < langues.size(); k++) {
                    JSONObject temp_langue = new JSONObject();
                    temp_langue.put("id", langues.get(k).getId());
                    temp_langue.put("label", langues.get(k).getLabel());
                    jsonLangues.put(temp_langue);
                }
                education.put("langue", jsonLangues);
                // alleecole and frequenteecole are copied as the entity returns them, with no
                // conversion.
                education.put("alleecole", individus.get(i).getAlleecole());
                education.put("frequenteecole", individus.get(i).getFrequenteecole());
                JSONObject temp_raisonnonfrequentationecole = new JSONObject();
                temp_raisonnonfrequentationecole.put("id", individus.get(i).getRaisonnonfrequentationecole().getId());
                temp_raisonnonfrequentationecole.put("label", individus.get(i).getRaisonnonfrequentationecole().getLabel());
                education.put("raisonnonfrequentationecole", temp_raisonnonfrequentationecole);
                JSONObject temp_classe = new JSONObject();
                temp_classe.put("id", individus.get(i).getClasse().getId());
                temp_classe.put("label", individus.get(i).getClasse().getLabel());
                education.put("classe", temp_classe);
                JSONObject temp_niveauinstruction = new JSONObject();
                temp_niveauinstruction.put("id", individus.get(i).getNiveauinstruction().getId());
                temp_niveauinstruction.put("label", individus.get(i).getNiveauinstruction().getLabel());
                education.put("niveauinstruction", temp_niveauinstruction);

                //-------------------------------------HEALTH-------------------------------------
                for (int k = 0; k < maladies.size(); k++) {
                    JSONObject temp_maladie = new JSONObject();
                    temp_maladie.put("id", maladies.get(k).getId());
                    temp_maladie.put("label", maladies.get(k).getLabel());
                    jsonMaladies.put(temp_maladie);
                }
                sante.put("maladie", jsonMaladies);
                for (int k = 0; k < handicaps.size(); k++) {
                    JSONObject temp_handucap = new JSONObject();
                    temp_handucap.put("id", handicaps.get(k).getId());
                    temp_handucap.put("label", handicaps.get(k).getLabel());
                    jsonHandicaps.put(temp_handucap);
                }
                sante.put("handicap", jsonHandicaps);
                // The pregnancy, breastfeeding, birth, follow-up and measles answers go in
                // unchanged; a null from any of these getters leaves its key out, because put with
                // null removes the mapping.
                sante.put("enceinte", individus.get(i).getEnceinte());
                sante.put("allaite", individus.get(i).getAllaite());
                sante.put("naissanceenfant", individus.get(i).getNaissanceenfant());
                sante.put("suivigrossesse", individus.get(i).getSuivigrossesse());
                sante.put("rougeole", individus.get(i).getRougeole());

                //-------------------------------------OCCUPATION-------------------------------------
                JSONObject temp_situationoccupation = new JSONObject();
                temp_situationoccupation.put("id", individus.get(i).getSituationoccupation().getId());
                temp_situationoccupation.put("label", individus.get(i).getSituationoccupation().getLabel());
                emploi.put("situationoccupation", temp_situationoccupation);

                JSONObject temp_activiteprincipale = new JSONObject();
                temp_activiteprincipale.put("id", individus.get(i).getActiviteprincipale().getId());
                temp_activiteprincipale.put("label", individus.get(i).getActiviteprincipale().getLabel());
                emploi.put("activiteprincipale", temp_activiteprincipale);

                JSONObject temp_situationactivite = new JSONObject();
                temp_situationactivite.put("id", individus.get(i).getSituationactivite().getId());
                temp_situationactivite.put("label", individus.get(i).getSituationactivite().getLabel());
                emploi.put("situationactivite", temp_situationactivite);

                JSONObject temp_brancheactivite = new JSONObject();
                temp_brancheactivite.put("id", individus.get(i).getBrancheactivite().getId());
                temp_brancheactivite.put("label", individus.get(i).getBrancheactivite().getLabel());
                emploi.put("brancheactivite", temp_brancheactivite);

                JSONObject temp_autreactivite = new JSONObject();
                temp_autreactivite.put("id", individus.get(i).getAutreactivite().getId());
                temp_autreactivite.put("label", individus.get(i).getAutreactivite().getLabel());
                emploi.put("autreactivite", temp_autreactivite);

                // The four sections are attached only after all of them are filled, so a partly
                // built person never reaches individu.
                temp_individu.put("demographique", demographique);
                temp_individu.put("education", education);
                temp_individu.put("sante", sante);
                temp_individu.put("emploi", emploi);

                // The member's id sits at the top level of the person object, next to the four
                // sections, not inside demographique.
                temp_individu.put("id", individus.get(i).getId());
                individu.put(temp_individu);
            } catch (JSONException e) {
                // The failed member is only logged through printStackTrace; no marker is added, so
                // the server sees fewer members than the DAO returned.
                e.printStackTrace();
            }
        }

        // Declared outside the household try so they exist for the whole method; they are built
        // inside it and attached to menage only at its end.
        JSONObject jsonComodites = null;
        JSONObject jsonEquipement = null;
        JSONObject jsonAnimaux = null;
        JSONObject jsonDepenses = null;

        JSONArray jsonArrayBenefits = null;
        // Household stage: the scalar fields go into menage first and the nested sections only at
        // the end of this block, so a JSONException here leaves menage with just the scalar fields
        // written so far.
        try {

            // "enquete" carries the questionnaire's own id; the village is sent as an {id, label}
            // pair whose label comes from getVillage().
            menage.put("enquete", questionnaire.getId());
            JSONObject jsonObjectVillage = new JSONObject();
            jsonObjectVillage.put("id", questionnaire.getVillage().getId());
            jsonObjectVillage.put("label", questionnaire.getVillage().getVillage());
            menage.put("village", jsonObjectVillage);
            // "numero" is always sent empty while the reference id goes under "numeroreference";
            // completeQuestionnaireJson copies a saved "numero" into "numeroreference" to produce
            // the same key.
            menage.put("numero", "");
            menage.put("numeroreference", questionnaire.getReferenceID());
            // Both "nummenage" and "numeroTel" receive getNumTel(), so the server gets the same
            // phone value under both keys.
            menage.put("nummenage", questionnaire.getNumTel());
            menage.put("numeroTel", questionnaire.getNumTel());

            menage.put("date", questionnaire.getDate());
            // The control fields security, technical_status, reasons and controlled_at are copied
            // straight from the questionnaire; null values leave their keys out.
            menage.put("security", questionnaire.getSecurity());
            menage.put("technical_status", questionnaire.getTechnicalStatus());
            menage.put("reasons", questionnaire.getReasons());
            menage.put("controlled_at", questionnaire.getControlledAt());

            // Meal and preparation counts sit directly in menage, not inside one of the nested
            // sections.
            menage.put("nb_meal", questionnaire.getMenage().getNb_meal());
            menage.put("nb_preparation", questionnaire.getMenage().getNb_preparation());

            // Dwelling answers: each of the twelve is an {id, label} pair whose getter is
            // dereferenced unchecked, so every comodites answer must be set before this method is
            // called.
            jsonComodites = new JSONObject();
            JSONObject tmp_typehabibat = new JSONObject();
            tmp_typehabibat.put("id", questionnaire.getMenage().getTypehabibat().getId());
            tmp_typehabibat.put("label", questionnaire.getMenage().getTypehabibat().getLabel());
            jsonComodites.put("typehabibat", tmp_typehabibat);
            JSONObject tmp_statutoccupationlogement = new JSONObject();
            tmp_statutoccupationlogement.put("id", questionnaire.getMenage().getStatutoccupationlogement().getId());
            tmp_statutoccupationlogement.put("label", questionnaire.getMenage().getStatutoccupationlogement().getLabel());
            jsonComodites.put("statutoccupationlogement", tmp_statutoccupationlogement);
            JSONObject tmp_materiautoit = new JSONObject();
            tmp_materiautoit.put("id", questionnaire.getMenage().getMateriautoit().getId());
            tmp_materiautoit.put("label", questionnaire.getMenage().getMateriautoit().getLabel());
            jsonComodites.put("materiautoit", tmp_materiautoit);
            JSONObject tmp_materiaumur = new JSONObject();
            tmp_materiaumur.put("id", questionnaire.getMenage().getMateriaumur().getId());
            tmp_materiaumur.put("label", questionnaire.getMenage().getMateriaumur().getLabel());
            jsonComodites.put("materiaumur", tmp_materiaumur);
            JSONObject tmp_materiausol = new JSONObject();
            tmp_materiausol.put("id", questionnaire.getMenage().getMateriausol().getId());
            tmp_materiausol.put("label", questionnaire.getMenage().getMateriausol().getLabel());
            jsonComodites.put("materiausol", tmp_materiausol);
            JSONObject tmp_typeaisance = new JSONObject();
            tmp_typeaisance.put("id", questionnaire.getMenage().getTypeaisance().getId());
            tmp_typeaisance.put("label", questionnaire.getMenage().getTypeaisance().getLabel());
            jsonComodites.put("typeaisance", tmp_typeaisance);
            JSONObject tmp_eclairage = new JSONObject();
            tmp_eclairage.put("id", questionnaire.getMenage().getEclairage().getId());
            tmp_eclairage.put("label", questionnaire.getMenage().getEclairage().getLabel());
            jsonComodites.put("eclairage", tmp_eclairage);
            JSONObject tmp_energiecuisine = new JSONObject();
            tmp_energiecuisine.put("id", questionnaire.getMenage().getEnergiecuisine().getId());
            tmp_energiecuisine.put("label", questionnaire.getMenage().getEnergiecuisine().getLabel());
            jsonComodites.put("energiecuisine", tmp_energiecuisine);
            JSONObject tmp_endroitcuisine = new JSONObject();
            tmp_endroitcuisine.put("id", questionnaire.getMenage().getEndroitcuisine().getId());
            tmp_endroitcuisine.put("label", questionnaire.getMenage().getEndroitcuisine().getLabel());
            jsonComodites.put("endroitcuisine", tmp_endroitcuisine);
            JSONObject tmp_sourceeau = new JSONObject();
            tmp_sourceeau.put("id", questionnaire.getMenage().getSourceeau().getId());
            tmp_sourceeau.put("label", questionnaire.getMenage().getSourceeau().getLabel());
            jsonComodites.put("sourceeau", tmp_sourceeau);
            JSONObject tmp_eausaine = new JSONObject();
            tmp_eausaine.put("id", questionnaire.getMenage().getEausaine().getId());
            tmp_eausaine.put("label", questionnaire.getMenage().getEausaine().getLabel());
            jsonComodites.put("eausaine", tmp_eausaine);
            JSONObject tmp_evacuationordure = new JSONObject();
            tmp_evacuationordure.put("id", questionnaire.getMenage().getEvacuationordure().getId());
            tmp_evacuationordure.put("label", questionnaire.getMenage().getEvacuationordure().getLabel());
            jsonComodites.put("evacuationordure", tmp_evacuationordure);

            // Equipment answers are flat values keyed by item name, copied one to one from the
            // household getters without conversion.
            jsonEquipement = new JSONObject();
            jsonEquipement.put("moustiquaire", questionnaire.getMenage().getMoustiquaire());
            jsonEquipement.put("pinasse", questionnaire.getMenage().getPinasse());
            jsonEquipement.put("television", questionnaire.getMenage().getTelevision());
            jsonEquipement.put("panneauxsolaire", questionnaire.getMenage().getPanneauxsolaire());
            jsonEquipement.put("filetpeche", questionnaire.getMenage().getFiletpeche());
            jsonEquipement.put("charrue", questionnaire.getMenage().getCharrue());
            jsonEquipement.put("herse", questionnaire.getMenage().getHerse());
            jsonEquipement.put("motopompe", questionnaire.getMenage().getMotopompe());
            jsonEquipement.put("poussepousse", questionnaire.getMenage().getPoussepousse());
            jsonEquipement.put("bijou", questionnaire.getMenage().getBijou());
            jsonEquipement.put("lits", questionnaire.getMenage().getLits());
            jsonEquipement.put("motoculteur", questionnaire.getMenage().getMotoculteur());
            jsonEquipement.put("batteuse", questionnaire.getMenage().getBatteuse());
            jsonEquipement.put("brouette", questionnaire.getMenage().getBrouette());
            jsonEquipement.put("matelas", questionnaire.getMenage().getMatelas());
            jsonEquipement.put("ordinateur", questionnaire.getMenage().getOrdinateur());
            jsonEquipement.put("arrosoir", questionnaire.getMenage().getArrosoir());
            jsonEquipement.put("decortiqueuse", questionnaire.getMenage().getDecortiqueuse());
            jsonEquipement.put("charette", questionnaire.getMenage().getCharette());
            jsonEquipement.put("grenier", questionnaire.getMenage().getGrenier());
            jsonEquipement.put("etang", questionnaire.getMenage().getEtang());
            jsonEquipement.put("moulin", questionnaire.getMenage().getMoulin());
            jsonEquipement.put("terreelevage", questionnaire.getMenage().getTerreelevage());
            jsonEquipement.put("pluviale", questionnaire.getMenage().getPluviale());
            jsonEquipement.put("irrigue", questionnaire.getMenage().getIrrigue());
            jsonEquipement.put("foyeameliore", questionnaire.getMenage().getFoyeameliore());
            jsonEquipement.put("moto", questionnaire.getMenage().getMoto());
            jsonEquipement.put("velo", questionnaire.getMenage().getVelo());
            jsonEquipement.put("pirogue", questionnaire.getMenage().getPirogue());
            jsonEquipement.put("radio", questionnaire.getMenage().getRadio());
            jsonEquipement.put("telephone", questionnaire.getMenage().getTelephone());
            jsonEquipement.put("cultive", questionnaire.getMenage().getCultive());
            jsonEquipement.put("internet", questionnaire.getMenage().getInternet());
            jsonEquipement.put("reservecerealiere", questionnaire.getMenage().getReservecerealiere());

            // "tetebetail" and "trait" hold the ownership and draught-animal answers; the
            // remaining keys are per-species values.
            jsonAnimaux = new JSONObject();
            jsonAnimaux.put("tetebetail", questionnaire.getMenage().getPossedeAnimaux());
            jsonAnimaux.put("trait", questionnaire.getMenage().getAnimauxTraits());
            jsonAnimaux.put("bovin", questionnaire.getMenage().getBovin());
            jsonAnimaux.put("caprin", questionnaire.getMenage().getCaprin());
            jsonAnimaux.put("equin", questionnaire.getMenage().getEquin());
            jsonAnimaux.put("porcin", questionnaire.getMenage().getPorcin());
            jsonAnimaux.put("volaille", questionnaire.getMenage().getVolaille());
            jsonAnimaux.put("asin", questionnaire.getMenage().getAsin());
            jsonAnimaux.put("camelin", questionnaire.getMenage().getCamelin());
            jsonAnimaux.put("ovin", questionnaire.getMenage().getOvin());

            // Non-food spending, one flat value per key; several keys are shorter than their
            // getters, for example "eau" comes from getDepense_eau().
            jsonDepenses = new JSONObject();
            jsonDepenses.put("logement", questionnaire.getMenage().getLogement());
            jsonDepenses.put("eau", questionnaire.getMenage().getDepense_eau());
            jsonDepenses.put("eclairage", questionnaire.getMenage().getDepense_eclairage());
            jsonDepenses.put("telephone", questionnaire.getMenage().getDepense_telephone());
            jsonDepenses.put("combustible", questionnaire.getMenage().getCombustible());
            jsonDepenses.put("meulage", questionnaire.getMenage().getMeulage());
            jsonDepenses.put("alcool", questionnaire.getMenage().getAlcool());
            jsonDepenses.put("hygiene", questionnaire.getMenage().getHygiene());

            jsonDepenses.put("produitsentretient", questionnaire.getMenage().getProduitsentretient());
            jsonDepenses.put("transport", questionnaire.getMenage().getDepense_transport());
            jsonDepenses.put("medicale", questionnaire.getMenage().getMedicale());
            jsonDepenses.put("medicaletraditionnelle", questionnaire.getMenage().getMedicaletraditionnelle());
            jsonDepenses.put("vetement", questionnaire.getMenage().getDepense_vetement());
            jsonDepenses.put("education", questionnaire.getMenage().getEducation());
            jsonDepenses.put("dete", questionnaire.getMenage().getDete());
            jsonDepenses.put("pret", questionnaire.getMenage().getPret());
            jsonDepenses.put("construction", questionnaire.getMenage().getConstruction());
            jsonDepenses.put("assistance", questionnaire.getMenage().getAssistance());
            jsonDepenses.put("evenement", questionnaire.getMenage().getEvenement());
            jsonDepenses.put("impot", questionnaire.getMenage().getImpot());

            // Farming, livestock, fishing and asset spending use the same flat layout, appended to
            // the same depenses object as the household items above.
            jsonDepenses.put("intrantpeche", questionnaire.getMenage().getDepense_intrant_peche());
            jsonDepenses.put("investissementbetail", questionnaire.getMenage().getDepense_investissement_betail());
            jsonDepenses.put("eaubetail", questionnaire.getMenage().getDepense_eau_betail());
            jsonDepenses.put("eauagriculture", questionnaire.getMenage().getDepense_eau_agriculture());
            jsonDepenses.put("intrantelevage", questionnaire.getMenage().getDepense_intrant_elevage());
            jsonDepenses.put("intrantagricole", questionnaire.getMenage().getDepense_intrant_agricole());
            jsonDepenses.put("maindoeuvreagricole", questionnaire.getMenage().getDepense_main_oeuvre_agricole());
            jsonDepenses.put("maindoeuvreelevage", questionnaire.getMenage().getDepense_main_oeuvre_elevage());
            jsonDepenses.put("moyentransport", questionnaire.getMenage().getDepense_moyen_transport());
            jsonDepenses.put("mobilier", questionnaire.getMenage().getDepense_mobilier());
            jsonDepenses.put("parures", questionnaire.getMenage().getDepense_parure());
            jsonDepenses.put("autre", questionnaire.getMenage().getDepense_autre());

            // Food spending: one object per food group, each with achatespece, achatcredit,
            // nonachat, consommation and an optional {id, label} source.
            JSONObject jsonObjectDepenseAlimentaire = new JSONObject();

            JSONObject depenseCereale = new JSONObject();
            JSONObject depenseCerealesource = new JSONObject();
            // Each source starts as an empty object but is replaced by null when the household has
            // none; that null then drops the "source" key entirely, so it is never sent empty.
            if (questionnaire.getMenage().getCereale_source() == null) {
                depenseCerealesource = null;
            } else {
                depenseCerealesource.put("id", questionnaire.getMenage().getCereale_source().getId());
                depenseCerealesource.put("label", questionnaire.getMenage().getCereale_source().getLabel());
            }

            depenseCereale.put("achatespece", questionnaire.getMenage().getCereale_espece());
            depenseCereale.put("achatcredit", questionnaire.getMenage().getCereale_credit());
            depenseCereale.put("nonachat", questionnaire.getMenage().getCerale_non_achat());
            depenseCereale.put("consommation", questionnaire.getMenage().getCereale_consommation());
            // For example, with getCereale_source() null the "cereale" entry carries only the four
            // amount keys, because put with a null value removes "source".
            depenseCereale.put("source", depenseCerealesource);

            jsonObjectDepenseAlimentaire.put("cereale", depenseCereale);

            JSONObject depenseRacine = new JSONObject();
            JSONObject depenseRacinesource = new JSONObject();
            if (questionnaire.getMenage().getRacine_source() == null) {
                depenseRacinesource = null;
            } else {
                depenseRacinesource.put("id", questionnaire.getMenage().getRacine_source().getId());
                depenseRacinesource.put("label", questionnaire.getMenage().getRacine_source().getLabel());
            }

            depenseRacine.put("achatespece", questionnaire.getMenage().getRacine_espece());
            depenseRacine.put("achatcredit", questionnaire.getMenage().getRacine_credit());
            depenseRacine.put("nonachat", questionnaire.getMenage().getRacine_non_achat());
            depenseRacine.put("consommation", questionnaire.getMenage().getRacine_consommation());
            depenseRacine.put("source", depenseRacinesource);

            jsonObjectDepenseAlimentaire.put("racine", depenseRacine);

            JSONObject depenseLegumineuse = new JSONObject();
            JSONObject depenseLegumineusesource = new JSONObject();
            if (questionnaire.getMenage().getLegumineuse_source() == null) {
                depenseLegumineusesource = null;
            } else {
                depenseLegumineusesource.put("id", questionnaire.getMenage().getLegumineuse_source().getId());
                depenseLegumineusesource.put("label", questionnaire.getMenage().getLegumineuse_source().getLabel());
            }

            depenseLegumineuse.put("achatespece", questionnaire.getMenage().getLegumineuse_espece());
            depenseLegumineuse.put("achatcredit", questionnaire.getMenage().getLegumineuse_credit());
            depenseLegumineuse.put("nonachat", questionnaire.getMenage().getLegumineuse_non_achat());
            depenseLegumineuse.put("consommation", questionnaire.getMenage().getLegumineuse_cosommation());
            depenseLegumineuse.put("source", depenseLegumineusesource);


            jsonObjectDepenseAlimentaire.put("legumineuse", depenseLegumineuse);

            JSONObject depenseLegume = new JSONObject();
            JSONObject depenseLegumesource = new JSONObject();
            // Logs the vegetable source id, or "null", under the tag shown, then logs which branch
            // ran; the logging has no effect on the payload.
            Log.i("ID CONSO CEREALE", String.valueOf(questionnaire.getMenage().getLegume_source() == null ? null : questionnaire.getMenage().getLegume_source().getId()));
            if (questionnaire.getMenage().getLegume_source() == null) {
                Log.i("ID CONSO CEREALE NULL", "null");
                depenseLegumesource = null;
            } else {
                Log.i("ID CONSO  NOT NULL", String.valueOf(questionnaire.getMenage().getLegume_source().getId()));
                depenseLegumesource.put("id", questionnaire.getMenage().getLegume_source().getId());
                depenseLegumesource.put("label", questionnaire.getMenage().getLegume_source().getLabel());
            }

            depenseLegume.put("achatespece", questionnaire.getMenage().getLegume_espece());
            depenseLegume.put("achatcredit", questionnaire.getMenage().getLegume_credit());
            depenseLegume.put("nonachat", questionnaire.getMenage().getLegume_non_achat());
            depenseLegume.put("consommation", questionnaire.getMenage().getLegume_consommation());
            depenseLegume.put("source", depenseLegumesource);

            jsonObjectDepenseAlimentaire.put("legume", depenseLegume);

            JSONObject depenseFruit = new JSONObject();
            JSONObject depenseFruitesource = new JSONObject();
            if (questionnaire.getMenage().getFruit_source() == null) {
                depenseFruitesource = null;
            } else {
                depenseFruitesource.put("id", questionnaire.getMenage().getFruit_source().getId());
                depenseFruitesource.put("label", questionnaire.getMenage().getFruit_source().getLabel());
            }

            depenseFruit.put("achatespece", questionnaire.getMenage().getFruit_espece());
            depenseFruit.put("achatcredit", questionnaire.getMenage().getFruit_credit());
            depenseFruit.put("nonachat", questionnaire.getMenage().getFruit_non_achat());
            depenseFruit.put("consommation", questionnaire.getMenage().getFruit_consommation());
            depenseFruit.put("source", depenseFruitesource);

            jsonObjectDepenseAlimentaire.put("fruit", depenseFruit);

            JSONObject depenseViande = new JSONObject();
            JSONObject depenseViandesource = new JSONObject();
            if (questionnaire.getMenage().getViande_source() == null) {
                depenseViandesource = null;
            } else {
                depenseViandesource.put("id", questionnaire.getMenage().getViande_source().getId());
                depenseViandesource.put("label", questionnaire.getMenage().getViande_source().getLabel());
            }

            depenseViande.put("achatespece", questionnaire.getMenage().getViande_espece());
            depenseViande.put("achatcredit", questionnaire.getMenage().getViande_credit());
            depenseViande.put("nonachat", questionnaire.getMenage().getViande_non_achat());
            depenseViande.put("consommation", questionnaire.getMenage().getViande_consommation());
            depenseViande.put("source", depenseViandesource);

            jsonObjectDepenseAlimentaire.put("viande", depenseViande);

            JSONObject depenseLait = new JSONObject();
            JSONObject depenseLaitsource = new JSONObject();
            if (questionnaire.getMenage().getLait_source() == null) {
                depenseLaitsource = null;
            } else {
                depenseLaitsource.put("id", questionnaire.getMenage().getLait_source().getId());
                depenseLaitsource.put("label", questionnaire.getMenage().getLait_source().getLabel());
            }

            depenseLait.put("achatespece", questionnaire.getMenage().getLait_espece());
            depenseLait.put("achatcredit", questionnaire.getMenage().getLait_credit());
            depenseLait.put("nonachat", questionnaire.getMenage().getLait_non_achat());
            depenseLait.put("consommation", questionnaire.getMenage().getLait_consommation());
            depenseLait.put("source", depenseLaitsource);

            jsonObjectDepenseAlimentaire.put("lait", depenseLait);

            JSONObject depenseHuile = new JSONObject();
            JSONObject depenseHuilesource = new JSONObject();
            if (questionnaire.getMenage().getHuile_source() == null) {
                depenseHuilesource = null;
            } else {
                depenseHuilesource.put("id", questionnaire.getMenage().getHuile_source().getId());
                depenseHuilesource.put("label", questionnaire.getMenage().getHuile_source().getLabel());
            }

            depenseHuile.put("achatespece", questionnaire.getMenage().getHuile_espece());
            depenseHuile.put("achatcredit", questionnaire.getMenage().getHuile_credit());
            // Same layout as the other food groups; the "nonachat" value for oil comes from
            // getHule_non_achat().
            depenseHuile.put("nonachat", questionnaire.getMenage().getHule_non_achat());
            depenseHuile.put("consommation", questionnaire.getMenage().getHuile_consommation());
            depenseHuile.put("source", depenseHuilesource);

            jsonObjectDepenseAlimentaire.put("huile", depenseHuile);

            JSONObject depenseSucre = new JSONObject();
            JSONObject depenseSucresource = new JSONObject();
            if (questionnaire.getMenage().getSucre_source() == null) {
                depenseSucresource = null;
            } else {
                depenseSucresource.put("id", questionnaire.getMenage().getSucre_source().getId());
                depenseSucresource.put("label", questionnaire.getMenage().getSucre_source().getLabel());
            }

            depenseSucre.put("achatespece", questionnaire.getMenage().getSucre_espece());
            depenseSucre.put("achatcredit", questionnaire.getMenage().getSucre_credit());
            depenseSucre.put("nonachat", questionnaire.getMenage().getSucre_non_achat());
            depenseSucre.put("consommation", questionnaire.getMenage().getSucre_consommation());
            depenseSucre.put("source", depenseSucresource);

            jsonObjectDepenseAlimentaire.put("sucre", depenseSucre);

            JSONObject depenseThe = new JSONObject();
            JSONObject depenseThesource = new JSONObject();
            if (questionnaire.getMenage().getThe_source() == null) {
                depenseThesource = null;
            } else {
                depenseThesource.put("id", questionnaire.getMenage().getThe_source().getId());
                depenseThesource.put("label", questionnaire.getMenage().getThe_source().getLabel());
            }

            depenseThe.put("achatespece", questionnaire.getMenage().getThe_espece());
            depenseThe.put("achatcredit", questionnaire.getMenage().getThe_credit());
            depenseThe.put("nonachat", questionnaire.getMenage().getThe_non_achat());
            depenseThe.put("consommation", questionnaire.getMenage().getThe_consommation());
            depenseThe.put("source", depenseThesource);


            jsonObjectDepenseAlimentaire.put("the", depenseThe);

            JSONObject depenseEpice = new JSONObject();
            JSONObject depenseEicesource = new JSONObject();
            if (questionnaire.getMenage().getEpice_source() == null) {
                depenseEicesource = null;
            } else {
                depenseEicesource.put("id", questionnaire.getMenage().getEpice_source().getId());
                depenseEicesource.put("label", questionnaire.getMenage().getEpice_source().getLabel());
            }

            depenseEpice.put("achatespece", questionnaire.getMenage().getEpice_espece());
            depenseEpice.put("achatcredit", questionnaire.getMenage().getEpice_credit());
            depenseEpice.put("nonachat", questionnaire.getMenage().getEpice_non_achat());
            depenseEpice.put("consommation", questionnaire.getMenage().getEpice_consommation());
            depenseEpice.put("source", depenseEicesource);

            jsonObjectDepenseAlimentaire.put("epice", depenseEpice);

            JSONObject depenseAutre = new JSONObject();
            JSONObject depenseAutresource = new JSONObject();
            if (questionnaire.getMenage().getAutre_source() == null) {
                depenseAutresource = null;
            } else {
                depenseAutresource.put("id", questionnaire.getMenage().getAutre_source().getId());
                depenseAutresource.put("label", questionnaire.getMenage().getAutre_source().getLabel());
            }

            depenseAutre.put("achatespece", questionnaire.getMenage().getAutre_espece());
            depenseAutre.put("achatcredit", questionnaire.getMenage().getAutre_credit());
            depenseAutre.put("nonachat", questionnaire.getMenage().getAutre_non_achat());
            depenseAutre.put("consommation", questionnaire.getMenage().getAutre_consommation());
            depenseAutre.put("source", depenseAutresource);

            jsonObjectDepenseAlimentaire.put("autre", depenseAutre);

            // Food consumption: one object per food group with "consohier" (the hier answer),
            // "nbrjour" (the day count) and an optional source, dropped when null exactly as in
            // the spending blocks.
            JSONObject jsonObjectConsommationALimentaire = new JSONObject();

            JSONObject consommationCereale = new JSONObject();
            JSONObject consommationCerealesource = new JSONObject();
            // Same null rule as the spending sources: a null conso source removes the "source" key
            // for that group.
            if (questionnaire.getMenage().getCereale_conso_source() == null) {
                consommationCerealesource = null;
            } else {
                consommationCerealesource.put("id", questionnaire.getMenage().getCereale_conso_source().getId());
                consommationCerealesource.put("label", questionnaire.getMenage().getCereale_conso_source().getLabel());
            }

            consommationCereale.put("consohier", questionnaire.getMenage().getCereale_conso_hier());
            consommationCereale.put("nbrjour", questionnaire.getMenage().getCereale_conso_jours());
            consommationCereale.put("source", consommationCerealesource);

            jsonObjectConsommationALimentaire.put("cereale", consommationCereale);

            JSONObject consommationRacine = new JSONObject();
            JSONObject consommationRacinesource = new JSONObject();
            if (questionnaire.getMenage().getRacine_conso_source() == null) {
                consommationRacinesource = null;
            } else {
                consommationRacinesource.put("id", questionnaire.getMenage().getRacine_conso_source().getId());
                consommationRacinesource.put("label", questionnaire.getMenage().getRacine_conso_source().getLabel());
            }

            consommationRacine.put("consohier", questionnaire.getMenage().getRacine_conso_hier());
            consommationRacine.put("nbrjour", questionnaire.getMenage().getRacine_conso_jours());
            consommationRacine.put("source", consommationRacinesource);

            jsonObjectConsommationALimentaire.put("racine", consommationRacine);

            JSONObject consommationLegumineuse = new JSONObject();
            JSONObject consommationLegumineusesource = new JSONObject();
            if (questionnaire.getMenage().getLegumineuse_conso_source() == null) {
                consommationLegumineusesource = null;
            } else {
                consommationLegumineusesource.put("id", questionnaire.getMenage().getLegumineuse_conso_source().getId());
                consommationLegumineusesource.put("label", questionnaire.getMenage().getLegumineuse_conso_source().getLabel());
            }

            consommationLegumineuse.put("consohier", questionnaire.getMenage().getLegumineuse_conso_hier());
            consommationLegumineuse.put("nbrjour", questionnaire.getMenage().getLegumineuse_conso_jours());
            consommationLegumineuse.put("source", consommationLegumineusesource);

            jsonObjectConsommationALimentaire.put("legumineuse", consommationLegumineuse);

            JSONObject consommationLait = new JSONObject();
            JSONObject consommationLaitsource = new JSONObject();
            if (questionnaire.getMenage().getLait_conso_source() == null) {
                consommationLaitsource = null;
            } else {
                consommationLaitsource.put("id", questionnaire.getMenage().getLait_conso_source().getId());
                consommationLaitsource.put("label", questionnaire.getMenage().getLait_conso_source().getLabel());
            }

            consommationLait.put("consohier", questionnaire.getMenage().getLait_conso_hier());
            consommationLait.put("nbrjour", questionnaire.getMenage().getLait_conso_jours());
            consommationLait.put("source", consommationLaitsource);

            jsonObjectConsommationALimentaire.put("lait", consommationLait);

            JSONObject consommationviande = new JSONObject();
            JSONObject consommationviandesource = new JSONObject();
            if (questionnaire.getMenage().getViande_conso_source() == null) {
                consommationviandesource = null;
            } else {
                consommationviandesource.put("id", questionnaire.getMenage().getViande_conso_source().getId());
                consommationviandesource.put("label", questionnaire.getMenage().getViande_conso_source().getLabel());
            }

            consommationviande.put("consohier", questionnaire.getMenage().getViande_conso_hier());
            consommationviande.put("nbrjour", questionnaire.getMenage().getViande_conso_jours());
            consommationviande.put("source", consommationviandesource);

            jsonObjectConsommationALimentaire.put("viande", consommationviande);

            // "viandes" is a separate group from "viande" above, with its own getters, so both
            // keys appear side by side in consoalimentaire.
            JSONObject consommationviandes = new JSONObject();
            JSONObject consommationviandessource = new JSONObject();
            if (questionnaire.getMenage().getViandes_conso_source() == null) {
                consommationviandessource = null;
            } else {
                consommationviandessource.put("id", questionnaire.getMenage().getViandes_conso_source().getId());
                consommationviandessource.put("label", questionnaire.getMenage().getViandes_conso_source().getLabel());
            }


            consommationviandes.put("consohier", questionnaire.getMenage().getViandes_conso_hier());
            consommationviandes.put("nbrjour", questionnaire.getMenage().getViandes_conso_jours());
            consommationviandes.put("source", consommationviandessource);

            jsonObjectConsommationALimentaire.put("viandes", consommationviandes);

            JSONObject consommationfoie = new JSONObject();
            JSONObject consommationfoiesource = new JSONObject();
            if (questionnaire.getMenage().getFoie_conso_source() == null) {
                consommationfoiesource = null;
            } else {
                consommationfoiesource.put("id", questionnaire.getMenage().getFoie_conso_source().getId());
                consommationfoiesource.put("label", questionnaire.getMenage().getFoie_conso_source().getLabel());
            }

            consommationfoie.put("consohier", questionnaire.getMenage().getFoie_conso_hier());
            consommationfoie.put("nbrjour", questionnaire.getMenage().getFoie_conso_jours());
            consommationfoie.put("source", consommationfoiesource);

            jsonObjectConsommationALimentaire.put("foie", consommationfoie);

            JSONObject consommationpoisson = new JSONObject();
            JSONObject consommationpoissonsource = new JSONObject();
            if (questionnaire.getMenage().getPoisson_conso_source() == null) {
                consommationpoissonsource = null;
            } else {
                consommationpoissonsource.put("id", questionnaire.getMenage().getPoisson_conso_source().getId());
                consommationpoissonsource.put("label", questionnaire.getMenage().getPoisson_conso_source().getLabel());
            }

            consommationpoisson.put("consohier", questionnaire.getMenage().getPoisson_conso_hier());
            consommationpoisson.put("nbrjour", questionnaire.getMenage().getPoisson_conso_jours());
            consommationpoisson.put("source", consommationpoissonsource);

            jsonObjectConsommationALimentaire.put("poisson", consommationpoisson);

            JSONObject consommationoeuf = new JSONObject();
            JSONObject consommationoeufsource = new JSONObject();
            if (questionnaire.getMenage().getOeuf_conso_source() == null) {
                consommationoeufsource = null;
            } else {
                consommationoeufsource.put("id", questionnaire.getMenage().getOeuf_conso_source().getId());
                consommationoeufsource.put("label", questionnaire.getMenage().getOeuf_conso_source().getLabel());
            }

            consommationoeuf.put("consohier", questionnaire.getMenage().getOeuf_conso_hier());
            consommationoeuf.put("nbrjour", questionnaire.getMenage().getOeuf_conso_jours());
            consommationoeuf.put("source", consommationoeufsource);

            jsonObjectConsommationALimentaire.put("oeuf", consommationoeuf);

            JSONObject consommationlegume = new JSONObject();
            JSONObject consommationlegumesource = new JSONObject();
            if (questionnaire.getMenage().getLegume_conso_source() == null) {
                consommationlegumesource = null;
            } else {
                consommationlegumesource.put("id", questionnaire.getMenage().getLegume_conso_source().getId());
                consommationlegumesource.put("label", questionnaire.getMenage().getLegume_conso_source().getLabel());
            }

            consommationlegume.put("consohier", questionnaire.getMenage().getLegume_conso_hier());
            consommationlegume.put("nbrjour", questionnaire.getMenage().getLegume_conso_jours());
            consommationlegume.put("source", consommationlegumesource);

            jsonObjectConsommationALimentaire.put("legume", consommationlegume);

            // Orange vegetables and, after them, green vegetables are separate groups from
            // "legume", each read from its own getters.
            JSONObject consommationlegumeorange = new JSONObject();
            JSONObject consommationlegumeorangesource = new JSONObject();
            if (questionnaire.getMenage().getLegume_orange_conso_source() == null) {
                consommationlegumeorangesource = null;
            } else {
                consommationlegumeorangesource.put("id", questionnaire.getMenage().getLegume_orange_conso_source().getId());
                consommationlegumeorangesource.put("label", questionnaire.getMenage().getLegume_orange_conso_source().getLabel());
            }

            consommationlegumeorange.put("consohier", questionnaire.getMenage().getLegume_orange_conso_hier());
            consommationlegumeorange.put("nbrjour", questionnaire.getMenage().getLegume_orange_conso_jours());
            consommationlegumeorange.put("source", consommationlegumeorangesource);

            jsonObjectConsommationALimentaire.put("legumeorange", consommationlegumeorange);

            JSONObject consommationlegumeverte = new JSONObject();
            JSONObject consommationlegumeverteesource = new JSONObject();
            if (questionnaire.getMenage().getLegume_verte_conso_source() == null) {
                consommationlegumeverteesource = null;
            } else {
                consommationlegumeverteesource.put("id", questionnaire.getMenage().getLegume_verte_conso_source().getId());
                consommationlegumeverteesource.put("label", questionnaire.getMenage().getLegume_verte_conso_source().getLabel());
            }

            consommationlegumeverte.put("consohier", questionnaire.getMenage().getLegume_verte_conso_hier());
            consommationlegumeverte.put("nbrjour", questionnaire.getMenage().getLegume_verte_conso_jours());
            consommationlegumeverte.put("source", consommationlegumeverteesource);

            jsonObjectConsommationALimentaire.put("legumeverte", consommationlegumeverte);

            JSONObject consommationfruit = new JSONObject();
            JSONObject consommationfruitsource = new JSONObject();
            if (questionnaire.getMenage().getFruit_conso_source() == null) {
                consommationfruitsource = null;
            } else {
                consommationfruitsource.put("id", questionnaire.getMenage().getFruit_conso_source().getId());
                consommationfruitsource.put("label", questionnaire.getMenage().getFruit_conso_source().getLabel());
            }

            consommationfruit.put("consohier", questionnaire.getMenage().getFruit_conso_hier());
            consommationfruit.put("nbrjour", questionnaire.getMenage().getFruit_conso_jours());
            consommationfruit.put("source", consommationfruitsource);

            jsonObjectConsommationALimentaire.put("fruit", consommationfruit);

            // "fruitorange" is kept apart from "fruit" in the same way as the vegetable variants.
            JSONObject consommationfruitorange = new JSONObject();
            JSONObject consommationfruitorangesource = new JSONObject();
            if (questionnaire.getMenage().getFruit_orange_conso_source() == null) {
                consommationfruitorangesource = null;
            } else {
                consommationfruitorangesource.put("id", questionnaire.getMenage().getFruit_orange_conso_source().getId());
                consommationfruitorangesource.put("label", questionnaire.getMenage().getFruit_orange_conso_source().getLabel());
            }

            consommationfruitorange.put("consohier", questionnaire.getMenage().getFruit_orange_conso_hier());
            consommationfruitorange.put("nbrjour", questionnaire.getMenage().getFruit_orange_conso_jours());
            consommationfruitorange.put("source", consommationfruitorangesource);

            jsonObjectConsommationALimentaire.put("fruitorange", consommationfruitorange);

            JSONObject consommationhuile = new JSONObject();
            JSONObject consommationhuilesource = new JSONObject();
            if (questionnaire.getMenage().getHuile_conso_source() == null) {
                consommationhuilesource = null;
            } else {
                consommationhuilesource.put("id", questionnaire.getMenage().getHuile_conso_source().getId());
                consommationhuilesource.put("label", questionnaire.getMenage().getHuile_conso_source().getLabel());
            }

            consommationhuile.put("consohier", questionnaire.getMenage().getHuile_conso_hier());
            consommationhuile.put("nbrjour", questionnaire.getMenage().getHuile_conso_jours());
            consommationhuile.put("source", consommationhuilesource);


            jsonObjectConsommationALimentaire.put("huile", consommationhuile);

            JSONObject consommationsucre = new JSONObject();
            JSONObject consommationsucresource = new JSONObject();
            if (questionnaire.getMenage().getSucre_conso_source() == null) {
                consommationsucresource = null;
            } else {
                consommationsucresource.put("id", questionnaire.getMenage().getSucre_conso_source().getId());
                consommationsucresource.put("label", questionnaire.getMenage().getSucre_conso_source().getLabel());
            }

            consommationsucre.put("consohier", questionnaire.getMenage().getSucre_conso_hier());
            consommationsucre.put("nbrjour", questionnaire.getMenage().getSucre_conso_jours());
            consommationsucre.put("source", consommationsucresource);

            jsonObjectConsommationALimentaire.put("sucre", consommationsucre);

            JSONObject consommationepice = new JSONObject();
            JSONObject consommationepicesource = new JSONObject();
            if (questionnaire.getMenage().getEpice_conso_source() == null) {
                consommationepicesource = null;
            } else {
                consommationepicesource.put("id", questionnaire.getMenage().getEpice_conso_source().getId());
                consommationepicesource.put("label", questionnaire.getMenage().getEpice_conso_source().getLabel());
            }
            // The last consumption group; there is no "the" or "autre" entry here, unlike the
            // spending object.
            consommationepice.put("consohier", questionnaire.getMenage().getEpice_conso_hier());
            consommationepice.put("nbrjour", questionnaire.getMenage().getEpice_conso_jours());
            consommationepice.put("source", consommationepicesource);

            jsonObjectConsommationALimentaire.put("epice", consommationepice);

            // Income sources keyed by their 1-based position
            JSONObject jsonObjectSourceRevenue = new JSONObject();
            // A null or empty source list leaves the object empty, so "sourcerevenue" is still
            // sent, as {}.
            if (sourcerevenue != null && !sourcerevenue.isEmpty()) {
                for (int i = 0; i < sourcerevenue.size(); i++) {
                    JSONObject tmp_sourcerevenue = new JSONObject();
                    JSONObject source = new JSONObject();
                    source.put("id", sourcerevenue.get(i).getId());
                    source.put("label", sourcerevenue.get(i).getLabel());
                    tmp_sourcerevenue.put("source", source);
                    // The contribution is taken by position, so apport.get(i) belongs to
                    // sourcerevenue.get(i); reordering one list without the other mismatches them.
                    tmp_sourcerevenue.put("apport", apport.get(i));
                    // Keys are 1-based: with two sources the object is {"1": {...}, "2": {...}}.
                    jsonObjectSourceRevenue.put(String.valueOf(i + 1), tmp_sourcerevenue);
                }
            }

            // Each benefit becomes one array entry that joins the benefit, its organization and,
            // when present, its date and amount by list position.
            jsonArrayBenefits = new JSONArray();
            if (benefitList != null && !benefitList.isEmpty()) {
                for (int i = 0; i < benefitList.size(); i++) {
                    JSONObject benefitJsonObject = new JSONObject();
                    benefitJsonObject.put("benefitId", benefitList.get(i).getId());
                    benefitJsonObject.put("benefitLabel", benefitList.get(i).getLabel());
                    // Organization i belongs to benefit i by position; organizationList needs at
                    // least benefitList.size() entries.
                    benefitJsonObject.put("organizationId", organizationList.get(i).getId());
                    benefitJsonObject.put("organizationName", organizationList.get(i).getLabel());
                    // Missing dates are tolerated: with three benefits and two dates, the third
                    // entry has no "subscribeDate" key; amounts follow the same rule on the next
                    // check.
                    if (i < date.size()) {
                        benefitJsonObject.put("subscribeDate", date.get(i));
                    }
                    if (i < amount.size()) {
                        benefitJsonObject.put("amount", amount.get(i));
                    }
                    jsonArrayBenefits.put(benefitJsonObject);
                }
            }

            // The nested sections are attached here, after every one of them is built, so a
            // JSONException earlier in this block leaves all of them out of menage.
            menage.put("benefits", jsonArrayBenefits);
            menage.put("observation", questionnaire.getObservation());
            menage.put("comodites", jsonComodites);
            menage.put("equipements", jsonEquipement);
            menage.put("animaux", jsonAnimaux);
            menage.put("depenses", jsonDepenses);
            menage.put("depensealimentaire", jsonObjectDepenseAlimentaire);
            menage.put("consoalimentaire", jsonObjectConsommationALimentaire);
            menage.put("sourcerevenue", jsonObjectSourceRevenue);
        } catch (JSONException e) {
            // The exception is only printed; whatever menage already holds still goes into the
            // payload below.
            e.printStackTrace();
        }

        // Wrapper stage: members, household and user credentials are joined in the single payload
        // object.
        try {
            obj.put("listindividu", individu);
            obj.put("menage", menage);
            // utilisateur must be non-null; its token and username travel with every upload.
            obj.put("token", utilisateur.getToken());
            obj.put("user", utilisateur.getUsername());
            // status is always sent as an empty string from this builder;
            // completeQuestionnaireJson adds no status key at all.
            obj.put("status", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // JSONArray.put returns the same array, so the caller gets a one-element array holding
        // obj.
        return array.put(obj);
    }
    /**
     * Reads a saved questionnaire file and parses it; returns null when reading or parsing fails,
     * so callers must check for null.
     */
    protected JSONObject readFileToJsonObject(File file){
        JSONObject result = null;
        try{
            // The whole file is read into one string through UtilsHelper before parsing; the parse
            // needs the text to be a single JSON object, not an array.
            String fileContent = UtilsHelper.getStringFromFile(file.getPath());
            // A file whose text is a JSON array or invalid JSON throws JSONException here, and
            // result stays null.
            result = new JSONObject(fileContent);
        }catch(JSONException e){
            // Malformed content is logged under the "JSONException" tag; any other exception
            // raised in the try is logged under "Exception" below.
            Log.e("JSONException", e.getMessage());
        }catch(Exception e){
            Log.e("Exception", e.getMessage());
        }
        // result is only set after a successful parse, so it is either a full parsed object or
        // null.
        return result;
    }


    /**
     * Turns a questionnaire saved as a JSON file into the same payload shape as
     * questionnaireToJsonForSynchronization. It encodes the images, restores the reference number,
     * rekeys income sources, fills the village label and adds the user's token and name. The input
     * needs an "individu" array and a "menage" object with "numero", "sourcerevenue" and a village
     * "id".
     */
    public JSONArray completeQuestionnaireJson(Context context, Utilisateur user, JSONObject questionnaireJsonObject, VillageDAO villageDAO){
        // Every change below is made in place on questionnaireJsonObject; that same object, not a
        // copy, becomes the single element returned.
        JSONArray result = new JSONArray();
        try{

            // "individu" must hold a JSONArray; a missing key throws JSONException, which skips
            // all later steps and returns the object unchanged.
            JSONArray listPersons = (JSONArray)questionnaireJsonObject.get("individu");
            for (int i = 0; i < listPersons.length(); i++) {
                // Each person that has an image gets it encoded
                if(((JSONObject)((JSONObject)listPersons.get(i)).get("demographique")).isNull("image"))
                    continue;
                // A present but blank image string is left as it is. Each person must have a
                // "demographique" object, and a non-null "image" in it must be a string.
                if (StringUtils.isBlank((String)((JSONObject)((JSONObject)listPersons.get(i)).get("demographique")).get("image")))
                    continue;
                // From here the image is either the default marker, which gets the bundled
                // picture, or a file path, which is encoded with the bundled picture as fallback,
                // as in the entity builder.
                String image = (String)((JSONObject)((JSONObject)listPersons.get(i)).get("demographique")).get("image");
                if (ConfigurationHelper.STR_DEFAULT_IMAGE.equalsIgnoreCase(image))
                    ((JSONObject)((JSONObject)listPersons.get(i)).get("demographique")).put("image", getDefaultImageInBase64(context));
                else {
                    String imageEncoded = getImageInBase64(image);
                    if (StringUtils.isBlank(imageEncoded))
                        imageEncoded = getDefaultImageInBase64(context);
                    ((JSONObject)((JSONObject)listPersons.get(i)).get("demographique")).put("image", imageEncoded);
                }
            }

            // "numero" must be a string; its value is copied unchanged into "numeroreference", the
            // key the entity builder uses for the reference id.
            String numReference = (String)((JSONObject)questionnaireJsonObject.get("menage")).get("numero");
            ((JSONObject)questionnaireJsonObject.get("menage")).put("numeroreference", numReference);

            JSONObject jsonObjectSourceRevenue = new JSONObject();
            // The saved "sourcerevenue" is expected as an array of {source, apport} objects; it is
            // rebuilt into the 1-keyed object the entity builder produces.
            JSONArray sourcerevenues = (JSONArray) ((JSONObject)questionnaireJsonObject.get("menage")).get("sourcerevenue");
            // An empty array fails this check and stays in the menage as an empty array, unlike
            // the entity builder, which always sends an object.
            if (sourcerevenues != null && sourcerevenues.length() != 0) {
                for (int i = 0; i < sourcerevenues.length(); i++) {
                    JSONObject tmp_sourcerevenue = new JSONObject();
                    JSONObject source = new JSONObject();
                    // Only "id" and "label" are copied from each saved source, so any other fields
                    // it holds are dropped from the rebuilt entry.
                    source.put("id", ((JSONObject) ((JSONObject)sourcerevenues.get(i)).get("source")).get("id"));
                    source.put("label", ((JSONObject) ((JSONObject)sourcerevenues.get(i)).get("source")).get("label"));
                    tmp_sourcerevenue.put("source", source);
                    tmp_sourcerevenue.put("apport", ((JSONObject)sourcerevenues.get(i)).get("apport"));
                    // Same 1-based keys as the entity builder: three saved sources become "1", "2"
                    // and "3", in array order.
                    jsonObjectSourceRevenue.put(String.valueOf(i + 1), tmp_sourcerevenue);
                }
                ((JSONObject)questionnaireJsonObject.get("menage")).put("sourcerevenue", jsonObjectSourceRevenue );
            }
            // The village object is changed in place; putting it back under "village" stores the
            // same object again.
            JSONObject jsonObjectVillage = (JSONObject)((JSONObject)questionnaireJsonObject.get("menage")).get("village");
            // getInt also accepts a numeric string such as "12" and throws JSONException when the
            // id is missing or not a number.
            int villageId = jsonObjectVillage.getInt("id");
            // The label sent is the name of the village stored under that id. The label in the
            // file is overwritten and not used.
            jsonObjectVillage.put("label",villageDAO.getOneById(villageId).getVillage());
            ((JSONObject)questionnaireJsonObject.get("menage")).put("village", jsonObjectVillage);
            // "listindividu" refers to the same array as "individu", so both keys are sent with
            // identical content, the encoded images included.
            questionnaireJsonObject.put("listindividu", questionnaireJsonObject.get("individu"));
            // The user's token and username are added at the top level, as in the entity builder;
            // user must be non-null.
            questionnaireJsonObject.put("token",user.getToken());
            questionnaireJsonObject.put("user",user.getUsername());
        }catch(JSONException e){
            // A JSONException stops the remaining steps; changes already made stay in the object,
            // which is still returned below.
            e.printStackTrace();
        }

        // Returns a one-element array holding the mutated input object, since put returns the
        // array itself.
        return result.put(questionnaireJsonObject);
    }

    /**
     * Encodes the bundled default_user picture as Base64 JPEG; it is the fallback whenever a
     * person's own photo cannot be encoded.
     */
    private String getDefaultImageInBase64(Context context)
    {
        // The resource must be a bitmap drawable, because the next line casts it to BitmapDrawable
        // to get its pixels.
        Drawable d = context.getResources().getDrawable(R.drawable.default_user);
        Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
        return  encodeImage(bitmap);
    }

    /**
     * Decodes the image file at the given path and encodes it; returns null when the file cannot
     * be decoded.
     */
    private String getImageInBase64(String imagePath)
    {
        // Logs the path parsed as a Uri; only the decodeFile call below uses the path for the
        // result.
        Log.i("URI_CONTENT", Uri.parse(imagePath).toString());
        // decodeFile returns null for a missing or undecodable file; encodeImage then returns
        // null, and callers replace it with the default picture after their isBlank check.
        Bitmap mImage = BitmapFactory.decodeFile(imagePath);
        return encodeImage(mImage);
    }

    /**
     * Compresses a bitmap to JPEG and returns it as Base64 text, or null when the bitmap is null.
     */
    private static String encodeImage(Bitmap bm) {
        String s = null;
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 50 of 100 trades image detail for a smaller payload; the JPEG bytes collect
            // in memory before encoding.
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] b = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks in long output, so the encoded string contains
            // newlines, which JSON escapes when the payload is serialized.
            s = Base64.encodeToString(b, Base64.DEFAULT);
        }
        // s stays null only for a null bitmap, which is what lets callers detect an unreadable
        // photo.
        return s;
    }
}
