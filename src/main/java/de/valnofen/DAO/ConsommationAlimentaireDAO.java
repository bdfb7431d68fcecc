/*
 * Lets callers work with ConsommationAlimentaire rows without naming a table. Create, list-all,
 * spinner setup and lookup by id all delegate to the inherited ReferentialDAO overload that takes
 * the table name last, and pass TABLE_NAME. The constructor gives the parent
 * ConsommationAlimentaire.class and the context.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.ConsommationAlimentaire;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsommationAlimentaireDAO extends ReferentialDAO<ConsommationAlimentaire> {

    /**
     * Shared by every delegating call below.
     */
    private  final static String  TABLE_NAME = "ConsommationAlimentaire";

    public ConsommationAlimentaireDAO(Context context) {
        super(context, ConsommationAlimentaire.class);
    }

    public long createNew(int id,String label,String code){

        return createNew(id,label,code,TABLE_NAME);

    }

    public List<ConsommationAlimentaire> getAll(){

        return getAll(TABLE_NAME);
    }


    public void setSimpleSpinner(Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {

        setSimpleSpinner(context, v, spinner, idArray, nameArray, items, spinnerArray, TABLE_NAME);

    }

    public ConsommationAlimentaire getOneById(int id){

        return  getOneById(id, TABLE_NAME);
    }

}
