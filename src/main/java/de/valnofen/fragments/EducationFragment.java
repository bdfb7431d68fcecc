/*
 * Shows one household member's education answers (spoken languages, past and current school
 * attendance, class, instruction level and reason for not attending), restores any saved answers
 * and writes edited answers back. onCreate opens the lookup DAOs. onCreateView reloads the member
 * by id, fills the spinners and their position-to-id maps, shows or hides sections by age, then
 * restores earlier choices. validEducation reads the widgets back into the Individu through those
 * same maps, marks the record valid or invalid, saves it through the activity's IndividuDAO and
 * replaces the matching entry in the activity's in-memory list. Saving and DAO closing run from
 * the check menu action and again from onDetach.
 */
package de.valnofen.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.AwesomeValidation;

import de.valnofen.DAO.IndividuDAO;
import de.valnofen.DAO.LangueDAO;
import de.valnofen.DAO.NiveauInstructionDAO;
import de.valnofen.DAO.RaisonNonFrequentationEcoleDAO;
import de.valnofen.DAO.SituationOccupationDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Langue;
import de.valnofen.entity.NiveauInstruction;
import de.valnofen.entity.RaisonNonFrequentationEcole;
import de.valnofen.entity.util.Status;
import de.valnofen.helper.FragmentHelper;
import de.valnofen.helper.UtilsHelper;
import de.valnofen.multispinner.MultiSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link EducationFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link EducationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EducationFragment extends FragmentHelper implements MultiSpinner.MultiSpinnerListener{

    /**
     * Bundle keys under which newInstance stores its two strings and from which onCreate reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Age in whole years from the birth date, set in onCreateView; the thresholds of 3 and 15
     * years decide which sections are shown and which answers validEducation checks and stores.
     */
    public long age;
    public TextView age_sexe;
    /**
     * Section containers whose visibility the age rules and the two radio listeners toggle;
     * validEducation reads their visibility to decide whether an unselected spinner makes the
     * record invalid.
     */
    LinearLayout layout_langues;
    LinearLayout layout_freq_ecole;
    LinearLayout layout_classe;
    LinearLayout layout_raison;
    LinearLayout layout_niv_inst;
    private ArrayList<Integer> langueAll = new ArrayList<>();



    LangueDAO langueDAO;
    NiveauInstructionDAO niveauInstructionDAO;
    RaisonNonFrequentationEcoleDAO raisonNonFrequentationEcoleDAO;
    SituationOccupationDAO situationOccupationDAO;


    /**
     * Filled by langueDAO.setMultipleSpinner together with the names; langues maps a spinner
     * position to a language id and is passed with the checked flags to getMultipleSelected to
     * obtain the selected ids.
     */
    public ArrayList<Integer> idLangue = new ArrayList<>();
    public ArrayList<String> nameLangue = new ArrayList<>();
    public HashMap<Integer, Integer> langues = new HashMap<>();
    public List<String> spinnerLangueArray = new ArrayList<String>();

    /**
     * Each picker has an id list, a name list and a map from spinner position to record id, filled
     * by the DAO setup calls in onCreateView; validEducation looks up the selected position in the
     * map, and an id of -1 there counts as no choice.
     */
    public ArrayList<Integer> idNiveau = new ArrayList<>();
    public ArrayList<String> namenNiveau = new ArrayList<>();
    public HashMap<Integer, Integer> niveaux = new HashMap<>();

    public ArrayList<Integer> idClasse = new ArrayList<>();
    public ArrayList<String> nameClasse = new ArrayList<>();
    public HashMap<Integer, Integer> classes = new HashMap<>();

    public ArrayList<Integer> idRaison = new ArrayList<>();
    public ArrayList<String> nameRaison = new ArrayList<>();
    public HashMap<Integer, Integer> raisonss = new HashMap<>();

    public MultiSpinner langueSpinner;
    public Spinner classeSpinner;
    public Spinner raisonSpinner;
    public Spinner niveauSpinner;
    public TextView nom_prenom;

    public RadioGroup radioGroupAlleEcole;
    public RadioButton alleEcoleOui;
    public RadioButton alleEcoleNon;
    public TextView txtAlleEcole;

    public RadioGroup radioGroupFrequenteEcole;
    public RadioButton alleFrequenteEcoleOui;
    public RadioButton alleFrequenteEcoleNon;
    public TextView txtFrequenteEcole;


    public Boolean langueCorrect;

    /**
     * Member being edited; onCreateView replaces it with the full record loaded by id, and
     * validEducation mutates and saves it.
     */
    public Individu individu;


    /**
     * Validator shared with the host activity, obtained in onCreateView.
     */
    AwesomeValidation awesomeValidation;


    public String[] spinnerNiveauArray;
    public String[] spinnerClasseArray;
    public String[] spinnerRaisonArray;


     /**
      * Host activity as listener, set in onAttach and cleared in releaseResources; onButtonPressed
      * forwards to it only while it is set.
      */
     private OnFragmentInteractionListener mListener;

    private String mParam1;
    private String mParam2;

    /**
     * Root view inflated in onCreateView; the language listener uses its context to build the
     * alert dialog.
     */
    View v;


    /**
     * The framework recreates fragments through this no-argument constructor, so state has to
     * travel in the arguments bundle.
     */
    public EducationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EducationFragment.
     */
    public static EducationFragment newInstance(String param1, String param2) {
        // onCreateView also reads a parcelable under "individu" from these arguments without a
        // null check, so callers must add it before the fragment is shown.
        EducationFragment fragment = new EducationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built directly with the constructor.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The DAOs are built from the activity and opened here so onCreateView can fill the
        // spinners; releaseResources closes all four.
        langueDAO = new LangueDAO(getActivity());

        niveauInstructionDAO = new NiveauInstructionDAO(getActivity());

        raisonNonFrequentationEcoleDAO = new RaisonNonFrequentationEcoleDAO(getActivity());

        situationOccupationDAO = new SituationOccupationDAO(getActivity());


        langueDAO.open();

        niveauInstructionDAO.open();

        raisonNonFrequentationEcoleDAO.open();

        situationOccupationDAO.open();

        // Lets the fragment contribute to the options menu, so onPrepareOptionsMenu and
        // onOptionsItemSelected are called for it.
        this.setHasOptionsMenu(true);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The parcelable from the arguments is used only for its id; the full record is then
        // reloaded from the database through a DAO that is closed right after.
        IndividuDAO individuDAO = new IndividuDAO(getActivity());
        individuDAO.open();

        // get the data passed in bundle
        individu = getArguments().getParcelable("individu");

        // get the whole individu object from db that correspond to id of ind from bundle
        individu = individuDAO.getOneById(individu.getId());
        individuDAO.close();

        //get age of ind
        this.age = UtilsHelper.calculateAgeInYear(individu.getDate_naissance());


        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_education, container, false);


        // Casts the host to QuestionnaireActivity, so this fragment only works inside that
        // activity; the same cast reaches the validity flag, the member list and the
        // questionnaire.
        awesomeValidation = ((QuestionnaireActivity)getActivity()).getAwesomeValidation();

        layout_langues = v.findViewById(R.id.layout_langues);
        layout_classe = v.findViewById(R.id.layout_classe);
        layout_raison = v.findViewById(R.id.layout_non_freq_ecole);
        layout_freq_ecole = v.findViewById(R.id.layout_freq_ecole);
        layout_niv_inst = v.findViewById(R.id.layout_niveau_instruction);


        /***** name and prenom, age and sexe user *****/

        nom_prenom = (TextView) v.findViewById(R.id.nom_prenom_individu);
        age_sexe = (TextView) v.findViewById(R.id.sexe_age_individu);

        nom_prenom.setText(individu.getNom() + " " + individu.getPrenom());

        String sexe;
        // Sexe code 1 displays "Homme"; any other value displays "Femme".
        if (individu.getSexe() == 1){
            sexe = "Homme";
        } else {
            sexe = "Femme";
        }

        // When the year count is 0 or less the header falls back to months, so a child under one
        // year shows something like "8 mois, Femme".
        if (this.age > 0){
            age_sexe.setText(String.valueOf(this.age) + " ans, " + sexe);
        } else {
            age_sexe.setText(String.valueOf(UtilsHelper.calculateAgeInMonth(individu.getDate_naissance())) + " mois, " + sexe);
        }


        /***** Init multi spinner for langue of ind *****/

        langueSpinner = v.findViewById(R.id.spinner_langues);

        //classe drop down
        classeSpinner = v.findViewById(R.id.spinner_classe);
        //raison non freq ecole
        raisonSpinner = v.findViewById(R.id.spinner_non_freq_ecole);
        //spinner niveau d instruction
        niveauSpinner = v.findViewById(R.id.spinner_niveau_instruction);


        /******** Kind of radio group*******/

        // RADIO GROUP FOR ALLE A L ECOLE OU PAS
        radioGroupAlleEcole = v.findViewById(R.id.radio_group_alle_a_lecole);
        alleEcoleOui = v.findViewById(R.id.radio_alle_a_lecole_oui);
        alleEcoleNon = v.findViewById(R.id.radio_alle_a_lecole_non);
        txtAlleEcole = v.findViewById(R.id.txt_alle_a_lecole);

        // RADIO GROUP FOR FREQUENTE ECOLE ACTUELLEMENT OU PAS
        radioGroupFrequenteEcole = v.findViewById(R.id.radio_group_frequente_lecole);
        alleFrequenteEcoleOui = v.findViewById(R.id.radio_frequente_lecole_oui);
        alleFrequenteEcoleNon = v.findViewById(R.id.radio_frequente_lecole_non);
        txtFrequenteEcole = v.findViewById(R.id.txt_frequente_lecole);



        // next page
        FloatingActionButton fab = v.findViewById(R.id.fab);
        // The floating button leaves for the member list without saving here; only onDetach and
        // the menu action call validEducation.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToListOfIndividuFragment(R.id.content, 1);
            }
        });

        /******  conditions *****/

            /*** Si l'age de la personne est supérieure ou egale a15 ans ***/
        if (this.age >= 15){
            // Languages are asked only from 15 years; for younger members this leaves the layout
            // as inflated, and the branch below hides it for those under 3.
            this.layout_langues.setVisibility(View.VISIBLE);
        }


            /*** Si l'age de la personne est supérieure ou egale a3 ans ***/

        if (this.age >= 3){
            radioGroupAlleEcole.setVisibility(View.VISIBLE);
            txtAlleEcole.setVisibility(View.VISIBLE);
        } else if (this.age < 3) {
            // Under 3 years every education section is hidden, and validEducation then clears all
            // education fields instead of reading them.
            radioGroupAlleEcole.setVisibility(View.GONE);
            txtAlleEcole.setVisibility(View.GONE);
            layout_langues.setVisibility(View.GONE);
            layout_freq_ecole.setVisibility(View.GONE);
            layout_niv_inst.setVisibility(View.GONE);
            layout_classe.setVisibility(View.GONE);
            layout_raison.setVisibility(View.GONE);
        }


        // Class and instruction level both come from the instruction-level DAO, and the reason
        // from its own DAO; each call fills the matching id list, name list and position map,
        // which must exist before the saved selections below are looked up.
        niveauInstructionDAO.setSimpleSpinnerClasse(getActivity(), v, classeSpinner, this.idClasse, this.nameClasse, this.classes, spinnerClasseArray);
        raisonNonFrequentationEcoleDAO.setSimpleSpinner(getActivity(), v, raisonSpinner, this.idRaison, this.nameRaison, this.raisonss, spinnerRaisonArray);
        niveauInstructionDAO.setSimpleSpinnerClasse(getActivity(), v, niveauSpinner, this.idNiveau, this.namenNiveau, this.niveaux, spinnerNiveauArray);

        // Defaults for the language spinner: no preselected labels and a placeholder caption,
        // replaced below when saved languages are shown.
        List<String> spinnerDefaultArray = null;
        String depart = "--Selectionner--";

        /*** Listener if check fequentation ecole ***/
        radioGroupFrequenteEcole.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Attending now shows the class picker and hides the reason picker; not attending does
            // the reverse.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_frequente_lecole_oui){
                    layout_classe.setVisibility(View.VISIBLE);
                    layout_raison.setVisibility(View.GONE);
                } else if (checkedId == R.id.radio_frequente_lecole_non){
                    layout_classe.setVisibility(View.GONE);
                    layout_raison.setVisibility(View.VISIBLE);
                }
            }
        });


        /*** listener on check button alle a lecole ***/
        radioGroupAlleEcole.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Having attended school reveals the current-attendance question; never attended hides
            // that question and the class picker and shows the reason picker.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_alle_a_lecole_oui){
                    layout_freq_ecole.setVisibility(View.VISIBLE);
                    layout_raison.setVisibility(View.GONE);

                } else if (checkedId == R.id.radio_alle_a_lecole_non){
                    layout_freq_ecole.setVisibility(View.GONE);
                    layout_classe.setVisibility(View.GONE);
                    layout_raison.setVisibility(View.VISIBLE);

                }
            }
        });

        // The caption becomes the saved language labels, each followed by ", ", so two labels A
        // and B give "A, B, ", and the same labels are passed as the spinner's preselection.
        if (layout_langues.getVisibility() == View.VISIBLE && individu.getLangue() != null){


            spinnerDefaultArray = new ArrayList<>();
            depart = "";
            for (int i=0; i < individu.getLangue().size(); i++){

                spinnerDefaultArray.add(individu.getLangue().get(i).getLabel());
                depart = depart + individu.getLangue().get(i).getLabel() + ", ";
            }

        }


        // The listeners are registered before the saved answers are restored, so each setChecked
        // below fires them and updates visibility, and the next visibility tests see the result;
        // for example alleecole "1" checks Oui, which shows layout_freq_ecole and lets the next
        // block restore frequenteecole.
        if (radioGroupAlleEcole.getVisibility() == View.VISIBLE && individu.getAlleecole() != null){
            // A stored "1" means yes; any other non-null value checks the No button.
            if ((individu.getAlleecole()).equals("1")){
                alleEcoleOui.setChecked(true);
            } else {
                alleEcoleNon.setChecked(true);
            }

        }


        if(layout_freq_ecole.getVisibility() == View.VISIBLE && individu.getFrequenteecole() != null){
            if ((individu.getFrequenteecole()).equals("1")){
                alleFrequenteEcoleOui.setChecked(true);
            } else {
                alleFrequenteEcoleNon.setChecked(true);
            }

        }

        // Each picker is restored only when its section is visible and a saved value exists;
        // otherwise position 0 is selected, and getPositionFromId also returns 0 when the id is
        // not found.
        if(layout_raison.getVisibility() == View.VISIBLE && individu.getRaisonnonfrequentationecole() != null){
            // set selection given the id from the spinner
            raisonSpinner.setSelection(getPositionFromId(this.raisonss,  individu.getRaisonnonfrequentationecole().getId()));

        } else {
            raisonSpinner.setSelection(0);
        }


        if(layout_classe.getVisibility() == View.VISIBLE && individu.getClasse() != null){
            // set selection given the id
            classeSpinner.setSelection(getPositionFromId(this.classes,  individu.getClasse().getId()));

        } else {
            classeSpinner.setSelection(0);
        }


        if (layout_niv_inst.getVisibility() == View.VISIBLE && individu.getNiveauinstruction() != null){
            // set selection given the id
            niveauSpinner.setSelection(getPositionFromId(niveaux, individu.getNiveauinstruction().getId()));

        } else {
            niveauSpinner.setSelection(0);
        }


        // When the saved language list is empty, the loop leaves the caption empty, so the
        // placeholder is put back.
        if (StringUtils.isBlank(depart)){
            depart = "--Selectionner--";
        }


        // The multi-spinner is filled after the saved labels are collected; setItems takes the
        // full label list, the caption, this fragment as MultiSpinnerListener and the labels to
        // preselect.
        langueDAO.setMultipleSpinner(getActivity(), langueSpinner, this.idLangue, this.nameLangue, this.langues, spinnerLangueArray);
        langueSpinner.setItems(spinnerLangueArray, depart, this, spinnerDefaultArray);

        langueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // On each selection the checked flags are mapped back to language ids through the
                // langues position map.
                boolean[] langueSelected = langueSpinner.selected;
                List<Integer> idLangues = langueDAO.getMultipleSelected(langues, langueSelected);
                Log.d("idLangues", idLangues.toString());

                // Turned to false when id 1 or 14 is among the selected ids.
                boolean exitDialog = true;

                // si la langue d'id 1 ou 14 est sélectionnée
                if (idLangues.size() > 0){
                    for (int i=0; i < idLangues.size(); i++){
                        Log.d("idlangues", String.valueOf(idLangues.indexOf(i)));

                        if (idLangues.get(i) == 1 || idLangues.get(i) == 14){
                            exitDialog = false;
                        }
                    }


                    // si plus d'1 langue dont la langue d'id 1 ou 14
                    if (idLangues.size() > 1 && !exitDialog){

                        // The warning appears only when more than one language is chosen and one
                        // of them has id 1 or 14: ids [1, 3] warn, while [1] or [3, 5] do not; OK
                        // only dismisses it and the selection is kept.
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

                        builder.setMessage("Incohérence au niveau de la sélection des langues");

                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        return v;
    }

    /**
     * Reverse lookup from record id to spinner position: it scans keys 0 to size minus 1, keeps
     * the last match and returns 0 when none matches. With {0:-1, 1:5, 2:7}, id 7 gives 2 and id 9
     * gives 0. Keys are expected to be exactly the positions 0 through size minus 1.
     */
    public int getPositionFromId(HashMap<Integer, Integer> hashmap, int id) {

        int pos = 0;

        for (int i =0; i < hashmap.size(); i++){
            if (hashmap.get(i) == id){
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Forwards a URI to the host listener and does nothing once releaseResources has cleared it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Marks the activity's education status as valid as soon as the fragment attaches, before the
     * listener check; a host that does not implement OnFragmentInteractionListener gets a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((QuestionnaireActivity)getActivity()).isValidEducation = Status.VALID.getCode();


        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Leaving the fragment saves the current answers and then closes the DAOs, so the widgets must
     * still be readable here; the menu action runs the same pair before navigating.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        validEducation();
        releaseResources();
    }

    /**
     * Required by MultiSpinnerListener; language selections are handled by the item-selected
     * listener set in onCreateView.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {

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
     * While this fragment is shown, the check action is visible with the check icon and the
     * alternate action is hidden.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_account_check);

        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(true);

        super.onPrepareOptionsMenu(menu);

    }

    /**
     * The check action saves, closes the DAOs and returns to the member list; the event still goes
     * to super, which also handles every other item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_favorite:

                validEducation();

                releaseResources();
                goToListOfIndividuFragment(R.id.content, 1);
                break;


        }

        return super.onOptionsItemSelected(item);

    }


    /**************************************
     ****     Perso methods
     ************************************/

    private void releaseResources(){
        // Closes the four DAOs opened in onCreate and drops the listener, after which
        // onButtonPressed does nothing.
        this.langueDAO.close();
        this.niveauInstructionDAO.close();
        this.raisonNonFrequentationEcoleDAO.close();
        this.situationOccupationDAO.close();



        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity)getActivity()).isValidEducation));

        mListener = null;
    }

    /**
     * Starts the record as valid and downgrades it to invalid for each missing required answer, so
     * one gap is enough to mark it invalid; it uses its own DAOs, opened and closed within the
     * call.
     */
    public void validEducation(){

            /* **************************************
             * **  Connect to DB to save new data
             * ************************************ */
        individu.setValidEducation(Status.VALID.getCode());
        String alleEcole = null;
        String frequenteEcole = null;

        // DAO
        LangueDAO langueDAO = new LangueDAO(getActivity());
        // These locals shadow the fields of the same names, so this method does not depend on the
        // DAOs that releaseResources closes.
        RaisonNonFrequentationEcoleDAO raisonNonFrequentationEcoleDAO = new RaisonNonFrequentationEcoleDAO(getActivity());
        NiveauInstructionDAO niveauInstructionDAO = new NiveauInstructionDAO(getActivity());


        langueDAO.open();
        raisonNonFrequentationEcoleDAO.open();
        niveauInstructionDAO.open();


        /** ******************************************
         * **    Save data in local (db)
         ****************************************** */


        /**** langue ****/
        boolean[] langueSelected = langueSpinner.selected;


        // Ids of the checked languages, resolved below to full Langue records.
        List<Integer> idLangues = langueDAO.getMultipleSelected(langues, langueSelected);


        List<Langue> listLangues = new ArrayList<>();

        Langue langue_selected = null;


        // From 15 years an empty language selection marks the record invalid; for younger members
        // listLangues stays empty.
        if (this.age >= 15){

            if (idLangues.size() > 0){
                for (int i=0; i < idLangues.size(); i++){

                    langue_selected = langueDAO.getOneById(idLangues.get(i));
                    listLangues.add(langue_selected);

                }
            } else {
                individu.setValidEducation(Status.INVALID.getCode());
            }

        }



        // From 3 years the school answers are read; below that the else branch clears everything.
        if (this.age >= 3){

            // Si coché alle ecole
            if (radioGroupAlleEcole.getCheckedRadioButtonId() > 0){
                // getCheckedRadioButtonId returns -1 when nothing is checked, so the test above
                // passes only when a button is checked; the answer is stored as "1" for yes and
                // "2" for no.
                if (alleEcoleOui.isChecked()){
                    alleEcole = "1";

                    /**Check if child is frequente ecole ***/
                    if (radioGroupFrequenteEcole.getCheckedRadioButtonId() > 0){
                        // Current attendance is kept only when the member has attended, otherwise
                        // frequenteEcole stays null; an unanswered attendance question does not
                        // mark the record invalid.
                        if (alleFrequenteEcoleOui.isChecked()){
                            frequenteEcole = "1";

                        } else if (alleFrequenteEcoleNon.isChecked()) {
                            frequenteEcole = "2";
                        }


                    } else {
                        frequenteEcole = null;
                    }

                } else if (alleEcoleNon.isChecked()) {
                    alleEcole = "2";
                }


            } else {
                individu.setValidEducation(Status.INVALID.getCode());
                alleEcole = null;
            }




            // Each selected position is turned into an id through its map; -1 counts as missing
            // only while its section is visible, so a class placeholder with the class section
            // hidden does not invalidate the record.
            int idClasse = this.classes.get(classeSpinner.getSelectedItemPosition());
            if (idClasse == -1 && layout_classe.getVisibility() == View.VISIBLE){
                individu.setValidEducation(Status.INVALID.getCode());
            }

            int idNiveau = this.niveaux.get(niveauSpinner.getSelectedItemPosition());
            if (idNiveau == -1 && layout_niv_inst.getVisibility() == View.VISIBLE){
                individu.setValidEducation(Status.INVALID.getCode());
            }

            int idRaison = this.raisonss.get(raisonSpinner.getSelectedItemPosition());
            if (idRaison == -1 && layout_raison.getVisibility() == View.VISIBLE){
                individu.setValidEducation(Status.INVALID.getCode());
            }



            // All three records are fetched and stored even when their sections are hidden, so
            // hidden pickers still write whatever they currently select.
            NiveauInstruction classe_selected = niveauInstructionDAO.getOneById(idClasse);
            NiveauInstruction niveau_selected = niveauInstructionDAO.getOneById(idNiveau);
            RaisonNonFrequentationEcole raison_selected = raisonNonFrequentationEcoleDAO.getOneById(idRaison);

            // **** SAVE DATA *** //

            Log.i("ID CLASSE", String.valueOf(classe_selected.getId()));
            Log.i("ID NIVEAU", String.valueOf(niveau_selected.getId()));


            individu.setNiveauinstruction(niveau_selected);
            individu.setClasse(classe_selected);
            individu.setRaisonnonfrequentationecole(raison_selected);
            individu.setAlleecole(alleEcole);
            individu.setFrequenteecole(frequenteEcole);
            individu.setLangue(listLangues);

        } else {
            // Under 3 years the record is always valid and every education field is cleared.
            individu.setValidEducation(Status.VALID.getCode());
            individu.setLangue(null);
            individu.setClasse(null);
            individu.setRaisonnonfrequentationecole(null);
            individu.setAlleecole(null);
            individu.setFrequenteecole(null);
            individu.setNiveauinstruction(null);
        }

        // connected to db
        if(((QuestionnaireActivity)getActivity()).individuDAO.createNew(individu) != -1){
            // update currently individus for the sake of Individu load
            for (int j=0; j < ((QuestionnaireActivity)getActivity()).individus.size(); j++){
                // The activity's in-memory list is updated only when createNew returns something
                // other than -1: the entry with the same id is replaced by this object and the
                // list is set again on the questionnaire, so other screens see the new answers.
                if (((QuestionnaireActivity)getActivity()).individus.get(j).getId() == individu.getId()){
                    ((QuestionnaireActivity)getActivity()).individus.set(j, individu);
                    break;
                }
            }
            ((QuestionnaireActivity)getActivity()).questionnaire.setIndividus(((QuestionnaireActivity)getActivity()).individus);
        }

        // Closes the local DAOs opened at the start of this call.
        langueDAO.close();
        raisonNonFrequentationEcoleDAO.close();
        niveauInstructionDAO.close();

    }

}
