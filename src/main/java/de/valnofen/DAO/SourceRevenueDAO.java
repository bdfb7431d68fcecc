/*
 * Gives the SourceRevenue referential table its own DAO. Inserts, full reads and id lookups
 * forward to inherited overloads with the table name added. Spinner filling is done here in two
 * steps. setArrayForSPinner first loads each row's id and label into parallel lists.
 * setSimpleSpinner then turns those lists into an adapter whose first entry is a placeholder, and
 * records which id each position holds.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.valnofen.entity.SourceRevenue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SourceRevenueDAO extends  ReferentialDAO<SourceRevenue>{
	 public SourceRevenueDAO(Context context) {
		    super(context, SourceRevenue.class);
	    }
	 /**
	  * The inherited overload receives the label before the code, so the argument order is swapped
	  * on the way through.
	  */
	 public long createNew(int id, String code, String label) {
	    	return createNew(id, label, code, "SourceRevenue");
	    }
	 public List<SourceRevenue> getAll()
		{
			return  getAll("SourceRevenue");
		}
	 /**
	  * Appends without clearing, so a second call repeats every row; idArray and nameArray stay
	  * index-aligned because both grow once per row.
	  */
	 public void setArrayForSPinner(Context context, View v, ArrayList<Integer> idArray,
				ArrayList<String> nameArray, HashMap<Integer, Integer> items, String[] spinnerArray) {

		 int key;
		 String value;
			List<SourceRevenue> sourceRevenues = getAll();
			for (int i = 0; i < sourceRevenues.size(); i++) {
				key = sourceRevenues.get(i).getId();
				value = sourceRevenues.get(i).getLabel();
				idArray.add(key);
				nameArray.add(value);

			}
		}
	 public void setSimpleSpinner ( Context context, Spinner spinner, String[] spinnerArray, ArrayList<Integer> idArray,
				ArrayList<String> nameArray, HashMap<Integer, Integer> items ) {

			// One slot more than there are ids, for the placeholder; nameArray must hold at least
			// idArray.size() entries or the loop below throws.
			String[] ss = new String[idArray.size()+1];
			// Position 0 maps to id -1 and each real row shifts one position later: ids [4, 7]
			// give items {0:-1, 1:4, 2:7} and labels at positions 1 and 2.
			items.put(0,-1);
			ss[0] = "--Selectionner--";
			
			for (int i = 0; i < idArray.size(); i++) {
				items.put(i+1, idArray.get(i));
				ss[i+1]=nameArray.get(i);
			}
			Log.i("SPINNER ARRAY",String.valueOf(ss.length));
			// Application of the Array to the Spinner
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					context, android.R.layout.simple_spinner_item, ss);
			spinnerArrayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(spinnerArrayAdapter);
		}
	 
	 public SourceRevenue getOneById(int id) {
	    	return getOneById(id, "SourceRevenue");
	 }
}
