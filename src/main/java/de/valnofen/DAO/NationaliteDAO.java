/*
 * Binds ReferentialDAO to the Nationalite table. Every method forwards to the inherited overload
 * with the table name "Nationalite", covering creation, listing, lookup by id and spinner filling
 * through the shared base logic.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.Nationalite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NationaliteDAO extends ReferentialDAO<Nationalite> {

	

	public NationaliteDAO(Context context) {
		super(context,Nationalite.class);
	
	}
	
	public long createNew(int id,String label,String code){
		return createNew(id, label, code,"Nationalite");
	}
	public List<Nationalite> getAll(){
		return getAll("Nationalite");
	}
	/**
	 * The caller's lists, items map and array are filled by the base class for the "Nationalite"
	 * rows.
	 */
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "Nationalite");
	}
	public Nationalite getOneById(int idNationalite){
		return getOneById(idNationalite, "Nationalite");
	}
	
	
	
	
}
