/*
 * Binds the generic referential DAO to the TypeHabitat entity class and table. Each public method
 * passes its arguments to an inherited overload with the table name appended, so inserts, reads
 * and spinner filling all target that table.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.TypeHabitat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeHabitatDAO extends ReferentialDAO<TypeHabitat> {
	 public TypeHabitatDAO(Context context) {
		  super(context, TypeHabitat.class);
	    }
	 
	 /**
	  * The inherited call receives the label before the code, reversing this method's parameter
	  * order.
	  */
	 public long createNew(int id, String code, String label) {
	    	return createNew(id, label, code, "TypeHabitat");
	    }
	 
	 public List<TypeHabitat> getAll() {
		    return getAll("TypeHabitat");
		 }
	 
	 public  void setSimpleSpinner( Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
	    	setSimpleSpinner(context,  v, spinner, idArray, nameArray, items, spinnerArray,"TypeHabitat");
	 }
	 
	 public TypeHabitat getOneById(int id) {
	    	return getOneById(id, "TypeHabitat");
	 }
}
