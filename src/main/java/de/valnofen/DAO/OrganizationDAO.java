/*
 * Handles the Organization referential in two steps. setArrayForSPinner appends every row's id and
 * label to the caller's lists. setSimpleSpinner then builds the Spinner adapter from those lists,
 * putting ConfigurationHelper.STR_CHOOSE_ITEM at position 0 with id -1 and shifting each row up by
 * one position. Calling setSimpleSpinner before the lists are filled shows only the placeholder.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.valnofen.entity.Organization;
import de.valnofen.helper.ConfigurationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrganizationDAO extends ReferentialDAO<Organization> {

	

	public OrganizationDAO(Context context) {
		super(context,Organization.class);
	
	}
	
	public long createNew(int id,String label,String code){
		return createNew(id, label, code,"Organization");
	}
	public List<Organization> getAll(){
		return getAll("Organization");
	}
	
	/**
	 * Only fills idArray and nameArray. It leaves items and spinnerArray untouched;
	 * setSimpleSpinner fills items later.
	 */
	public void setArrayForSPinner(Context ctx, View v,
			ArrayList<Integer> idArray, ArrayList<String> nameArray,
			HashMap<Integer, Integer> items, String[] spinnerArray) {
		List<Organization> organizations=getAll();
		int key = 0;
		String value="";
		for (int i = 0; i < organizations.size(); i++) {
			key = organizations.get(i).getId();
			value=organizations.get(i).getLabel();
			
			idArray.add(key);
			nameArray.add(value);
		}
		
}
	/**
	 * Expects idArray and nameArray to have the same length, as setArrayForSPinner leaves them.
	 */
	public void setSimpleSpinner(Context ctx,Spinner spinner,String[] spinnerArray, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items){
		
		// One extra slot for the placeholder. Example: idArray [3,9] gives an array of length 3
		// and items {0→-1, 1→3, 2→9}.
		String[] spinnerArray1 = new String[idArray.size()+1];
		items.put(0, -1);
		spinnerArray1[0]=ConfigurationHelper.STR_CHOOSE_ITEM;
		for(int i=0;i<idArray.size();i++){
			items.put(i+1, idArray.get(i));
			spinnerArray1[i+1]=nameArray.get(i);
		}
		
		// The logged count includes the placeholder.
		Log.i("SPINNER ARRAY", String.valueOf(spinnerArray1.length));
		ArrayAdapter<String> ad = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, spinnerArray1);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(ad);
		
	}
	public Organization getOneById(int idOrganization){
		return getOneById(idOrganization, "Organization");
	}
}
