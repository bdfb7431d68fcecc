/*
 * Binds ReferentialDAO to the MateriauSol table. Creation, full listing, lookup by id and spinner
 * filling each forward to the inherited method with the table name "MateriauSol", so this table
 * follows the same rules as the other referentials.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.MateriauSol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MateriauSolDAO extends ReferentialDAO<MateriauSol> {

	public MateriauSolDAO(Context context) {
		super(context,MateriauSol.class);
	
	}
	/**
	 * The id comes from the caller rather than being generated here, and the result is passed back
	 * unchanged from the base class.
	 */
	public long createNew(int id,String label,String code){
		return createNew(id, label, code, "MateriauSol");
	}
	public List<MateriauSol> getAll(){
		return getAll("MateriauSol");
	}
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "MateriauSol");
	}	
	public MateriauSol getOneById(int idSol){
		return getOneById(idSol, "MateriauSol");
	}
}
