/*
 * Reads and writes the Langue referential by passing the table name "Langue" to each inherited
 * ReferentialDAO call. It also builds parallel id and label lists for a multi-choice picker.
 * setMultipleSpinner fills the caller's lists and a position-to-id map, and getMultipleSelected
 * turns an array of checked flags back into ids through that same map.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.Langue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LangueDAO extends ReferentialDAO<Langue>  {


	public LangueDAO(Context context) {
		super(context,Langue.class);
	
	}
	
	public long createNew(int id,String label,String code){
		return createNew(id, label, code,"Langue");
	}
	public List<Langue> getAll(){
		return getAll("Langue");
	}
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "Langue");
	}
	public Langue getOneById(int idLangue){
		return getOneById(idLangue, "Langue");
	}
	public void setMultipleSpinner(Context ctx, View v,
			 ArrayList<Integer> idArray, ArrayList<String> nameArray,
			HashMap<Integer, Integer> items, List<String> spinnerArray) {
		List<Langue> langues=getAll();
		int key = 0;
		String value="";
		for (int i = 0; i < langues.size(); i++) {
			key = langues.get(i).getId();
			value=langues.get(i).getLabel();
			
			idArray.add(key);
			nameArray.add(value);
		}
		// This loop walks the whole of idArray, including any entries it held before the call.
		// Each list position i becomes both a key in items and a line in spinnerArray.
		for(int i=0;i<idArray.size();i++){
			items.put(i, idArray.get(i));
			spinnerArray.add(nameArray.get(i));
		}
		
	}	
	/**
	 * Reads one entry of items2 for each true flag, by index. For example, checked {false,true}
	 * with items2 {0→5, 1→8} gives [8]. An index with no key in the map adds null.
	 */
	public List<Integer> getMultipleSelected(HashMap<Integer, Integer> items2, boolean[] checked){
			List<Integer> selectedId=new ArrayList<>();
			
			for (int i=0; i<checked.length;i++){
				if(checked[i])
					selectedId.add(items2.get(i));
			}
		
		
		return selectedId;
	}
	
	
	
	
	
}
