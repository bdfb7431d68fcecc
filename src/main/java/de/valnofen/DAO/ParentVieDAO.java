/*
 * Binds ReferentialDAO to the ParentVie table. Each method forwards to the inherited overload with
 * the table name "ParentVie", so creation, listing, lookup by id and spinner filling use the
 * shared base logic.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.ParentVie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParentVieDAO extends ReferentialDAO<ParentVie> {

	

	public ParentVieDAO(Context context) {
		super(context,ParentVie.class);
	
	}
	
	public long createNew(int id,String label,String code){
		return createNew(id, label, code,"ParentVie");
	}
	public List<ParentVie> getAll(){
		return getAll("ParentVie");
	}
	/**
	 * The caller's lists, map and array are filled by the base class for the "ParentVie" rows.
	 */
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "ParentVie");
	}
	public ParentVie getOneById(int idParentVie){
		return getOneById(idParentVie, "ParentVie");
	}
	
}
