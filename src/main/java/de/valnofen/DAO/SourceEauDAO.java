/*
 * Binds the generic referential DAO to the SourceEau entity class and table: each public method
 * forwards to an inherited overload and adds the table name as the last argument, so inserts,
 * single and full reads, and spinner filling all run against that one table.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.SourceEau;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SourceEauDAO extends  ReferentialDAO<SourceEau>{

	 public SourceEauDAO(Context context) {
		     super(context, SourceEau.class);
	     }
	 
	 /**
	  * The inherited overload receives the label before the code, so the caller's code-then-label
	  * order is swapped here.
	  */
	 public long createNew(int id, String code,String label) {
	    	return createNew(id, label, code, "SourceEau");
	    }
	 
	 public List<SourceEau> getAll(){
		 return  getAll("SourceEau");
	 }
	 public  void setSimpleSpinner( Context context, View v, Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {
	    	setSimpleSpinner(context,  v, spinner, idArray, nameArray, items, spinnerArray,"SourceEau");
	 }
	 
	 public SourceEau getOneById(int id) {
	    	return getOneById(id, "SourceEau");
	 }

}
