/*
 * Gives generic access to lookup tables that have id, code and label columns, with the table name
 * passed on each call. Entities of type T are created by reflection through a public no-argument
 * constructor. open() must run before any query; getAll and getOneById copy rows into new T
 * objects. setSimpleSpinner fills a Spinner from getAll, with a placeholder entry first. Each
 * subclass fixes the table name and entity class.
 */
package de.valnofen.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Referential;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReferentialDAO<T extends Referential> {

    // Database fields
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;

    /**
     * The order matters: cursorToEntity and getOneById read id, code and label by index 0, 1 and
     * 2.
     */
    private String[] allColumns = {"id", "code", "label"};
    private Context context;

    /**
     * Only a public no-argument constructor is found. If there is none, the error is printed and
     * ctor, dbHelper and context all stay null, because the assignments after getConstructor are
     * skipped, so a later open() throws.
     */
    private Constructor<? extends T> ctor;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ReferentialDAO(Context context, Class<? extends T> impl) {
        try {
            this.ctor = impl.getConstructor();
            dbHelper = new MySQLiteHelper(context);
            this.context = context;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * CONFLICT_REPLACE makes a row with an existing id overwrite the old one; the return is the
     * row id, or -1 on failure.
     */
    public long createNew(int id, String label, String code, String tablename) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("code", code);
        values.put("label", label);
        return database.insertWithOnConflict(tablename, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<T> getAll(String tablename) {
        List<T> referentialList = new ArrayList<>();
        // A table name cannot be a bound parameter, so tablename is put into the SQL text exactly
        // as given.
        String sqlQuery = String.format("SELECT * FROM %s ", tablename);
        Cursor cursor = database.rawQuery(sqlQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            T referential = cursorToEntity(cursor);
            referentialList.add(referential);
            cursor.moveToNext();
        }
        // Assurez-vous de bien fermer le curseur
        cursor.close();
        return referentialList;
    }

    /**
     * Returns null when reflection fails, and getAll then adds that null to its list.
     */
    private T cursorToEntity(Cursor cursor) {
        T referential = null;
        try {
            referential = this.ctor.newInstance();
            referential.setId(cursor.getInt(cursor.getColumnIndex(allColumns[0])));
            referential.setCode(cursor.getString(cursor.getColumnIndex(allColumns[1])));
            referential.setLabel(cursor.getString(cursor.getColumnIndex(allColumns[2])));
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return referential;
    }


    /**
     * Appends to the caller's lists and map. Example: rows (4,"A") and (9,"B") with empty inputs
     * give pIdArray [-1,4,9], pNameArray ["--Selectionner--","A","B"] and items {0:-1, 1:4, 2:9},
     * which maps spinner positions to ids.
     */
    public void setSimpleSpinner(Context ctx, View v, Spinner spinner, ArrayList<Integer> pIdArray, ArrayList<String> pNameArray, HashMap<Integer, Integer> items, String[] spinnerArray, String tablename) {
        pIdArray.add(-1);
        pNameArray.add("--Selectionner--");

        List<T> referentialList = this.getAll(tablename);
        for (int i = 0; i < referentialList.size(); i++) {
            int id = referentialList.get(i).getId();
            String label = referentialList.get(i).getLabel();
            pIdArray.add(id);
            pNameArray.add(label);
        }
        // Reassigning the parameter creates a local array, so the array the caller passed is never
        // filled.
        spinnerArray = new String[pIdArray.size()];
        for (int i = 0; i < pIdArray.size(); i++) {
            items.put(i, pIdArray.get(i));
            spinnerArray[i] = pNameArray.get(i);
        }
        Log.i("SPINNER ARRAY", String.valueOf(spinnerArray));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, spinnerArray);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
    }

    /**
     * With no matching row it returns a new T with no fields set, and it returns null only when
     * reflection fails. The reflection errors are thrown before the cursor opens.
     */
    public T getOneById(int id, String tablename) {

        T referential = null;
        try {
            referential = this.ctor.newInstance();
            String sqlQuery = String.format("SELECT * FROM %s WHERE id=?", tablename);
            Cursor cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(id)});

            if (cursor.moveToFirst()) {
                referential.setId(cursor.getInt(cursor.getColumnIndex(allColumns[0])));
                referential.setCode(cursor.getString(cursor.getColumnIndex(allColumns[1])));
                referential.setLabel(cursor.getString(cursor.getColumnIndex(allColumns[2])));
            }

            // Assurez-vous de bien fermer le curseur
            cursor.close();

        } catch (java.lang.InstantiationException e) {
            Log.e("InstantiationException", e.getMessage());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Log.e("InvocationException", e.getMessage());
            e.printStackTrace();
        }
        return referential;
    }

}
