/*
 * Gives EndroitCuisine rows short, table-free signatures. Each method delegates to the
 * ReferentialDAO overload that takes the table name as its last argument and passes TABLE_NAME.
 * The constructor hands EndroitCuisine.class and the context to the parent.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.EndroitCuisine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EndroitCuisineDAO extends ReferentialDAO<EndroitCuisine> {



    /**
     * Table name shared by all forwarding methods here.
     */
    private  final static String  TABLE_NAME = "EndroitCuisine";

    public EndroitCuisineDAO(Context context) {
        super(context, EndroitCuisine.class);
    }


    public long createNew(int id,String label,String code){

        return createNew(id,label,code,TABLE_NAME);

    }


    public List<EndroitCuisine> getAll(){

        return getAll(TABLE_NAME);
    }


    public void setSimpleSpinner(Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {

        setSimpleSpinner(context, v, spinner, idArray, nameArray, items, spinnerArray, TABLE_NAME);

    }


    public EndroitCuisine getOneById(int id){

        return  getOneById(id, TABLE_NAME);
    }



}
