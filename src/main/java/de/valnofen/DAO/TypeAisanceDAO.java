/*
 * Binds the generic referential DAO to the TypeAisance entity class and table: each public method
 * forwards to an inherited overload with the table name added last, so all inserts, reads and
 * spinner filling target that table.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.TypeAisance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeAisanceDAO extends ReferentialDAO<TypeAisance> {
	 public TypeAisanceDAO(Context context) {
		   super(context, TypeAisance.class);
	    }
	 
	 /**
	  * The inherited overload takes the label ahead of the code, so the order is swapped here.
	  */
	 public long createNew(int id, String code, String label) {
	    	return createNew(id, label, code, "TypeAisance");
	    }
	 public List<TypeAisance> getAll() {
		    return getAll("TypeAisance");
		 }
	 public  void setSimpleSpinner( Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
	    	setSimpleSpinner(context,  v, spinner, idArray, nameArray, items, spinnerArray,"TypeAisance");
	 }
	 
	 public TypeAisance getOneById(int id) {
	    	return getOneById(id, "TypeAisance");
	 }
}
