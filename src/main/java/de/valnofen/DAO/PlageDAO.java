/*
 * Manages Plage rows, which are addresses per village and user with a used flag, directly through
 * SQLite. open() must be called first, because every query goes through the database field, which
 * stays null until then. getFreePlage reserves an address by finding an unused row for the village
 * and user, re-reading it with getOneById and setting its used flag to 1. exists checks for a
 * duplicate before createNew inserts a row.
 */
package de.valnofen.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Village;

public class PlageDAO {

	// Database fields
	private SQLiteDatabase database;
	/**
	 * Each instance creates its own helper from the context. close() closes the helper, which also
	 * closes the database opened by open().
	 */
	private MySQLiteHelper dbHelper;
	private Context context;

	public PlageDAO(Context context) {
		dbHelper = new MySQLiteHelper(context);
		this.context=context;
	}

	public void open() throws SQLException {
		// Obtains a writable database, which createNew and getFreePlage need.
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	/**
	 * Writes four columns and leaves the id to the database. SQLiteDatabase.insert returns the new
	 * row id, or -1 on failure.
	 */
	public long createNew(Plage model){
		ContentValues values = new ContentValues();
		  
		values.put("id_village", model.getIdVillage());
		values.put("adresse", model.getAdresse());
		values.put("used", model.getUsed());
		values.put("id_user", model.getIdUser());
		
		
		return  database.insert("Plage", null,
				values);
	}
	
	// Whether the user already holds this address of the village, used or not
	public boolean exists(Plage model){
		Cursor cursor=database.rawQuery("SELECT id FROM Plage WHERE id_village=? AND adresse=? AND id_user=?",
				new String[] {String.valueOf(model.getIdVillage()),String.valueOf(model.getAdresse()),String.valueOf(model.getIdUser())});
		// Any matching row counts. The cursor is closed before returning so it does not stay open.
		boolean exists=cursor.getCount()>0;
		cursor.close();
		return exists;
	}

	// Takes the first unused range of the village for the user and marks it as used
	public Plage getFreePlage(Village village,int idUser){
		Plage plage = null;
		Cursor cursor = null;
		String sql="SELECT * FROM Plage WHERE id_village=? AND used=0 AND id_user=? ";
		 cursor=database.rawQuery(sql, new String[] {String.valueOf(village.getId()),String.valueOf(idUser)});
		 Log.i("CURSOR ADDRESS",String.valueOf(cursor.getCount()));
		 
		 // After moveToFirst, isAfterLast is false only when at least one row matched. Only that
		 // first row is used, and because the query has no ORDER BY, which free row comes first is
		 // up to SQLite.
		 cursor.moveToFirst();
		  if (!cursor.isAfterLast()) {
			  // Re-reads the full row by id through getOneById instead of mapping the current
			  // cursor row.
			  plage=getOneById(cursor.getInt(cursor.getColumnIndex("id")));
			  }
		  cursor.close();
		 
		  // The used flag is set only when a free row was found, so the same address is not handed
		  // out twice. If none was found, null is returned and nothing is updated.
		  if(plage!=null)
		  {
			  ContentValues updateValues= new ContentValues();  
			  updateValues.put("used", 1);
			  database.update("Plage",  updateValues,"id="+String.valueOf(plage.getId()), null);
		  }
		return plage;
	}
	
	/**
	 * Returns a fresh, empty Plage rather than null when no row has this id. If several rows
	 * match, the last one read wins.
	 */
	public Plage getOneById(int id) {
		Plage entity=new Plage();
		Cursor cursor = null;
		String sql="SELECT * FROM Plage WHERE id=?";
		cursor=database.rawQuery(sql, new String[]{String.valueOf(id)}) ;
		while (cursor.moveToNext()) {
			entity=cursorToEntity(cursor);
		}
		cursor.close();
		return entity;
	}
	/**
	 * Maps id, id_village, adresse and used. The id_user column is not read, so it keeps whatever
	 * default a new Plage has.
	 */
	private Plage cursorToEntity(Cursor cursor) {
		  Plage entity = new Plage();

		  entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
		  entity.setIdVillage(cursor.getLong(cursor.getColumnIndex("id_village")));
		  entity.setAdresse(cursor.getInt(cursor.getColumnIndex("adresse")));
		  entity.setUsed(cursor.getInt(cursor.getColumnIndex("used")));

		  return entity;
	}

}
