/*
 * Stores and loads household member records (Individu) in SQLite, along with their links to
 * identity documents, languages, illnesses and handicaps, which are kept in separate link tables.
 * open() must run before any other method, because every query goes through the database handle it
 * sets. createNew writes the main row with replace-on-conflict and then rebuilds each link table
 * for that person. cursorToEntity does the reverse: it turns each stored reference id back into an
 * object through the matching lookup DAO and reloads the four link lists. The check methods answer
 * per-questionnaire questions by joining Individu with Questionnaire_Individu and testing the role
 * or repondant column.
 */
package de.valnofen.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.ActivitePrincipale;
import de.valnofen.entity.AutreActivite;
import de.valnofen.entity.BrancheActivite;
import de.valnofen.entity.DocumentIdentite;
import de.valnofen.entity.Ethnie;
import de.valnofen.entity.Handicap;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Langue;
import de.valnofen.entity.Maladie;
import de.valnofen.entity.Nationalite;
import de.valnofen.entity.NiveauInstruction;
import de.valnofen.entity.ParentVie;
import de.valnofen.entity.Parente;
import de.valnofen.entity.RaisonNonFrequentationEcole;
import de.valnofen.entity.SituationActivite;
import de.valnofen.entity.SituationMatrimoniale;
import de.valnofen.entity.SituationOccupation;
import de.valnofen.entity.StatutResidence;

import java.util.ArrayList;
import java.util.List;

public class IndividuDAO {

    /**
     * Writable handle set by open(). It stays null until then, so every query, insert and delete
     * in this class needs open() to have been called first.
     */
    private SQLiteDatabase database;
    /**
     * Helper that hands out the database in open() and releases it in close().
     */
    private MySQLiteHelper dbHelper;
    /**
     * Kept so that cursorToEntity and the link-list getters can build their own lookup DAOs on the
     * same context.
     */
    private Context context;

