/*
 * Collects a household's revenue sources as rows, each pairing a source spinner with an amount
 * field: four fixed rows from the layout plus any number appended through the plus menu item.
 * onCreate opens SourceRevenueDAO and hands it the shared idSource, nameSource and sources
 * collections, which every spinner adapter and the later position-to-id lookup use. onCreateView
 * either rebuilds the rows from the host QuestionnaireActivity's menage, when both its amounts and
 * source revenues are set, or prepares the four empty fixed rows. On detach, validSource reads
 * every row back into two parallel lists, stores them on menage, saves menage through menageDAO
 * and flags isValidSourceRevenue, which onAttach resets to 1.
 */
package de.valnofen.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import de.valnofen.DAO.SourceRevenueDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.entity.SourceRevenue;
import de.valnofen.helper.UtilsHelper;
import de.valnofen.watcher.AmountWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SourceFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach from the host activity and cleared in onDetach, so onButtonPressed does
     * nothing once the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    // Source Settings
    Spinner spinnerSource1;
    Spinner spinnerSource2;
    Spinner spinnerSource3;
    Spinner spinnerSource4;

    public String[] spinnerSourceArray;

    EditText editRapport1;
    EditText editRapport2;
    EditText editRapport3;
    EditText editRapport4;

    // Next id for an appended amount field; its spinner gets spinnerIdBase - nextRowId
    int nextRowId = 4;
    /**
     * With spinnerIdBase at 996, the first appended row gets amount id 4 and spinner id 992, and
     * the next gets 5 and 991. validSource looks up these same id pairs, so both counters must stay
     * as they are while rows exist.
     */
    int spinnerIdBase = 996;
    public ArrayList<Integer> idSource = new ArrayList<>();
    public ArrayList<String> nameSource = new ArrayList<>();
    /**
     * Read with a spinner's selected position to get that row's source id, and passed to
     * getPositionFromId to turn a saved id back into a position; an id of -1 is treated as no
     * source chosen.
     */
    public HashMap<Integer, Integer> sources = new HashMap<>();

    //Layout to be appended
    LinearLayout mainView;

    //inflater for appended layouts
    LayoutInflater layoutInflater;

    //DAO
    SourceRevenueDAO sourceRevenueDAO;

    /**
     * Root of the inflated layout, kept after onCreateView so validSource, which runs from
     * onDetach, can still find every row by id, including rows appended under mainView inside it.
     */
    View v;


    public SourceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SourceFragment.
     */
    public static SourceFragment newInstance(String param1, String param2) {
        SourceFragment fragment = new SourceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; the default
        // constructor leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Without this the host never calls onPrepareOptionsMenu or onOptionsItemSelected here,
        // and no rows could be appended.
        setHasOptionsMenu(true);

        sourceRevenueDAO = new SourceRevenueDAO(getActivity());
        // The DAO stays open from here until onDetach, because spinner setup, the add action and
        // validSource all call into it.
        sourceRevenueDAO.open();

        // The same idSource, nameSource and sources instances are later passed to every
        // setSimpleSpinner call and read by validSource, so they must not be replaced.
        sourceRevenueDAO.setArrayForSPinner(getActivity(), v, idSource, nameSource, sources, spinnerSourceArray);
    }


    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_source, container, false);

        //init UI
        spinnerSource1 = (Spinner)v.findViewById(R.id.spinner_source1);
        spinnerSource2 = (Spinner)v.findViewById(R.id.spinner_source2);
        spinnerSource3 = (Spinner)v.findViewById(R.id.spinner_source3);
        spinnerSource4 = (Spinner)v.findViewById(R.id.spinner_source4);

        editRapport1 = (EditText)v.findViewById(R.id.text_apport1);
        editRapport2 = (EditText)v.findViewById(R.id.text_apport2);
        editRapport3 = (EditText)v.findViewById(R.id.text_apport3);
        editRapport4 = (EditText)v.findViewById(R.id.text_apport4);

        //layout's for append
        layoutInflater = getLayoutInflater(savedInstanceState);
        // Appended rows go into layout_sub inside v, which is why v.findViewById in validSource
        // reaches them.
        mainView = (LinearLayout)v.findViewById(R.id.layout_sub);

        if(((QuestionnaireActivity)getActivity()).menage.getApports() != null && ((QuestionnaireActivity)getActivity()).menage.getSourceRevenues() != null) {
            Log.i("SIZEEE APP", String.valueOf(((QuestionnaireActivity)getActivity()).menage.getApports().size()));
            Log.i("SIZEEE SRC", String.valueOf(((QuestionnaireActivity)getActivity()).menage.getSourceRevenues().size()));
        }

        //Setting Spinner
        if(((QuestionnaireActivity)getActivity()).menage.getApports() != null && ((QuestionnaireActivity)getActivity()).menage.getSourceRevenues() != null){
            // One pass per saved source revenue, reading the amount at the same index; the two
            // lists line up because validSource always adds exactly one amount and one source per
            // row.
            for(int z = 0; z < ((QuestionnaireActivity)getActivity()).menage.getSourceRevenues().size(); z++){
                // A row is inflated on every pass but only attached when z is 4 or more; the first
                // four saved entries reuse the fixed views, and validSource always saves at least
                // four entries, one per fixed row.
                LinearLayout newView = (LinearLayout)layoutInflater.inflate(R.layout.layout_to_insert, null);
                Spinner sourceSpinner = null;
                EditText apportText = null;

                if(z < 4){
                    switch (z){
                        case 0: sourceSpinner = (Spinner)v.findViewById(R.id.spinner_source1); apportText = (EditText)v.findViewById(R.id.text_apport1); break;
                        case 1: sourceSpinner = (Spinner)v.findViewById(R.id.spinner_source2); apportText = (EditText)v.findViewById(R.id.text_apport2); break;
                        case 2: sourceSpinner = (Spinner)v.findViewById(R.id.spinner_source3); apportText = (EditText)v.findViewById(R.id.text_apport3); break;
                        case 3: sourceSpinner = (Spinner)v.findViewById(R.id.spinner_source4); apportText = (EditText)v.findViewById(R.id.text_apport4); break;
                    }
                }else{
                    sourceSpinner = (Spinner)newView.findViewById(R.id.spinner_source);
                    apportText = (EditText)newView.findViewById(R.id.text_apport);
                    apportText.setId(nextRowId);
                    // Restored rows take ids in saved order, so the fifth saved entry gets amount
                    // id 4 and spinner id 992, matching the order validSource reads them back.
                    sourceSpinner.setId(spinnerIdBase - nextRowId);

                    mainView.addView(newView);

                    nextRowId++;
                }

                // The adapter must be set before setSelection below, otherwise there is no
                // position to select.
                sourceRevenueDAO.setSimpleSpinner(getActivity(), sourceSpinner, spinnerSourceArray, idSource, nameSource, sources);

                // A stored amount of -1 is how validSource records an empty field, so such rows
                // are left blank.
                if(((QuestionnaireActivity)getActivity()).menage.getApports().get(z) != -1){
                    apportText.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getApports().get(z))));
                }

                // Added after setText, so the watcher only sees edits the user makes, not the
                // restored value.
                apportText.addTextChangedListener(new AmountWatcher(apportText));

                // Turns the saved source id back into a spinner position through the sources map.
                sourceSpinner.setSelection(((QuestionnaireActivity)getActivity()).getPositionFromId(sources, ((QuestionnaireActivity)getActivity()).menage.getSourceRevenues().get(z).getId()));
            }
        }else{
            // Nothing saved yet: only the four fixed rows get adapters and amount watchers.
            sourceRevenueDAO.setSimpleSpinner(getActivity(), spinnerSource1, spinnerSourceArray, idSource, nameSource, sources);
            sourceRevenueDAO.setSimpleSpinner(getActivity(), spinnerSource2, spinnerSourceArray, idSource, nameSource, sources);
            sourceRevenueDAO.setSimpleSpinner(getActivity(), spinnerSource3, spinnerSourceArray, idSource, nameSource, sources);
            sourceRevenueDAO.setSimpleSpinner(getActivity(), spinnerSource4, spinnerSourceArray, idSource, nameSource, sources);

            editRapport1.addTextChangedListener(new AmountWatcher(editRapport1));
            editRapport2.addTextChangedListener(new AmountWatcher(editRapport2));
            editRapport3.addTextChangedListener(new AmountWatcher(editRapport3));
            editRapport4.addTextChangedListener(new AmountWatcher(editRapport4));
        }

        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // QUESTIONNAIRE ACTIVITY BASICS ATTRIBUTES
        // -----------------------------------
        ((QuestionnaireActivity)getActivity()).isValidSourceRevenue = 1;

        // The host must implement the listener; any other activity makes the attach fail with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Must run before the DAO is closed, since validSource looks up each selected source
        // through sourceRevenueDAO.
        validSource();

        sourceRevenueDAO.close();

        mListener = null;

        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity)getActivity()).isValidSourceRevenue));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_favorite);
        // Shows the plus icon on the add item and hides the second action while this fragment is
        // shown.
        menuItem.setIcon(R.drawable.ic_plus);

        menuItem = menu.findItem(R.id.action_favorite_bis);
        menuItem.setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item is handled here; every item, including that one, still goes on to the
        // superclass.
        switch(item.getItemId()) {
            case R.id.action_favorite:
                LinearLayout newView = (LinearLayout)layoutInflater.inflate(R.layout.layout_to_insert, null);

                Spinner sourceSpinner = (Spinner)newView.findViewById(R.id.spinner_source);
                EditText apportText = (EditText)newView.findViewById(R.id.text_apport);

                //adapter
                sourceRevenueDAO.setSimpleSpinner(getActivity(), sourceSpinner, spinnerSourceArray, idSource, nameSource, sources);

                // Same id pairing as restored rows (amount nextRowId, spinner spinnerIdBase -
                // nextRowId), so validSource finds this row.
                apportText.setId(nextRowId);
                sourceSpinner.setId(spinnerIdBase - nextRowId);

                apportText.addTextChangedListener(new AmountWatcher(apportText));

                mainView.addView(newView);
                // Advancing nextRowId keeps every appended row's amount and spinner ids unique and
                // inside the range validSource scans.
                nextRowId++; break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Reads every row into parallel amount and source lists and judges the whole form: a row with
     * a source and an amount counts as valid, a source without an amount or an amount without a
     * source counts as invalid, and a row with neither is ignored. Empty amounts are stored as -1.
     */
    public void validSource(){
        List<Integer> apports = new ArrayList<>();
        List<SourceRevenue> sourceRevenues = new ArrayList<>();

        EditText editTxt1 = (EditText)v.findViewById(R.id.text_apport1);
        EditText editTxt2 = (EditText)v.findViewById(R.id.text_apport2);
        EditText editTxt3 = (EditText)v.findViewById(R.id.text_apport3);
        EditText editTxt4 = (EditText)v.findViewById(R.id.text_apport4);

        Spinner spinner1Source = (Spinner)v.findViewById(R.id.spinner_source1);
        Spinner spinner2Source = (Spinner)v.findViewById(R.id.spinner_source2);
        Spinner spinner3Source = (Spinner)v.findViewById(R.id.spinner_source3);
        Spinner spinner4Source = (Spinner)v.findViewById(R.id.spinner_source4);

        // Holds 1 for each valid row and -1 for each invalid one; blank rows add nothing.
        List<Integer> validList = new ArrayList<>();

        int idSource;
        int apport;
        SourceRevenue sourceRevenue;

        // sources maps the selected position to a source id, with -1 meaning no source chosen.
        idSource = sources.get(spinner1Source.getSelectedItemPosition());
        apport = -1;

        if(idSource != -1){
            if(editTxt1.length() > 0){
                // Matches of UtilsHelper.SPACE are stripped first; any other non-digit text left
                // makes Integer.parseInt throw NumberFormatException.
                apport = Integer.parseInt(editTxt1.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                validList.add(1);
            }else{
                apport = -1;
                validList.add(-1);
            }
        }else{
            if(editTxt1.length() > 0){
                apport = Integer.parseInt(editTxt1.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                // The amount is still kept so it is restored next time, even though the row is
                // marked invalid.
                validList.add(-1);
            }
            else{
                apport = -1;
            }
        }

            //Add in List
        apports.add(apport);
        // Every fixed row adds a source entry, blank or not, so the fixed rows always fill the
        // first four slots of both lists.
        sourceRevenue = sourceRevenueDAO.getOneById(idSource);
        sourceRevenues.add(sourceRevenue);

        // Second fixed row, same rules as the first.
        idSource = sources.get(spinner2Source.getSelectedItemPosition());
        apport = -1;

        if(idSource != -1){
            if(editTxt2.length() > 0){
                apport = Integer.parseInt(editTxt2.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                validList.add(1);
            }else{
                apport = -1;
                validList.add(-1);
            }
        }else{
            if(editTxt2.length() > 0){
                apport = Integer.parseInt(editTxt2.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                validList.add(-1);
            }
            else{
                apport = -1;
            }
        }

            //Add in List
        apports.add(apport);
        sourceRevenue = sourceRevenueDAO.getOneById(idSource);
        sourceRevenues.add(sourceRevenue);

        // Third fixed row, same rules.
        idSource = sources.get(spinner3Source.getSelectedItemPosition());
        apport = -1;

        if(idSource != -1){
            if(editTxt3.length() > 0){
                apport = Integer.parseInt(editTxt3.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                validList.add(1);
            }else{
                apport = -1;
                validList.add(-1);
            }
        }else{
            if(editTxt3.length() > 0){
                apport = Integer.parseInt(editTxt3.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                validList.add(-1);
            }
            else{
                apport = -1;
            }
        }

            //Add in List
        apports.add(apport);
        sourceRevenue = sourceRevenueDAO.getOneById(idSource);
        sourceRevenues.add(sourceRevenue);

        // Fourth fixed row, same rules.
        idSource = sources.get(spinner4Source.getSelectedItemPosition());
        apport = -1;

        if(idSource != -1){
            if(editTxt4.length() > 0){
                apport = Integer.parseInt(editTxt4.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                validList.add(1);
            }else{
                apport = -1;
                validList.add(-1);
            }
        }else{
            if(editTxt4.length() > 0){
                apport = Integer.parseInt(editTxt4.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                validList.add(-1);
            }
            else{
                apport = -1;
            }
        }

            //Add in List
        apports.add(apport);
        sourceRevenue = sourceRevenueDAO.getOneById(idSource);
        sourceRevenues.add(sourceRevenue);

        //Dynamic views
        for(int j = 0; j < nextRowId; j++){
            EditText editText = (EditText)v.findViewById(j);
            Spinner sourceSpinner = (Spinner)v.findViewById(spinnerIdBase - j);

            // Only ids where both views exist count as a row.
            if(editText != null && sourceSpinner != null){
                idSource = sources.get(sourceSpinner.getSelectedItemPosition());
                apport = -1;

                if(idSource != -1){
                    if(editText.length() > 0){
                        apport = Integer.parseInt(editText.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                        validList.add(1);
                    }else{
                        apport = -1;
                        validList.add(-1);
                    }
                }else{
                    if(editText.length() > 0){
                        apport = Integer.parseInt(editText.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                        validList.add(-1);
                    }
                    else{
                        apport = -1;
                    }
                }

                //Add in List
                apports.add(apport);
                sourceRevenue = sourceRevenueDAO.getOneById(idSource);
                sourceRevenues.add(sourceRevenue);
            }
        }

        // Example: rows (source 7, "1500"), (no source, empty) and (source 3, empty) give
        // validList [1, -1], so the flag becomes 2; if every row is blank, validList stays empty
        // and the flag is also 2.
        if(validList.size() == 0 || validList.contains(-1)){
            ((QuestionnaireActivity)getActivity()).isValidSourceRevenue = 2;
        }

        ((QuestionnaireActivity)getActivity()).menage.setApports(apports);
        ((QuestionnaireActivity)getActivity()).menage.setSourceRevenues(sourceRevenues);

        ((QuestionnaireActivity)getActivity()).menageDAO.createNew(((QuestionnaireActivity)getActivity()).menage);
    }
}
