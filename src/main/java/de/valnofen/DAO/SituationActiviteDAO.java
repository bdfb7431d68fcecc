/*
 * Fixes ReferentialDAO to the SituationActivite table and entity class, and every method forwards
 * to the base with that name. The DAO must be opened before use.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.SituationActivite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SituationActiviteDAO extends ReferentialDAO<SituationActivite> {


    public SituationActiviteDAO(Context context) {
        // The class token lets the base class build each SituationActivite reflectively from a
        // cursor row.
        super(context, SituationActivite.class);
    }

    public long createNew(int id, String label, String code) {
        return super.createNew(id, label, code,"SituationActivite");
    }

    public List<SituationActivite> getAll() {
        return super.getAll("SituationActivite");
    }

    /**
     * The spinner receives a placeholder entry and then every table row; the caller's spinnerArray
     * stays unchanged.
     */
    public void setSimpleSpinner(Context ctx,View v, Spinner spinner, ArrayList<Integer> pIdArray, ArrayList<String> pNameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
        super.setSimpleSpinner(ctx, v, spinner, pIdArray, pNameArray, items, spinnerArray,"SituationActivite");
    }

    public SituationActivite getOneById(int id) {
        return super.getOneById(id, "SituationActivite");
    }
}
