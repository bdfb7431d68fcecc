/*
 * Binds ReferentialDAO to the Parente table. Each data method forwards to the inherited overload
 * with the table name "Parente". The overridden context accessors only delegate to the base class,
 * so the context stays in ReferentialDAO.
 */
package de.valnofen.DAO;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import de.valnofen.entity.Parente;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParenteDAO extends ReferentialDAO<Parente> {

	

	public ParenteDAO(Context context) {
		super(context,Parente.class);
	
	}
	
	public long createNew(int id,String label,String code){
		return createNew(id, label, code,"Parente");
	}
	public List<Parente> getAll(){
		return getAll("Parente");
	}
	public void setSimpleSpinner(Context ctx, View v,Spinner spinner, ArrayList<Integer> idArray, ArrayList<String> nameArray, HashMap<Integer, Integer> items,String[] spinnerArray){
		setSimpleSpinner(ctx,  v, spinner, idArray, nameArray, items, spinnerArray, "Parente");
	}
	public Parente getOneById(int idParente){
		return getOneById(idParente, "Parente");
	}

	/**
	 * Both overrides call super directly and keep no state of their own.
	 */
	@Override
	public Context getContext() {
		return super.getContext();
	}

	@Override
	public void setContext(Context context) {
		super.setContext(context);
	}
	
}
