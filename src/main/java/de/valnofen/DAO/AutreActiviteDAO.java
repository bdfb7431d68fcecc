/*
 * Forwards create, list-all, spinner setup and lookup by id for AutreActivite to the inherited
 * ReferentialDAO overloads, adding TABLE_NAME as the last argument each time. The constructor
 * registers AutreActivite.class with the parent alongside the context.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.AutreActivite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutreActiviteDAO extends ReferentialDAO<AutreActivite> {


    /**
     * Single source of the table name for every forwarding method in this class.
     */
    private static final String TABLE_NAME = "AutreActivite";


    public AutreActiviteDAO(Context context) {
        super(context, AutreActivite.class);
    }
    public long createNew(int id,String label,String code){

        return createNew(id,label,code,TABLE_NAME);

    }


    public List<AutreActivite> getAll(){

        return getAll(TABLE_NAME);

    }

    public void setSimpleSpinner(Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {

        setSimpleSpinner(context, v, spinner, idArray, nameArray, items, spinnerArray, TABLE_NAME);

    }

    public AutreActivite getOneById(int id){

        return  getOneById(id, TABLE_NAME);
    }

}
