/*
 * Shows the housing and amenities page of a household questionnaire as twelve spinners, each
 * filled from its own lookup DAO, and writes the answers back to the household held by the hosting
 * QuestionnaireActivity. onCreate opens one DAO per list. onCreateView fills the spinners through
 * setSimpleSpinner and restores any answers the household already has. onDetach validates the
 * answers, saves the household and closes the DAOs. Each list keeps a map from spinner position to
 * row id, which the restore step, the water-source listener and validCommodites all share. The
 * activity's isValidCommodite flag is set to 1 on attach and set to 2 when a required answer is
 * missing.
 */
package de.valnofen.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import de.valnofen.DAO.EauSaineDAO;
import de.valnofen.DAO.EclairageDAO;
import de.valnofen.DAO.EndroitCuisineDAO;
import de.valnofen.DAO.EnergieCuisineDAO;
import de.valnofen.DAO.EvacuationOrdureDAO;
import de.valnofen.DAO.MateriauMurDAO;
import de.valnofen.DAO.MateriauSolDAO;
import de.valnofen.DAO.MateriauToitDAO;
import de.valnofen.DAO.SourceEauDAO;
import de.valnofen.DAO.StatutOccupationLogementDAO;
import de.valnofen.DAO.TypeAisanceDAO;
import de.valnofen.DAO.TypeHabitatDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.entity.EauSaine;
import de.valnofen.entity.Eclairage;
import de.valnofen.entity.EndroitCuisine;
import de.valnofen.entity.EnergieCuisine;
import de.valnofen.entity.EvacuationOrdure;
import de.valnofen.entity.MateriauMur;
import de.valnofen.entity.MateriauSol;
import de.valnofen.entity.MateriauToit;
import de.valnofen.entity.SourceEau;
import de.valnofen.entity.StatutOccupationLogement;
import de.valnofen.entity.TypeAisance;
import de.valnofen.entity.TypeHabitat;

import java.util.ArrayList;
import java.util.HashMap;

/*
This fragment collects the housing and amenities data of the household
and stores the selections on the household when detached.
 */
