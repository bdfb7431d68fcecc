/*
 * Serves DocumentIdentite rows and adds a multi-choice list to the usual forwarding methods.
 * setMultipleSpinner loads every row into caller-owned lists, building a position-to-id map and a
 * label list. After the user ticks entries, getMultipleSelected turns the ticked positions back
 * into ids through that same map. Create, list, single spinner and lookup forward to
 * ReferentialDAO with TABLE_NAME.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.DocumentIdentite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocumentIdentiteDAO extends ReferentialDAO<DocumentIdentite> {

    private  final static String  TABLE_NAME = "DocumentIdentite";

    public DocumentIdentiteDAO(Context context) {
        super(context, DocumentIdentite.class);
    }


    public long createNew(int id,String label,String code){
        return createNew(id,label,code,TABLE_NAME);
    }


    public List<DocumentIdentite> getAll(){

        return getAll(TABLE_NAME);
    }

    public void setSimpleSpinner(Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {

        setSimpleSpinner(context, v, spinner, idArray, nameArray, items, spinnerArray, TABLE_NAME);

    }
    public DocumentIdentite getOneById(int id){

        return  getOneById(id, TABLE_NAME);
    }

    public void setMultipleSpinner(Context context, View v, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer,Integer> items, List<String> spinnerArray){

        // Ids and labels are appended to the caller's lists, so repeated calls on the same lists
        // duplicate rows.
        List<DocumentIdentite> documentIdentites = getAll();

        for ( int i = 0; i < documentIdentites.size(); i++){
            int key = documentIdentites.get(i).getId();
            String value = documentIdentites.get(i).getLabel();
            idArray.add(key);
            nameArray.add(value);
        }


        // Positions start at 0 with no placeholder, unlike BenefitDAO. The loop covers all of
        // idArray, so any ids it held before the call are mapped too, ahead of the new rows.
        for ( int i = 0; i < idArray.size(); i++){
            items.put(i,idArray.get(i));
            spinnerArray.add(nameArray.get(i));
        }


    }

    /**
     * The selected flags must be indexed like the label list built by setMultipleSpinner. Example:
     * selected [true, false, true] with map {0:4, 1:5, 2:6} returns [4, 6]. A ticked position
     * missing from the map adds null.
     */
    public List<Integer> getMultipleSelected(HashMap<Integer,Integer> hashMap, boolean[] selected){
        List<Integer> selectedId = new ArrayList<>();
        for (int i = 0; i < selected.length; i++){

            if (selected[i]) selectedId.add(hashMap.get(i));

        }
        return selectedId;
    }
}
