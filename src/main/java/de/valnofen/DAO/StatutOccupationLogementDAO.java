/*
 * Binds the generic referential DAO to the StatutOccupationLogement entity class and table. Each
 * public method is a thin forwarder that calls the inherited overload with the table name
 * appended, so creating, listing, looking up by id and filling a spinner all target that single
 * table.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.StatutOccupationLogement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatutOccupationLogementDAO extends ReferentialDAO<StatutOccupationLogement>{

	 public StatutOccupationLogementDAO(Context context) {
		     super(context, StatutOccupationLogement.class);
	     }
	 
	 /**
	  * The code and label parameters swap places in the inherited call, which takes the label
	  * first.
	  */
	 public long createNew(int id, String code,String label) {
	    	return createNew(id, label, code, "StatutOccupationLogement");
	    }
	 
	 public List<StatutOccupationLogement> getAll(){
		 return  getAll("StatutOccupationLogement");
	 }
	 public  void setSimpleSpinner( Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
	    	setSimpleSpinner(context,  v, spinner, idArray, nameArray, items, spinnerArray,"StatutOccupationLogement");
	 }
	 
	 public StatutOccupationLogement getOneById(int id) {
	    	return getOneById(id, "StatutOccupationLogement");
	 }
}
