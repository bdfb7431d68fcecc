/*
 * Manages local user accounts in the Utilisateur table and checks logins without a network.
 * Passwords are stored as a salted PBKDF2 "salt:hash" string. checkUserOffline re-hashes the typed
 * password with the stored salt and marks the user connected on a match. getConnectedUser and
 * logoutuser read and clear that flag. All queries use the database handle set by open(), so
 * open() must run before any other method.
 */
package de.valnofen.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Utilisateur;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class UtilisateurDAO {

	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	private String[] allColumns = {"id", "username", "password", "token", "connected", "enqueteur_id"};


	public UtilisateurDAO(Context context) {
		this.dbHelper = new MySQLiteHelper(context);
	}

	/**
	 * Until this runs, database is null and every query or update method throws a
	 * NullPointerException.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Only the salted hash is stored, never the plain password. The code argument goes into
	 * enqueteur_id and state into connected. Returns the new row id, or -1 if SQLite rejects the
	 * insert.
	 */
	public long createUser(String username, String password, int code, String token, int state) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("username", username);
		contentValues.put("password", hashPassword(password, null));
		contentValues.put("token", token);
		contentValues.put("connected", state);
		contentValues.put("enqueteur_id", code);

		return database.insert("Utilisateur", null, contentValues);
	}

	/**
	 * True when at least one row has this username; the password is not looked at.
	 */
	public boolean checkUser(String login) {
		String query;
		Cursor cursor;
		query = "SELECT * FROM Utilisateur WHERE username=?";
		cursor = this.database.rawQuery(query, new String[]{login});
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;

	}

	public Utilisateur checkUserOffline(String login, String password) {
		String query;
		Cursor cursor;
		Utilisateur user = null;
		query = "SELECT * FROM Utilisateur WHERE username=?";
		cursor = this.database.rawQuery(query, new String[]{login});
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// The stored password is "salt:hash", so the typed one is hashed with the same salt
			String stored = cursor.getString(cursor.getColumnIndex("password"));
			// A null stored password means no match. MessageDigest.isEqual compares the whole byte
			// arrays, and only an exact match of both salt and hash yields a user.
			if (stored != null && MessageDigest.isEqual(stored.getBytes(),
					hashPassword(password, stored.split(":")[0]).getBytes())) {
				user = cursorToUtilisateur(cursor);
			}
		}
		cursor.close();

		// The connected flag is set only on a successful match; a failed login leaves the row as
		// it was and returns null.
		if (user != null) {
			ContentValues cv = new ContentValues();
			cv.put("connected", 1);
			database.update("Utilisateur", cv, "id= " + user.getId(), null);
		}
		return user;

	}

	/**
	 * Salted PBKDF2 hash of a password, as "salt:hash" in Base64. A null salt draws a new one.
	 */
	private static String hashPassword(String password, String salt) {
		// Base64 output never contains ':', so the part of the stored string before the first
		// colon is always exactly the salt.
		if (salt == null) {
			byte[] bytes = new byte[16];
			new SecureRandom().nextBytes(bytes);
			salt = Base64.encodeToString(bytes, Base64.NO_WRAP);
		}
		try {
			// 10000 iterations and a 256-bit key give a 32-byte hash, 44 Base64 characters. The
			// 16-byte salt encodes to 24, so a stored value is 24 + 1 + 44 = 69 characters.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// The checked exception is rethrown unchecked, so callers such as createUser need no
			// try block.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Rows are matched by username, not id; if no row has that username, nothing is changed and no
	 * row is created.
	 */
	public void updateToken(String token, String login, int enqueteurId, int connected) {

		ContentValues cv = new ContentValues();
		cv.put("token", token);
		cv.put("connected", connected);
		cv.put("enqueteur_id", enqueteurId);
		database.update("Utilisateur", cv, "username= ?", new String[]{login});

	}

	/**
	 * Clears the flag only for this id; other rows that still have connected=1 stay as they are.
	 */
	public void logoutuser(int idUser) {
		ContentValues cv = new ContentValues();
		cv.put("connected", 0);
		database.update("Utilisateur", cv, "id= " + idUser, null);
	}

	/**
	 * Reads the row the cursor is currently on by column name, so the caller must have positioned
	 * it. The password field receives the stored "salt:hash" string.
	 */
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
		List<Utilisateur> utilisateurs = new ArrayList<>();
		Utilisateur utilisateur;
		String query;
		Cursor cursor;

		query = "SELECT * FROM Utilisateur ";
		cursor = database.rawQuery(query, null);

		// On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			utilisateur = cursorToUtilisateur(cursor);
			utilisateurs.add(utilisateur);
			cursor.moveToNext();
		}

		cursor.close();
		return utilisateurs;
	}

	/**
	 * Empties the user table together with every listed referential and survey table, not only
	 * users. Each delete runs on its own, and the method returns true whatever was removed.
	 */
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
		Utilisateur utilisateur = null;
		String query;
		Cursor cursor;

		query = "SELECT * FROM Utilisateur  WHERE connected=1  ";
		cursor = database.rawQuery(query, null);
		// With no connected row this returns null. If several rows have connected=1, only the
		// first row returned is used.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			utilisateur = cursorToUtilisateur(cursor);
		}

		cursor.close();
		return utilisateur;
	}
	
	public Utilisateur getOneById(long id) {
        String query = "SELECT * FROM Utilisateur WHERE id=?";
        Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(id) });
        Utilisateur utilisateur = null;
        // Returns null when no row has this id.
        if (cursor.moveToFirst()) {
            utilisateur = cursorToUtilisateur(cursor);
        }
        cursor.close();
        return utilisateur;
    }

}
