/*
 * Binds the generic referential DAO to the StatutResidence entity class and table; every public
 * method forwards to an inherited overload with the table name appended, so inserts, lookups, full
 * reads and spinner filling all work on that table.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.StatutResidence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatutResidenceDAO extends ReferentialDAO<StatutResidence>{
	 public StatutResidenceDAO(Context context) {
		    super(context, StatutResidence.class);
	    }
	 
	 /**
	  * The inherited call takes the label before the code, so the two are reordered here.
	  */
	 public long createNew(int id,String code, String label) {
	    	return createNew(id, label, code, "StatutResidence");
	    }
	 public List<StatutResidence> getAll() {
	    return getAll("StatutResidence");
	 }
	 public  void setSimpleSpinner( Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
	    	setSimpleSpinner(context,  v, spinner, idArray, nameArray, items, spinnerArray,"StatutResidence");
	 }
	 public StatutResidence getOneById(int id) {
	    	return getOneById(id, "StatutResidence");
	 }
}
