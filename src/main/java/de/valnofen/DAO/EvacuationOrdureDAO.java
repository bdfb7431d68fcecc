/*
 * Lets callers create, list, show in a simple spinner and look up EvacuationOrdure rows without
 * naming a table. Each method forwards to the inherited ReferentialDAO overload with TABLE_NAME as
 * the final argument. The constructor passes EvacuationOrdure.class to the parent.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.EvacuationOrdure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvacuationOrdureDAO extends ReferentialDAO<EvacuationOrdure> {

    /**
     * Passed unchanged to every inherited call in this class.
     */
    private  final static String  TABLE_NAME = "EvacuationOrdure";


    public EvacuationOrdureDAO(Context context) {
        super(context, EvacuationOrdure.class);
    }

    public long createNew(int id,String label,String code){

        return createNew(id,label,code,TABLE_NAME);

    }

    public List<EvacuationOrdure> getAll(){

        return getAll(TABLE_NAME);
    }

    public void setSimpleSpinner(Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {

        setSimpleSpinner(context, v, spinner, idArray, nameArray, items, spinnerArray, TABLE_NAME);

    }

    public EvacuationOrdure getOneById(int id){

        return  getOneById(id, TABLE_NAME);
    }

}