    public IndividuDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
        this.context = context;
    }

    /**
     * Each call asks the helper for a writable database and replaces the stored handle. A failure
     * to open surfaces as the declared SQLException.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();


    }

    /**
     * Closes through the helper. The lookup DAOs built inside cursorToEntity and the getters are
     * opened and closed by those methods themselves, so only this object's handle is affected
     * here.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Inserts or replaces the person's row, then rebuilds the four link tables, and returns the
     * row id from the insert or -1 if it failed. With the REPLACE conflict mode, saving an
     * Individu whose id already exists swaps out the whole row. Any column left out of the values
     * therefore does not keep its old stored value.
     */
    public long createNew(Individu individu) {

        ContentValues values = new ContentValues();
        // An id of 0 means a new person. The id column is left out so the database chooses the row
        // id, and the returned value is then the id to use for that person.
        if (individu.getId() != 0) {
            values.put("id", individu.getId());
        }
        values.put("isValidDimographie", individu.getValidDemographie());
        values.put("isValidSante", individu.getValidSante());
        values.put("isValidEmploi", individu.getValidEmploi());
        values.put("isValidEducation", individu.getValidEducation());
        values.put("role", individu.getRole());
        values.put("repondant", individu.getRepondant());
        values.put("prenom", individu.getPrenom());
        values.put("nom", individu.getNom());
        Log.i("INDIVIDU DAO NEW ", String.valueOf(individu.getImg()));

        values.put("image", individu.getImg());
        // Each reference is stored as its id alone, and only when it is set. A null reference
        // leaves that column out of the insert.
        if (individu.getParente() != null) {
            values.put("parente", individu.getParente().getId());

        }
        if (individu.getResidence() != null) {
            values.put("residence", individu.getResidence().getId());

        }
        values.put("date_arrivee", individu.getDate_arrivee());
        values.put("date_naissance", individu.getDate_naissance());
        values.put("lieu_naissance", individu.getLieu_naissance());
        values.put("sexe", individu.getSexe());
        if (individu.getNationalite() != null) {
            values.put("nationalite", individu.getNationalite().getId());

        }
        values.put("nina", individu.getNina());
        if (individu.getMatrimoniale() != null) {
            values.put("matrimoniale", individu.getMatrimoniale().getId());

        }
        if (individu.getParent_vie() != null) {
            values.put("parent_vie", individu.getParent_vie().getId());
        }
        if (individu.getEthnie() != null) {
            values.put("ethnie", individu.getEthnie().getId());

        }
        values.put("alleecole", individu.getAlleecole());
        values.put("frequenteecole", individu.getFrequenteecole());
        if (individu.getClasse() != null) {

            values.put("classe", individu.getClasse().getId());
        }
        if (individu.getNiveauinstruction() != null) {
            values.put("niveauinstruction", individu.getNiveauinstruction().getId());



        }
        if (individu.getRaisonnonfrequentationecole() != null) {
            values.put("raisonnonfrequentationecole", individu.getRaisonnonfrequentationecole().getId());

        }
        values.put("est_malade", individu.getEstMalade());
        values.put("est_handicape", individu.getEstHandiape());
        values.put("enceinte", individu.getEnceinte());
        values.put("allaite", individu.getAllaite());
        values.put("naissanceenfant", individu.getNaissanceenfant());
        values.put("suivigrossesse", individu.getSuivigrossesse());
        values.put("rougeole", individu.getRougeole());
        if (individu.getSituationoccupation() != null) {
            values.put("situation_occupe", individu.getSituationoccupation().getId());

        }
        if (individu.getActiviteprincipale() != null) {
            values.put("activite_principale", individu.getActiviteprincipale().getId());

        }
        if (individu.getSituationactivite() != null) {
            // Column names written here must match the ones read back in cursorToEntity, spelling
            // included, or the value is saved but never reloaded.
            values.put("situation_ativite", individu.getSituationactivite().getId());

        }
        if (individu.getBrancheactivite() != null) {
            values.put("branche_activite", individu.getBrancheactivite().getId());

        }
        if (individu.getAutreactivite() != null) {
            values.put("autre_activite", individu.getAutreactivite().getId());
        }
        // insertWithOnConflict returns -1 on failure. The link tables below are refilled only when
        // the result is not -1.
        long individu_id = database.insertWithOnConflict("Individu", null, values, SQLiteDatabase.CONFLICT_REPLACE);


        // Old links are cleared using the object's own id before new ones are written, so the list
        // on the object replaces what was stored instead of adding to it. For example, for id 5
        // with documents 3 and 8, the rows with id_individu 5 are deleted, then (5,3) and (5,8)
        // are inserted. This delete runs even when the insert returned -1.
        deleteDocuments(individu);
        if (individu_id != -1)
            if (individu.getIdentite() != null)
                for (int k = 0; k < individu.getIdentite().size(); k++) {

                    int docId = individu.getIdentite().get(k).getId();
                    ContentValues valueAssoDocIdentite = new ContentValues();
                    // The link row uses the id returned by the insert, cast to int to match the
                    // int ids used by the entities.
                    valueAssoDocIdentite.put("id_individu", (int) individu_id);
                    valueAssoDocIdentite.put("id_identite", docId);
                    database.insertWithOnConflict("Individu_Identite", null, valueAssoDocIdentite, SQLiteDatabase.CONFLICT_REPLACE);
                }

        // Same clear-then-insert step for languages. An empty or null list leaves the person with
        // no language rows.
        deleteLangues(individu);
        if (individu_id != -1)
            if (individu.getLangue() != null)
                for (int k = 0; k < individu.getLangue().size(); k++) {

                    int langueId = individu.getLangue().get(k).getId();
                    ContentValues valueAssoLangue = new ContentValues();
                    valueAssoLangue.put("id_individu", (int) individu_id);
                    valueAssoLangue.put("id_langue", langueId);
                    database.insertWithOnConflict("Individu_Langue", null, valueAssoLangue, SQLiteDatabase.CONFLICT_REPLACE);
                }
        // Same clear-then-insert step for illnesses, keyed on id_maladie.
        deleteMaladies(individu);
        if (individu_id != -1)
            if (individu.getMaladies() != null)
                for (int k = 0; k < individu.getMaladies().size(); k++) {

                    int maladieId = individu.getMaladies().get(k).getId();
                    ContentValues valueAssoMaladie = new ContentValues();
                    valueAssoMaladie.put("id_individu", (int) individu_id);
                    valueAssoMaladie.put("id_maladie", maladieId);
                    database.insertWithOnConflict("Individu_Maladie", null, valueAssoMaladie, SQLiteDatabase.CONFLICT_REPLACE);
                }
        // Same clear-then-insert step for handicaps, keyed on id_handicap.
        deleteHandicaps(individu);
        if (individu_id != -1)
            if (individu.getHandicap() != null)
                for (int k = 0; k < individu.getHandicap().size(); k++) {

                    int handicapId = individu.getHandicap().get(k).getId();
                    ContentValues valueAssoHandicap = new ContentValues();
                    valueAssoHandicap.put("id_individu", (int) individu_id);
                    valueAssoHandicap.put("id_handicap", handicapId);
                    database.insertWithOnConflict("Individu_Handicap", null, valueAssoHandicap, SQLiteDatabase.CONFLICT_REPLACE);
                }
        // Callers that saved a new person with id 0 get the assigned row id only from this return
        // value.
        return individu_id;

    }

    /**
     * Builds one fully resolved Individu for every row in the table, running cursorToEntity on
     * each row, so the cost grows with both the row count and the number of references. An empty
     * table gives an empty list, because moveToFirst then leaves the cursor after the last row and
     * the loop never runs.
     */
    public List<Individu> getAllIndividusToList(int idQ) {

        List<Individu> individus = new ArrayList<>();
        String query = "SELECT * FROM Individu  ";


        Cursor cursor = database.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {


            Individu individu = cursorToEntity(cursor);
            individus.add(individu);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return individus;
    }

    /**
     * Turns the row the cursor is currently on into an Individu, so the cursor must already be
     * positioned on a row. For every row it opens thirteen lookup DAOs, resolves each stored id
     * through getOneById, reloads the four link lists, and closes the DAOs again before returning.
     */
    private Individu cursorToEntity(Cursor cursor) {
//database objects
        ParenteDAO parenteDAO = new ParenteDAO(context);
        parenteDAO.open();
        StatutResidenceDAO statutResidenceDAO = new StatutResidenceDAO(context);
        statutResidenceDAO.open();
        NationaliteDAO nationaliteDAO = new NationaliteDAO(context);
        nationaliteDAO.open();
        EthnieDAO ethnieDAO = new EthnieDAO(context);
        ethnieDAO.open();
        SituationMatrimonialeDAO situationMatrimonialeDAO = new SituationMatrimonialeDAO(context);
        situationMatrimonialeDAO.open();
        ParentVieDAO parentVieDAO = new ParentVieDAO(context);
        parentVieDAO.open();
        SituationOccupationDAO situationOccupationDAO = new SituationOccupationDAO(context);
        situationOccupationDAO.open();
        ActivitePrinciapleDAO activitePrinciapleDAO = new ActivitePrinciapleDAO(context);
        activitePrinciapleDAO.open();
        SituationActiviteDAO situationActiviteDAO = new SituationActiviteDAO(context);
        situationActiviteDAO.open();
        BrancheActiviteDAO brancheActiviteDAO = new BrancheActiviteDAO(context);
        brancheActiviteDAO.open();
        AutreActiviteDAO autreActiviteDAO = new AutreActiviteDAO(context);
        autreActiviteDAO.open();
        NiveauInstructionDAO niveauInstructionDAO = new NiveauInstructionDAO(context);
        niveauInstructionDAO.open();
        RaisonNonFrequentationEcoleDAO raisonNonFrequentationEcoleDAO = new RaisonNonFrequentationEcoleDAO(context);
        raisonNonFrequentationEcoleDAO.open();

        // The four section flags are read as ints here but are applied only near the end, after
        // the link lists are loaded.
        int validDemographie = cursor.getInt(cursor.getColumnIndex("isValidDimographie"));
        int validSante = cursor.getInt(cursor.getColumnIndex("isValidSante"));
        int validEducation = cursor.getInt(cursor.getColumnIndex("isValidEducation"));
        int validEmploi = cursor.getInt(cursor.getColumnIndex("isValidEmploi"));

        String nom = cursor.getString(cursor.getColumnIndex("nom"));
        String prenom = cursor.getString(cursor.getColumnIndex("prenom"));
        String img = cursor.getString(cursor.getColumnIndex("image"));
        int id = cursor.getInt(cursor.getColumnIndex("id"));


        String role = cursor.getString (cursor.getColumnIndex("role"));
        String repondant = cursor.getString (cursor.getColumnIndex("repondant"));

        // Each reference column holds only an id, and the matching DAO rebuilds the object from
        // it. Whatever getOneById returns for an id that matches no row is placed on the Individu
        // unchanged.
        int id_parente = cursor.getInt(cursor.getColumnIndex("parente"));
        Parente parente = parenteDAO.getOneById(id_parente);

        int idResidence = cursor.getInt(cursor.getColumnIndex("residence"));
        StatutResidence statutResidence = statutResidenceDAO.getOneById(idResidence);
        String date_arrivee = cursor.getString(cursor.getColumnIndex("date_arrivee"));

        String date_naissance = cursor.getString(cursor.getColumnIndex("date_naissance"));

        String lieu_naissance = cursor.getString(cursor.getColumnIndex("lieu_naissance"));

        int sexe = cursor.getInt(cursor.getColumnIndex("sexe"));

        int idNationalite = cursor.getInt(cursor.getColumnIndex("nationalite"));
        Nationalite nationalite = nationaliteDAO.getOneById(idNationalite);

        String nina = cursor.getString(cursor.getColumnIndex("nina"));

        int idMatrimoniale = cursor.getInt(cursor.getColumnIndex("matrimoniale"));
        SituationMatrimoniale situationMatrimoniale = situationMatrimonialeDAO.getOneById(idMatrimoniale);

        int idParent_vie = cursor.getInt(cursor.getColumnIndex("parent_vie"));
        ParentVie parentVie = parentVieDAO.getOneById(idParent_vie);

        int idEthnie = cursor.getInt(cursor.getColumnIndex("ethnie"));
        Ethnie ethnie = ethnieDAO.getOneById(idEthnie);

        String alleecole = cursor.getString(cursor.getColumnIndex("alleecole"));
        String frequenteecole = cursor.getString(cursor.getColumnIndex("frequenteecole"));

        // Classe and niveauinstruction are separate columns, but both are resolved against the
        // NiveauInstruction lookup through the same DAO.
        int idClasse = cursor.getInt(cursor.getColumnIndex("classe"));
        NiveauInstruction classe = niveauInstructionDAO.getOneById(idClasse);

        int idNiveauinstruction = cursor.getInt(cursor.getColumnIndex("niveauinstruction"));
        NiveauInstruction niveauInstruction = niveauInstructionDAO.getOneById(idNiveauinstruction);

        int idRaisonnonfrequentationecole = cursor.getInt(cursor.getColumnIndex("raisonnonfrequentationecole"));
        RaisonNonFrequentationEcole raisonNonFrequentationEcole = raisonNonFrequentationEcoleDAO.getOneById(idRaisonnonfrequentationecole);

        // These health and pregnancy answers are read as strings and passed to the setters without
        // conversion.
        String estMalade = cursor.getString(cursor.getColumnIndex("est_malade"));
        String estHandicape = cursor.getString(cursor.getColumnIndex("est_handicape"));
        String enceinte = cursor.getString(cursor.getColumnIndex("enceinte"));
        String allaite = cursor.getString(cursor.getColumnIndex("allaite"));
        String naissanceenfant = cursor.getString(cursor.getColumnIndex("naissanceenfant"));
        String suivigrossesse = cursor.getString(cursor.getColumnIndex("suivigrossesse"));
        String rougeole = cursor.getString(cursor.getColumnIndex("rougeole"));

        int idSituationOccupation = cursor.getInt(cursor.getColumnIndex("situation_occupe"));
        SituationOccupation situationoccupation = situationOccupationDAO.getOneById(idSituationOccupation);

        int idActivitePrincipale = cursor.getInt(cursor.getColumnIndex("activite_principale"));
        ActivitePrincipale activiteprincipale = activitePrinciapleDAO.getOneById(idActivitePrincipale);

        int idSituationActivite = cursor.getInt(cursor.getColumnIndex("situation_ativite"));
        SituationActivite situationactivite = situationActiviteDAO.getOneById(idSituationActivite);

        int idBrancheActivite = cursor.getInt(cursor.getColumnIndex("branche_activite"));
        BrancheActivite brancheactivite = brancheActiviteDAO.getOneById(idBrancheActivite);

        int idAutreActivite = cursor.getInt(cursor.getColumnIndex("autre_activite"));
        AutreActivite autreactivite = autreActiviteDAO.getOneById(idAutreActivite);
        // The object is assembled only after every column has been read, so the cursor is not
        // touched again once the setters start.
        Individu individu = new Individu();
        // The id must be set before the link-list getters below run, because they query the link
        // tables by individu.getId().
        individu.setId(id);
        individu.setImg(img);
        individu.setRole(role);
        individu.setRepondant(repondant);
        individu.setPrenom(prenom);
        individu.setNom(nom);
        individu.setParente(parente);
        individu.setSexe(sexe);
        individu.setResidence(statutResidence);
        individu.setDate_arrivee(date_arrivee);
        individu.setDate_naissance(date_naissance);
        individu.setLieu_naissance(lieu_naissance);
        individu.setNationalite(nationalite);
        individu.setNina(nina);
        individu.setMatrimoniale(situationMatrimoniale);
        individu.setParent_vie(parentVie);
        individu.setEthnie(ethnie);
        individu.setAlleecole(alleecole);
        individu.setFrequenteecole(frequenteecole);
        individu.setRaisonnonfrequentationecole(raisonNonFrequentationEcole);
        individu.setNiveauinstruction(niveauInstruction);
        individu.setClasse(classe);
        individu.setEstMalade(estMalade);
        individu.setEstHandiape(estHandicape);
        individu.setEnceinte(enceinte);
        individu.setAllaite(allaite);
        individu.setNaissanceenfant(naissanceenfant);
        individu.setSuivigrossesse(suivigrossesse);
        individu.setRougeole(rougeole);
        individu.setSituationoccupation(situationoccupation);
        individu.setActiviteprincipale(activiteprincipale);
        individu.setSituationactivite(situationactivite);
        individu.setBrancheactivite(brancheactivite);
        individu.setAutreactivite(autreactivite);

        // Each getter opens its own lookup DAO but queries the link table through this object's
        // handle, so the lists come from the same database as the row.
        List<DocumentIdentite> identites = getIdentitesFromIndividu(individu);
        individu.setIdentite(identites);
        List<Langue> langues = getLanguesFromIndividu(individu);
        individu.setLangue(langues);
        List<Maladie> maladies = getMaladiesFromIndividu(individu);
        individu.setMaladies(maladies);
        List<Handicap> handicaps = getHandicapFromIndividu(individu);
        individu.setHandicap(handicaps);
        individu.setValidSante(validSante);
        individu.setValidEmploi(validEmploi);
        individu.setValidDemographie(validDemographie);
        individu.setValidEducation(validEducation);
        // All thirteen lookup DAOs opened at the top are closed here, once every referenced object
        // has been resolved.
        parenteDAO.close();
        statutResidenceDAO.close();
        nationaliteDAO.close();
        ethnieDAO.close();
        situationMatrimonialeDAO.close();
        parentVieDAO.close();
        situationOccupationDAO.close();
        activitePrinciapleDAO.close();
        situationActiviteDAO.close();
        brancheActiviteDAO.close();
        autreActiviteDAO.close();
        niveauInstructionDAO.close();
        raisonNonFrequentationEcoleDAO.close();
        return individu;
    }
    /**
     * Returns a freshly constructed Individu, never null, when no row has the given id. moveToNext
     * starts from before the first row, so every match is visited, and if several rows matched,
     * the last one would be returned.
     */
    public Individu getOneById(long id) {

        Individu individu = new Individu();
        String query = "SELECT * FROM Individu WHERE id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {

            individu = cursorToEntity(cursor);
        }
        cursor.close();
        return individu;
    }

    /**
     * True when at least one person linked to the questionnaire has repondant=1. The WHERE test on
     * Questionnaire_Individu.id_questionnaire discards rows the LEFT JOIN left without a match, so
     * only linked people count.
     */
    public boolean checkRepondantExist(int idQuestionnaire) {

        boolean exist = false;
        String query = "SELECT * FROM Individu LEFT JOIN Questionnaire_Individu on Questionnaire_Individu.id_individu = individu.id WHERE individu.repondant=1 AND Questionnaire_Individu.id_questionnaire = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idQuestionnaire)});
        // Only the row count is needed, so no row is read. The cursor is closed on both branches.
        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            cursor.close();
            exist = true;
        }
        return exist;
    }

    /**
     * Finds a person with role 1 in the questionnaire and returns their sex, marital status id,
     * name and ethnie id joined by commas, or null if there is none. When several rows match, only
     * the first row of the result is used.
     */
    public String checkChefMenageExist(int idQuestionnaire) {

        String infos = null;
        String query = "SELECT * FROM Individu LEFT JOIN Questionnaire_Individu on Questionnaire_Individu.id_individu = individu.id WHERE individu.role=1 AND Questionnaire_Individu.id_questionnaire = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idQuestionnaire)});
        if (cursor.getCount() == 0) {
            Log.i("CURDOR 00000", "000");
            cursor.close();
        } else {
            Log.i("CURDOR 00000", "111");
            cursor.moveToFirst();
            // For sexe 1, matrimoniale 2, nom Nom and ethnie 4, the result is 1,2,Nom,4. A null
            // nom appears as the text null in the joined string, since Java string concatenation
            // turns null into that word.
            String sexeChef = String.valueOf(cursor.getInt(cursor.getColumnIndex("sexe")));
            String statutMatrimoniale = String.valueOf(cursor.getInt(cursor.getColumnIndex("matrimoniale")));
            String nom = cursor.getString(cursor.getColumnIndex("nom"));
            String ethnie = String.valueOf(cursor.getInt(cursor.getColumnIndex("ethnie")));

             infos = sexeChef+","+statutMatrimoniale+","+nom+","+ethnie;

            cursor.close();

        }
        return infos;
    }
    /**
     * Same existence test as checkRepondantExist, but it matches role=2 instead of the repondant
     * flag.
     */
    public boolean checkRemplacantExist(int idQuestionnaire) {

        boolean exist = false;
        String query = "SELECT * FROM Individu LEFT JOIN Questionnaire_Individu on Questionnaire_Individu.id_individu = individu.id WHERE individu.role=2 AND Questionnaire_Individu.id_questionnaire = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idQuestionnaire)});
        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            cursor.close();
            exist = true;
        }

        return exist;
    }

    /**
     * Reads the document ids linked to the person's id and resolves each one through
     * DocumentIdentiteDAO, keeping the order the cursor returns them in. When there are no links,
     * the result is an empty list, because moveToFirst on an empty cursor leaves it after the last
     * row.
     */
    public List<DocumentIdentite> getIdentitesFromIndividu(Individu individu) {

        List<DocumentIdentite> documents = new ArrayList<>();

        DocumentIdentiteDAO documentIdentiteDAO = new DocumentIdentiteDAO(context);
        documentIdentiteDAO.open();
        String query = "SELECT * FROM Individu_Identite WHERE id_individu=? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(individu.getId())});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            DocumentIdentite documentIdentite = documentIdentiteDAO.getOneById(cursor.getInt(cursor.getColumnIndex("id_identite")));
            documents.add(documentIdentite);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        documentIdentiteDAO.close();
        return documents;
    }

    /**
     * Removes every Individu_Identite row for the person's id. createNew calls this before
     * re-inserting the current list, and deleting zero rows is not an error.
     */
    public void deleteDocuments(Individu individu) {
        String tableName = "Individu_Identite";
        String whereClause = "id_individu=?";
        String[] whereArgs = new String[]{String.valueOf(individu.getId())};
        database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Same pattern as getIdentitesFromIndividu, applied to Individu_Langue and LangueDAO. The
     * lookup DAO is closed after the cursor.
     */
    public List<Langue> getLanguesFromIndividu(Individu individu) {

        List<Langue> langues = new ArrayList<>();

        LangueDAO langueDAO = new LangueDAO(context);
        langueDAO.open();
        String query = "SELECT * FROM Individu_Langue WHERE id_individu=? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(individu.getId())});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Langue langue = langueDAO.getOneById(cursor.getInt(cursor.getColumnIndex("id_langue")));
            langues.add(langue);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        langueDAO.close();
        return langues;
    }

    /**
     * Removes every language link for the person's id, run by createNew before the new links are
     * written.
     */
    public void deleteLangues(Individu individu) {
        String tableName = "Individu_Langue";
        String whereClause = "id_individu=?";
        String[] whereArgs = new String[]{String.valueOf(individu.getId())};
        database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Same pattern applied to Individu_Maladie, with each id_maladie resolved through MaladieDAO.
     */
    public List<Maladie> getMaladiesFromIndividu(Individu individu) {

        List<Maladie> maladies = new ArrayList<>();

        MaladieDAO maladieDAO = new MaladieDAO(context);
        maladieDAO.open();
        String query = "SELECT * FROM Individu_Maladie WHERE id_individu=? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(individu.getId())});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Maladie maladie = maladieDAO.getOneById(cursor.getInt(cursor.getColumnIndex("id_maladie")));
            maladies.add(maladie);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        maladieDAO.close();
        return maladies;
    }

    /**
     * Removes every illness link for the person's id, run by createNew before the new links are
     * written.
     */
    public void deleteMaladies(Individu individu) {
        String tableName = "Individu_Maladie";
        String whereClause = "id_individu=?";
        String[] whereArgs = new String[]{String.valueOf(individu.getId())};
        database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Same pattern applied to Individu_Handicap, with each id_handicap resolved through
     * HandicapDAO.
     */
    public List<Handicap> getHandicapFromIndividu(Individu individu) {

        List<Handicap> handicaps = new ArrayList<>();

        HandicapDAO handicapDAO = new HandicapDAO(context);
        handicapDAO.open();
        String query = "SELECT * FROM Individu_Handicap WHERE id_individu=? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(individu.getId())});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Handicap handicap = handicapDAO.getOneById(cursor.getInt(cursor.getColumnIndex("id_handicap")));
            handicaps.add(handicap);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        handicapDAO.close();
        return handicaps;
    }

    /**
     * Removes every handicap link for the person's id, run by createNew before the new links are
     * written.
     */
    public void deleteHandicaps(Individu individu) {
        String tableName = "Individu_Handicap";
        String whereClause = "id_individu=?";
        String[] whereArgs = new String[]{String.valueOf(individu.getId())};
        database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Deletes the person's row first, then the links tying that person to questionnaires. Because
     * id is an int, the concatenated where clause reads, for example, id=12, with no argument
     * binding needed.
     */
    public void deleteIndividu(int id) {
        Log.i("ID DELETED ", String.valueOf(id));
        database.delete("Individu", "id=" + id, null);
        database.delete("Questionnaire_Individu", "id_individu=" + id, null);
    }
}
