/*
 * Binds ReferentialDAO to the NiveauInstruction table, with the same forwarding methods as the
 * other referentials. It adds two spinner builders that put a "--Selectionner--" placeholder with
 * id -1 at position 0 before the real rows. Each builder then maps every spinner position to a row
 * id in items and attaches an ArrayAdapter to the given Spinner. The caller reads the selected
 * position back through items.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.valnofen.entity.NiveauInstruction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NiveauInstructionDAO extends ReferentialDAO<NiveauInstruction> {

	

	public NiveauInstructionDAO(Context context) {
		super(context,NiveauInstruction.class);
	
	}
	
	public long createNew(int id,String label,String code){
		return createNew(id, label, code,"NiveauInstruction");
	}
	public List<NiveauInstruction> getAll(){
		return getAll("NiveauInstruction");
	}
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "NiveauInstruction");
	}
	public NiveauInstruction getOneById(int idNiveau){
		return getOneById(idNiveau, "NiveauInstruction");
	}
	
	
	//FOR SPINNER
	
	public void setSimpleSpinnerClasse(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
	
		// Rows come from getAll, and their order is whatever the base class query returns.
		List<NiveauInstruction> niveaux=getAll();
		int key = 0;
		String value="";
		
			// The placeholder takes position 0, so a selection whose id maps to -1 means nothing
			// real was chosen. The rows follow from position 1.
			idArray.add(-1);
			nameArray.add("--Selectionner--");
		for (int i = 0; i < niveaux.size(); i++) {
			key = niveaux.get(i).getId();
			value=niveaux.get(i).getLabel();
			
			idArray.add(key);
			nameArray.add(value);
		}
		// The array is sized after the placeholder is added, so its length is the row count plus
		// one, plus any entries the lists already held.
		String[] spinnerArray1 = new String[idArray.size()];
		// Example: rows with ids 4 and 7 give items {0→-1, 1→4, 2→7} and labels placeholder,
		// label4, label7.
		for(int i=0;i<idArray.size();i++){
			items.put(i, idArray.get(i));
			spinnerArray1[i]=nameArray.get(i);
		}
		
		Log.i("SPINNER ARRAY", String.valueOf(spinnerArray1));
		ArrayAdapter<String> ad = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, spinnerArray1);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(ad);
		
}
	/**
	 * Gives the same result as setSimpleSpinnerClasse. The only difference is that the placeholder
	 * is appended before the rows are fetched rather than after. The spinnerArray argument is not
	 * read; a local array is built instead.
	 */
	public void setSimpleSpinnerNiveau(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		idArray.add(-1);
		nameArray.add("--Selectionner--");
		List<NiveauInstruction> niveaux=getAll();
		int key = 0;
		String value="";
		for (int i = 0; i < niveaux.size(); i++) {
			key = niveaux.get(i).getId();
			value=niveaux.get(i).getLabel();
			
			idArray.add(key);
			nameArray.add(value);
		}
		// Every spinner position from 0 up to the size of idArray gets an entry in items. This
		// keeps positions and ids aligned for the selection listener.
		String[] spinnerArray1 = new String[idArray.size()];
		for(int i=0;i<idArray.size();i++){
			items.put(i, idArray.get(i));
			spinnerArray1[i]=nameArray.get(i);
		}
		
		Log.i("SPINNER ARRAY", String.valueOf(spinnerArray1));
		ArrayAdapter<String> ad = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, spinnerArray1);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(ad);
		
}
	
	
	
}
