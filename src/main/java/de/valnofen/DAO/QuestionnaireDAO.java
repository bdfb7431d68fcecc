/*
 * Stores questionnaire records in SQLite and rebuilds them as Questionnaire objects, together with
 * their Menage, Village, Plage, Utilisateur and linked Individu entries. Every query and insert
 * uses the handle that open() sets, so a caller must call open() first and close() when done.
 * createNew writes the main row with today's date and then adds one Questionnaire_Individu link
 * row per individual. The read methods run a query and pass the cursor to listFromCursor for many
 * rows or cursorToEntity for one. Both open short-lived helper DAOs to resolve the foreign ids,
 * and both call getIndividusFromQuestionnaire to resolve the link rows.
 */
package de.valnofen.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Menage;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Questionnaire;
import de.valnofen.entity.Utilisateur;
import de.valnofen.entity.Village;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.chalup.microorm.MicroOrm;

public class QuestionnaireDAO {

    // Database fields
    private SQLiteDatabase database;
    /**
     * Built once in the constructor; open() takes the writable database from it, and close()
     * closes that database through it.
     */
    private MySQLiteHelper dbHelper;
    private Context context;
    MicroOrm microOrm = new MicroOrm();

    /**
     * The context is kept so the read methods can create the other DAOs whenever they need them.
     */
    public QuestionnaireDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);
        this.context = context;
    }

    /**
     * Until this runs, database is null and every query or insert method throws a
     * NullPointerException.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }


    /**
     * Returns the row id from insertWithOnConflict, or -1 on failure. getUtilisateur(),
     * getMenage() and getVillage() must be non-null or this throws; a null Plage is allowed.
     * Example: a quest with id 0 gets no id column, SQLite assigns, say, 17, quest is set to 17,
     * and the link rows then use 17.
     */
    public long createNew(Questionnaire quest) {
        ContentValues values = new ContentValues();
        if(quest.getId()!=0)
            values.put("id",quest.getId());
        // The stored date is always the current day in the default time zone, formatted as
        // day/month/four-digit year, and any date already on quest is ignored.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
        String datetime = dateformat.format(c.getTime());
        values.put("date", datetime);
        values.put("numTel", quest.getNumTel());
        values.put("security", quest.getSecurity());
        values.put("reference_id", quest.getReferenceID());
        values.put("observation", quest.getObservation());
        values.put("reasons", quest.getReasons());
        values.put("technical_status", quest.getTechnicalStatus());
        values.put("controlled_at", quest.getControlledAt());
        values.put("isValidIdentite", quest.getIsValidIdentite());
        values.put("isValidCommodite", quest.getIsValidCommodite());
        values.put("isValidEquipement", quest.getIsValidEquipement());
        values.put("isValidAnimaux", quest.getIsValidAnimaux());
        values.put("isValidDepense", quest.getIsValidDepense());
        values.put("isValidAlimentation", quest.getIsValidAlimentation());
        values.put("isValidConsoAlimentation", quest.getIsValidConsoAlimentation());
        values.put("isValidSourceRevenue", quest.getIsValidSourceRevenue());

        values.put("id_user", quest.getUtilisateur().getId());
        values.put("menage",quest.getMenage().getId());
        values.put("valid", quest.getValid());
        values.put("id_village",quest.getVillage().getId());
        // With no Plage the id_plage column is left out, so the row gets the table's default for
        // it.
        if(quest.getPlage()!=null)
            values.put("id_plage",quest.getPlage().getId());

        // CONFLICT_REPLACE deletes any existing row that clashes on a unique key, such as the same
        // id, and inserts this one in its place, so saving again overwrites the earlier row.
        long id = database.insertWithOnConflict("Questionnaire", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        Log.i("INSERT QUEST ID ",String.valueOf(id));
        // The generated id is written back only when the caller gave none; the cast narrows
        // SQLite's long row id to int.
        if(quest.getId()==0)
            quest.setId((int)id);
        // Link rows are written only when the main row was stored. Each one pairs quest's id with
        // one individual's id, in list order, and its insert result is only logged.
        if(id>-1){
            if(quest.getIndividus()!=null){
                Log.i("INDIV SIZE ",String.valueOf(quest.getIndividus().size()));
                for(int i=0;i<quest.getIndividus().size();i++){
                    ContentValues individuValues = new ContentValues();
                    Log.i("QUEST INSERT ID ",String.valueOf(quest.getId()));
                    individuValues.put("id_questionnaire",quest.getId());
                    individuValues.put("id_individu",quest.getIndividus().get(i).getId());
                    long id2 = database.insertWithOnConflict("Questionnaire_Individu", null, individuValues, SQLiteDatabase.CONFLICT_REPLACE);
                    Log.i("INSERT ID BIS",String.valueOf(id2));
                }
            }
        }



        return id;
    }

    /**
     * Returns the user's questionnaires with any valid value other than -1. moveToFirst is needed
     * because listFromCursor reads from the cursor's current row onward; on an empty result it
     * returns an empty list.
     */
    public List<Questionnaire> getAll(int id_user) {
        List<Questionnaire> questList = new ArrayList<>();
        String sqlQuery = "SELECT * FROM Questionnaire WHERE valid <> -1 AND id_user=?";
        Cursor cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(id_user)});
        cursor.moveToFirst();
        questList = listFromCursor(cursor);
        cursor.close();
        return questList;
    }
    /**
     * Same as getAll, but keeps only rows whose valid is exactly 1.
     */
    public List<Questionnaire> getAllValid(int id_user) {
        List<Questionnaire> questList = new ArrayList<>();
        String sqlQuery = "SELECT * FROM Questionnaire WHERE valid=1 AND id_user=?";
        Cursor cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(id_user)});
        cursor.moveToFirst();
        questList = listFromCursor(cursor);
        cursor.close();
        return questList;
    }

    /**
     * Resolves each id_individu linked to quest.getId() through IndividuDAO.getOneById, in the
     * cursor's row order. It opens and closes its own IndividuDAO on each call, and returns an
     * empty list when there are no link rows.
     */
    public List<Individu> getIndividusFromQuestionnaire(Questionnaire quest) {
        List<Individu> individuList = new ArrayList<>();
        IndividuDAO individuDAO = new IndividuDAO(context);
        individuDAO.open();
        Log.i("ID PARAM",String.valueOf(quest.getId()));
        String sqlQuery = "SELECT * FROM Questionnaire_Individu WHERE id_questionnaire=? ";
        Cursor cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(quest.getId())});
        Log.i("CURSOR GET INDIV",String.valueOf(cursor.getCount()));

        for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
            Log.i(" QUESTIONNAIRE",String.valueOf(cursor.getInt(cursor.getColumnIndex("id_questionnaire"))));
            Log.i("INDIV",String.valueOf(cursor.getInt(cursor.getColumnIndex("id_individu"))));
            Individu indiv = individuDAO.getOneById(cursor.getInt(cursor.getColumnIndex("id_individu")));
            individuList.add(indiv);
        }
        cursor.close();
        individuDAO.close();
        return individuList;
    }

    /**
     * Expects a cursor still before its first row. With several rows the last one wins. With none,
     * quest is a bare new Questionnaire: id, valid, security and the section flags are 0.
     */
    private Questionnaire cursorToEntity(Cursor cursor) {
        // Each helper DAO opened here is closed after the loop, once every lookup is done.
        MenageDAO menageDAO = new MenageDAO(context);
        menageDAO.open();
        VillageDAO villageDAO = new VillageDAO(context);
        villageDAO.open();
        PlageDAO plageDAO = new PlageDAO(context);
        plageDAO.open();
        UtilisateurDAO utilisateurDAO = new UtilisateurDAO(context);
        utilisateurDAO.open();


        Questionnaire quest = new Questionnaire();
        // These defaults are the values used when the query returned no row.
        int id=0, id_user=0,id_menage=0,id_plage=0,id_village=0,valid=1;
        String date = "",observation ="";
        int security = 3,isValidIdentite=-1,
                isValidCommodite = -1,
                isValidEquipement = -1,
                isValidAnimaux = -1,
                isValidDepense= -1,
                isValidAlimentation= -1,
                isValidConsoAlimentation= -1,
                isValidSourceRevenue= -1;
        long numTel=0;
        // moveToNext on a fresh cursor moves it to the first row, which is why the Javadoc asks
        // for an unmoved cursor.
        while (cursor.moveToNext()) {

            id = cursor.getInt(cursor.getColumnIndex("id"));
            id_user = cursor.getInt(cursor.getColumnIndex("id_user"));
            id_menage = cursor.getInt(cursor.getColumnIndex("menage"));
            // The village and plage ids are read as long and narrowed to int before the lookups.
            id_village = (int)cursor.getLong(cursor.getColumnIndex("id_village"));
            id_plage = (int)cursor.getLong(cursor.getColumnIndex("id_plage"));

            date = cursor.getString(cursor.getColumnIndex("date"));
            numTel = cursor.getLong(cursor.getColumnIndex("numTel"));
            security = cursor.getInt(cursor.getColumnIndex("security"));
            observation = cursor.getString(cursor.getColumnIndex("observation"));
            isValidIdentite = cursor.getInt(cursor.getColumnIndex("isValidIdentite"));
            isValidCommodite = cursor.getInt(cursor.getColumnIndex("isValidCommodite"));
            isValidEquipement = cursor.getInt(cursor.getColumnIndex("isValidEquipement"));
            isValidAnimaux = cursor.getInt(cursor.getColumnIndex("isValidAnimaux"));
            isValidDepense = cursor.getInt(cursor.getColumnIndex("isValidDepense"));
            isValidAlimentation = cursor.getInt(cursor.getColumnIndex("isValidAlimentation"));
            isValidConsoAlimentation = cursor.getInt(cursor.getColumnIndex("isValidConsoAlimentation"));
            isValidSourceRevenue = cursor.getInt(cursor.getColumnIndex("isValidSourceRevenue"));
            valid = cursor.getInt(cursor.getColumnIndex("valid"));


            // The four lookups run once per row, each through its own DAO's getOneById.
            Menage menage = menageDAO.getOneById(id_menage);
            Village village = villageDAO.getOneById(id_village);
            Plage plage = plageDAO.getOneById(id_plage);
            Utilisateur utilisateur = utilisateurDAO.getOneById(id_user);

            quest.setDate(date);
            quest.setNumTel(numTel);
            quest.setSecurity(security);
            quest.setObservation(observation);
            quest.setIsValidIdentite(isValidIdentite);
            quest.setIsValidCommodite(isValidCommodite);
            quest.setIsValidEquipement(isValidEquipement);
            quest.setIsValidAnimaux(isValidAnimaux);
            quest.setIsValidDepense(isValidDepense);
            quest.setIsValidAlimentation(isValidAlimentation);
            quest.setIsValidConsoAlimentation(isValidConsoAlimentation);
            quest.setIsValidSourceRevenue(isValidSourceRevenue);
            quest.setValid(valid);
            quest.setId(id);
            quest.setMenage(menage);
            quest.setVillage(village);
            quest.setPlage(plage);
            quest.setUtilisateur(utilisateur);
            quest.setReferenceID(cursor.getString(cursor.getColumnIndex("reference_id")));
            quest.setReasons(cursor.getString(cursor.getColumnIndex("reasons")));
            quest.setTechnicalStatus(cursor.getInt(cursor.getColumnIndex("technical_status")));
            quest.setControlledAt(cursor.getString(cursor.getColumnIndex("controlled_at")));
        }

        // Individuals are loaded after the loop, using the last id set; when no row matched, this
        // queries links for id 0.
        quest.setIndividus(getIndividusFromQuestionnaire(quest));
        menageDAO.close();
        villageDAO.close();
        plageDAO.close();
        utilisateurDAO.close();

        return quest;
    }

    /**
     * Builds one Questionnaire per row, from the cursor's current position to the end, so the
     * caller must move to the first row beforehand. It closes the cursor itself. Utilisateur is
     * not resolved here, so these objects keep whatever Questionnaire's constructor leaves there.
     */
    public List<Questionnaire> listFromCursor(Cursor cursor) {
        MenageDAO menageDAO = new MenageDAO(context);
        menageDAO.open();
        VillageDAO villageDAO = new VillageDAO(context);
        villageDAO.open();
        PlageDAO plageDAO = new PlageDAO(context);
        plageDAO.open();


        List<Questionnaire> quests = new ArrayList<Questionnaire>();
        // Every column below is read again on each row, so these initial values are always
        // overwritten before use.
        int id=0,id_menage=0,id_plage=0,id_village=0,valid=1;
        String date = "",observation ="";
        int security = 3,isValidIdentite=-1,
                isValidCommodite = -1,
                isValidEquipement = -1,
                isValidAnimaux = -1,
                isValidDepense= -1,
                isValidAlimentation= -1,
                isValidConsoAlimentation= -1,
                isValidSourceRevenue= -1;
        long numTel=0;
        while (!cursor.isAfterLast()) {
            Questionnaire quest = new Questionnaire();
            id = cursor.getInt(cursor.getColumnIndex("id"));

            id_menage = cursor.getInt(cursor.getColumnIndex("menage"));
            id_village = (int)cursor.getLong(cursor.getColumnIndex("id_village"));
            id_plage = (int)cursor.getLong(cursor.getColumnIndex("id_plage"));
            date = cursor.getString(cursor.getColumnIndex("date"));
            valid = cursor.getInt(cursor.getColumnIndex("valid"));
            numTel = cursor.getLong(cursor.getColumnIndex("numTel"));
            security = cursor.getInt(cursor.getColumnIndex("security"));
            observation = cursor.getString(cursor.getColumnIndex("observation"));
            isValidIdentite = cursor.getInt(cursor.getColumnIndex("isValidIdentite"));
            isValidCommodite = cursor.getInt(cursor.getColumnIndex("isValidCommodite"));
            isValidEquipement = cursor.getInt(cursor.getColumnIndex("isValidEquipement"));
            isValidAnimaux = cursor.getInt(cursor.getColumnIndex("isValidAnimaux"));
            isValidDepense = cursor.getInt(cursor.getColumnIndex("isValidDepense"));
            isValidAlimentation = cursor.getInt(cursor.getColumnIndex("isValidAlimentation"));
            isValidConsoAlimentation = cursor.getInt(cursor.getColumnIndex("isValidConsoAlimentation"));
            isValidSourceRevenue = cursor.getInt(cursor.getColumnIndex("isValidSourceRevenue"));

            Menage menage = menageDAO.getOneById(id_menage);
            Village village = villageDAO.getOneById(id_village);
            Plage plage = plageDAO.getOneById(id_plage);
            quest.setMenage(menage);
            quest.setDate(date);
            quest.setNumTel(numTel);
            quest.setSecurity(security);
            quest.setObservation(observation);
            quest.setIsValidIdentite(isValidIdentite);
            quest.setIsValidCommodite(isValidCommodite);
            quest.setIsValidEquipement(isValidEquipement);
            quest.setIsValidAnimaux(isValidAnimaux);
            quest.setIsValidDepense(isValidDepense);
            quest.setIsValidAlimentation(isValidAlimentation);
            quest.setIsValidConsoAlimentation(isValidConsoAlimentation);
            quest.setIsValidSourceRevenue(isValidSourceRevenue);
            quest.setId(id);
            quest.setVillage(village);
            quest.setPlage(plage);
            // This call comes after setId because the link lookup uses quest.getId(). It opens a
            // new IndividuDAO for every row.
            quest.setIndividus(getIndividusFromQuestionnaire(quest));
            quest.setValid(valid);
            quest.setReferenceID(cursor.getString(cursor.getColumnIndex("reference_id")));
            quest.setReasons(cursor.getString(cursor.getColumnIndex("reasons")));
            quest.setTechnicalStatus(cursor.getInt(cursor.getColumnIndex("technical_status")));
            quest.setControlledAt(cursor.getString(cursor.getColumnIndex("controlled_at")));
            quests.add(quest);
            // The cursor advances only after the row is fully copied; the loop ends once
            // moveToNext passes the last row.
            cursor.moveToNext();
        }
        // Assurez-vous de bien fermer le curseur
        cursor.close();
        menageDAO.close();
        villageDAO.close();
        plageDAO.close();
        return quests;
    }


    /**
     * rawQuery returns a cursor that sits before its first row, which is what cursorToEntity
     * needs. An unknown id yields a bare Questionnaire with id 0, not null.
     */
    public Questionnaire getOneById(long id) {
        String sqlQuery = "SELECT * FROM Questionnaire WHERE id=?";
        Cursor cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(id)});
        Questionnaire quest = cursorToEntity(cursor);
        cursor.close();
        return quest;
    }

    /**
     * Removes only the main row; the int id is joined into the WHERE text, and this method does
     * not touch Questionnaire_Individu rows.
     */
    public void deleteQuestionnaireSyncro(int id) {
        Log.i("ID DELETED ",String.valueOf(id));
        database.delete("Questionnaire","id="+id,null);
    }
    /**
     * Returns the id on the last row the query yields, or 0 when the table is empty. The query has
     * no ORDER BY, so that row depends on SQLite's scan order.
     */
    public int getLastId() {
        String sqlQuery = "SELECT id from Questionnaire";
        int id = 0;
        Cursor cursor = database.rawQuery(sqlQuery, null);
        // moveToLast returns false on an empty result, so id keeps its value of 0.
        if (cursor.moveToLast()) {
            id = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        return id;
    }
}
