package de.valnofen.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Utilisateur;

import java.util.ArrayList;
import java.util.List;

public class UtilisateurDAO {

	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	private String[] allColumns = {"id", "username", "password", "token", "connected", "enqueteur_id"};


	public UtilisateurDAO(Context context) {
		this.dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public long createUser(String username, String password, int code, String token, int state) {
		long insertId;
		ContentValues contentValues = new ContentValues();

		contentValues.put("username", username);
		contentValues.put("password", password);
		contentValues.put("token", token);
		contentValues.put("connected", state);
		contentValues.put("enqueteur_id", code);

		insertId = database.insert("Utilisateur", null, contentValues);

		return insertId;
	}

	public boolean checkUser(String login) {
		String query;
		Cursor cursor;
		query = "SELECT * FROM Utilisateur WHERE username=?";
		cursor = this.database.rawQuery(query, new String[]{login});
		if (cursor.getCount() > 0) {
			return true;
		}
		return false;

	}

	public Utilisateur checkUserOffline(String login, String password) {
		String query;
		Cursor cursor;
		Utilisateur user = null;
		query = "SELECT * FROM Utilisateur WHERE username=? AND password=?";
		cursor = this.database.rawQuery(query, new String[]{login, password});
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			user = cursorToUtilisateur(cursor);

		}

		if (user != null) {
			ContentValues cv = new ContentValues();
			cv.put("connected", 1);
			database.update("Utilisateur", cv, "id= " + user.getId(), null);
		}
		return user;

	}

	public void updateToken(String token, String login, int enqueteurId, int connected) {

		ContentValues cv = new ContentValues();
		cv.put("token", token);
		cv.put("connected", connected);
		cv.put("enqueteur_id", enqueteurId);
		database.update("Utilisateur", cv, "username= ?", new String[]{login});

	}

	public void logoutuser(int idUser) {
		ContentValues cv = new ContentValues();
		cv.put("connected", 0);
		database.update("Utilisateur", cv, "id= " + idUser, null);
	}

	private Utilisateur cursorToUtilisateur(Cursor cursor) {
		Utilisateur utilisateur = new Utilisateur();
		Log.i("USER ID  ", String.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));

		utilisateur.setId(cursor.getInt(cursor.getColumnIndex("id")));
		utilisateur.setUsername(cursor.getString(cursor.getColumnIndex("username")));
		utilisateur.setPassword(cursor.getString(cursor.getColumnIndex("password")));
		utilisateur.setToken(cursor.getString(cursor.getColumnIndex("token")));
		utilisateur.setConnected(cursor.getInt(cursor.getColumnIndex("connected")));
		utilisateur.setEnqueteurId(cursor.getInt(cursor.getColumnIndex("enqueteur_id")));

		return utilisateur;
	}

	public List<Utilisateur> getAll() {
		List<Utilisateur> parentes = new ArrayList<>();
		Utilisateur parent;
		String query;
		Cursor cursor;

		query = "SELECT * FROM Utilisateur ";
		cursor = database.rawQuery(query, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			parent = cursorToUtilisateur(cursor);
			parentes.add(parent);
			cursor.moveToNext();
		}

		cursor.close();
		return parentes;
	}

	public boolean deleteUsers() {
		database.delete("Village", null, null);
		database.delete("Utilisateur", null, null);
		database.delete("TypeHabitat", null, null);
		database.delete("TypeAisance", null, null);
		database.delete("StatutResidence", null, null);
		database.delete("StatutOccupationLogement", null, null);
		database.delete("SourceRevenue", null, null);
		database.delete("SourceEau", null, null);
		database.delete("SituationOccupation", null, null);
		database.delete("SituationMatrimoniale", null, null);
		database.delete("SituationActivite", null, null);
		database.delete("RaisonNonFrequentationEcole", null, null);
		database.delete("Questionnaire", null, null);
		database.delete("Plage", null, null);
		database.delete("ParentVie", null, null);
		database.delete("Parente", null, null);
		database.delete("NiveauInstruction", null, null);
		database.delete("Nationalite", null, null);
		database.delete("Menage", null, null);
		database.delete("MateriauToit", null, null);
		database.delete("MateriauSol", null, null);
		database.delete("MateriauMur", null, null);
		database.delete("Maladie", null, null);
		database.delete("Langue", null, null);
		database.delete("Individu", null, null);
		database.delete("Handicap", null, null);
		database.delete("EvacuationOrdure", null, null);
		database.delete("Ethnie", null, null);
		database.delete("EnergieCuisine", null, null);
		database.delete("EndroitCuisine", null, null);
		database.delete("Eclairage", null, null);
		database.delete("EauSaine", null, null);
		database.delete("DocumentIdentite", null, null);
		database.delete("DepenseAlimentaire", null, null);
		database.delete("ConsommationAlimentaire", null, null);
		database.delete("BrancheActivite", null, null);
		database.delete("AutreActivite", null, null);
		database.delete("ActivitePrincipale", null, null);
		return  true;
	}

	public Utilisateur getConnectedUser() {
		Utilisateur parent = null;
		List<Utilisateur> parentes = new ArrayList<>();
		String query;
		Cursor cursor;

		query = "SELECT * FROM Utilisateur  WHERE connected=1  ";
		cursor = database.rawQuery(query, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			parent = cursorToUtilisateur(cursor);
		}

		cursor.close();
		return parent;
	}
	
	public Utilisateur getOneById(long id) {
        String query = "SELECT * FROM Utilisateur WHERE id=?";
        Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(id) });
        Utilisateur parent = null;
        cursor.moveToFirst();
        parent = cursorToUtilisateur(cursor);
        return parent;
    }

}
