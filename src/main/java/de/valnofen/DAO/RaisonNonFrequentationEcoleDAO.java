/*
 * Ties the generic ReferentialDAO to the RaisonNonFrequentationEcole table and entity, and each
 * method passes that table name on to the base class. Callers still open() before use and close()
 * after.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.RaisonNonFrequentationEcole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RaisonNonFrequentationEcoleDAO extends ReferentialDAO<RaisonNonFrequentationEcole> {


    /**
     * The entity class is passed so the base class can create instances through its public
     * no-argument constructor.
     */
    public RaisonNonFrequentationEcoleDAO(Context context) {
        super(context, RaisonNonFrequentationEcole.class);
    }

    public long createNew(int id, String label, String code) {
        return super.createNew(id, label, code,"RaisonNonFrequentationEcole");
    }

    public List<RaisonNonFrequentationEcole> getAll() {
        return super.getAll("RaisonNonFrequentationEcole");
    }

    /**
     * The base class fills a new array of its own, so the array passed in as spinnerArray is left
     * unchanged.
     */
    public void setSimpleSpinner(Context ctx,View v, Spinner spinner, ArrayList<Integer> pIdArray, ArrayList<String> pNameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
        super.setSimpleSpinner(ctx, v, spinner, pIdArray, pNameArray, items, spinnerArray,"RaisonNonFrequentationEcole");
    }

    public RaisonNonFrequentationEcole getOneById(int id) {
        return super.getOneById(id, "RaisonNonFrequentationEcole");
    }
}
