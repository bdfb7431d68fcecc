/*
 * Serializes survey questionnaires into nested JSON for export, each with its household and the
 * persons listed in it. buildMenageJson walks a list of questionnaires and gathers the objects
 * from questionnaireToJson under one "questionnaires" array, then returns the text.
 * questionnaireToJson asks the QuestionnaireDAO for the questionnaire's persons and builds one
 * object per person with demographic, education, health and work sections. It then builds the
 * household object from getters on questionnaire.getMenage(). Neither method keeps state between
 * calls, and a JSONException is logged rather than thrown, so callers get partial output instead
 * of an error. getMessageFor builds a one-key message body with Gson.
 */
package de.valnofen.helper;

import android.util.Log;

import com.google.gson.JsonObject;

import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.entity.Benefit;
import de.valnofen.entity.DocumentIdentite;
import de.valnofen.entity.Handicap;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Langue;
import de.valnofen.entity.Maladie;
import de.valnofen.entity.Organization;
import de.valnofen.entity.Questionnaire;
import de.valnofen.entity.SourceRevenue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so it needs no instance and calls share no state. The
 * two org.json builders return different shapes: a finished JSON string for a batch, or a
 * JSONObject for one questionnaire that callers can embed or extend before serializing.
 */
public class JsonHelper {

    /**
     * Serializes each questionnaire in questionnairesValid and returns {"questionnaires":[...]} as
     * text. addImage is passed as false, so a person with a picture carries only the placeholder
     * marker here, never the image itself. An empty list yields {"questionnaires":[]}. The DAO is
     * only passed on so that questionnaireToJson can load each questionnaire's persons.
     */
    public static String buildMenageJson(List<Questionnaire> questionnairesValid, QuestionnaireDAO questionnaireDAO) {
        JSONArray jsonArray = new JSONArray();

        // Iterates in list order, so the array order matches questionnairesValid. Each
        // questionnaire triggers its own DAO lookup of persons inside questionnaireToJson.
        for (Questionnaire questionnaire : questionnairesValid) {
            // Each element is whatever questionnaireToJson returned, including a partly filled or
            // empty object if that questionnaire hit a JSONException. Such an element is still
            // added, so the array length equals the input list size.
            jsonArray.put(questionnaireToJson(questionnaireDAO, questionnaire, false));
        }

        JSONObject result = new JSONObject();
        try {
            // If this put threw, the empty catch below would swallow it, and result would
            // serialize as "{}" with no questionnaires key at all.
            result.put("questionnaires", jsonArray);
        } catch (JSONException ignored) {

        }
        // toString produces compact JSON without indentation. The nested questionnaire objects are
        // serialized recursively at this point.
        return result.toString();
    }


