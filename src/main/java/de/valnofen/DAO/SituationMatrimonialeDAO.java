/*
 * Fixes ReferentialDAO to the SituationMatrimoniale table, so callers never pass a table name;
 * each method is a one-line delegation to the base class.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.SituationMatrimoniale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SituationMatrimonialeDAO extends ReferentialDAO<SituationMatrimoniale> {


    public SituationMatrimonialeDAO(Context context) {
        // The entity class must expose a public no-argument constructor for the base class's
        // reflection to work.
        super(context, SituationMatrimoniale.class);
    }

    /**
     * With CONFLICT_REPLACE in the base class, passing an existing id overwrites that row's code
     * and label.
     */
    public long createNew(int id, String label, String code) {
        return super.createNew(id, label, code, "SituationMatrimoniale");
    }

    public List<SituationMatrimoniale> getAll() {
        return super.getAll("SituationMatrimoniale");
    }

    public void setSimpleSpinner(Context ctx, View v, Spinner spinner, ArrayList<Integer> pIdArray, ArrayList<String> pNameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
        super.setSimpleSpinner(ctx, v, spinner, pIdArray, pNameArray, items, spinnerArray, "SituationMatrimoniale");
    }

    public SituationMatrimoniale getOneById(int id) {
        return super.getOneById(id, "SituationMatrimoniale");
    }
}
