/*
 * Reads and writes the Maladie referential, forwarding each call to ReferentialDAO with the table
 * name "Maladie". setMultipleSpinner appends every row's id and label to the caller's lists and
 * records a position-to-id entry in items for each list entry. getMultipleSelected later uses
 * those same positions to map the checked flags from a multi-choice dialog back to row ids.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.Maladie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaladieDAO extends ReferentialDAO<Maladie> {

	

	public MaladieDAO(Context context) {
		super(context,Maladie.class);
	
	}
	
	public long createNew(int id,String label,String code){
		return createNew(id, label, code,"Maladie");
	}
	public List<Maladie> getAll(){
		return getAll("Maladie");
	}
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "Maladie");
	}
	public Maladie getOneById(int idMaladie){
		return getOneById(idMaladie, "Maladie");
	}
	public void setMultipleSpinner(Context ctx, View v,
			 ArrayList<Integer> idArray, ArrayList<String> nameArray,
			HashMap<Integer, Integer> items, List<String> spinnerArray) {
		List<Maladie> maladies=getAll();
		int key = 0;
		String value="";
		for (int i = 0; i < maladies.size(); i++) {
			key = maladies.get(i).getId();
			value=maladies.get(i).getLabel();
			
			idArray.add(key);
			nameArray.add(value);
		}
		// The keys in items are positions starting at 0, so they line up with the order of the
		// lines added to spinnerArray. If the lists were not empty before the call, their older
		// entries are mapped first.
		for(int i=0;i<idArray.size();i++){
			items.put(i, idArray.get(i));
			spinnerArray.add(nameArray.get(i));
		}
		
	}	
	/**
	 * Each index of checked is looked up in items2. Example: checked {true,false,true} with items2
	 * {0→2, 1→4, 2→6} returns [2,6]. An empty checked array returns an empty list.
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
