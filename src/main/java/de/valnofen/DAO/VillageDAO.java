/*
 * Stores and reads Village rows, each holding a village with its region, cercle and commune ids
 * and names, through the writable database opened by open(). createNew upserts a row keyed by id.
 * getAll and getOneById map rows back to entities through cursorToEntity. setSimpleSpinner lists
 * every village under a placeholder entry in a spinner and records which village id each position
 * holds.
 */
package de.valnofen.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Village;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VillageDAO {

	// Database fields
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	private Context context;

	public VillageDAO(Context context) {
		this.dbHelper = new MySQLiteHelper(context);
		this.context = context;
	}

	/**
	 * Must run before any read or write, since database is only assigned here.
	 */
	public void open() throws SQLException {
		
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		
		dbHelper.close();
	}

	public long createNew(Village entity) {
		
		ContentValues contentValues = new ContentValues();
		
		contentValues.put("id", entity.getId());
		contentValues.put("code", entity.getCode());
		contentValues.put("id_region", entity.getIdRegion());
		contentValues.put("id_commune", entity.getIdCommune());
		contentValues.put("id_cercle", entity.getIdCercle());
		contentValues.put("village", entity.getVillage());
		contentValues.put("region", entity.getRegion());
		contentValues.put("commune", entity.getCommune());
		contentValues.put("cercle", entity.getCercle());
		
		// CONFLICT_REPLACE makes a repeated id replace the old row instead of failing, so loading
		// the same villages again does not duplicate them. Returns the row id, or -1 on failure.
		return database.insertWithOnConflict("Village", null, contentValues,SQLiteDatabase.CONFLICT_REPLACE);
	}



	/*
	 * Get all villages of the Village table
	 */
    public List<Village> getAll() {
    	
        List<Village> villages = new ArrayList<Village>();
        Village village;
        String query = "SELECT * FROM Village ";
        Cursor cursor = database.rawQuery(query, null);
        Log.i("CURSOR VILLAGE", String.valueOf(cursor.getCount()));
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	village = cursorToEntity(cursor);
        	villages.add(village);
            cursor.moveToNext();
        }
        cursor.close();
        return villages;
    }

    public Village getOneById(int id) {
    	
    	// When no row matches, this empty Village is returned instead of null; the loop would keep
    	// the last of several matching rows.
    	Village entity = new Village();
        String query = "SELECT * FROM Village WHERE id=?";
        Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(id) });
        while (cursor.moveToNext()) {
        	entity = cursorToEntity(cursor);       	
        }
        cursor.close();
        return entity;
    }

	/**
	 * Reads the cursor's current row by column name; the id and code columns are read as long and
	 * the region, commune and cercle ids as int.
	 */
	private Village cursorToEntity(Cursor cursor) {
		
		Village entity = new Village();
		
		entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
		entity.setCode(cursor.getLong(cursor.getColumnIndex("code")));
		entity.setIdRegion(cursor.getInt(cursor.getColumnIndex("id_region")));
		entity.setIdCommune(cursor.getInt(cursor.getColumnIndex("id_commune")));
		entity.setIdCercle(cursor.getInt(cursor.getColumnIndex("id_cercle")));
		entity.setVillage(cursor.getString(cursor.getColumnIndex("village")));
		entity.setRegion(cursor.getString(cursor.getColumnIndex("region")));
		entity.setCommune(cursor.getString(cursor.getColumnIndex("commune")));
		entity.setCercle(cursor.getString(cursor.getColumnIndex("cercle")));
		return entity;
	}
   
    public  void setSimpleSpinner( Context context, Spinner spinner,
    	ArrayList<Integer> idArray, ArrayList<String> nameArray,
    	HashMap<Integer, Integer> items, String[] spinnerArray) {
    	
    	// The placeholder goes in first with id -1, so spinner positions map straight to items.
    	// Villages with ids [12, 30] give items {0:-1, 1:12, 2:30}. Entries already in the lists
    	// come before the placeholder, because the lists are appended to, not cleared.
    	idArray.add(-1);
    	nameArray.add("--Selectionner--");
    	List<Village> villages = getAll();
			for (int i = 0; i < villages.size(); i++) {
				// The long id is cast to int, so an id outside int range would wrap.
				int key = (int) villages.get(i).getId();
				String value = villages.get(i).getVillage();
				idArray.add( key);
				nameArray.add(value);
				
			}
			// Sized from idArray after the villages are added, so it holds the placeholder plus
			// one slot per village.
			spinnerArray = new String[idArray.size()];
			for (int i = 0; i < idArray.size(); i++) {
				items.put(i, idArray.get(i));
				spinnerArray[i]= nameArray.get(i);
			}
			Log.i("SPINNER ARRAY",String.valueOf(spinnerArray));
		// Application of the Array to the Spinner
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item, spinnerArray);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerArrayAdapter);
    }
    
}