public class CommoditeFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Lookup DAOs behind the spinners. All are opened in onCreate, used by onCreateView to fill
     * the spinners, and closed in onDetach. validCommodites does not use these fields; it builds
     * and opens its own instances.
     */
    TypeHabitatDAO typeHabitatDAO;
    StatutOccupationLogementDAO statutOccupationLogementDAO;
    MateriauMurDAO materiauMurDAO;
    MateriauSolDAO materiauSolDAO;
    MateriauToitDAO materiauToitDAO;
    TypeAisanceDAO typeAisanceDAO;
    EclairageDAO eclairageDAO;
    EnergieCuisineDAO energieCuisineDAO;
    EndroitCuisineDAO endroitCuisineDAO;
    SourceEauDAO sourceEauDAO;
    EauSaineDAO eauSaineDAO;
    EvacuationOrdureDAO evacuationOrdureDAO;

    /**
     * Root view inflated in onCreateView; it is also handed to every setSimpleSpinner call.
     */
    View v;


    /**
     * Bound in onCreateView. validCommodites reads their selected positions, so it relies on
     * onCreateView having run first.
     */
    public Spinner spinnerTypeHabite, spinnerStatutOccupation, spinnerMateriauToit, spinnerMateriauMur, spinnerMateriauSol,
    spinnerTypeAisance, spinnerEclairage, spinnerEnergieCuisine, spinnerEndroitCuisine, spinnerSourceEau,
    spinnerEauSaine, spinnerEvacuationOrdure;

    public String[] spinnerTypeHabitatArray, spinnerStatutOccupationArray, spinnerMateriauToitArray,
            spinnerMateriauMurtArray, spinnerMateriauSolArray, spinnerTypeAisancetArray,
    spinnerEclairageArray, spinnerEnergieCuisineArray, spinnerEndroitCuisineArray,
    spinnerSourceEauArray, spinnerEauSaineArray, spinnerEvacuationOrdureArray;

    /**
     * Each list has an id list, a name list and a map, all handed to setSimpleSpinner to fill.
     * Elsewhere the map is read as spinner position to row id. For example, if position 3 maps to
     * 7, get(3) gives row id 7, and getPositionFromId turns 7 back into position 3. A value of -1
     * counts as no answer in validCommodites. The eleven groups below follow the same pattern.
     */
    public ArrayList<Integer> idTypeHabitat = new ArrayList<>();
    public ArrayList<String> nameTypeHabitat = new ArrayList<>();
    public HashMap<Integer, Integer> typeHabitats = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idStatutOccupation = new ArrayList<>();
    public ArrayList<String> nameStatutOccupation = new ArrayList<>();
    public HashMap<Integer, Integer> statutOccupations = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idMateriauToit = new ArrayList<>();
    public ArrayList<String> nameMateriauToit = new ArrayList<>();
    public HashMap<Integer, Integer> materiauToits = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idMateriauSol = new ArrayList<>();
    public ArrayList<String> nameMateriauSol = new ArrayList<>();
    public HashMap<Integer, Integer> materiauSols = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idMateriauMur = new ArrayList<>();
    public ArrayList<String> nameMateriauMur = new ArrayList<>();
    public HashMap<Integer, Integer> materiauMurs = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idTypeAisance = new ArrayList<>();
    public ArrayList<String> nameTypeAisance = new ArrayList<>();
    public HashMap<Integer, Integer> typeAisances = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idEclairage = new ArrayList<>();
    public ArrayList<String> nameEclairage = new ArrayList<>();
    public HashMap<Integer, Integer> eclairages = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idEnergieCuisine = new ArrayList<>();
    public ArrayList<String> nameEnergieCuisine = new ArrayList<>();
    public HashMap<Integer, Integer> energieCuisines = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idEndroitCuisine = new ArrayList<>();
    public ArrayList<String> nameEndroitCuisine = new ArrayList<>();
    public HashMap<Integer, Integer> endroitCuisines = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idSourceEau = new ArrayList<>();
    public ArrayList<String> nameSourceEau = new ArrayList<>();
    public HashMap<Integer, Integer> sourceEaux = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idEauSaine = new ArrayList<>();
    public ArrayList<String> nameEauSaine = new ArrayList<>();
    public HashMap<Integer, Integer> eauSaines = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idEvacuationOrdure = new ArrayList<>();
    public ArrayList<String> nameEvacuationOrdure = new ArrayList<>();
    public HashMap<Integer, Integer> evacuationOrdures = new HashMap<Integer, Integer>();


    /**
     * Container of the safe-water question. The water-source listener hides or shows it, and
     * validCommodites reads its visibility to decide whether that answer is required.
     */
    public  LinearLayout eauSaineLayout;

    /**
     * Copied from the arguments in onCreate. They stay null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The host activity seen as a listener. It is set in onAttach and cleared in onDetach, so it
     * is non-null only while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    public CommoditeFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the arguments bundle rather than into fields, so onCreate can read
     * them back even after the framework recreates the fragment through the empty constructor.
     */
    public static CommoditeFragment newInstance(String param1, String param2) {
        CommoditeFragment fragment = new CommoditeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments are attached before the fragment is added, which is when the framework accepts
        // them.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onAttach, so getActivity already returns the host used to build the DAOs below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // getArguments is null when the fragment was created with the constructor instead of
        // newInstance, hence the guard.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        typeHabitatDAO = new TypeHabitatDAO(getActivity());
        statutOccupationLogementDAO = new StatutOccupationLogementDAO(getActivity());
        materiauMurDAO = new MateriauMurDAO(getActivity());
        materiauSolDAO = new MateriauSolDAO(getActivity());
        materiauToitDAO = new MateriauToitDAO(getActivity());
        typeAisanceDAO = new TypeAisanceDAO(getActivity());
        eclairageDAO = new EclairageDAO(getActivity());
        energieCuisineDAO = new EnergieCuisineDAO(getActivity());
        endroitCuisineDAO = new EndroitCuisineDAO(getActivity());
        sourceEauDAO = new SourceEauDAO(getActivity());
        eauSaineDAO = new EauSaineDAO(getActivity());
        evacuationOrdureDAO = new EvacuationOrdureDAO(getActivity());

        // Opened here so onCreateView can query them. They stay open until onDetach closes them.
        typeHabitatDAO.open();
        statutOccupationLogementDAO.open();
        materiauMurDAO.open();
        materiauSolDAO.open();
        materiauToitDAO.open();
        typeAisanceDAO.open();
        eclairageDAO.open();
        energieCuisineDAO.open();
        endroitCuisineDAO.open();
        sourceEauDAO.open();
        eauSaineDAO.open();
        evacuationOrdureDAO.open();

        // Without this request the framework would not call onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Builds the page, fills every spinner, restores the household's earlier answers and wires the
     * water-source listener, in that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        v = inflater.inflate(R.layout.fragment_commodite, container, false);

        spinnerTypeHabite = (Spinner) v.findViewById(R.id.spinner_type_habitat);
        spinnerStatutOccupation = (Spinner) v.findViewById(R.id.spinner_statut_occupation_logement);
        spinnerMateriauToit = (Spinner) v.findViewById(R.id.spinner_materiau_toit);
        spinnerMateriauMur = (Spinner) v.findViewById(R.id.spinner_materiau_mur);
        spinnerMateriauSol = (Spinner) v.findViewById(R.id.spinner_materiau_sol);
        spinnerTypeAisance = (Spinner) v.findViewById(R.id.spinner_type_aisance);
        spinnerEclairage = (Spinner) v.findViewById(R.id.spinner_eclairage);
        spinnerEnergieCuisine = (Spinner) v.findViewById(R.id.spinner_energie_cuisine);
        spinnerEndroitCuisine = (Spinner) v.findViewById(R.id.spinner_endroit_cuisine);
        spinnerSourceEau = (Spinner) v.findViewById(R.id.spinner_source_eau);
        spinnerEauSaine = (Spinner) v.findViewById(R.id.spinner_eau_saine);
        spinnerEvacuationOrdure = (Spinner) v.findViewById(R.id.spinner_evacuation_ordure);
        eauSaineLayout = (LinearLayout) v.findViewById(R.id.layout_eau_saine);


        // Each call fills one spinner together with its id list, name list and position map. The
        // maps must be filled before the restore steps below and before the listener reads
        // sourceEaux.
        typeHabitatDAO.setSimpleSpinner(getActivity(), v, spinnerTypeHabite, idTypeHabitat,
                nameTypeHabitat, typeHabitats, spinnerTypeHabitatArray);
        statutOccupationLogementDAO.setSimpleSpinner(getActivity(), v, spinnerStatutOccupation,
                idStatutOccupation, nameStatutOccupation, statutOccupations, spinnerStatutOccupationArray);
        materiauToitDAO.setSimpleSpinner(getActivity(), v, spinnerMateriauToit,
                idMateriauToit, nameMateriauToit, materiauToits, spinnerMateriauToitArray);
        materiauMurDAO.setSimpleSpinner(getActivity(), v, spinnerMateriauMur,
                idMateriauMur, nameMateriauMur, materiauMurs, spinnerMateriauMurtArray);
        materiauSolDAO.setSimpleSpinner(getActivity(), v, spinnerMateriauSol,
                idMateriauSol, nameMateriauSol, materiauSols, spinnerMateriauSolArray);
        typeAisanceDAO.setSimpleSpinner(getActivity(), v, spinnerTypeAisance, idTypeAisance,
                nameTypeAisance, typeAisances, spinnerTypeAisancetArray);
        eclairageDAO.setSimpleSpinner(getActivity(), v, spinnerEclairage,idEclairage,
                nameEclairage, eclairages, spinnerEclairageArray);
        energieCuisineDAO.setSimpleSpinner(getActivity(), v, spinnerEnergieCuisine, idEnergieCuisine,
                nameEnergieCuisine, energieCuisines, spinnerEnergieCuisineArray);
        endroitCuisineDAO.setSimpleSpinner(getActivity(), v, spinnerEndroitCuisine, idEndroitCuisine,
                nameEndroitCuisine, endroitCuisines, spinnerEndroitCuisineArray);
        sourceEauDAO.setSimpleSpinner(getActivity(), v, spinnerSourceEau,  idSourceEau,
                nameSourceEau, sourceEaux, spinnerSourceEauArray);
        eauSaineDAO.setSimpleSpinner(getActivity(), v, spinnerEauSaine, idEauSaine,
                nameEauSaine, eauSaines, spinnerEauSaineArray);
        evacuationOrdureDAO.setSimpleSpinner(getActivity(), v, spinnerEvacuationOrdure, idEvacuationOrdure,
                nameEvacuationOrdure, evacuationOrdures, spinnerEvacuationOrdureArray);


        // Restores an earlier answer. The household's stored row id is turned into a spinner
        // position through the matching map. This runs only when the household already has a
        // value; otherwise the spinner keeps whatever selection setSimpleSpinner gave it. The cast
        // requires the host to be a QuestionnaireActivity. The eleven blocks below repeat this for
        // the other lists.
        if(((QuestionnaireActivity) getActivity()).menage.getTypehabibat() != null){
            spinnerTypeHabite.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(typeHabitats, ((QuestionnaireActivity) getActivity()).menage.getTypehabibat().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getStatutoccupationlogement() != null){
            spinnerStatutOccupation.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(statutOccupations, ((QuestionnaireActivity) getActivity()).menage.getStatutoccupationlogement().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getMateriautoit() != null){
            spinnerMateriauToit.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(materiauToits, ((QuestionnaireActivity) getActivity()).menage.getMateriautoit().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getMateriaumur() != null){
            spinnerMateriauMur.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(materiauMurs, ((QuestionnaireActivity) getActivity()).menage.getMateriaumur().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getMateriausol() != null){
            spinnerMateriauSol.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(materiauSols, ((QuestionnaireActivity) getActivity()).menage.getMateriausol().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getTypeaisance() != null){
            spinnerTypeAisance.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(typeAisances, ((QuestionnaireActivity) getActivity()).menage.getTypeaisance().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getEclairage() != null){
            spinnerEclairage.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(eclairages, ((QuestionnaireActivity) getActivity()).menage.getEclairage().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getEnergiecuisine() != null){
            spinnerEnergieCuisine.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(energieCuisines, ((QuestionnaireActivity) getActivity()).menage.getEnergiecuisine().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getEndroitcuisine() != null){
            spinnerEndroitCuisine.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(endroitCuisines, ((QuestionnaireActivity) getActivity()).menage.getEndroitcuisine().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getSourceeau() != null){
            spinnerSourceEau.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(sourceEaux, ((QuestionnaireActivity) getActivity()).menage.getSourceeau().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getEausaine() != null){
            spinnerEauSaine.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(eauSaines, ((QuestionnaireActivity) getActivity()).menage.getEausaine().getId()));
        }

        if(((QuestionnaireActivity) getActivity()).menage.getEvacuationordure() != null){
            spinnerEvacuationOrdure.setSelection(((QuestionnaireActivity) getActivity()).getPositionFromId(evacuationOrdures, ((QuestionnaireActivity) getActivity()).menage.getEvacuationordure().getId()));
        }

        // Ties the visibility of the safe-water question to the chosen water source. The listener
        // is registered after the restore steps above.
        spinnerSourceEau.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // The decision uses the row id looked up through sourceEaux, not the raw position,
                // so it follows the stored ids at whatever position they appear.
                int idSelected = sourceEaux.get(spinnerSourceEau.getSelectedItemPosition());

                // Water sources 1 to 4 hide the safe-water question, 5 to 8 show it
                if (idSelected == 1 || idSelected == 2 || idSelected == 3 || idSelected == 4){
                 // Resetting to position 0 before hiding means that, for a hidden question, the
                 // answer saved later is whatever row position 0 maps to, not a choice made while
                 // it was visible.
                 spinnerEauSaine.setSelection(0);
                    eauSaineLayout.setVisibility(View.GONE);
                }

                // Any id outside 1 to 8, such as -1, matches neither branch and leaves the
                // visibility as it was.
                if (idSelected == 5 || idSelected == 6 || idSelected == 7 || idSelected == 8){
                    eauSaineLayout.setVisibility(View.VISIBLE);
                }
            }

            // When the spinner reports no selection, the layout keeps its current visibility.
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        return v;
    }




    /**
     * Forwards the uri to the host. It does nothing before onAttach or after onDetach, when
     * mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Runs before onCreate, so the flag is reset before any spinner exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((QuestionnaireActivity) getActivity()).isValidCommodite = 1;

        // Hosts that do not implement the listener fail at attach time with a RuntimeException
        // naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The spinners and maps filled in onCreateView are read here one last time before the DAOs go
     * away.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Validation and saving happen here, before the onCreate DAOs are closed, so the household
        // is stored every time the fragment detaches.
        validCommodites();
        typeHabitatDAO.close();
        statutOccupationLogementDAO.close();
        materiauMurDAO.close();
        materiauSolDAO.close();
        materiauToitDAO.close();
        typeAisanceDAO.close();
        eclairageDAO.close();
        energieCuisineDAO.close();
        endroitCuisineDAO.close();
        sourceEauDAO.close();
        eauSaineDAO.close();
        evacuationOrdureDAO.close();

        // Logs the flag after validation, so it shows the 1 or 2 left by this pass.
        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity) getActivity()).isValidCommodite));

        // Cleared last, so later onButtonPressed calls become no-ops.
        mListener = null;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides two activity menu items while this page is shown. This is called because onCreate
        // requested an options menu.
        menu.findItem(R.id.action_favorite).setVisible(false);
        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the uri it receives.
         */
        void onFragmentInteraction(Uri uri);
    }


    /**
     * This method reads every spinner, sets the validity flag and copies the chosen rows onto the
     * household. It then stores the household through menageDAO.createNew. It uses its own set of
     * DAOs, opened and closed here, rather than the fragment's DAO fields.
     */
    public void validCommodites(){

        // Separate DAO instances for the lookups below. They are opened, queried and closed within
        // this single call.
        final TypeHabitatDAO typeHabitatDao = new TypeHabitatDAO(getActivity());
        final StatutOccupationLogementDAO statutOccupationLogementDao = new StatutOccupationLogementDAO(getActivity());
        final MateriauMurDAO materiauMurDao = new MateriauMurDAO(getActivity());
        final MateriauSolDAO materiauSolDao = new MateriauSolDAO(getActivity());
        final MateriauToitDAO materiauToitDao = new MateriauToitDAO(getActivity());
        final TypeAisanceDAO typeAisanceDao = new TypeAisanceDAO(getActivity());
        final EclairageDAO eclairageDao = new EclairageDAO(getActivity());
        final EnergieCuisineDAO energieCuisineDao = new EnergieCuisineDAO(getActivity());
        final EndroitCuisineDAO endroitCuisineDao = new EndroitCuisineDAO(getActivity());
        final SourceEauDAO sourceEauDao = new SourceEauDAO(getActivity());
        final EauSaineDAO eauSaineDao = new EauSaineDAO(getActivity());
        final EvacuationOrdureDAO evacuationOrdureDao = new EvacuationOrdureDAO(getActivity());

         typeHabitatDao.open();
         statutOccupationLogementDao.open();
         materiauMurDao.open();
         materiauSolDao.open();
         materiauToitDao.open();
         typeAisanceDao.open();
         eclairageDao.open();
         energieCuisineDao.open();
         endroitCuisineDao.open();
         sourceEauDao.open();
         eauSaineDao.open();
         evacuationOrdureDao.open();


        // Each answer is the row id at its spinner's current position. Comparing its string form
        // with "-1" is the same as checking id == -1, and any such id sets the flag to 2. Example:
        // a type habitat at position 3 mapped to 7 passes and leaves the flag as onAttach set it.
        // Every block below follows the same pattern.
        int idtypeHabitat = typeHabitats.get(spinnerTypeHabite.getSelectedItemPosition());

        if (String.valueOf(idtypeHabitat).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idStatutoccupation = statutOccupations.get(spinnerStatutOccupation.getSelectedItemPosition());
        if (String.valueOf(idStatutoccupation).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idMateriauToit = materiauToits.get(spinnerMateriauToit.getSelectedItemPosition());
        if (String.valueOf(idMateriauToit).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idMateriauMur = materiauMurs.get(spinnerMateriauMur.getSelectedItemPosition());
        if (String.valueOf(idMateriauMur).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idMateriauSol = materiauSols.get(spinnerMateriauSol.getSelectedItemPosition());
        if (String.valueOf(idMateriauSol).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idTypeAIsance = typeAisances.get(spinnerTypeAisance.getSelectedItemPosition());
        if (String.valueOf(idTypeAIsance).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idEclairage = eclairages.get(spinnerEclairage.getSelectedItemPosition());
        if (String.valueOf(idEclairage).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idEneregieCuisine = energieCuisines.get(spinnerEnergieCuisine.getSelectedItemPosition());
        if (String.valueOf(idEneregieCuisine).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idLieuCuisine = endroitCuisines.get(spinnerEndroitCuisine.getSelectedItemPosition());
        if (String.valueOf(idLieuCuisine).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        // This is the same id the water-source listener used to decide whether the safe-water
        // layout is visible.
        int idSourceEau = sourceEaux.get(spinnerSourceEau.getSelectedItemPosition());
        if (String.valueOf(idSourceEau).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        // The safe-water answer is only required while its question is shown
        int idEauSaine = eauSaines.get(spinnerEauSaine.getSelectedItemPosition());
        // Example: with water source id 2 the question is GONE, so an id of -1 here does not set
        // 2. With source id 6 it is VISIBLE, and -1 sets 2.
        if (String.valueOf(idEauSaine).equals("-1") && eauSaineLayout.getVisibility() == View.VISIBLE){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        int idEvacuationOrdure = evacuationOrdures.get(spinnerEvacuationOrdure.getSelectedItemPosition());
        if (String.valueOf(idEvacuationOrdure).equals("-1")){
            ((QuestionnaireActivity) getActivity()).isValidCommodite = 2;
        }

        // Each row is loaded by its id, including ids of -1 for missing answers. What getOneById
        // returns for those depends on the DAO.
        TypeHabitat typeHabitat = typeHabitatDao.getOneById(idtypeHabitat);
        StatutOccupationLogement statutOccupationLogement = statutOccupationLogementDao.getOneById(idStatutoccupation);
        MateriauMur materiauMur = materiauMurDao.getOneById(idMateriauMur);
        MateriauSol materiauSol = materiauSolDao.getOneById(idMateriauSol);
        MateriauToit materiauToit = materiauToitDao.getOneById(idMateriauToit);
        TypeAisance typeAisance = typeAisanceDao.getOneById(idTypeAIsance);
        Eclairage eclairage = eclairageDao.getOneById(idEclairage);
        EnergieCuisine energieCuisine = energieCuisineDao.getOneById(idEneregieCuisine);
        EndroitCuisine endroitCuisine = endroitCuisineDao.getOneById(idLieuCuisine);
        SourceEau sourceEau = sourceEauDao.getOneById(idSourceEau);
        EauSaine eauSaine = eauSaineDao.getOneById(idEauSaine);
        EvacuationOrdure evacuationOrdure = evacuationOrdureDao.getOneById(idEvacuationOrdure);
        // Closed only after every lookup above. The rows are then copied onto the household and
        // passed to menageDAO.createNew whatever the flag value is, so the flag records
        // completeness without blocking the save.
        typeHabitatDao.close();
        statutOccupationLogementDao.close();
        materiauMurDao.close();
        materiauSolDao.close();
        materiauToitDao.close();
        typeAisanceDao.close();
        eclairageDao.close();
        energieCuisineDao.close();
        endroitCuisineDao.close();
        sourceEauDao.close();
        eauSaineDao.close();
        evacuationOrdureDao.close();


        ((QuestionnaireActivity) getActivity()).menage.setTypehabibat(typeHabitat);
        ((QuestionnaireActivity) getActivity()).menage.setStatutoccupationlogement(statutOccupationLogement);
        ((QuestionnaireActivity) getActivity()).menage.setMateriautoit(materiauToit);
        ((QuestionnaireActivity) getActivity()).menage.setMateriausol(materiauSol);
        ((QuestionnaireActivity) getActivity()).menage.setMateriaumur(materiauMur);
        ((QuestionnaireActivity) getActivity()).menage.setTypeaisance(typeAisance);
        ((QuestionnaireActivity) getActivity()).menage.setEclairage(eclairage);
        ((QuestionnaireActivity) getActivity()).menage.setEnergiecuisine(energieCuisine);
        ((QuestionnaireActivity) getActivity()).menage.setEndroitcuisine(endroitCuisine);
        ((QuestionnaireActivity) getActivity()).menage.setSourceeau(sourceEau);
        ((QuestionnaireActivity) getActivity()).menage.setEausaine(eauSaine);
        ((QuestionnaireActivity) getActivity()).menage.setEvacuationordure(evacuationOrdure);
        ((QuestionnaireActivity) getActivity()).menageDAO.createNew(((QuestionnaireActivity) getActivity()).menage);

}

}