    /**
     * Builds {"individu":[...],"menage":{...}} for one questionnaire. Persons are loaded through
     * questionnaireDAO rather than read from the questionnaire, and household data comes from
     * questionnaire.getMenage(), which is called many times and must return a non-null object.
     * When addImage is true, each person's image value replaces the "image exist." marker. A
     * JSONException in one person drops only that person. One in the household section leaves the
     * result without both top-level keys, because those are attached only at the very end.
     */
    public static JSONObject questionnaireToJson(QuestionnaireDAO questionnaireDAO,Questionnaire questionnaire,boolean addImage) {
        // Stays empty until the last two puts of the household try block, so an empty object is
        // what callers get back if that block throws before them.
        JSONObject jsonObjectQuestionnaire = new JSONObject();
        JSONObject jsonObjectMenage = new JSONObject();
        // Collects one object per person that serialized without a JSONException, in the order the
        // DAO returned them.
        JSONArray jsonArrayPerson = new JSONArray();
        // The DAO must return a non-null list. An empty list produces an empty "individu" array
        // while the household is still serialized in full.
        List<Individu> persons = questionnaireDAO.getIndividusFromQuestionnaire(questionnaire);

        // These six household lists are read once here and used much later, in the income and
        // benefit sections. contributions is index-aligned with sourceRevenues, and organizations,
        // dates and amounts are index-aligned with benefits. Entry k of one list belongs with
        // entry k of its partner.
        List<Integer> contributions = questionnaire.getMenage().getApports();
        List<SourceRevenue> sourceRevenues = questionnaire.getMenage().getSourceRevenues();
        List<Benefit> benefits = questionnaire.getMenage().getBenefits();
        List<Organization> organizations = questionnaire.getMenage().getOrganizations();
        List<Integer> amounts = questionnaire.getMenage().getAmount();
        List<String> dates = questionnaire.getMenage().getDates();

        // persons.get(j) is called again for every field rather than held in a local, so all
        // values for one person come from repeated lookups at the same index.
        for (int j = 0; j < persons.size(); j++) {

            // All five section objects are created fresh for each person. Nothing from a previous
            // person carries into the next, even when that person failed halfway with a
            // JSONException.
            JSONObject jsonObjectPerson = new JSONObject(), jsonObjectDemographic = new JSONObject(), jsonObjectHealth = new JSONObject(), jsonObjectEducation = new JSONObject(), jsonObjectWork = new JSONObject();
            // identity documents of individu
            JSONArray jsonArrayIdentity = new JSONArray();
            // The identity and language lists are fetched before the try block and looped over
            // without a null check. Each getter must return a list, possibly empty, and an empty
            // list becomes an empty JSON array.
            List<DocumentIdentite> identities = persons.get(j).getIdentite();
            // list of spoken language of individu
            JSONArray jsonArrayLanguage = new JSONArray();
            List<Langue> languages = persons.get(j).getLangue();

            JSONArray jsonArrayMaladies = new JSONArray();
            // maladies and handicaps are read here but turned into arrays only in the health part
            // further down, under the same non-null list requirement.
            List<Maladie> maladies = persons.get(j).getMaladies();

            JSONArray jsonArrayHandicaps = new JSONArray();
            List<Handicap> handicaps = persons.get(j).getHandicap();


            // This try covers one person only. A JSONException from any put below skips the rest
            // of that person. The person object is appended to jsonArrayPerson only as the last
            // step, so a failed person is left out of the array entirely. Other exceptions, such
            // as a NullPointerException from a null lookup entity, are not caught here and leave
            // the method.
            try {
                //DEMOGRAPHIE STRUCTURE
                jsonObjectDemographic.put("nom", persons.get(j).getNom());
                // Where a getter returns null, org.json's put removes the key instead of storing
                // JSON null. Absent answers therefore show up as missing keys rather than as null
                // values, here and in every plain-value put below.
                jsonObjectDemographic.put("prenom", persons.get(j).getPrenom());
                jsonObjectDemographic.put("role", persons.get(j).getRole());
                jsonObjectDemographic.put("repondant", persons.get(j).getRepondant());
                // The image key exists only when the person has an image. It is first set to the
                // fixed marker text, which lets exports without images still show that one is
                // stored.
                if (persons.get(j).getImg() != null) {
                    jsonObjectDemographic.put("image", "image exist.");
                    if (addImage) {
                        // put replaces the marker under the same key, so with addImage true the
                        // output holds the image value and no marker. Example: addImage false
                        // gives "image":"image exist.", while addImage true gives "image" set to
                        // whatever getImg() returns.
                        jsonObjectDemographic.put("image", persons.get(j).getImg());
                    }

                }
                jsonObjectDemographic.put("sexe", persons.get(j).getSexe());
                // Birth and arrival dates both pass through UtilsHelper.toEnglishDateFormat before
                // being stored, so the JSON carries that helper's output rather than the stored
                // value as it is.
                jsonObjectDemographic.put("date_naissance", UtilsHelper.toEnglishDateFormat(persons.get(j).getDate_naissance()));
                jsonObjectDemographic.put("date_arrive", UtilsHelper.toEnglishDateFormat(persons.get(j).getDate_arrivee()));
                jsonObjectDemographic.put("lieu_naissance", persons.get(j).getLieu_naissance());
                // Coded answers are written as nested objects holding id, code and label from the
                // lookup entity, and every coded field in this method uses that same three-key
                // shape. getParente() and the other lookups in this block are dereferenced
                // directly, so each must be non-null for the method to complete.
                JSONObject jsonObjectParente = new JSONObject();
                jsonObjectParente.put("id", persons.get(j).getParente().getId());
                jsonObjectParente.put("code", persons.get(j).getParente().getCode());
                jsonObjectParente.put("label", persons.get(j).getParente().getLabel());
                jsonObjectDemographic.put("parente", jsonObjectParente);
                JSONObject jsonObjectResidence = new JSONObject();
                jsonObjectResidence.put("id", persons.get(j).getResidence().getId());
                jsonObjectResidence.put("code", persons.get(j).getResidence().getCode());
                jsonObjectResidence.put("label", persons.get(j).getResidence().getLabel());
                jsonObjectDemographic.put("residence", jsonObjectResidence);
                JSONObject jsonObjectNationalite = new JSONObject();
                jsonObjectNationalite.put("id", persons.get(j).getNationalite().getId());
                jsonObjectNationalite.put("code", persons.get(j).getNationalite().getCode());
                jsonObjectNationalite.put("label", persons.get(j).getNationalite().getLabel());
                jsonObjectDemographic.put("nationalite", jsonObjectNationalite);
                // Multi-valued answers become arrays of the same id/code/label objects, in list
                // order. An empty identity list still writes "identite":[].
                for (int k = 0; k < identities.size(); k++) {
                    JSONObject jsonObjectIdentite = new JSONObject();
                    jsonObjectIdentite.put("id", identities.get(k).getId());
                    jsonObjectIdentite.put("code", identities.get(k).getCode());
                    jsonObjectIdentite.put("label", identities.get(k).getLabel());
                    jsonArrayIdentity.put(jsonObjectIdentite);
                }
                jsonObjectDemographic.put("identite", jsonArrayIdentity);
                jsonObjectDemographic.put("nina", persons.get(j).getNina());
                // parent_vie, matrimoniale and ethnie follow the same three-key lookup pattern,
                // and all three land in the demographic section next to nina.
                JSONObject jsonObjectParentVie = new JSONObject();
                jsonObjectParentVie.put("id", persons.get(j).getParent_vie().getId());
                jsonObjectParentVie.put("code", persons.get(j).getParent_vie().getCode());
                jsonObjectParentVie.put("label", persons.get(j).getParent_vie().getLabel());
                jsonObjectDemographic.put("parent_vie", jsonObjectParentVie);
                JSONObject jsonObjectMatrimoniale = new JSONObject();
                jsonObjectMatrimoniale.put("id", persons.get(j).getMatrimoniale().getId());
                jsonObjectMatrimoniale.put("code", persons.get(j).getMatrimoniale().getCode());
                jsonObjectMatrimoniale.put("label", persons.get(j).getMatrimoniale().getLabel());
                jsonObjectDemographic.put("matrimoniale", jsonObjectMatrimoniale);
                JSONObject jsonObjectEthnie = new JSONObject();
                jsonObjectEthnie.put("id", persons.get(j).getEthnie().getId());
                jsonObjectEthnie.put("code", persons.get(j).getEthnie().getCode());
                jsonObjectEthnie.put("label", persons.get(j).getEthnie().getLabel());
                jsonObjectDemographic.put("ethnie", jsonObjectEthnie);
                //EDUCATION STRUCTURE
                for (int k = 0; k < languages.size(); k++) {
                    JSONObject jsonObjectLangue = new JSONObject();
                    jsonObjectLangue.put("id", languages.get(k).getId());
                    jsonObjectLangue.put("code", languages.get(k).getCode());
                    jsonObjectLangue.put("label", languages.get(k).getLabel());
                    jsonArrayLanguage.put(jsonObjectLangue);
                }
                // The language array goes into the education section, not the demographic one, so
                // consumers must read it under education.langue.
                jsonObjectEducation.put("langue", jsonArrayLanguage);
                // alleecole and frequenteecole are copied as plain values, next to three nested
                // lookup objects: raisonnonfrequentationecole, classe and niveauinstruction.
                jsonObjectEducation.put("alleecole", persons.get(j).getAlleecole());
                jsonObjectEducation.put("frequenteecole", persons.get(j).getFrequenteecole());
                JSONObject jsonObjectNonFreq = new JSONObject();
                // getRaisonnonfrequentationecole(), getClasse() and getNiveauinstruction() are
                // dereferenced without a null check. Each needs a value even for persons to whom
                // the answer does not apply.
                jsonObjectNonFreq.put("id", persons.get(j).getRaisonnonfrequentationecole().getId());
                jsonObjectNonFreq.put("code", persons.get(j).getRaisonnonfrequentationecole().getCode());
                jsonObjectNonFreq.put("label", persons.get(j).getRaisonnonfrequentationecole().getLabel());
                jsonObjectEducation.put("raisonnonfrequentationecole", jsonObjectNonFreq);
                JSONObject jsonObjectClasse = new JSONObject();
                jsonObjectClasse.put("id", persons.get(j).getClasse().getId());
                jsonObjectClasse.put("code", persons.get(j).getClasse().getCode());
                jsonObjectClasse.put("label", persons.get(j).getClasse().getLabel());
                jsonObjectEducation.put("classe", jsonObjectClasse);
                JSONObject jsonObjectNiveauInstruction = new JSONObject();
                jsonObjectNiveauInstruction.put("id", persons.get(j).getNiveauinstruction().getId());
                jsonObjectNiveauInstruction.put("code", persons.get(j).getNiveauinstruction().getCode());
                jsonObjectNiveauInstruction.put("label", persons.get(j).getNiveauinstruction().getLabel());
                jsonObjectEducation.put("niveauinstruction", jsonObjectNiveauInstruction);
                //HEALTH SCTRUCTURE
                for (int k = 0; k < maladies.size(); k++) {
                    JSONObject jsonObjectMaladie = new JSONObject();
                    jsonObjectMaladie.put("id", maladies.get(k).getId());
                    jsonObjectMaladie.put("code", maladies.get(k).getCode());
                    jsonObjectMaladie.put("label", maladies.get(k).getLabel());
                    jsonArrayMaladies.put(jsonObjectMaladie);
                }
                // Illnesses and handicaps are both arrays of lookup objects in the health section,
                // and empty lists give empty arrays.
                jsonObjectHealth.put("maladie", jsonArrayMaladies);
                for (int k = 0; k < handicaps.size(); k++) {
                    JSONObject jsonObjectHanducap = new JSONObject();
                    jsonObjectHanducap.put("id", handicaps.get(k).getId());
                    jsonObjectHanducap.put("code", handicaps.get(k).getCode());
                    jsonObjectHanducap.put("label", handicaps.get(k).getLabel());
                    jsonArrayHandicaps.put(jsonObjectHanducap);
                }
                jsonObjectHealth.put("handicap", jsonArrayHandicaps);
                // The five remaining health answers are copied as plain values, so a null result
                // from any of these getters drops its key.
                jsonObjectHealth.put("enceinte", persons.get(j).getEnceinte());
                jsonObjectHealth.put("allaite", persons.get(j).getAllaite());
                jsonObjectHealth.put("naissanceenfant", persons.get(j).getNaissanceenfant());
                jsonObjectHealth.put("suivigrossesse", persons.get(j).getSuivigrossesse());
                jsonObjectHealth.put("rougeole", persons.get(j).getRougeole());
                //WORKING STRUCTURE
                JSONObject jsonObjectSituationOccupation = new JSONObject();
                // The work section holds only lookup objects, five in all, and each needs a
                // non-null entity from its getter.
                jsonObjectSituationOccupation.put("id", persons.get(j).getSituationoccupation().getId());
                jsonObjectSituationOccupation.put("code", persons.get(j).getSituationoccupation().getCode());
                jsonObjectSituationOccupation.put("label", persons.get(j).getSituationoccupation().getLabel());
                jsonObjectWork.put("situationoccupation", jsonObjectSituationOccupation);
                JSONObject jsonObjectActivitePrincipale = new JSONObject();
                jsonObjectActivitePrincipale.put("id", persons.get(j).getActiviteprincipale().getId());
                jsonObjectActivitePrincipale.put("code", persons.get(j).getActiviteprincipale().getCode());
                jsonObjectActivitePrincipale.put("label", persons.get(j).getActiviteprincipale().getLabel());
                jsonObjectWork.put("activiteprincipale", jsonObjectActivitePrincipale);
                JSONObject jsonObjectSituationActivite = new JSONObject();
                jsonObjectSituationActivite.put("id", persons.get(j).getSituationactivite().getId());
                jsonObjectSituationActivite.put("code", persons.get(j).getSituationactivite().getCode());
                jsonObjectSituationActivite.put("label", persons.get(j).getSituationactivite().getLabel());
                jsonObjectWork.put("situationactivite", jsonObjectSituationActivite);
                JSONObject jsonObjectBrancheActivite = new JSONObject();
                jsonObjectBrancheActivite.put("id", persons.get(j).getBrancheactivite().getId());
                jsonObjectBrancheActivite.put("code", persons.get(j).getBrancheactivite().getCode());
                jsonObjectBrancheActivite.put("label", persons.get(j).getBrancheactivite().getLabel());
                jsonObjectWork.put("brancheactivite", jsonObjectBrancheActivite);
                JSONObject jsonObjectAutreActivite = new JSONObject();
                jsonObjectAutreActivite.put("id", persons.get(j).getAutreactivite().getId());
                jsonObjectAutreActivite.put("code", persons.get(j).getAutreactivite().getCode());
                jsonObjectAutreActivite.put("label", persons.get(j).getAutreactivite().getLabel());
                jsonObjectWork.put("autreactivite", jsonObjectAutreActivite);
                // BUILD THE INDIVIDU
                jsonObjectPerson.put("demographique", jsonObjectDemographic);
                // The four sections are nested under the person keys demographique, education,
                // sante and emploi. The person id sits beside them at the top level of the person
                // object, not inside demographique.
                jsonObjectPerson.put("education", jsonObjectEducation);
                jsonObjectPerson.put("sante", jsonObjectHealth);
                jsonObjectPerson.put("emploi", jsonObjectWork);
                jsonObjectPerson.put("id", persons.get(j).getId());
                // Appending last is what keeps failed persons out. If any earlier put threw,
                // control jumps to the catch before this line runs.
                jsonArrayPerson.put(jsonObjectPerson);
            } catch (JSONException e) {
                // Logs and moves on to the next person. The caller gets no signal except a shorter
                // "individu" array.
                Log.e("JSONException", "Questionnaire to JSON creation failed: " + e.toString());
            }
        }
        // MENAGE
        // update json objects from questionnaire
        try {
            // Both "enquete" here and "id" below are set from questionnaire.getId(), so the
            // household object repeats the questionnaire identifier under two keys.
            jsonObjectMenage.put("enquete", questionnaire.getId());
            JSONObject jsonObjectVillage = new JSONObject();
            // The village is reduced to its id alone, unlike the three-key lookups used elsewhere,
            // and getVillage() must be non-null.
            jsonObjectVillage.put("id", questionnaire.getVillage().getId());
            jsonObjectMenage.put("id", questionnaire.getId());
            jsonObjectMenage.put("village", jsonObjectVillage);
            jsonObjectMenage.put("numero", questionnaire.getReferenceID());
            // nummenage comes from getPlage().getUsed(), read at the moment of serialization.
            // getPlage() must be non-null.
            jsonObjectMenage.put("nummenage", questionnaire.getPlage().getUsed());
            jsonObjectMenage.put("numeroTel", questionnaire.getNumTel());
            // date, motif, technical_status and controlled_at are copied without formatting,
            // unlike the person dates, which go through UtilsHelper.
            jsonObjectMenage.put("date", questionnaire.getDate());
            jsonObjectMenage.put("motif", questionnaire.getReasons());
            jsonObjectMenage.put("technical_status", questionnaire.getTechnicalStatus());
            jsonObjectMenage.put("controlled_at", questionnaire.getControlledAt());
            // The meal and preparation counts sit directly on the household object, not inside any
            // sub-section.
            jsonObjectMenage.put("nb_meal", questionnaire.getMenage().getNb_meal());
            jsonObjectMenage.put("nb_preparation", questionnaire.getMenage().getNb_preparation());
            // COMMODITES STRUCTURE
            JSONObject jsonObjectComodite = new JSONObject();
            // Housing amenities form the "comodites" object of twelve lookup objects, each
            // dereferenced without a null check. The key typehabibat keeps the getter's spelling
            // as it stands, so consumers must use it exactly as written.
            JSONObject jsonObjectTypeHabitat = new JSONObject();
            jsonObjectTypeHabitat.put("id", questionnaire.getMenage().getTypehabibat().getId());
            jsonObjectTypeHabitat.put("code", questionnaire.getMenage().getTypehabibat().getCode());
            jsonObjectTypeHabitat.put("label", questionnaire.getMenage().getTypehabibat().getLabel());
            jsonObjectComodite.put("typehabibat", jsonObjectTypeHabitat);
            JSONObject jsonObjectOccupationLogement = new JSONObject();
            jsonObjectOccupationLogement.put("id", questionnaire.getMenage().getStatutoccupationlogement().getId());
            jsonObjectOccupationLogement.put("code", questionnaire.getMenage().getStatutoccupationlogement().getCode());
            jsonObjectOccupationLogement.put("label", questionnaire.getMenage().getStatutoccupationlogement().getLabel());
            jsonObjectComodite.put("statutoccupationlogement", jsonObjectOccupationLogement);
            JSONObject jsonObjectMateriauToit = new JSONObject();
            jsonObjectMateriauToit.put("id", questionnaire.getMenage().getMateriautoit().getId());
            jsonObjectMateriauToit.put("code", questionnaire.getMenage().getMateriautoit().getCode());
            jsonObjectMateriauToit.put("label", questionnaire.getMenage().getMateriautoit().getLabel());
            jsonObjectComodite.put("materiautoit", jsonObjectMateriauToit);
            JSONObject jsonObjectMateriauMur = new JSONObject();
            jsonObjectMateriauMur.put("id", questionnaire.getMenage().getMateriaumur().getId());
            jsonObjectMateriauMur.put("code", questionnaire.getMenage().getMateriaumur().getCode());
            jsonObjectMateriauMur.put("label", questionnaire.getMenage().getMateriaumur().getLabel());
            jsonObjectComodite.put("materiaumur", jsonObjectMateriauMur);
            JSONObject jsonObjectMateriauSol = new JSONObject();
            jsonObjectMateriauSol.put("id", questionnaire.getMenage().getMateriausol().getId());
            jsonObjectMateriauSol.put("code", questionnaire.getMenage().getMateriausol().getCode());
            jsonObjectMateriauSol.put("label", questionnaire.getMenage().getMateriausol().getLabel());
            jsonObjectComodite.put("materiausol", jsonObjectMateriauSol);
            JSONObject jsonObjectTypeAIsance = new JSONObject();
            jsonObjectTypeAIsance.put("id", questionnaire.getMenage().getTypeaisance().getId());
            jsonObjectTypeAIsance.put("code", questionnaire.getMenage().getTypeaisance().getCode());
            jsonObjectTypeAIsance.put("label", questionnaire.getMenage().getTypeaisance().getLabel());
            jsonObjectComodite.put("typeaisance", jsonObjectTypeAIsance);
            JSONObject jsonObjectEclairage = new JSONObject();
            jsonObjectEclairage.put("id", questionnaire.getMenage().getEclairage().getId());
            jsonObjectEclairage.put("code", questionnaire.getMenage().getEclairage().getCode());
            jsonObjectEclairage.put("label", questionnaire.getMenage().getEclairage().getLabel());
            jsonObjectComodite.put("eclairage", jsonObjectEclairage);
            JSONObject jsonObjectEnergieCuisine = new JSONObject();
            jsonObjectEnergieCuisine.put("id", questionnaire.getMenage().getEnergiecuisine().getId());
            jsonObjectEnergieCuisine.put("code", questionnaire.getMenage().getEnergiecuisine().getCode());
            jsonObjectEnergieCuisine.put("label", questionnaire.getMenage().getEnergiecuisine().getLabel());
            jsonObjectComodite.put("energiecuisine", jsonObjectEnergieCuisine);
            JSONObject jsonObjectEndroitCuisine = new JSONObject();
            jsonObjectEndroitCuisine.put("id", questionnaire.getMenage().getEndroitcuisine().getId());
            jsonObjectEndroitCuisine.put("code", questionnaire.getMenage().getEndroitcuisine().getCode());
            jsonObjectEndroitCuisine.put("label", questionnaire.getMenage().getEndroitcuisine().getLabel());
            jsonObjectComodite.put("endroitcuisine", jsonObjectEndroitCuisine);
            JSONObject jsonObjectSourceEau = new JSONObject();
            jsonObjectSourceEau.put("id", questionnaire.getMenage().getSourceeau().getId());
            jsonObjectSourceEau.put("code", questionnaire.getMenage().getSourceeau().getCode());
            jsonObjectSourceEau.put("label", questionnaire.getMenage().getSourceeau().getLabel());
            jsonObjectComodite.put("sourceeau", jsonObjectSourceEau);
            JSONObject jsonObjectEauSaine = new JSONObject();
            jsonObjectEauSaine.put("id", questionnaire.getMenage().getEausaine().getId());
            jsonObjectEauSaine.put("code", questionnaire.getMenage().getEausaine().getCode());
            jsonObjectEauSaine.put("label", questionnaire.getMenage().getEausaine().getLabel());
            jsonObjectComodite.put("eausaine", jsonObjectEauSaine);
            JSONObject jsonObjecEvacuationOrdure = new JSONObject();
            jsonObjecEvacuationOrdure.put("id", questionnaire.getMenage().getEvacuationordure().getId());
            jsonObjecEvacuationOrdure.put("code", questionnaire.getMenage().getEvacuationordure().getCode());
            jsonObjecEvacuationOrdure.put("label", questionnaire.getMenage().getEvacuationordure().getLabel());
            jsonObjectComodite.put("evacuationordure", jsonObjecEvacuationOrdure);
            // EQUIPEMENT STRUCUTURE
            JSONObject jsonObjectEquipement = new JSONObject();
            // Equipment answers are flat values keyed by item name, with no nested objects. A null
            // result drops its key, as elsewhere.
            jsonObjectEquipement.put("moustiquaire", questionnaire.getMenage().getMoustiquaire());
            jsonObjectEquipement.put("pinasse", questionnaire.getMenage().getPinasse());
            jsonObjectEquipement.put("television", questionnaire.getMenage().getTelevision());
            jsonObjectEquipement.put("panneauxsolaire", questionnaire.getMenage().getPanneauxsolaire());
            jsonObjectEquipement.put("filetpeche", questionnaire.getMenage().getFiletpeche());
            jsonObjectEquipement.put("charrue", questionnaire.getMenage().getCharrue());
            jsonObjectEquipement.put("herse", questionnaire.getMenage().getHerse());
            jsonObjectEquipement.put("motopompe", questionnaire.getMenage().getMotopompe());
            jsonObjectEquipement.put("poussepousse", questionnaire.getMenage().getPoussepousse());
            jsonObjectEquipement.put("bijou", questionnaire.getMenage().getBijou());
            jsonObjectEquipement.put("lits", questionnaire.getMenage().getLits());
            jsonObjectEquipement.put("motoculteur", questionnaire.getMenage().getMotoculteur());
            jsonObjectEquipement.put("batteuse", questionnaire.getMenage().getBatteuse());
            jsonObjectEquipement.put("brouette", questionnaire.getMenage().getBrouette());
            jsonObjectEquipement.put("matelas", questionnaire.getMenage().getMatelas());
            jsonObjectEquipement.put("ordinateur", questionnaire.getMenage().getOrdinateur());
            jsonObjectEquipement.put("arrosoir", questionnaire.getMenage().getArrosoir());
            jsonObjectEquipement.put("decortiqueuse", questionnaire.getMenage().getDecortiqueuse());
            jsonObjectEquipement.put("charette", questionnaire.getMenage().getCharette());
            jsonObjectEquipement.put("grenier", questionnaire.getMenage().getGrenier());
            jsonObjectEquipement.put("etang", questionnaire.getMenage().getEtang());
            jsonObjectEquipement.put("moulin", questionnaire.getMenage().getMoulin());
            jsonObjectEquipement.put("terreelevage", questionnaire.getMenage().getTerreelevage());
            jsonObjectEquipement.put("pluviale", questionnaire.getMenage().getPluviale());
            jsonObjectEquipement.put("irrigue", questionnaire.getMenage().getIrrigue());
            jsonObjectEquipement.put("foyeameliore", questionnaire.getMenage().getFoyeameliore());
            jsonObjectEquipement.put("moto", questionnaire.getMenage().getMoto());
            jsonObjectEquipement.put("velo", questionnaire.getMenage().getVelo());
            jsonObjectEquipement.put("pirogue", questionnaire.getMenage().getPirogue());
            jsonObjectEquipement.put("radio", questionnaire.getMenage().getRadio());
            jsonObjectEquipement.put("telephone", questionnaire.getMenage().getTelephone());
            jsonObjectEquipement.put("cultive", questionnaire.getMenage().getCultive());
            jsonObjectEquipement.put("internet", questionnaire.getMenage().getInternet());
            jsonObjectEquipement.put("reservecerealiere", questionnaire.getMenage().getReservecerealiere());
            // ANIMAUX STRUCTURE
            JSONObject jsonObjectAnimaux = new JSONObject();
            // Two animal keys differ from their getters: "tetebetail" comes from
            // getPossedeAnimaux() and "trait" from getAnimauxTraits(). The rest are named after
            // the species, with "caprin" read from getCaprins().
            jsonObjectAnimaux.put("tetebetail", questionnaire.getMenage().getPossedeAnimaux());
            jsonObjectAnimaux.put("trait", questionnaire.getMenage().getAnimauxTraits());
            jsonObjectAnimaux.put("bovin", questionnaire.getMenage().getBovin());
            jsonObjectAnimaux.put("caprin", questionnaire.getMenage().getCaprins());
            jsonObjectAnimaux.put("equin", questionnaire.getMenage().getEquin());
            jsonObjectAnimaux.put("porcin", questionnaire.getMenage().getPorcin());
            jsonObjectAnimaux.put("volaille", questionnaire.getMenage().getVolaille());
            jsonObjectAnimaux.put("asin", questionnaire.getMenage().getAsin());
            jsonObjectAnimaux.put("camelin", questionnaire.getMenage().getCamelin());
            jsonObjectAnimaux.put("ovin", questionnaire.getMenage().getOvin());
            //DEPENSES STRUCTURE
            JSONObject jsonObjectDepenses = new JSONObject();
            // Many expense keys drop the depense_ prefix of their getters. For example, "eau"
            // comes from getDepense_eau() and "maindoeuvreagricole" from
            // getDepense_main_oeuvre_agricole(). The mapping is written out by hand, so renaming a
            // getter or a key has to be done on this side too.
            jsonObjectDepenses.put("logement", questionnaire.getMenage().getLogement());
            jsonObjectDepenses.put("eau", questionnaire.getMenage().getDepense_eau());
            jsonObjectDepenses.put("eclairage", questionnaire.getMenage().getDepense_eclairage());
            jsonObjectDepenses.put("telephone", questionnaire.getMenage().getDepense_telephone());
            jsonObjectDepenses.put("combustible", questionnaire.getMenage().getCombustible());
            jsonObjectDepenses.put("meulage", questionnaire.getMenage().getMeulage());
            jsonObjectDepenses.put("alcool", questionnaire.getMenage().getAlcool());
            jsonObjectDepenses.put("hygiene", questionnaire.getMenage().getHygiene());
            jsonObjectDepenses.put("produitsentretient", questionnaire.getMenage().getProduitsentretient());
            jsonObjectDepenses.put("transport", questionnaire.getMenage().getDepense_transport());
            jsonObjectDepenses.put("medicale", questionnaire.getMenage().getMedicale());
            jsonObjectDepenses.put("medicaletraditionnelle", questionnaire.getMenage().getMedicaletraditionnelle());
            jsonObjectDepenses.put("vetement", questionnaire.getMenage().getDepense_vetement());
            jsonObjectDepenses.put("education", questionnaire.getMenage().getEducation());
            jsonObjectDepenses.put("dete", questionnaire.getMenage().getDete());
            jsonObjectDepenses.put("pret", questionnaire.getMenage().getPret());
            jsonObjectDepenses.put("construction", questionnaire.getMenage().getConstruction());
            jsonObjectDepenses.put("assistance", questionnaire.getMenage().getAssistance());
            jsonObjectDepenses.put("evenement", questionnaire.getMenage().getEvenement());
            jsonObjectDepenses.put("impot", questionnaire.getMenage().getImpot());
            jsonObjectDepenses.put("intrantpeche", questionnaire.getMenage().getDepense_intrant_peche());
            jsonObjectDepenses.put("investissementbetail", questionnaire.getMenage().getDepense_investissement_betail());
            jsonObjectDepenses.put("eaubetail", questionnaire.getMenage().getDepense_eau_betail());
            jsonObjectDepenses.put("eauagriculture", questionnaire.getMenage().getDepense_eau_agriculture());
            jsonObjectDepenses.put("intrantelevage", questionnaire.getMenage().getDepense_intrant_elevage());
            jsonObjectDepenses.put("intrantagricole", questionnaire.getMenage().getDepense_intrant_agricole());
            jsonObjectDepenses.put("maindoeuvreagricole", questionnaire.getMenage().getDepense_main_oeuvre_agricole());
            jsonObjectDepenses.put("maindoeuvreelevage", questionnaire.getMenage().getDepense_main_oeuvre_elevage());
            jsonObjectDepenses.put("moyentransport", questionnaire.getMenage().getDepense_moyen_transport());
            jsonObjectDepenses.put("mobilier", questionnaire.getMenage().getDepense_mobilier());
            jsonObjectDepenses.put("parures", questionnaire.getMenage().getDepense_parure());
            jsonObjectDepenses.put("autre", questionnaire.getMenage().getDepense_autre());
            //DEPENSE ALIMENTAIRE
            JSONObject jsonObjectDepenseAlimentaire = new JSONObject();
            //CEREALE
            JSONObject jsonObjectDepenseCereale = new JSONObject();
            // Each food expense category follows the same steps: an optional source lookup, four
            // plain answers, then the category object added under its key in "depensealimentaire".
            // The source object starts empty and is either filled with id/code/label or replaced
            // by null.
            JSONObject jsonObjectDepenseCerealeSource = new JSONObject();
            if (questionnaire.getMenage().getCereale_source() == null) {
                // Setting the reference to null, rather than leaving an empty object, makes the
                // later put of "source" remove the key. A category without a source then has no
                // "source" key at all, instead of "source":{}.
                jsonObjectDepenseCerealeSource = null;
            } else {
                jsonObjectDepenseCerealeSource.put("id", questionnaire.getMenage().getCereale_source().getId());
                jsonObjectDepenseCerealeSource.put("code", questionnaire.getMenage().getCereale_source().getCode());
                jsonObjectDepenseCerealeSource.put("label", questionnaire.getMenage().getCereale_source().getLabel());

            }
            // The keys are the same in every category: achatespece, achatcredit, nonachat and
            // consommation, each read from that category's own getters.
            jsonObjectDepenseCereale.put("achatespece", questionnaire.getMenage().getCereale_espece());
            jsonObjectDepenseCereale.put("achatcredit", questionnaire.getMenage().getCereale_credit());
            jsonObjectDepenseCereale.put("nonachat", questionnaire.getMenage().getCerale_non_achat());
            jsonObjectDepenseCereale.put("consommation", questionnaire.getMenage().getCereale_consommation());
            // With a null source this put stores nothing, because org.json's put removes the
            // mapping for a null value.
            jsonObjectDepenseCereale.put("source", jsonObjectDepenseCerealeSource);
            jsonObjectDepenseAlimentaire.put("cereale", jsonObjectDepenseCereale);
            //RACINE
            JSONObject jsonObjectDepenseRacine = new JSONObject();
            JSONObject jsonObjectDepenseRacineSource = new JSONObject();
            if (questionnaire.getMenage().getRacine_source() == null) {
                jsonObjectDepenseRacineSource = null;
            } else {
                jsonObjectDepenseRacineSource.put("id", questionnaire.getMenage().getRacine_source().getId());
                jsonObjectDepenseRacineSource.put("code", questionnaire.getMenage().getRacine_source().getCode());
                jsonObjectDepenseRacineSource.put("label", questionnaire.getMenage().getRacine_source().getLabel());

            }
            jsonObjectDepenseRacine.put("achatespece", questionnaire.getMenage().getRacine_espece());
            jsonObjectDepenseRacine.put("achatcredit", questionnaire.getMenage().getRacine_credit());
            jsonObjectDepenseRacine.put("nonachat", questionnaire.getMenage().getRacine_non_achat());
            jsonObjectDepenseRacine.put("consommation", questionnaire.getMenage().getRacine_consommation());
            jsonObjectDepenseRacine.put("source", jsonObjectDepenseRacineSource);
            jsonObjectDepenseAlimentaire.put("racine", jsonObjectDepenseRacine);
            //LEGUMINEUSE
            JSONObject jsonObjectDepenseLegumineuse = new JSONObject();
            JSONObject jsonObjectDepenseLegumineuseSource = new JSONObject();
            if (questionnaire.getMenage().getLegumineuse_source() == null) {
                jsonObjectDepenseLegumineuseSource = null;
            } else {
                jsonObjectDepenseLegumineuseSource.put("id", questionnaire.getMenage().getLegumineuse_source().getId());
                jsonObjectDepenseLegumineuseSource.put("code", questionnaire.getMenage().getLegumineuse_source().getCode());
                jsonObjectDepenseLegumineuseSource.put("label", questionnaire.getMenage().getLegumineuse_source().getLabel());

            }
            jsonObjectDepenseLegumineuse.put("achatespece", questionnaire.getMenage().getLegumineuse_espece());
            jsonObjectDepenseLegumineuse.put("achatcredit", questionnaire.getMenage().getLegumineuse_credit());
            jsonObjectDepenseLegumineuse.put("nonachat", questionnaire.getMenage().getLegumineuse_non_achat());
            // The key stays "consommation" as in the other categories, while the value is read
            // from getLegumineuse_cosommation as that getter stands.
            jsonObjectDepenseLegumineuse.put("consommation", questionnaire.getMenage().getLegumineuse_cosommation());
            jsonObjectDepenseLegumineuse.put("source", jsonObjectDepenseLegumineuseSource);
            jsonObjectDepenseAlimentaire.put("legumineuse", jsonObjectDepenseLegumineuse);
            //LEGUME
            JSONObject jsonObjectDepenseLegume = new JSONObject();
            JSONObject jsonObjectDepenseLegumeSource = new JSONObject();
            if (questionnaire.getMenage().getLegume_source() == null) {
                jsonObjectDepenseLegumeSource = null;
            } else {
                // Only the vegetable category logs its source id. The log call has no effect on
                // the JSON.
                Log.i("ID CONSO  NOT NULL", String.valueOf(questionnaire.getMenage().getLegume_source().getId()));
                jsonObjectDepenseLegumeSource.put("id", questionnaire.getMenage().getLegume_source().getId());
                jsonObjectDepenseLegumeSource.put("code", questionnaire.getMenage().getLegume_source().getCode());
                jsonObjectDepenseLegumeSource.put("label", questionnaire.getMenage().getLegume_source().getLabel());

            }
            jsonObjectDepenseLegume.put("achatespece", questionnaire.getMenage().getLegume_espece());
            jsonObjectDepenseLegume.put("achatcredit", questionnaire.getMenage().getLegume_credit());
            jsonObjectDepenseLegume.put("nonachat", questionnaire.getMenage().getLegume_non_achat());
            jsonObjectDepenseLegume.put("consommation", questionnaire.getMenage().getLegume_consommation());
            jsonObjectDepenseLegume.put("source", jsonObjectDepenseLegumeSource);
            jsonObjectDepenseAlimentaire.put("legume", jsonObjectDepenseLegume);
            //FRUIT
            JSONObject jsonObjectDepenseFruit = new JSONObject();
            JSONObject jsonObjectDepenseFruitSource = new JSONObject();
            if (questionnaire.getMenage().getFruit_source() == null) {
                jsonObjectDepenseFruitSource = null;
            } else {
                jsonObjectDepenseFruitSource.put("id", questionnaire.getMenage().getFruit_source().getId());
                jsonObjectDepenseFruitSource.put("code", questionnaire.getMenage().getFruit_source().getCode());
                jsonObjectDepenseFruitSource.put("label", questionnaire.getMenage().getFruit_source().getLabel());

            }
            jsonObjectDepenseFruit.put("achatespece", questionnaire.getMenage().getFruit_espece());
            jsonObjectDepenseFruit.put("achatcredit", questionnaire.getMenage().getFruit_credit());
            jsonObjectDepenseFruit.put("nonachat", questionnaire.getMenage().getFruit_non_achat());
            jsonObjectDepenseFruit.put("consommation", questionnaire.getMenage().getFruit_consommation());
            jsonObjectDepenseFruit.put("source", jsonObjectDepenseFruitSource);
            jsonObjectDepenseAlimentaire.put("fruit", jsonObjectDepenseFruit);
            //VIANDE
            JSONObject jsonObjectDepenseViande = new JSONObject();
            JSONObject jsonObjectDepenseViandeSource = new JSONObject();
            if (questionnaire.getMenage().getViande_source() == null) {
                jsonObjectDepenseViandeSource = null;
            } else {
                jsonObjectDepenseViandeSource.put("id", questionnaire.getMenage().getViande_source().getId());
                jsonObjectDepenseViandeSource.put("code", questionnaire.getMenage().getViande_source().getCode());
                jsonObjectDepenseViandeSource.put("label", questionnaire.getMenage().getViande_source().getLabel());

            }
            jsonObjectDepenseViande.put("achatespece", questionnaire.getMenage().getViande_espece());
            jsonObjectDepenseViande.put("achatcredit", questionnaire.getMenage().getViande_credit());
            jsonObjectDepenseViande.put("nonachat", questionnaire.getMenage().getViande_non_achat());
            jsonObjectDepenseViande.put("consommation", questionnaire.getMenage().getViande_consommation());
            jsonObjectDepenseViande.put("source", jsonObjectDepenseViandeSource);
            jsonObjectDepenseAlimentaire.put("viande", jsonObjectDepenseViande);
            //LAIT
            JSONObject jsonObjectDepenseLait = new JSONObject();
            JSONObject jsonObjectDepenseLaitSource = new JSONObject();
            if (questionnaire.getMenage().getLait_source() == null) {
                jsonObjectDepenseLaitSource = null;
            } else {
                jsonObjectDepenseLaitSource.put("id", questionnaire.getMenage().getLait_source().getId());
                jsonObjectDepenseLaitSource.put("code", questionnaire.getMenage().getLait_source().getCode());
                jsonObjectDepenseLaitSource.put("label", questionnaire.getMenage().getLait_source().getLabel());
            }
            jsonObjectDepenseLait.put("achatespece", questionnaire.getMenage().getLait_espece());
            jsonObjectDepenseLait.put("achatcredit", questionnaire.getMenage().getLait_credit());
            jsonObjectDepenseLait.put("nonachat", questionnaire.getMenage().getLait_non_achat());
            jsonObjectDepenseLait.put("consommation", questionnaire.getMenage().getLait_consommation());
            jsonObjectDepenseLait.put("source", jsonObjectDepenseLaitSource);
            jsonObjectDepenseAlimentaire.put("lait", jsonObjectDepenseLait);
            //HUILE
            JSONObject jsonObjectDepenseHuile = new JSONObject();
            JSONObject jsonObjectDepenseHuileSource = new JSONObject();
            if (questionnaire.getMenage().getHuile_source() == null) {
                jsonObjectDepenseHuileSource = null;
            } else {
                jsonObjectDepenseHuileSource.put("id", questionnaire.getMenage().getHuile_source().getId());
                jsonObjectDepenseHuileSource.put("code", questionnaire.getMenage().getHuile_source().getCode());
                jsonObjectDepenseHuileSource.put("label", questionnaire.getMenage().getHuile_source().getLabel());

            }
            jsonObjectDepenseHuile.put("achatespece", questionnaire.getMenage().getHuile_espece());
            jsonObjectDepenseHuile.put("achatcredit", questionnaire.getMenage().getHuile_credit());
            // For oil, nonachat is read from getHule_non_achat, named as it stands in the entity.
            jsonObjectDepenseHuile.put("nonachat", questionnaire.getMenage().getHule_non_achat());
            jsonObjectDepenseHuile.put("consommation", questionnaire.getMenage().getHuile_consommation());
            jsonObjectDepenseHuile.put("source", jsonObjectDepenseHuileSource);
            jsonObjectDepenseAlimentaire.put("huile", jsonObjectDepenseHuile);
            //SUCRE
            JSONObject jsonObjectDepenseSucre = new JSONObject();
            JSONObject jsonObjectDepenseSucreSource = new JSONObject();
            if (questionnaire.getMenage().getSucre_source() == null) {
                jsonObjectDepenseSucreSource = null;
            } else {
                jsonObjectDepenseSucreSource.put("id", questionnaire.getMenage().getSucre_source().getId());
                jsonObjectDepenseSucreSource.put("code", questionnaire.getMenage().getSucre_source().getCode());
                jsonObjectDepenseSucreSource.put("label", questionnaire.getMenage().getSucre_source().getLabel());

            }
            jsonObjectDepenseSucre.put("achatespece", questionnaire.getMenage().getSucre_espece());
            jsonObjectDepenseSucre.put("achatcredit", questionnaire.getMenage().getSucre_credit());
            jsonObjectDepenseSucre.put("nonachat", questionnaire.getMenage().getSucre_non_achat());
            jsonObjectDepenseSucre.put("consommation", questionnaire.getMenage().getSucre_consommation());
            jsonObjectDepenseSucre.put("source", jsonObjectDepenseSucreSource);
            jsonObjectDepenseAlimentaire.put("sucre", jsonObjectDepenseSucre);
            //THE
            JSONObject jsonObjectDepenseThe = new JSONObject();
            JSONObject jsonObjectDepenseTheSource = new JSONObject();
            if (questionnaire.getMenage().getThe_source() == null) {
                jsonObjectDepenseTheSource = null;
            } else {
                jsonObjectDepenseTheSource.put("id", questionnaire.getMenage().getThe_source().getId());
                jsonObjectDepenseTheSource.put("code", questionnaire.getMenage().getThe_source().getCode());
                jsonObjectDepenseTheSource.put("label", questionnaire.getMenage().getThe_source().getLabel());

            }
            jsonObjectDepenseThe.put("achatespece", questionnaire.getMenage().getThe_espece());
            jsonObjectDepenseThe.put("achatcredit", questionnaire.getMenage().getThe_credit());
            jsonObjectDepenseThe.put("nonachat", questionnaire.getMenage().getThe_non_achat());
            jsonObjectDepenseThe.put("consommation", questionnaire.getMenage().getThe_consommation());
            jsonObjectDepenseThe.put("source", jsonObjectDepenseTheSource);
            jsonObjectDepenseAlimentaire.put("the", jsonObjectDepenseThe);
            //Epice
            JSONObject jsonObjectDepenseEpice = new JSONObject();
            JSONObject jsonObjectDepenseEiceSource = new JSONObject();
            if (questionnaire.getMenage().getEpice_source() == null) {
                jsonObjectDepenseEiceSource = null;
            } else {
                jsonObjectDepenseEiceSource.put("id", questionnaire.getMenage().getEpice_source().getId());
                jsonObjectDepenseEiceSource.put("code", questionnaire.getMenage().getEpice_source().getCode());
                jsonObjectDepenseEiceSource.put("label", questionnaire.getMenage().getEpice_source().getLabel());

            }
            jsonObjectDepenseEpice.put("achatespece", questionnaire.getMenage().getEpice_espece());
            jsonObjectDepenseEpice.put("achatcredit", questionnaire.getMenage().getEpice_credit());
            jsonObjectDepenseEpice.put("nonachat", questionnaire.getMenage().getEpice_non_achat());
            jsonObjectDepenseEpice.put("consommation", questionnaire.getMenage().getEpice_consommation());
            jsonObjectDepenseEpice.put("source", jsonObjectDepenseEiceSource);
            jsonObjectDepenseAlimentaire.put("epice", jsonObjectDepenseEpice);
            //Autre
            JSONObject jsonObjectDepenseAutre = new JSONObject();
            JSONObject jsonObjectDepenseAutreSource = new JSONObject();
            if (questionnaire.getMenage().getAutre_source() == null) {
                jsonObjectDepenseAutreSource = null;
            } else {
                jsonObjectDepenseAutreSource.put("id", questionnaire.getMenage().getAutre_source().getId());
                jsonObjectDepenseAutreSource.put("code", questionnaire.getMenage().getAutre_source().getCode());
                jsonObjectDepenseAutreSource.put("label", questionnaire.getMenage().getAutre_source().getLabel());

            }
            jsonObjectDepenseAutre.put("achatespece", questionnaire.getMenage().getAutre_espece());
            jsonObjectDepenseAutre.put("achatcredit", questionnaire.getMenage().getAutre_credit());
            jsonObjectDepenseAutre.put("nonachat", questionnaire.getMenage().getAutre_non_achat());
            jsonObjectDepenseAutre.put("consommation", questionnaire.getMenage().getAutre_consommation());
            jsonObjectDepenseAutre.put("source", jsonObjectDepenseAutreSource);
            // autre is the last of twelve expense categories: cereale, racine, legumineuse,
            // legume, fruit, viande, lait, huile, sucre, the, epice and autre.
            jsonObjectDepenseAlimentaire.put("autre", jsonObjectDepenseAutre);
            //CONSOMMATION ALIMENTAIROE
            JSONObject jsonObjectConsommationALimentaire = new JSONObject();
            //Cereale
            JSONObject jsonObjectConsommationCereale = new JSONObject();
            // The consumption section repeats the source handling of the expense section but has
            // its own *_conso_source getters and only two plain keys per food, consohier and
            // nbrjour. A null source again leaves out the "source" key.
            JSONObject jsonObjectConsommationCerealeSource = new JSONObject();
            if (questionnaire.getMenage().getCereale_conso_source() == null) {
                jsonObjectConsommationCerealeSource = null;
            } else {
                jsonObjectConsommationCerealeSource.put("id", questionnaire.getMenage().getCereale_conso_source().getId());
                jsonObjectConsommationCerealeSource.put("code", questionnaire.getMenage().getCereale_conso_source().getCode());
                jsonObjectConsommationCerealeSource.put("label", questionnaire.getMenage().getCereale_conso_source().getLabel());

            }
            // Example: a cereal entry with a source yields consohier, nbrjour and a source object
            // with id, code and label. One without a source yields only consohier and nbrjour.
            jsonObjectConsommationCereale.put("consohier", questionnaire.getMenage().getCereale_conso_hier());
            jsonObjectConsommationCereale.put("nbrjour", questionnaire.getMenage().getCereale_conso_jours());
            jsonObjectConsommationCereale.put("source", jsonObjectConsommationCerealeSource);
            jsonObjectConsommationALimentaire.put("cereale", jsonObjectConsommationCereale);
            //Racine
            JSONObject jsonObjectConsommationRacine = new JSONObject();
            JSONObject jsonObjectConsommationRacineSource = new JSONObject();
            if (questionnaire.getMenage().getRacine_conso_source() == null) {
                jsonObjectConsommationRacineSource = null;
            } else {
                jsonObjectConsommationRacineSource.put("id", questionnaire.getMenage().getRacine_conso_source().getId());
                jsonObjectConsommationRacineSource.put("code", questionnaire.getMenage().getRacine_conso_source().getCode());
                jsonObjectConsommationRacineSource.put("label", questionnaire.getMenage().getRacine_conso_source().getLabel());

            }
            jsonObjectConsommationRacine.put("consohier", questionnaire.getMenage().getRacine_conso_hier());
            jsonObjectConsommationRacine.put("nbrjour", questionnaire.getMenage().getRacine_conso_jours());
            jsonObjectConsommationRacine.put("source", jsonObjectConsommationRacineSource);
            jsonObjectConsommationALimentaire.put("racine", jsonObjectConsommationRacine);
            //Legumineuse
            JSONObject jsonObjectConsommationLegumineuse = new JSONObject();
            JSONObject jsonObjectConsommationLegumineuseSource = new JSONObject();
            if (questionnaire.getMenage().getLegumineuse_conso_source() == null) {
                jsonObjectConsommationLegumineuseSource = null;
            } else {
                jsonObjectConsommationLegumineuseSource.put("id", questionnaire.getMenage().getLegumineuse_conso_source().getId());
                jsonObjectConsommationLegumineuseSource.put("code", questionnaire.getMenage().getLegumineuse_conso_source().getCode());
                jsonObjectConsommationLegumineuseSource.put("label", questionnaire.getMenage().getLegumineuse_conso_source().getLabel());

            }
            jsonObjectConsommationLegumineuse.put("consohier", questionnaire.getMenage().getLegumineuse_conso_hier());
            jsonObjectConsommationLegumineuse.put("nbrjour", questionnaire.getMenage().getLegumineuse_conso_jours());
            jsonObjectConsommationLegumineuse.put("source", jsonObjectConsommationLegumineuseSource);
            jsonObjectConsommationALimentaire.put("legumineuse", jsonObjectConsommationLegumineuse);
            //Lait
            JSONObject jsonObjectConsommationLait = new JSONObject();
            JSONObject jsonObjectConsommationLaitSource = new JSONObject();
            if (questionnaire.getMenage().getLait_conso_source() == null) {
                jsonObjectConsommationLaitSource = null;
            } else {
                jsonObjectConsommationLaitSource.put("id", questionnaire.getMenage().getLait_conso_source().getId());
                jsonObjectConsommationLaitSource.put("code", questionnaire.getMenage().getLait_conso_source().getCode());
                jsonObjectConsommationLaitSource.put("label", questionnaire.getMenage().getLait_conso_source().getLabel());

            }
            jsonObjectConsommationLait.put("consohier", questionnaire.getMenage().getLait_conso_hier());
            jsonObjectConsommationLait.put("nbrjour", questionnaire.getMenage().getLait_conso_jours());
            jsonObjectConsommationLait.put("source", jsonObjectConsommationLaitSource);
            jsonObjectConsommationALimentaire.put("lait", jsonObjectConsommationLait);
            //Viande
            JSONObject jsonObjectConsommationViande = new JSONObject();
            JSONObject jsonObjectConsommationViandeSource = new JSONObject();
            if (questionnaire.getMenage().getViande_conso_source() == null) {
                jsonObjectConsommationViandeSource = null;
            } else {
                jsonObjectConsommationViandeSource.put("id", questionnaire.getMenage().getViande_conso_source().getId());
                jsonObjectConsommationViandeSource.put("code", questionnaire.getMenage().getViande_conso_source().getCode());
                jsonObjectConsommationViandeSource.put("label", questionnaire.getMenage().getViande_conso_source().getLabel());

            }
            jsonObjectConsommationViande.put("consohier", questionnaire.getMenage().getViande_conso_hier());
            jsonObjectConsommationViande.put("nbrjour", questionnaire.getMenage().getViande_conso_jours());
            jsonObjectConsommationViande.put("source", jsonObjectConsommationViandeSource);
            jsonObjectConsommationALimentaire.put("viande", jsonObjectConsommationViande);
            //Viandes
            JSONObject jsonObjectConsommationViandes = new JSONObject();
            // viande and viandes are separate entries with their own getters and keys, so both
            // appear in the output.
            JSONObject jsonObjectConsommationViandesSource = new JSONObject();
            if (questionnaire.getMenage().getViandes_conso_source() == null) {
                jsonObjectConsommationViandesSource = null;
            } else {
                jsonObjectConsommationViandesSource.put("id", questionnaire.getMenage().getViandes_conso_source().getId());
                jsonObjectConsommationViandesSource.put("code", questionnaire.getMenage().getViandes_conso_source().getCode());
                jsonObjectConsommationViandesSource.put("label", questionnaire.getMenage().getViandes_conso_source().getLabel());

            }
            jsonObjectConsommationViandes.put("consohier", questionnaire.getMenage().getViandes_conso_hier());
            jsonObjectConsommationViandes.put("nbrjour", questionnaire.getMenage().getViandes_conso_jours());
            jsonObjectConsommationViandes.put("source", jsonObjectConsommationViandesSource);
            jsonObjectConsommationALimentaire.put("viandes", jsonObjectConsommationViandes);
            //Foie
            JSONObject jsonObjectConsommationFoie = new JSONObject();
            JSONObject jsonObjectConsommationFoieSource = new JSONObject();
            if (questionnaire.getMenage().getFoie_conso_source() == null) {
                jsonObjectConsommationFoieSource = null;
            } else {
                jsonObjectConsommationFoieSource.put("id", questionnaire.getMenage().getFoie_conso_source().getId());
                jsonObjectConsommationFoieSource.put("code", questionnaire.getMenage().getFoie_conso_source().getCode());
                jsonObjectConsommationFoieSource.put("label", questionnaire.getMenage().getFoie_conso_source().getLabel());

            }
            jsonObjectConsommationFoie.put("consohier", questionnaire.getMenage().getFoie_conso_hier());
            jsonObjectConsommationFoie.put("nbrjour", questionnaire.getMenage().getFoie_conso_jours());
            jsonObjectConsommationFoie.put("source", jsonObjectConsommationFoieSource);
            jsonObjectConsommationALimentaire.put("foie", jsonObjectConsommationFoie);
            //Poisson
            JSONObject jsonObjectConsommationPoisson = new JSONObject();
            JSONObject jsonObjectConsommationPoissonSource = new JSONObject();
            if (questionnaire.getMenage().getPoisson_conso_source() == null) {
                jsonObjectConsommationPoissonSource = null;
            } else {
                jsonObjectConsommationPoissonSource.put("id", questionnaire.getMenage().getPoisson_conso_source().getId());
                jsonObjectConsommationPoissonSource.put("code", questionnaire.getMenage().getPoisson_conso_source().getCode());
                jsonObjectConsommationPoissonSource.put("label", questionnaire.getMenage().getPoisson_conso_source().getLabel());

            }
            jsonObjectConsommationPoisson.put("consohier", questionnaire.getMenage().getPoisson_conso_hier());
            jsonObjectConsommationPoisson.put("nbrjour", questionnaire.getMenage().getPoisson_conso_jours());
            jsonObjectConsommationPoisson.put("source", jsonObjectConsommationPoissonSource);
            jsonObjectConsommationALimentaire.put("poisson", jsonObjectConsommationPoisson);
            //Oeuf
            JSONObject jsonObjectConsommationOeuf = new JSONObject();
            JSONObject jsonObjectConsommationOeufSource = new JSONObject();
            if (questionnaire.getMenage().getOeuf_conso_source() == null) {
                jsonObjectConsommationOeufSource = null;
            } else {
                jsonObjectConsommationOeufSource.put("id", questionnaire.getMenage().getOeuf_conso_source().getId());
                jsonObjectConsommationOeufSource.put("code", questionnaire.getMenage().getOeuf_conso_source().getCode());
                jsonObjectConsommationOeufSource.put("label", questionnaire.getMenage().getOeuf_conso_source().getLabel());

            }
            jsonObjectConsommationOeuf.put("consohier", questionnaire.getMenage().getOeuf_conso_hier());
            jsonObjectConsommationOeuf.put("nbrjour", questionnaire.getMenage().getOeuf_conso_jours());
            jsonObjectConsommationOeuf.put("source", jsonObjectConsommationOeufSource);
            jsonObjectConsommationALimentaire.put("oeuf", jsonObjectConsommationOeuf);
            //Legume
            JSONObject jsonObjectConsommationLegume = new JSONObject();
            JSONObject jsonObjectConsommationLegumeSource = new JSONObject();
            if (questionnaire.getMenage().getLegume_conso_source() == null) {
                jsonObjectConsommationLegumeSource = null;
            } else {
                jsonObjectConsommationLegumeSource.put("id", questionnaire.getMenage().getLegume_conso_source().getId());
                jsonObjectConsommationLegumeSource.put("code", questionnaire.getMenage().getLegume_conso_source().getCode());
                jsonObjectConsommationLegumeSource.put("label", questionnaire.getMenage().getLegume_conso_source().getLabel());

            }
            jsonObjectConsommationLegume.put("consohier", questionnaire.getMenage().getLegume_conso_hier());
            jsonObjectConsommationLegume.put("nbrjour", questionnaire.getMenage().getLegume_conso_jours());
            jsonObjectConsommationLegume.put("source", jsonObjectConsommationLegumeSource);
            jsonObjectConsommationALimentaire.put("legume", jsonObjectConsommationLegume);
            //Legume Orange
            JSONObject jsonObjectConsommationLegumeOrange = new JSONObject();
            JSONObject jsonObjectConsommationLegumeOrangeSource = new JSONObject();
            if (questionnaire.getMenage().getLegume_orange_conso_source() == null) {
                jsonObjectConsommationLegumeOrangeSource = null;
            } else {
                jsonObjectConsommationLegumeOrangeSource.put("id", questionnaire.getMenage().getLegume_orange_conso_source().getId());
                jsonObjectConsommationLegumeOrangeSource.put("code", questionnaire.getMenage().getLegume_orange_conso_source().getCode());
                jsonObjectConsommationLegumeOrangeSource.put("label", questionnaire.getMenage().getLegume_orange_conso_source().getLabel());

            }
            jsonObjectConsommationLegumeOrange.put("consohier", questionnaire.getMenage().getLegume_orange_conso_hier());
            jsonObjectConsommationLegumeOrange.put("nbrjour", questionnaire.getMenage().getLegume_orange_conso_jours());
            jsonObjectConsommationLegumeOrange.put("source", jsonObjectConsommationLegumeOrangeSource);
            // The keys for these sub-groups run the words together, as "legumeorange" and further
            // down "legumeverte" and "fruitorange", while the getters use underscores.
            jsonObjectConsommationALimentaire.put("legumeorange", jsonObjectConsommationLegumeOrange);
            //Legume Vert
            JSONObject jsonObjectConsommationLegumeVerte = new JSONObject();
            JSONObject jsonObjectConsommationLegumeVerteSource = new JSONObject();
            if (questionnaire.getMenage().getLegume_verte_conso_source() == null) {
                jsonObjectConsommationLegumeVerteSource = null;
            } else {
                jsonObjectConsommationLegumeVerteSource.put("id", questionnaire.getMenage().getLegume_verte_conso_source().getId());
                jsonObjectConsommationLegumeVerteSource.put("code", questionnaire.getMenage().getLegume_verte_conso_source().getCode());
                jsonObjectConsommationLegumeVerteSource.put("label", questionnaire.getMenage().getLegume_verte_conso_source().getLabel());

            }
            jsonObjectConsommationLegumeVerte.put("consohier", questionnaire.getMenage().getLegume_verte_conso_hier());
            jsonObjectConsommationLegumeVerte.put("nbrjour", questionnaire.getMenage().getLegume_verte_conso_jours());
            jsonObjectConsommationLegumeVerte.put("source", jsonObjectConsommationLegumeVerteSource);
            jsonObjectConsommationALimentaire.put("legumeverte", jsonObjectConsommationLegumeVerte);
            //Fruit
            JSONObject jsonObjectConsommationFruit = new JSONObject();
            JSONObject jsonObjectConsommationFruitSource = new JSONObject();
            if (questionnaire.getMenage().getFruit_conso_source() == null) {
                jsonObjectConsommationFruitSource = null;
            } else {
                jsonObjectConsommationFruitSource.put("id", questionnaire.getMenage().getFruit_conso_source().getId());
                jsonObjectConsommationFruitSource.put("code", questionnaire.getMenage().getFruit_conso_source().getCode());
                jsonObjectConsommationFruitSource.put("label", questionnaire.getMenage().getFruit_conso_source().getLabel());

            }
            jsonObjectConsommationFruit.put("consohier", questionnaire.getMenage().getFruit_conso_hier());
            jsonObjectConsommationFruit.put("nbrjour", questionnaire.getMenage().getFruit_conso_jours());
            jsonObjectConsommationFruit.put("source", jsonObjectConsommationFruitSource);
            jsonObjectConsommationALimentaire.put("fruit", jsonObjectConsommationFruit);
            //Fruit Orange
            JSONObject jsonObjectConsommationFruitOrange = new JSONObject();
            JSONObject jsonObjectConsommationFruitOrangeSource = new JSONObject();
            if (questionnaire.getMenage().getFruit_orange_conso_source() == null) {
                jsonObjectConsommationFruitOrangeSource = null;
            } else {
                jsonObjectConsommationFruitOrangeSource.put("id", questionnaire.getMenage().getFruit_orange_conso_source().getId());
                jsonObjectConsommationFruitOrangeSource.put("code", questionnaire.getMenage().getFruit_orange_conso_source().getCode());
                jsonObjectConsommationFruitOrangeSource.put("label", questionnaire.getMenage().getFruit_orange_conso_source().getLabel());

            }
            jsonObjectConsommationFruitOrange.put("consohier", questionnaire.getMenage().getFruit_orange_conso_hier());
            jsonObjectConsommationFruitOrange.put("nbrjour", questionnaire.getMenage().getFruit_orange_conso_jours());
            jsonObjectConsommationFruitOrange.put("source", jsonObjectConsommationFruitOrangeSource);
            jsonObjectConsommationALimentaire.put("fruitorange", jsonObjectConsommationFruitOrange);
            //Huile
            JSONObject jsonObjectConsommationHuile = new JSONObject();
            JSONObject jsonObjectConsommationHuileSource = new JSONObject();
            if (questionnaire.getMenage().getHuile_conso_source() == null) {
                jsonObjectConsommationHuileSource = null;
            } else {
                jsonObjectConsommationHuileSource.put("id", questionnaire.getMenage().getHuile_conso_source().getId());
                jsonObjectConsommationHuileSource.put("code", questionnaire.getMenage().getHuile_conso_source().getCode());
                jsonObjectConsommationHuileSource.put("label", questionnaire.getMenage().getHuile_conso_source().getLabel());

            }
            jsonObjectConsommationHuile.put("consohier", questionnaire.getMenage().getHuile_conso_hier());
            jsonObjectConsommationHuile.put("nbrjour", questionnaire.getMenage().getHuile_conso_jours());
            jsonObjectConsommationHuile.put("source", jsonObjectConsommationHuileSource);
            jsonObjectConsommationALimentaire.put("huile", jsonObjectConsommationHuile);
            //Sucre
            JSONObject jsonObjectConsommationSucre = new JSONObject();
            JSONObject jsonObjectConsommationSucreSource = new JSONObject();
            if (questionnaire.getMenage().getSucre_conso_source() == null) {
                jsonObjectConsommationSucreSource = null;
            } else {
                jsonObjectConsommationSucreSource.put("id", questionnaire.getMenage().getSucre_conso_source().getId());
                jsonObjectConsommationSucreSource.put("code", questionnaire.getMenage().getSucre_conso_source().getCode());
                jsonObjectConsommationSucreSource.put("label", questionnaire.getMenage().getSucre_conso_source().getLabel());

            }
            jsonObjectConsommationSucre.put("consohier", questionnaire.getMenage().getSucre_conso_hier());
            jsonObjectConsommationSucre.put("nbrjour", questionnaire.getMenage().getSucre_conso_jours());
            jsonObjectConsommationSucre.put("source", jsonObjectConsommationSucreSource);
            jsonObjectConsommationALimentaire.put("sucre", jsonObjectConsommationSucre);
            //Epice
            JSONObject jsonObjectConsommationEpice = new JSONObject();
            JSONObject jsonObjectConsommationEpiceSource = new JSONObject();
            if (questionnaire.getMenage().getEpice_conso_source() == null) {
                jsonObjectConsommationEpiceSource = null;
            } else {
                jsonObjectConsommationEpiceSource.put("id", questionnaire.getMenage().getEpice_conso_source().getId());
                jsonObjectConsommationEpiceSource.put("code", questionnaire.getMenage().getEpice_conso_source().getCode());
                jsonObjectConsommationEpiceSource.put("label", questionnaire.getMenage().getEpice_conso_source().getLabel());

            }
            jsonObjectConsommationEpice.put("consohier", questionnaire.getMenage().getEpice_conso_hier());
            jsonObjectConsommationEpice.put("nbrjour", questionnaire.getMenage().getEpice_conso_jours());
            jsonObjectConsommationEpice.put("source", jsonObjectConsommationEpiceSource);
            // epice is the last of seventeen consumption entries. Unlike the expense section, this
            // one has no "the" and no "autre" entry but adds viandes, foie, poisson, oeuf and the
            // orange and green sub-groups.
            jsonObjectConsommationALimentaire.put("epice", jsonObjectConsommationEpice);
            //Source revenue
            JSONArray jsonArraySourceOfIncome = new JSONArray();
            // The income list is filled only when sourceRevenues is non-null and non-empty, and
            // otherwise "sourcerevenue" is an empty array. contributions is read at the same index
            // without its own size check, so it needs at least as many entries as sourceRevenues.
            if (sourceRevenues != null && !sourceRevenues.isEmpty()) {
                for (int k = 0; k < sourceRevenues.size(); k++) {
                    // Created for every index, but only filled and appended when the entry is
                    // kept.
                    JSONObject jsonObjectSource = new JSONObject();
                    // skip entries without source and without contribution
                    if (sourceRevenues.get(k).getId() == 0 && contributions.get(k) == -1) {

                    } else {
                        // An entry is dropped only when its source id is 0 and its contribution is
                        // -1 at the same time. Example: (id 0, -1) is skipped, while (id 0, 500)
                        // and (id 3, -1) are both written, each as a "source" lookup object plus
                        // an "apport" value.
                        JSONObject source = new JSONObject();
                        source.put("id", sourceRevenues.get(k).getId());
                        source.put("code", sourceRevenues.get(k).getCode());
                        source.put("label", sourceRevenues.get(k).getLabel());
                        jsonObjectSource.put("source", source);
                        // apport is the contribution at the same index k. Kept entries stay paired
                        // with their own contribution even after skipped ones make the output
                        // array shorter than the input.
                        jsonObjectSource.put("apport", contributions.get(k));
                        jsonArraySourceOfIncome.put(jsonObjectSource);
                    }

                }
            }
            // Benefits
            JSONArray jsonArrayBenefits = new JSONArray();
            // Benefits are written as one object per benefit in list order, and a null or empty
            // list gives "benefits":[]. Unlike income entries, none are skipped.
            if (benefits != null && !benefits.isEmpty()) {
                for (int k = 0; k < benefits.size(); k++) {
                    JSONObject jsonObjectBenefit = new JSONObject();
                    jsonObjectBenefit.put("benefitId", benefits.get(k).getId());
                    // organizations.get(k) has no size check, so organizations needs an entry for
                    // every benefit index. Only the organization id is written.
                    jsonObjectBenefit.put("organizationId", organizations.get(k).getId());
                    // dates and amounts may be shorter than benefits, and a missing index only
                    // leaves out that key. Example: three benefits, two dates and three amounts
                    // give a third object with benefitId, organizationId and amount but no
                    // subscribeDate. Both lists must be non-null whenever benefits is non-empty.
                    if (k < dates.size()) {
                        jsonObjectBenefit.put("subscribeDate", dates.get(k));
                    }
                    if (k < amounts.size()) {
                        jsonObjectBenefit.put("amount", amounts.get(k));
                    }
                    jsonArrayBenefits.put(jsonObjectBenefit);
                }
            }
            // benefits is attached before the remaining household sections. Each put targets a
            // distinct key, so this order does not change the content.
            jsonObjectMenage.put("benefits", jsonArrayBenefits);
            // BUILD THE HOUSEHOLD

            jsonObjectMenage.put("observation", questionnaire.getObservation());
            // The sub-objects built above are attached only now, so a JSONException anywhere
            // earlier in this block leaves all of them out of the household.
            jsonObjectMenage.put("comodites", jsonObjectComodite);
            jsonObjectMenage.put("equipements", jsonObjectEquipement);
            jsonObjectMenage.put("animaux", jsonObjectAnimaux);
            jsonObjectMenage.put("depenses", jsonObjectDepenses);
            jsonObjectMenage.put("depensealimentaire", jsonObjectDepenseAlimentaire);
            jsonObjectMenage.put("consoalimentaire", jsonObjectConsommationALimentaire);
            // sourcerevenue holds the filtered income array and may be shorter than
            // sourceRevenues.
            jsonObjectMenage.put("sourcerevenue", jsonArraySourceOfIncome);
            //BUILD THE QUESTIONNAIRE
            jsonObjectQuestionnaire.put("individu", jsonArrayPerson);
            // individu and menage are the last two puts. If the block failed earlier, neither is
            // present and the caller gets {}.
            jsonObjectQuestionnaire.put("menage", jsonObjectMenage);

        } catch (JSONException e) {
            // One catch covers the whole household section. It logs the same tag and text as a
            // failed person, so the two cases look alike in the log.
            Log.e("JSONException", "Questionnaire to JSON creation failed: " + e.toString());
        }

        // Returned even after a failure, so callers must not assume that the "individu" and
        // "menage" keys exist.
        return jsonObjectQuestionnaire;
    }

    /**
     * Builds the one-field body {"message": message} with Gson's JsonObject rather than org.json.
     * Gson escapes quotes and control characters in the message, and a null message is written as
     * "message":null.
     */
    public static String getMessageFor(String message) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("message", message);
        // toString returns compact JSON text with no added whitespace.
        return jsonObject.toString();
    }
}
