/*
 * Binds ReferentialDAO to the MateriauToit table. Each public method forwards to the inherited
 * overload that takes a table name and passes "MateriauToit", so the shared base class handles all
 * the query and spinner logic.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.MateriauToit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MateriauToitDAO extends ReferentialDAO<MateriauToit> {

	public MateriauToitDAO(Context context) {
		super(context,MateriauToit.class);
	
	}
	public long createNew(int id,String label,String code){
		return createNew(id, label, code, "MateriauToit");
	}
	public List<MateriauToit> getAll(){
		return getAll("MateriauToit");
	}
	/**
	 * The lists, map and array are handed on unchanged, so they are filled in the way the base
	 * class setSimpleSpinner defines.
	 */
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "MateriauToit");
	}	

	public MateriauToit getOneById(int idToit){
		return getOneById(idToit, "MateriauToit");
	}
}
