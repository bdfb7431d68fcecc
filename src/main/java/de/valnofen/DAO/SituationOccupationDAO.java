/*
 * Fixes ReferentialDAO to the SituationOccupation table and entity class, adding no logic of its
 * own; open() is still needed before any call.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.SituationOccupation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SituationOccupationDAO extends ReferentialDAO<SituationOccupation> {


    public SituationOccupationDAO(Context context) {
        // The base class finds SituationOccupation's public no-argument constructor here and uses
        // it for every row it reads.
        super(context, SituationOccupation.class);
    }

    public long createNew(int id, String label, String code) {
        return super.createNew(id, label, code, "SituationOccupation");
    }

    public List<SituationOccupation> getAll() {
        return super.getAll("SituationOccupation");
    }

    public void setSimpleSpinner(Context ctx, View v, Spinner spinner, ArrayList<Integer> pIdArray, ArrayList<String> pNameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
        super.setSimpleSpinner(ctx, v, spinner, pIdArray, pNameArray, items, spinnerArray, "SituationOccupation");
    }

    /**
     * For an unknown id this returns an empty SituationOccupation rather than null.
     */
    public SituationOccupation getOneById(int id) {
        return super.getOneById(id, "SituationOccupation");
    }
}
