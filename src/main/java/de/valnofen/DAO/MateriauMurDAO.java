/*
 * Binds ReferentialDAO to the MateriauMur table. Each method forwards to the inherited overload
 * with the table name "MateriauMur", so creating, listing, looking up by id and filling a spinner
 * all run the base class logic against that table.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.MateriauMur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MateriauMurDAO extends ReferentialDAO<MateriauMur> {

	public MateriauMurDAO(Context context) {
		super(context,MateriauMur.class);
	}
	/**
	 * The caller supplies the id, and the long result is whatever the inherited createNew returns.
	 */
	public long createNew(int id,String label,String code){
		return createNew(id, label, code, "MateriauMur");
	}
	public List<MateriauMur> getAll(){
		return getAll("MateriauMur");
	}
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "MateriauMur");
	}	
	public MateriauMur getOneById(int idMateriaumur){
		return getOneById(idMateriaumur, "MateriauMur");
	}
}
