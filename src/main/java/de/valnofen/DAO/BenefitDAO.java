/*
 * Serves Benefit rows and, unlike the other DAOs here, builds its own Spinner adapter.
 * setArrayForSPinner loads every Benefit row into caller-owned id and label lists;
 * setSimpleSpinner then reads those same lists to fill a position-to-id map and the adapter. The
 * two must therefore run in that order on the same lists. Create, list and lookup forward to
 * ReferentialDAO with TABLE_NAME.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.valnofen.entity.Benefit;
import de.valnofen.helper.ConfigurationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BenefitDAO extends ReferentialDAO<Benefit> {

    private  final static String  TABLE_NAME = "Benefit";


    public BenefitDAO(Context context) {
        super(context, Benefit.class);
    }


    public long createNew(int id,String label,String code){
        return createNew(id,label,code,TABLE_NAME);
    }


    public List<Benefit> getAll(){

        return getAll(TABLE_NAME);

    }


    /**
     * Appends rather than replaces, so a second call on the same lists duplicates every row;
     * idArray and nameArray stay index-aligned.
     */
    public void setArrayForSPinner(Context context, View v,  ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer,Integer> items, String spinnerArray[] ){
        List<Benefit> benefits = getAll();
        for ( int i = 0; i < benefits.size(); i++){
            int key = benefits.get(i).getId();
            String value = benefits.get(i).getLabel();
            idArray.add(key);
            nameArray.add(value);
        }

    }

    /**
     * nameArray needs at least as many entries as idArray, or the loop throws
     * IndexOutOfBoundsException. Example: ids [7, 9] and labels ["A", "B"] give the entries
     * placeholder, "A", "B" and items {0:-1, 1:7, 2:9}, so a chosen position maps back to a
     * Benefit id.
     */
    public void setSimpleSpinner(Context context, Spinner spinner, String[] spinnerArray, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items) {

        // first entry is the "choose" placeholder, mapped to id -1
        String[] spinArray = new String[idArray.size()+1];

        items.put(0,-1);
              spinArray[0] = ConfigurationHelper.STR_CHOOSE_ITEM;

        for ( int i = 0; i < idArray.size(); i++){
            // Every row shifts up by one because position 0 is taken by the placeholder.
            items.put(i+1,idArray.get(i));
            spinArray[i+1] = nameArray.get(i);

        }

        Log.i("SPINNER ARRAY",String.valueOf(spinArray.length));
        // The adapter is built from spinArray, so the entries shown follow the order of idArray.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, spinArray);

        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

    }

    public Benefit getOneById(int id){

        return  getOneById(id, TABLE_NAME);
    }

}
