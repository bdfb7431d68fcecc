/*
 * Runs one questionnaire screen for twelve food categories. Each category has a yes/no group that
 * reveals two amount fields, and a second yes/no group that reveals a layout holding an estimated
 * value and a source spinner. onCreateView binds the views and wires the show/hide listeners. It
 * then restores the host QuestionnaireActivity's menage into the widgets in a fixed order: source
 * spinners, then radio answers, then amounts. onDetach calls validDepenseAlimentaire, which copies
 * the widgets back into menage, hands it to menageDAO.createNew, and lowers the activity's
 * isValidAlimentation from the 1 set in onAttach to 2 on any gap.
 */
package de.valnofen.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.basgeekball.awesomevalidation.AwesomeValidation;

import de.valnofen.DAO.ConsommationAlimentaireDAO;
import de.valnofen.DAO.DepenseAlimentaireDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.helper.UtilsHelper;
import de.valnofen.watcher.AmountWatcher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AlimentationFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AlimentationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AlimentationFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back into mParam1 and mParam2; both sides must keep using these same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The host seen through OnFragmentInteractionListener; assigned in onAttach and nulled in
     * onDetach, so onButtonPressed does nothing while the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Both params stay null unless the fragment was created through newInstance, because onCreate
     * copies them only when an arguments Bundle exists.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Taken from the host's getAwesomeValidation in onCreateView rather than built here, so it is
     * whatever instance the activity hands out.
     */
    public AwesomeValidation awesomeValidation;

    /**
     * Root view that onCreateView returns; every findViewById call searches it, and the check
     * listeners read View.VISIBLE and View.GONE through it.
     */
    View v;

    /**
     * Two groups per category: the one bound to an achete id controls the espece and credit
     * fields, and the Jours one bound to a consomme id controls the category layout.
     * validDepenseAlimentaire turns their checked ids into the "1" or "2" flags stored in menage.
     */
    public RadioGroup radioGroupCereales, radioGroupRacines, radioGroupLegumineuses, radioGroupLegumes, radioGroupFruits, radioGroupViande, radioGroupLait,
            radioGroupHuile, radioGroupSucre, radioGroupThe, radioGroupEpice, radioGroupAutre,
            radioGroupCerealesJours, radioGroupRacinesJours, radioGroupLegumineusesJours, radioGroupLegumesJours,
            radioGroupFruitsJours, radioGroupViandeJours, radioGroupLaitJours, radioGroupHuileJours, radioGroupSucreJours,
            radioGroupTheJours, radioGroupEpiceJours, radioGroupAutreJours;

    /**
     * Oui and Non buttons of both groups, kept so onCreateView can check the saved answer;
     * checking one fires the group's listener as a tap would, and that is what restores field
     * visibility.
     */
    public RadioButton radioButtonCerealesOui, radioButtonCerealesNon, radioButtonCerealesJoursOui, radioButtonCerealesJoursNon,
            radioButtonRacinesOui, radioButtonRacinesNon, radioButtonRacinesJoursOui, radioButtonRacinesJoursNon,
            radioButtonLegumineusesOui, radioButtonLegumineusesNon, radioButtonLegumineusesJoursOui, radioButtonLegumineusesJoursNon,
            radioButtonLegumesOui, radioButtonLegumesNon, radioButtonLegumesJoursOui, radioButtonLegumesJoursNon,
            radioButtonFruitsOui, radioButtonFruitsNon, radioButtonFruitsJoursOui, radioButtonFruitsJoursNon,
            radioButtonViandeOui, radioButtonViandeNon, radioButtonViandeJoursOui, radioButtonViandeJoursNon,
            radioButtonLaitOui, radioButtonLaitNon, radioButtonLaitJoursOui, radioButtonLaitJoursNon,
            radioButtonHuileOui, radioButtonHuileNon, radioButtonHuileJoursOui, radioButtonHuileJoursNon,
            radioButtonSucreOui, radioButtonSucreNon, radioButtonSucreJoursOui, radioButtonSucreJoursNon,
            radioButtonTheOui, radioButtonTheNon, radioButtonTheJoursOui, radioButtonTheJoursNon,
            radioButtonEpiceOui, radioButtonEpiceNon, radioButtonEpiceJoursOui, radioButtonEpiceJoursNon,
            radioButtonAutreOui, radioButtonAutreNon, radioButtonAutreJoursOui, radioButtonAutreJoursNon;

    /**
     * Amount fields shown only while the category's achete group is on Oui. They hold formatted
     * text, so validDepenseAlimentaire replaces UtilsHelper.SPACE matches with UtilsHelper.EMPTY
     * before Integer.parseInt.
     */
    EditText especeCereales, creditCereales, especeRacines, creditRacines,
                                especeLegumineuses, creditLegumineuses, especeLegumes, creditLegumes,
                                especeFruits, creditFruits, especeViande , creditViande, especeLait,
                                creditLait, especeHuile, creditHuile, especeSucre, creditSucre,
                                especeThe, creditThe, especeEpice, creditEpice, especeAutre, creditAutre;

    /**
     * Estimated value per category, placed inside the layout that the consomme Oui answer reveals;
     * choosing Non empties it, which makes validDepenseAlimentaire store -1 for it.
     */
    public EditText valeurEstimeCereales, valeurEstimeRacines, valeurEstimeLegumineuses, valeurEstimeLegumes,
                                valeurEstimeFruits, valeurEstimeViande, valeurEstimeLait, valeurEstimeHuile, valeurEstimeSucre,
                                valeurEstimeThe, valeurEstimeEpice, valeurEstimeAutre;


    /**
     * The layout_non_achete containers. validDepenseAlimentaire reads VISIBLE as meaning the
     * consomme answer is Oui, and only then counts a missing source or estimate against the
     * screen.
     */
    LinearLayout layoutConsommation, layoutDepense, layoutCereales, layoutRacines, layoutlegumineuses, layoutLegumes,
            layoutFruits, layoutViandes, layoutLaits, layoutHuiles, layoutSucres, layoutThe, layoutEpices, layoutAutres;
    /**
     * Opened in onCreateView and closed in onDetach; besides that it receives the twelve
     * setSimpleSpinner calls. validDepenseAlimentaire opens a separate local instance for its
     * getOneById lookups.
     */
    DepenseAlimentaireDAO depenseAlimentaireDAO;
    ConsommationAlimentaireDAO consommationAlimentaireDAO;

    RadioButton radioDepense, radioConsommation;

    /**
     * The twelve spinnerSource fields are bound in onCreateView, one per category; each one's
     * selected position is the key looked up in the matching source map.
     */
    public Spinner cerealeSpinner, racineSpinner, legumineuseSpinner, legumeSpinner, legumeOrangeSpinner, legumeVerteSpinner,
            fruitsSpinner, fruitOrangeSpinner, foieSpinner, viandeSpinner, poissonSpinner,
            oeufSpinner,laitSpinner, huileSpinner, sucreSpinner, epiceSpinner, viandePoissonSpinner,
            spinnerSourceCereale, spinnerSourceRacines, spinnerSourceLegumineuses,
            spinnerSourceLegumes, spinnerSourceFruits, spinnerSourceViande, spinnerSourceLait,
            spinnerSourceHuile, spinnerSourceSucre, spinnerSourceThe, spinnerSourceEpice, spinnerSourceAutre;

    /**
     * Each spinnerSource array is passed as the last setSimpleSpinner argument for its category.
     * Their names are irregular (spinnerSoureLegumeArray, spinnerSourceRacineArray,
     * spinnerSourceCerealesArray), which matters when searching for a category.
     */
    public String[] spinnerSourceCerealesArray, spinnerCerealetArray, spinnerSourceRacineArray, spinnerRacineArray, spinnerSourceLegumineuseArray, spinnerLegumineuseArray, spinnerFruitArray, spinnerLegumeVerteArray,
            spinnerLegumeOrangeArray, spinnerLegumeArray, spinnerFruitOrangeArray, spinnerViandePoissonArray, spinnerPoissonArray, spinnerOeufArray,
            spinnerLaitArray, spinnerHuileArray, spinnerSucreArray, spinnerEpiceArray, spinnerViandeArray, spinnerFoieArray,
            spinnerSourceAutreArray,
            spinnerSourceViandeArray, spinnerSoureLegumeArray, spinnerSourceFruitArray, spinnerSourceLaitArray,
            spinnerSourceHuileArray, spinnerSourceSucreArray, spinnerSourceEpiceArray, spinnerSourceTheArray;

    /**
     * Per-source triple handed to setSimpleSpinner together with spinnerSourceCereale: an id list,
     * a name list and a map. The rest of this class reads only the map, as spinner position ->
     * source id, with -1 taken as no choice.
     */
    public ArrayList<Integer> idSourceCereale = new ArrayList<>();
    public ArrayList<String> nameSourceCereale = new ArrayList<>();
    /**
     * getPositionFromId scans this map to turn a saved source id into a spinner position, and
     * validDepenseAlimentaire looks up the selected position in it; both expect keys 0 to size-1.
     */
    public HashMap<Integer, Integer> sourceCereales = new HashMap<>();

    /**
     * Same triple shape as the Cereales one, serving spinnerSourceRacines; the names mix plural
     * idSourceRacines and sourceRacines with singular nameSourceRacine.
     */
    public ArrayList<Integer> idSourceRacines = new ArrayList<>();
    public ArrayList<String> nameSourceRacine = new ArrayList<>();
    public HashMap<Integer, Integer> sourceRacines = new HashMap<>();

    public ArrayList<Integer> idSourceLegumineuse = new ArrayList<>();
    public ArrayList<String> nameSourceLegumineuse = new ArrayList<>();
    /**
     * The legumineuse map is spelled Sourcelegumineuses with a capital S, and onCreateView, the
     * restore step and validDepenseAlimentaire all refer to it under that name.
     */
    public HashMap<Integer, Integer> Sourcelegumineuses = new HashMap<>();

    public ArrayList<Integer> idSourceLegume = new ArrayList<>();
    public ArrayList<String> nameSourceLegume = new ArrayList<>();
    public HashMap<Integer, Integer> sourceLegumes = new HashMap<>();

    public ArrayList<Integer> idSourceFruit = new ArrayList<>();
    public ArrayList<String> nameSourceFruit = new ArrayList<>();
    public HashMap<Integer, Integer> sourceFruits = new HashMap<>();

    public ArrayList<Integer> idSourceViande = new ArrayList<>();
    public ArrayList<String> nameSourceViande = new ArrayList<>();
    public HashMap<Integer, Integer> sourceViandes = new HashMap<>();

    public ArrayList<Integer> idSourceLait = new ArrayList<>();
    public ArrayList<String> nameSourceLait = new ArrayList<>();
    public HashMap<Integer, Integer> sourceLaits = new HashMap<>();

    public ArrayList<Integer> idSourceHuile = new ArrayList<>();
    public ArrayList<String> nameSourceHuile = new ArrayList<>();
    public HashMap<Integer, Integer> sourceHuiles = new HashMap<>();

    public ArrayList<Integer> idSourceSucre = new ArrayList<>();
    public ArrayList<String> nameSourceSucre = new ArrayList<>();
    public HashMap<Integer, Integer> sourceSucres = new HashMap<>();

    public ArrayList<Integer> idSourceThe = new ArrayList<>();
    public ArrayList<String> nameSourceThe = new ArrayList<>();
    public HashMap<Integer, Integer> sourceThes = new HashMap<>();

    public ArrayList<Integer> idSourceEpice = new ArrayList<>();
    public ArrayList<String> nameSourceEpice = new ArrayList<>();
    public HashMap<Integer, Integer> sourceEpices = new HashMap<>();

    /**
     * Triple for spinnerSourceAutre, the last of the twelve source triples; every triple pairs
     * with one spinner, one layout and a getter/setter pair on menage such as getAutre_source and
     * setAutre_source.
     */
    public ArrayList<Integer> idSourceAutre = new ArrayList<>();
    public ArrayList<String> nameSourceAutre = new ArrayList<>();
    public HashMap<Integer, Integer> sourceAutres = new HashMap<>();

    public ArrayList<Integer> idCereale = new ArrayList<>();
    public ArrayList<String> nameCereales = new ArrayList<>();
    public HashMap<Integer, Integer> cereales = new HashMap<>();

    public ArrayList<Integer> idRacine = new ArrayList<>();
    public ArrayList<String> nameRacine = new ArrayList<>();
    public HashMap<Integer, Integer> racines = new HashMap<>();

    public ArrayList<Integer> idLegumineuse = new ArrayList<>();
    public ArrayList<String> nameLegumineuse = new ArrayList<>();
    public HashMap<Integer, Integer> legumineuses = new HashMap<>();


    public ArrayList<Integer> idLait = new ArrayList<>();
    public ArrayList<String> nameLait = new ArrayList<>();
    public HashMap<Integer, Integer> laits = new HashMap<>();



    public ArrayList<Integer> idViandePoisson = new ArrayList<>();
    public ArrayList<String> nameViandePoisson = new ArrayList<>();
    public HashMap<Integer, Integer> viandePoissons = new HashMap<>();

    public ArrayList<Integer> idViande = new ArrayList<>();
    public ArrayList<String> nameViande = new ArrayList<>();
    public HashMap<Integer, Integer> viandes = new HashMap<>();

    public ArrayList<Integer> idFoie = new ArrayList<>();
    public ArrayList<String> nameFoie = new ArrayList<>();
    public HashMap<Integer, Integer> foies = new HashMap<>();

    public ArrayList<Integer> idPoisson = new ArrayList<>();
    public ArrayList<String> namePoisson = new ArrayList<>();
    public HashMap<Integer, Integer> poissons = new HashMap<>();

    public ArrayList<Integer> idOeuf = new ArrayList<>();
    public ArrayList<String> nameOeuf = new ArrayList<>();
    public HashMap<Integer, Integer> oeufs = new HashMap<>();

    public ArrayList<Integer> idLegume = new ArrayList<>();
    public ArrayList<String> nameLegume = new ArrayList<>();
    public HashMap<Integer, Integer> legumes = new HashMap<>();

    public ArrayList<Integer> idLegumeOrange = new ArrayList<>();
    public ArrayList<String> nameLegumeOrange = new ArrayList<>();
    public HashMap<Integer, Integer> legumeOranges = new HashMap<>();

    public ArrayList<Integer> idLegumeVerte = new ArrayList<>();
    public ArrayList<String> nameLegumeVerte = new ArrayList<>();
    public HashMap<Integer, Integer> legumeVertes = new HashMap<>();

    public ArrayList<Integer> idFruit = new ArrayList<>();
    public ArrayList<String> nameFruit = new ArrayList<>();
    public HashMap<Integer, Integer> fruits = new HashMap<>();

    public ArrayList<Integer> idFruitOrange = new ArrayList<>();
    public ArrayList<String> nameFruitOrange = new ArrayList<>();
    public HashMap<Integer, Integer> fruitOranges = new HashMap<>();

    public ArrayList<Integer> idHuile = new ArrayList<>();
    public ArrayList<String> nameHuile = new ArrayList<>();
    public HashMap<Integer, Integer> huiles = new HashMap<>();

    public ArrayList<Integer> idSucre = new ArrayList<>();
    public ArrayList<String> nameSucre = new ArrayList<>();
    public HashMap<Integer, Integer> sucres = new HashMap<>();

    public ArrayList<Integer> idEpice = new ArrayList<>();
    public ArrayList<String> nameEpice = new ArrayList<>();
    public HashMap<Integer, Integer> epices = new HashMap<>();

    /**
     * Android re-creates fragments through this no-argument constructor, which is why newInstance
     * passes its values through the arguments Bundle rather than through constructor parameters.
     */
    public AlimentationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AlimentationFragment.
     */

    public static AlimentationFragment newInstance(String param1, String param2) {
        // The Bundle is attached before the instance is returned, so it is already in place when
        // onCreate reads the same two keys back.
        AlimentationFragment fragment = new AlimentationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created with the bare constructor; the two
        // params then keep their default null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Opts into options-menu callbacks; without this onPrepareOptionsMenu below is never
        // invoked, and action_favorite and action_favorite_bis would stay shown.
        setHasOptionsMenu(true);
    }

    /**
     * Works in a fixed order: bind each category's views and listeners, restore saved source
     * positions, restore radio answers, then restore amounts. The listeners must exist before the
     * restore, because setChecked drives visibility through them. Each source map must also go
     * through setSimpleSpinner before getPositionFromId reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v =  inflater.inflate(R.layout.fragment_alimentation, container, false);

        // Opened before the setSimpleSpinner calls that go through it; the matching close sits in
        // onDetach, not in onDestroyView.
        depenseAlimentaireDAO = new DepenseAlimentaireDAO(getActivity());
        depenseAlimentaireDAO.open();

        // Opened together with the other DAO and closed with it in onDetach.
        consommationAlimentaireDAO = new ConsommationAlimentaireDAO(getActivity());
        consommationAlimentaireDAO.open();

        // The cast makes QuestionnaireActivity a hard requirement for the host; any other activity
        // fails here with ClassCastException, as it would at every menage access further down.
        awesomeValidation = ((QuestionnaireActivity)getActivity()).getAwesomeValidation();

        // Each container is shown or hidden by its category's consomme listener, and
        // validDepenseAlimentaire checks its visibility to decide whether a missing estimate or
        // source counts.
        layoutCereales = (LinearLayout) v.findViewById(R.id.layout_non_achete_cereale);
        layoutRacines = (LinearLayout) v.findViewById(R.id.layout_non_achete_racine);
        layoutlegumineuses = (LinearLayout) v.findViewById(R.id.layout_non_achete_legumineuse);
        layoutFruits = (LinearLayout) v.findViewById(R.id.layout_non_achete_fruit);
        layoutLegumes = (LinearLayout) v.findViewById(R.id.layout_non_achete_legume);
        layoutViandes = (LinearLayout) v.findViewById(R.id.layout_non_achete_viande);
        layoutLaits = (LinearLayout) v.findViewById(R.id.layout_non_achete_lait);
        layoutHuiles = (LinearLayout) v.findViewById(R.id.layout_non_achete_huile);
        layoutSucres = (LinearLayout) v.findViewById(R.id.layout_non_achete_sucre);
        layoutThe = (LinearLayout) v.findViewById(R.id.layout_non_achete_the);
        layoutEpices = (LinearLayout) v.findViewById(R.id.layout_non_achete_epice);
        layoutAutres = (LinearLayout) v.findViewById(R.id.layout_non_achete_autre);

        /**
         *
         * Cereales
         *
         */
        radioGroupCereales = (RadioGroup) v.findViewById(R.id.radio_group_cereales_achete);
        // Kept as fields only for the restore step, which checks one of them according to
        // getCereale_achat; note the ids are spelled radio_cerales, not cereales.
        radioButtonCerealesOui = (RadioButton) v.findViewById(R.id.radio_cerales_achete_oui);
        radioButtonCerealesNon = (RadioButton) v.findViewById(R.id.radio_cerales_achete_non);
        especeCereales = (EditText) v.findViewById(R.id.edit_cereales_espece);
        creditCereales = (EditText) v.findViewById(R.id.edit_cereales_credit);

        // Second question for the category: its Oui reveals layoutCereales with the estimate and
        // source spinner, while the achete group above governs only the two amount fields.
        radioGroupCerealesJours = (RadioGroup) v.findViewById(R.id.radio_group_cereales_consomme);
        radioButtonCerealesJoursOui = (RadioButton) v.findViewById(R.id.radio_cerales_consomme_oui);
        radioButtonCerealesJoursNon = (RadioButton) v.findViewById(R.id.radio_cerales_consomme_non);
        valeurEstimeCereales = (EditText) v.findViewById(R.id.edit_cereales_valeur_consomme);

        spinnerSourceCereale = (Spinner) v.findViewById(R.id.spinner_cereales_source);
        // Must run before the restore block further down, which reads sourceCereales through
        // getPositionFromId, and before onDetach, which looks up the selected position in it.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceCereale, idSourceCereale, nameSourceCereale, sourceCereales, spinnerSourceCerealesArray);
        // Each watcher is constructed with the field it is attached to; the text left in the field
        // is what validDepenseAlimentaire later parses after removing UtilsHelper.SPACE matches.
        especeCereales.addTextChangedListener(new AmountWatcher(especeCereales));
        creditCereales.addTextChangedListener(new AmountWatcher(creditCereales));
        valeurEstimeCereales.addTextChangedListener(new AmountWatcher(valeurEstimeCereales));

        // Oui shows both amount fields. Non empties them before hiding, so a later Oui starts
        // blank. Any other id, such as the -1 RadioGroup passes on clearCheck, matches neither
        // branch and changes nothing.
        radioGroupCereales.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_cerales_achete_oui) {
                    especeCereales.setVisibility(v.VISIBLE);
                    creditCereales.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_cerales_achete_non) {
                    especeCereales.setText("");
                    creditCereales.setText("");
                    especeCereales.setVisibility(v.GONE);
                    creditCereales.setVisibility(v.GONE);
                }
            }
        });

        // Non clears the estimate and resets the source spinner to position 0 before hiding the
        // layout. Example: Oui, estimate 3000 and a source chosen, then Non; the field becomes
        // empty and validDepenseAlimentaire stores -1 without flagging it, because the layout is
        // GONE.
        radioGroupCerealesJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_cerales_consomme_oui) {
                    layoutCereales.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_cerales_consomme_non) {
                    valeurEstimeCereales.setText("");
                    spinnerSourceCereale.setSelection(0);
                    layoutCereales.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Racines
         *
         */

        radioGroupRacines = (RadioGroup) v.findViewById(R.id.radio_group_racine_achete);
        // The ids here mix radio_racine_achete with radio_racines_consomme, and the credit field
        // is bound to edit_recines_credit; keep those spellings when matching fields to the
        // layout.
        radioButtonRacinesOui = (RadioButton) v.findViewById(R.id.radio_racine_achete_oui);
        radioButtonRacinesNon = (RadioButton) v.findViewById(R.id.radio_racine_achete_non);
        especeRacines = (EditText) v.findViewById(R.id.edit_racines_espece);
        creditRacines = (EditText) v.findViewById(R.id.edit_recines_credit);

        radioGroupRacinesJours = (RadioGroup) v.findViewById(R.id.radio_group_racines_consomme);
        radioButtonRacinesJoursOui = (RadioButton) v.findViewById(R.id.radio_racines_consomme_oui);
        radioButtonRacinesJoursNon = (RadioButton) v.findViewById(R.id.radio_racines_consomme_non);
        valeurEstimeRacines = (EditText) v.findViewById(R.id.edit_racines_valeur_consomme);

        spinnerSourceRacines = (Spinner) v.findViewById(R.id.spinner_racines_source);
        // Source triple for racines; sourceRacines is read later by getPositionFromId during
        // restore and by validDepenseAlimentaire on detach.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceRacines, idSourceRacines, nameSourceRacine, sourceRacines, spinnerSourceRacineArray);
        especeRacines.addTextChangedListener(new AmountWatcher(especeRacines));
        creditRacines.addTextChangedListener(new AmountWatcher(creditRacines));
        valeurEstimeRacines.addTextChangedListener(new AmountWatcher(valeurEstimeRacines));

        // Same visibility rule as the Cereales achete group: amounts appear on Oui and are
        // emptied, then hidden, on Non.
        radioGroupRacines.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_racine_achete_oui) {
                    especeRacines.setVisibility(v.VISIBLE);
                    creditRacines.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_racine_achete_non) {
                    especeRacines.setText("");
                    creditRacines.setText("");
                    especeRacines.setVisibility(v.GONE);
                    creditRacines.setVisibility(v.GONE);
                }
            }
        });

        // Controls layoutRacines. Non resets the spinner to 0, which also undoes any source
        // selection restored earlier in this method when the saved answer is Non.
        radioGroupRacinesJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_racines_consomme_oui) {
                    layoutRacines.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_racines_consomme_non) {
                    valeurEstimeRacines.setText("");
                    spinnerSourceRacines.setSelection(0);
                    layoutRacines.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Legumineuses
         *
         */

        radioGroupLegumineuses = (RadioGroup) v.findViewById(R.id.radio_group_legumineuses_achete);
        // Every legumineuses id uses the plural form, for both groups and both amount fields.
        radioButtonLegumineusesOui = (RadioButton) v.findViewById(R.id.radio_legumineuses_achete_oui);
        radioButtonLegumineusesNon = (RadioButton) v.findViewById(R.id.radio_legumineuses_achete_non);
        especeLegumineuses = (EditText) v.findViewById(R.id.edit_legumineuses_espece);
        creditLegumineuses = (EditText) v.findViewById(R.id.edit_legumineuses_credit);

        radioGroupLegumineusesJours = (RadioGroup) v.findViewById(R.id.radio_group_legumineuses_consomme);
        radioButtonLegumineusesJoursOui = (RadioButton) v.findViewById(R.id.radio_legumineuses_consomme_oui);
        radioButtonLegumineusesJoursNon = (RadioButton) v.findViewById(R.id.radio_legumineuses_consomme_non);
        valeurEstimeLegumineuses = (EditText) v.findViewById(R.id.edit_legumineuses_valeur_consomme);

        spinnerSourceLegumineuses = (Spinner) v.findViewById(R.id.spinner_legumineuses_source);
        // The map argument is Sourcelegumineuses with a capital S, and the matching layout field
        // is layoutlegumineuses in lower case.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceLegumineuses, idSourceLegumineuse, nameSourceLegumineuse, Sourcelegumineuses, spinnerSourceLegumineuseArray);
        especeLegumineuses.addTextChangedListener(new AmountWatcher(especeLegumineuses));
        creditLegumineuses.addTextChangedListener(new AmountWatcher(creditLegumineuses));
        valeurEstimeLegumineuses.addTextChangedListener(new AmountWatcher(valeurEstimeLegumineuses));

        // Oui reveals espece and credit; Non blanks and hides them, so switching back to Oui never
        // shows the old amounts.
        radioGroupLegumineuses.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_legumineuses_achete_oui) {
                    especeLegumineuses.setVisibility(v.VISIBLE);
                    creditLegumineuses.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_legumineuses_achete_non) {
                    especeLegumineuses.setText("");
                    creditLegumineuses.setText("");
                    especeLegumineuses.setVisibility(v.GONE);
                    creditLegumineuses.setVisibility(v.GONE);
                }
            }
        });

        // The visibility set here on layoutlegumineuses is what validDepenseAlimentaire later
        // reads in place of the consomme answer.
        radioGroupLegumineusesJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_legumineuses_consomme_oui) {
                    layoutlegumineuses.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_legumineuses_consomme_non) {
                    valeurEstimeLegumineuses.setText("");
                    spinnerSourceLegumineuses.setSelection(0);
                    layoutlegumineuses.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Legumes
         *
         */

        radioGroupLegumes = (RadioGroup) v.findViewById(R.id.radio_group_legumes_achete);
        // Ids for this category use the plural legumes, unlike the singular getters such as
        // getLegume_achat used during restore.
        radioButtonLegumesOui = (RadioButton) v.findViewById(R.id.radio_legumes_achete_oui);
        radioButtonLegumesNon = (RadioButton) v.findViewById(R.id.radio_legumes_achete_non);
        especeLegumes = (EditText) v.findViewById(R.id.edit_legumes_espece);
        creditLegumes = (EditText) v.findViewById(R.id.edit_legumes_credit);

        radioGroupLegumesJours = (RadioGroup) v.findViewById(R.id.radio_group_legumes_consomme);
        radioButtonLegumesJoursOui = (RadioButton) v.findViewById(R.id.radio_legumes_consomme_oui);
        radioButtonLegumesJoursNon = (RadioButton) v.findViewById(R.id.radio_legumes_consomme_non);
        valeurEstimeLegumes = (EditText) v.findViewById(R.id.edit_legumes_valeur_consomme);

        spinnerSourceLegumes = (Spinner) v.findViewById(R.id.spinner_legumes_source);
        // The last argument is spinnerSoureLegumeArray, spelled without the c; the map filled
        // alongside the lists is sourceLegumes.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceLegumes, idSourceLegume, nameSourceLegume, sourceLegumes, spinnerSoureLegumeArray);
        especeLegumes.addTextChangedListener(new AmountWatcher(especeLegumes));
        creditLegumes.addTextChangedListener(new AmountWatcher(creditLegumes));
        valeurEstimeLegumes.addTextChangedListener(new AmountWatcher(valeurEstimeLegumes));

        // Amount fields follow the achete answer: Oui shows them, Non clears them and then hides
        // them.
        radioGroupLegumes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_legumes_achete_oui) {
                    especeLegumes.setVisibility(v.VISIBLE);
                    creditLegumes.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_legumes_achete_non) {
                    especeLegumes.setText("");
                    creditLegumes.setText("");
                    especeLegumes.setVisibility(v.GONE);
                    creditLegumes.setVisibility(v.GONE);
                }
            }
        });

        // On Non the estimate is emptied and the spinner put back to 0, so validDepenseAlimentaire
        // then records -1 for the estimate and whatever source position 0 maps to.
        radioGroupLegumesJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_legumes_consomme_oui) {
                    layoutLegumes.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_legumes_consomme_non) {
                    valeurEstimeLegumes.setText("");
                    spinnerSourceLegumes.setSelection(0);
                    layoutLegumes.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Fruits
         *
         */

        radioGroupFruits = (RadioGroup) v.findViewById(R.id.radio_group_fruits_achete);
        radioButtonFruitsOui = (RadioButton) v.findViewById(R.id.radio_fruits_achete_oui);
        radioButtonFruitsNon = (RadioButton) v.findViewById(R.id.radio_fruits_achete_non);
        especeFruits = (EditText) v.findViewById(R.id.edit_fruits_espece);
        creditFruits = (EditText) v.findViewById(R.id.edit_fruits_credit);

        radioGroupFruitsJours = (RadioGroup) v.findViewById(R.id.radio_group_fruits_consomme);
        radioButtonFruitsJoursOui = (RadioButton) v.findViewById(R.id.radio_fruits_consomme_oui);
        radioButtonFruitsJoursNon = (RadioButton) v.findViewById(R.id.radio_fruits_consomme_non);
        valeurEstimeFruits = (EditText) v.findViewById(R.id.edit_fruits_valeur_consomme);

        spinnerSourceFruits = (Spinner) v.findViewById(R.id.spinner_fruits_source);
        // sourceFruits belongs to spinnerSourceFruits; the restore step later selects the position
        // whose id equals getFruit_source's id.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceFruits, idSourceFruit, nameSourceFruit, sourceFruits, spinnerSourceFruitArray);
        especeFruits.addTextChangedListener(new AmountWatcher(especeFruits));
        creditFruits.addTextChangedListener(new AmountWatcher(creditFruits));
        valeurEstimeFruits.addTextChangedListener(new AmountWatcher(valeurEstimeFruits));

        // Oui shows the two fruit amount fields; Non clears both before hiding them so no old
        // amount stays in a hidden field.
        radioGroupFruits.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_fruits_achete_oui) {
                    especeFruits.setVisibility(v.VISIBLE);
                    creditFruits.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_fruits_achete_non) {
                    especeFruits.setText("");
                    creditFruits.setText("");
                    especeFruits.setVisibility(v.GONE);
                    creditFruits.setVisibility(v.GONE);
                }
            }
        });

        // Shows layoutFruits on Oui; on Non the estimate and spinner are reset before the layout
        // goes, so the hidden layout never holds a choice.
        radioGroupFruitsJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_fruits_consomme_oui) {
                    layoutFruits.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_fruits_consomme_non) {
                    valeurEstimeFruits.setText("");
                    spinnerSourceFruits.setSelection(0);
                    layoutFruits.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Viande
         *
         */

        radioGroupViande = (RadioGroup) v.findViewById(R.id.radio_group_viande_achete);
        radioButtonViandeOui = (RadioButton) v.findViewById(R.id.radio_viande_achete_oui);
        radioButtonViandeNon = (RadioButton) v.findViewById(R.id.radio_viande_achete_non);
        especeViande = (EditText) v.findViewById(R.id.edit_viande_espece);
        creditViande = (EditText) v.findViewById(R.id.edit_viande_credit);

        radioGroupViandeJours = (RadioGroup) v.findViewById(R.id.radio_group_viande_consomme);
        radioButtonViandeJoursOui = (RadioButton) v.findViewById(R.id.radio_viande_consomme_oui);
        radioButtonViandeJoursNon = (RadioButton) v.findViewById(R.id.radio_viande_consomme_non);
        valeurEstimeViande = (EditText) v.findViewById(R.id.edit_viande_valeur_consomme);

        spinnerSourceViande = (Spinner) v.findViewById(R.id.spinner_viande_source);
        // sourceViandes is the map consulted for viande both when restoring getViande_source and
        // when reading the selected source on detach.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceViande, idSourceViande, nameSourceViande, sourceViandes, spinnerSourceViandeArray);
        especeViande.addTextChangedListener(new AmountWatcher(especeViande));
        creditViande.addTextChangedListener(new AmountWatcher(creditViande));
        valeurEstimeViande.addTextChangedListener(new AmountWatcher(valeurEstimeViande));

        // Amount visibility for viande follows the same Oui/Non rule as every other achete group.
        radioGroupViande.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_viande_achete_oui) {
                    especeViande.setVisibility(v.VISIBLE);
                    creditViande.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_viande_achete_non) {
                    especeViande.setText("");
                    creditViande.setText("");
                    especeViande.setVisibility(v.GONE);
                    creditViande.setVisibility(v.GONE);
                }
            }
        });

        // Hiding layoutViandes on Non also exempts an empty estimate or a -1 source from the
        // checks in validDepenseAlimentaire.
        radioGroupViandeJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_viande_consomme_oui) {
                    layoutViandes.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_viande_consomme_non) {
                    valeurEstimeViande.setText("");
                    spinnerSourceViande.setSelection(0);
                    layoutViandes.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Lait
         *
         */

        radioGroupLait = (RadioGroup) v.findViewById(R.id.radio_group_lait_achete);
        radioButtonLaitOui = (RadioButton) v.findViewById(R.id.radio_lait_achete_oui);
        radioButtonLaitNon = (RadioButton) v.findViewById(R.id.radio_lait_achete_non);
        especeLait = (EditText) v.findViewById(R.id.edit_lait_espece);
        creditLait = (EditText) v.findViewById(R.id.edit_lait_credit);

        radioGroupLaitJours = (RadioGroup) v.findViewById(R.id.radio_group_lait_consomme);
        radioButtonLaitJoursOui = (RadioButton) v.findViewById(R.id.radio_lait_consomme_oui);
        radioButtonLaitJoursNon = (RadioButton) v.findViewById(R.id.radio_lait_consomme_non);
        valeurEstimeLait = (EditText) v.findViewById(R.id.edit_lait_valeur_consomme);

        spinnerSourceLait = (Spinner) v.findViewById(R.id.spinner_lait_source);
        // Source triple for lait; the spinner position chosen here is later mapped back to an id
        // through sourceLaits.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceLait, idSourceLait, nameSourceLait, sourceLaits, spinnerSourceLaitArray);
        especeLait.addTextChangedListener(new AmountWatcher(especeLait));
        creditLait.addTextChangedListener(new AmountWatcher(creditLait));
        valeurEstimeLait.addTextChangedListener(new AmountWatcher(valeurEstimeLait));

        // Non empties especeLait and creditLait before hiding them, so a restored or typed amount
        // disappears with the field.
        radioGroupLait.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_lait_achete_oui) {
                    especeLait.setVisibility(v.VISIBLE);
                    creditLait.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_lait_achete_non) {
                    especeLait.setText("");
                    creditLait.setText("");
                    especeLait.setVisibility(v.GONE);
                    creditLait.setVisibility(v.GONE);
                }
            }
        });

        // Visibility of layoutLaits stands for the consomme answer during validation, so it must
        // change only through this listener.
        radioGroupLaitJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_lait_consomme_oui) {
                    layoutLaits.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_lait_consomme_non) {
                    valeurEstimeLait.setText("");
                    spinnerSourceLait.setSelection(0);
                    layoutLaits.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Huile
         *
         */

        radioGroupHuile = (RadioGroup) v.findViewById(R.id.radio_group_huile_achete);
        radioButtonHuileOui = (RadioButton) v.findViewById(R.id.radio_huile_achete_oui);
        radioButtonHuileNon = (RadioButton) v.findViewById(R.id.radio_huile_achete_non);
        especeHuile = (EditText) v.findViewById(R.id.edit_huile_espece);
        creditHuile = (EditText) v.findViewById(R.id.edit_huile_credit);

        radioGroupHuileJours = (RadioGroup) v.findViewById(R.id.radio_group_huile_consomme);
        radioButtonHuileJoursOui = (RadioButton) v.findViewById(R.id.radio_huile_consomme_oui);
        radioButtonHuileJoursNon = (RadioButton) v.findViewById(R.id.radio_huile_consomme_non);
        valeurEstimeHuile = (EditText) v.findViewById(R.id.edit_huile_valeur_consomme);

        spinnerSourceHuile = (Spinner) v.findViewById(R.id.spinner_huile_source);
        // Source triple for huile; note that the matching estimate accessors on menage are
        // getHule_non_achat and setHule_non_achat.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceHuile, idSourceHuile, nameSourceHuile, sourceHuiles, spinnerSourceHuileArray);
        especeHuile.addTextChangedListener(new AmountWatcher(especeHuile));
        creditHuile.addTextChangedListener(new AmountWatcher(creditHuile));
        valeurEstimeHuile.addTextChangedListener(new AmountWatcher(valeurEstimeHuile));

        // Oui reveals the huile amounts; Non clears and hides them.
        radioGroupHuile.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_huile_achete_oui) {
                    especeHuile.setVisibility(v.VISIBLE);
                    creditHuile.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_huile_achete_non) {
                    especeHuile.setText("");
                    creditHuile.setText("");
                    especeHuile.setVisibility(v.GONE);
                    creditHuile.setVisibility(v.GONE);
                }
            }
        });

        // Controls layoutHuiles; the reset to position 0 on Non happens before hiding, so the
        // spinner is back at its first entry whenever the layout is gone.
        radioGroupHuileJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_huile_consomme_oui) {
                    layoutHuiles.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_huile_consomme_non) {
                    valeurEstimeHuile.setText("");
                    spinnerSourceHuile.setSelection(0);
                    layoutHuiles.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Sucre
         *
         */

        radioGroupSucre = (RadioGroup) v.findViewById(R.id.radio_group_sucre_achete);
        radioButtonSucreOui = (RadioButton) v.findViewById(R.id.radio_sucre_achete_oui);
        radioButtonSucreNon = (RadioButton) v.findViewById(R.id.radio_sucre_achete_non);
        especeSucre = (EditText) v.findViewById(R.id.edit_sucre_espece);
        creditSucre = (EditText) v.findViewById(R.id.edit_sucre_credit);

        radioGroupSucreJours = (RadioGroup) v.findViewById(R.id.radio_group_sucre_consomme);
        radioButtonSucreJoursOui = (RadioButton) v.findViewById(R.id.radio_sucre_consomme_oui);
        radioButtonSucreJoursNon = (RadioButton) v.findViewById(R.id.radio_sucre_consomme_non);
        valeurEstimeSucre = (EditText) v.findViewById(R.id.edit_sucre_valeur_consomme);

        spinnerSourceSucre = (Spinner) v.findViewById(R.id.spinner_sucre_source);
        // sourceSucres serves spinnerSourceSucre for both restore and validation.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceSucre, idSourceSucre, nameSourceSucre, sourceSucres, spinnerSourceSucreArray);
        especeSucre.addTextChangedListener(new AmountWatcher(especeSucre));
        creditSucre.addTextChangedListener(new AmountWatcher(creditSucre));
        valeurEstimeSucre.addTextChangedListener(new AmountWatcher(valeurEstimeSucre));

        // Same two-branch rule for sucre amounts: shown on Oui, cleared and hidden on Non.
        radioGroupSucre.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_sucre_achete_oui) {
                    especeSucre.setVisibility(v.VISIBLE);
                    creditSucre.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_sucre_achete_non) {
                    especeSucre.setText("");
                    creditSucre.setText("");
                    especeSucre.setVisibility(v.GONE);
                    creditSucre.setVisibility(v.GONE);
                }
            }
        });

        // Shows layoutSucres on Oui; Non resets the estimate and spinner, then hides it.
        radioGroupSucreJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_sucre_consomme_oui) {
                    layoutSucres.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_sucre_consomme_non) {
                    valeurEstimeSucre.setText("");
                    spinnerSourceSucre.setSelection(0);
                    layoutSucres.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Thé
         *
         */

        radioGroupThe = (RadioGroup) v.findViewById(R.id.radio_group_cafe_achete);
        // This category's fields are named The, but every id it binds uses cafe, from
        // radio_group_cafe_achete to spinner_cafe_source; search the layout by those ids.
        radioButtonTheOui = (RadioButton) v.findViewById(R.id.radio_cafe_achete_oui);
        radioButtonTheNon = (RadioButton) v.findViewById(R.id.radio_cafe_achete_non);
        especeThe = (EditText) v.findViewById(R.id.edit_cafe_espece);
        creditThe = (EditText) v.findViewById(R.id.edit_cafe_credit);

        radioGroupTheJours = (RadioGroup) v.findViewById(R.id.radio_group_cafe_consomme);
        radioButtonTheJoursOui = (RadioButton) v.findViewById(R.id.radio_cafe_consomme_oui);
        radioButtonTheJoursNon = (RadioButton) v.findViewById(R.id.radio_cafe_consomme_non);
        valeurEstimeThe = (EditText) v.findViewById(R.id.edit_cafe_valeur_consomme);

        spinnerSourceThe = (Spinner) v.findViewById(R.id.spinner_cafe_source);
        // Source triple for the The category; sourceThes maps positions of spinnerSourceThe to
        // source ids.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceThe, idSourceThe, nameSourceThe, sourceThes, spinnerSourceTheArray);
        especeThe.addTextChangedListener(new AmountWatcher(especeThe));
        creditThe.addTextChangedListener(new AmountWatcher(creditThe));
        valeurEstimeThe.addTextChangedListener(new AmountWatcher(valeurEstimeThe));

        // The listener compares against the cafe ids as well, so renaming those ids means changing
        // both the bindings and these checks.
        radioGroupThe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_cafe_achete_oui) {
                    especeThe.setVisibility(v.VISIBLE);
                    creditThe.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_cafe_achete_non) {
                    especeThe.setText("");
                    creditThe.setText("");
                    especeThe.setVisibility(v.GONE);
                    creditThe.setVisibility(v.GONE);
                }
            }
        });

        // Controls layoutThe through the radio_cafe_consomme ids; Non clears the estimate and
        // spinner before hiding.
        radioGroupTheJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_cafe_consomme_oui) {
                    layoutThe.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_cafe_consomme_non) {
                    valeurEstimeThe.setText("");
                    spinnerSourceThe.setSelection(0);
                    layoutThe.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Epice
         *
         */

        radioGroupEpice = (RadioGroup) v.findViewById(R.id.radio_group_epices_achete);
        // The Epice fields bind to ids spelled epices throughout.
        radioButtonEpiceOui = (RadioButton) v.findViewById(R.id.radio_epices_achete_oui);
        radioButtonEpiceNon = (RadioButton) v.findViewById(R.id.radio_epices_achete_non);
        especeEpice = (EditText) v.findViewById(R.id.edit_epices_espece);
        creditEpice = (EditText) v.findViewById(R.id.edit_epices_credit);

        radioGroupEpiceJours = (RadioGroup) v.findViewById(R.id.radio_group_epices_consomme);
        radioButtonEpiceJoursOui = (RadioButton) v.findViewById(R.id.radio_epices_consomme_oui);
        radioButtonEpiceJoursNon = (RadioButton) v.findViewById(R.id.radio_epices_consomme_non);
        valeurEstimeEpice = (EditText) v.findViewById(R.id.edit_epices_valeur_consomme);

        spinnerSourceEpice = (Spinner) v.findViewById(R.id.spinner_epices_source);
        // sourceEpices is the map used for spinnerSourceEpice in restore and validation.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceEpice, idSourceEpice, nameSourceEpice, sourceEpices, spinnerSourceEpiceArray);
        especeEpice.addTextChangedListener(new AmountWatcher(especeEpice));
        creditEpice.addTextChangedListener(new AmountWatcher(creditEpice));
        valeurEstimeEpice.addTextChangedListener(new AmountWatcher(valeurEstimeEpice));

        // Oui reveals the epice amounts; Non clears and hides them.
        radioGroupEpice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_epices_achete_oui) {
                    especeEpice.setVisibility(v.VISIBLE);
                    creditEpice.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_epices_achete_non) {
                    especeEpice.setText("");
                    creditEpice.setText("");
                    especeEpice.setVisibility(v.GONE);
                    creditEpice.setVisibility(v.GONE);
                }
            }
        });

        // Controls layoutEpices; Non resets the estimate and the source spinner before hiding the
        // layout.
        radioGroupEpiceJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_epices_consomme_oui) {
                    layoutEpices.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_epices_consomme_non) {
                    valeurEstimeEpice.setText("");
                    spinnerSourceEpice.setSelection(0);
                    layoutEpices.setVisibility(v.GONE);
                }
            }
        });

        /**
         *
         * Autre
         *
         */

        radioGroupAutre = (RadioGroup) v.findViewById(R.id.radio_group_autre_repas_achete);
        // The Autre fields bind to autre_repas ids throughout.
        radioButtonAutreOui = (RadioButton) v.findViewById(R.id.radio_autre_repas_achete_oui);
        radioButtonAutreNon = (RadioButton) v.findViewById(R.id.radio_autre_repas_achete_non);
        especeAutre = (EditText) v.findViewById(R.id.edit_autre_repas_espece);
        creditAutre = (EditText) v.findViewById(R.id.edit_autre_repas_credit);

        radioGroupAutreJours = (RadioGroup) v.findViewById(R.id.radio_group_autre_repas_consomme);
        radioButtonAutreJoursOui = (RadioButton) v.findViewById(R.id.radio_autre_repas_consomme_oui);
        radioButtonAutreJoursNon = (RadioButton) v.findViewById(R.id.radio_autre_repas_consomme_non);
        valeurEstimeAutre = (EditText) v.findViewById(R.id.edit_autre_repas_valeur_consomme);

        spinnerSourceAutre = (Spinner) v.findViewById(R.id.spinner_autre_repas_source);
        // Last of the twelve setSimpleSpinner calls; sourceAutres must be ready before the restore
        // below reads it.
        depenseAlimentaireDAO.setSimpleSpinner(getActivity(), v, spinnerSourceAutre, idSourceAutre, nameSourceAutre, sourceAutres, spinnerSourceAutreArray);
        especeAutre.addTextChangedListener(new AmountWatcher(especeAutre));
        creditAutre.addTextChangedListener(new AmountWatcher(creditAutre));
        valeurEstimeAutre.addTextChangedListener(new AmountWatcher(valeurEstimeAutre));

        // Oui reveals the autre amounts; Non clears and hides them.
        radioGroupAutre.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_autre_repas_achete_oui) {
                    especeAutre.setVisibility(v.VISIBLE);
                    creditAutre.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_autre_repas_achete_non) {
                    especeAutre.setText("");
                    creditAutre.setText("");
                    especeAutre.setVisibility(v.GONE);
                    creditAutre.setVisibility(v.GONE);
                }
            }
        });

        // Last listener registered; after it onCreateView moves on to restoring saved values,
        // which can now trigger every listener above.
        radioGroupAutreJours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_autre_repas_consomme_oui) {
                    layoutAutres.setVisibility(v.VISIBLE);
                } else if (checkedId == R.id.radio_autre_repas_consomme_non) {
                    valeurEstimeAutre.setText("");
                    spinnerSourceAutre.setSelection(0);
                    layoutAutres.setVisibility(v.GONE);
                }
            }
        });
        // Restores a source only when menage holds one. getPositionFromId turns its id back into a
        // spinner position, falling back to 0 when the id is not in the map. This runs before the
        // radio restore, so a consomme answer restored as Non resets the spinner to 0 again.
        if (((QuestionnaireActivity) getActivity()).menage.getCereale_source() != null) {
            spinnerSourceCereale.setSelection(getPositionFromId(sourceCereales, ((QuestionnaireActivity) getActivity()).menage.getCereale_source().getId()));
        }

        // Same restore for racines through sourceRacines; a null getRacine_source leaves the
        // spinner on its initial position.
        if (((QuestionnaireActivity) getActivity()).menage.getRacine_source() != null) {
            spinnerSourceRacines.setSelection(getPositionFromId(sourceRacines, ((QuestionnaireActivity) getActivity()).menage.getRacine_source().getId()));
        }

        // Uses the capitalised Sourcelegumineuses map to find the saved legumineuse source.
        if (((QuestionnaireActivity) getActivity()).menage.getLegumineuse_source() != null) {
            spinnerSourceLegumineuses.setSelection(getPositionFromId(Sourcelegumineuses, ((QuestionnaireActivity) getActivity()).menage.getLegumineuse_source().getId()));
        }

        // Legumes source restore; an id missing from sourceLegumes selects position 0.
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_source() != null) {
            spinnerSourceLegumes.setSelection(getPositionFromId(sourceLegumes, ((QuestionnaireActivity) getActivity()).menage.getLegume_source().getId()));
        }

        // Fruit source restore, same null check and fallback to position 0.
        if (((QuestionnaireActivity) getActivity()).menage.getFruit_source() != null) {
            spinnerSourceFruits.setSelection(getPositionFromId(sourceFruits, ((QuestionnaireActivity) getActivity()).menage.getFruit_source().getId()));
        }

        // Viande source restore through sourceViandes.
        if (((QuestionnaireActivity) getActivity()).menage.getViande_source() != null) {
            spinnerSourceViande.setSelection(getPositionFromId(sourceViandes, ((QuestionnaireActivity) getActivity()).menage.getViande_source().getId()));
        }

        // Lait source restore through sourceLaits.
        if (((QuestionnaireActivity) getActivity()).menage.getLait_source() != null) {
            spinnerSourceLait.setSelection(getPositionFromId(sourceLaits, ((QuestionnaireActivity) getActivity()).menage.getLait_source().getId()));
        }

        // Huile source restore through sourceHuiles.
        if (((QuestionnaireActivity) getActivity()).menage.getHuile_source() != null) {
            spinnerSourceHuile.setSelection(getPositionFromId(sourceHuiles, ((QuestionnaireActivity) getActivity()).menage.getHuile_source().getId()));
        }
        // Sucre source restore through sourceSucres.
        if (((QuestionnaireActivity) getActivity()).menage.getSucre_source() != null) {
            spinnerSourceSucre.setSelection(getPositionFromId(sourceSucres, ((QuestionnaireActivity) getActivity()).menage.getSucre_source().getId()));
        }

        // The source restore through sourceThes.
        if (((QuestionnaireActivity) getActivity()).menage.getThe_source() != null) {
            spinnerSourceThe.setSelection(getPositionFromId(sourceThes, ((QuestionnaireActivity) getActivity()).menage.getThe_source().getId()));
        }

        // Epice source restore through sourceEpices.
        if (((QuestionnaireActivity) getActivity()).menage.getEpice_source() != null) {
            spinnerSourceEpice.setSelection(getPositionFromId(sourceEpices, ((QuestionnaireActivity) getActivity()).menage.getEpice_source().getId()));
        }
        // Last source restore; after it the radio answers are applied, and any consomme Non among
        // them resets its spinner regardless of what was restored here.
        if (((QuestionnaireActivity) getActivity()).menage.getAutre_source() != null) {
            spinnerSourceAutre.setSelection(getPositionFromId(sourceAutres, ((QuestionnaireActivity) getActivity()).menage.getAutre_source().getId()));
        }

        // "1" checks Oui, any other non-null value checks Non, and null leaves both unchecked with
        // the layout's initial visibility. Checking a button fires the group listener, so a
        // restored Non empties the amount fields at this point.
        if (((QuestionnaireActivity)getActivity()).menage.getCereale_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getCereale_achat().equals("1")) {
                radioButtonCerealesOui.setChecked(true);
            } else {
                radioButtonCerealesNon.setChecked(true);
            }
        }
        // A restored Oui shows layoutCereales and keeps the source chosen above; a restored Non
        // clears the estimate and resets the spinner to 0 through the listener.
        if (((QuestionnaireActivity)getActivity()).menage.getCereale_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getCereale_consommation().equals("1")) {
                radioButtonCerealesJoursOui.setChecked(true);
            } else {
                radioButtonCerealesJoursNon.setChecked(true);
            }
        }
        // Racines achete answer: "1" means Oui, any other saved value means Non.
        if (((QuestionnaireActivity)getActivity()).menage.getRacine_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getRacine_achat().equals("1")) {
                radioButtonRacinesOui.setChecked(true);
            } else {
                radioButtonRacinesNon.setChecked(true);
            }
        }
        // Racines consomme answer; visibility of layoutRacines follows through the listener.
        if (((QuestionnaireActivity)getActivity()).menage.getRacine_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getRacine_consommation().equals("1")) {
                radioButtonRacinesJoursOui.setChecked(true);
            } else {
                radioButtonRacinesJoursNon.setChecked(true);
            }
        }
        // Legumineuse achete answer restored with the same "1"/other rule.
        if (((QuestionnaireActivity)getActivity()).menage.getLegumineuse_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLegumineuse_achat().equals("1")) {
                radioButtonLegumineusesOui.setChecked(true);
            } else {
                radioButtonLegumineusesNon.setChecked(true);
            }
        }
        // The getter is spelled getLegumineuse_cosommation, matching setLegumineuse_cosommation in
        // validDepenseAlimentaire.
        if (((QuestionnaireActivity)getActivity()).menage.getLegumineuse_cosommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLegumineuse_cosommation().equals("1")) {
                radioButtonLegumineusesJoursOui.setChecked(true);
            } else {
                radioButtonLegumineusesJoursNon.setChecked(true);
            }
        }
        // Legumes achete answer; checking Non here empties both legumes amount fields through the
        // listener.
        if (((QuestionnaireActivity)getActivity()).menage.getLegume_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLegume_achat().equals("1")) {
                radioButtonLegumesOui.setChecked(true);
            } else {
                radioButtonLegumesNon.setChecked(true);
            }
        }
        // Legumes consomme answer controls layoutLegumes through the listener.
        if (((QuestionnaireActivity)getActivity()).menage.getLegume_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLegume_consommation().equals("1")) {
                radioButtonLegumesJoursOui.setChecked(true);
            } else {
                radioButtonLegumesJoursNon.setChecked(true);
            }
        }
        // Fruit achete answer, "1" for Oui and any other value for Non.
        if (((QuestionnaireActivity)getActivity()).menage.getFruit_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getFruit_achat().equals("1")) {
                radioButtonFruitsOui.setChecked(true);
            } else {
                radioButtonFruitsNon.setChecked(true);
            }
        }
        // Fruit consomme answer; a restored Non resets spinnerSourceFruits to 0.
        if (((QuestionnaireActivity)getActivity()).menage.getFruit_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getFruit_consommation().equals("1")) {
                radioButtonFruitsJoursOui.setChecked(true);
            } else {
                radioButtonFruitsJoursNon.setChecked(true);
            }
        }
        // Viande achete answer restored.
        if (((QuestionnaireActivity)getActivity()).menage.getViande_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getViande_achat().equals("1")) {
                radioButtonViandeOui.setChecked(true);
            } else {
                radioButtonViandeNon.setChecked(true);
            }
        }
        // Viande consomme answer restored, driving layoutViandes.
        if (((QuestionnaireActivity)getActivity()).menage.getViande_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getViande_consommation().equals("1")) {
                radioButtonViandeJoursOui.setChecked(true);
            } else {
                radioButtonViandeJoursNon.setChecked(true);
            }
        }
        // Lait achete answer restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLait_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLait_achat().equals("1")) {
                radioButtonLaitOui.setChecked(true);
            } else {
                radioButtonLaitNon.setChecked(true);
            }
        }
        // Lait consomme answer restored, driving layoutLaits.
        if (((QuestionnaireActivity)getActivity()).menage.getLait_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLait_consommation().equals("1")) {
                radioButtonLaitJoursOui.setChecked(true);
            } else {
                radioButtonLaitJoursNon.setChecked(true);
            }
        }
        // Huile achete answer restored.
        if (((QuestionnaireActivity)getActivity()).menage.getHuile_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getHuile_achat().equals("1")) {
                radioButtonHuileOui.setChecked(true);
            } else {
                radioButtonHuileNon.setChecked(true);
            }
        }
        // Huile consomme answer restored, driving layoutHuiles.
        if (((QuestionnaireActivity)getActivity()).menage.getHuile_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getHuile_consommation().equals("1")) {
                radioButtonHuileJoursOui.setChecked(true);
            } else {
                radioButtonHuileJoursNon.setChecked(true);
            }
        }
        // Sucre achete answer restored.
        if (((QuestionnaireActivity)getActivity()).menage.getSucre_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getSucre_achat().equals("1")) {
                radioButtonSucreOui.setChecked(true);
            } else {
                radioButtonSucreNon.setChecked(true);
            }
        }
        // Sucre consomme answer restored, driving layoutSucres.
        if (((QuestionnaireActivity)getActivity()).menage.getSucre_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getSucre_consommation().equals("1")) {
                radioButtonSucreJoursOui.setChecked(true);
            } else {
                radioButtonSucreJoursNon.setChecked(true);
            }
        }

        // The achete answer is restored onto the buttons bound to the radio_cafe_achete ids.
        if (((QuestionnaireActivity)getActivity()).menage.getThe_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getThe_achat().equals("1")) {
                radioButtonTheOui.setChecked(true);
            } else {
                radioButtonTheNon.setChecked(true);
            }
        }
        // The consomme answer drives layoutThe through the cafe-id listener.
        if (((QuestionnaireActivity)getActivity()).menage.getThe_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getThe_consommation().equals("1")) {
                radioButtonTheJoursOui.setChecked(true);
            } else {
                radioButtonTheJoursNon.setChecked(true);
            }
        }

        // Epice achete answer restored.
        if (((QuestionnaireActivity)getActivity()).menage.getEpice_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getEpice_achat().equals("1")) {
                radioButtonEpiceOui.setChecked(true);
            } else {
                radioButtonEpiceNon.setChecked(true);
            }
        }
        // Epice consomme answer restored, driving layoutEpices.
        if (((QuestionnaireActivity)getActivity()).menage.getEpice_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getEpice_consommation().equals("1")) {
                radioButtonEpiceJoursOui.setChecked(true);
            } else {
                radioButtonEpiceJoursNon.setChecked(true);
            }
        }

        // Autre achete answer restored.
        if (((QuestionnaireActivity)getActivity()).menage.getAutre_achat() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getAutre_achat().equals("1")) {
                radioButtonAutreOui.setChecked(true);
            } else {
                radioButtonAutreNon.setChecked(true);
            }
        }
        // Last radio restore; only amounts remain, and they are written after every Non listener
        // has already run.
        if (((QuestionnaireActivity)getActivity()).menage.getAutre_consommation() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getAutre_consommation().equals("1")) {
                radioButtonAutreJoursOui.setChecked(true);
            } else {
                radioButtonAutreJoursNon.setChecked(true);
            }
        }

        // Amounts come last, so the Non listeners, which clear these fields, have already run. As
        // a result a saved amount is written back even when its question was restored as Non. -1
        // is the marker for no amount and leaves the field untouched. Any other value, 0 included,
        // is formatted with amountNumberFormatter from its decimal string, for example 2500 as
        // "2 500".
        if (((QuestionnaireActivity)getActivity()).menage.getCereale_espece() != -1) {
            // String.valueOf gives the plain decimal digits of the stored int before formatting;
            // validDepenseAlimentaire reverses this by removing UtilsHelper.SPACE matches before
            // parsing.
            especeCereales.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getCereale_espece())));
        }

        // Racines espece amount, restored only when it is not the -1 marker.
        if (((QuestionnaireActivity)getActivity()).menage.getRacine_espece() != -1) {
            especeRacines.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getRacine_espece())));
        }

        // Legumineuse espece amount restored the same way.
        if (((QuestionnaireActivity)getActivity()).menage.getLegumineuse_espece() != -1) {
            especeLegumineuses.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegumineuse_espece())));
        }

        // Legumes espece amount restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLegume_espece() != -1) {
            especeLegumes.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegume_espece())));
        }

        // Fruit espece amount restored.
        if (((QuestionnaireActivity)getActivity()).menage.getFruit_espece() != -1) {
            especeFruits.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getFruit_espece())));
        }

        // Viande espece amount restored.
        if (((QuestionnaireActivity)getActivity()).menage.getViande_espece() != -1) {
            especeViande.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getViande_espece())));
        }

        // Lait espece amount restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLait_espece() != -1) {
            especeLait.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLait_espece())));
        }

        // Huile espece amount restored.
        if (((QuestionnaireActivity)getActivity()).menage.getHuile_espece() != -1) {
            especeHuile.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getHuile_espece())));
        }

        // Sucre espece amount restored.
        if (((QuestionnaireActivity)getActivity()).menage.getSucre_espece() != -1) {
            especeSucre.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getSucre_espece())));
        }

        // The espece amount restored into the field bound to edit_cafe_espece.
        if (((QuestionnaireActivity)getActivity()).menage.getThe_espece() != -1) {
            especeThe.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getThe_espece())));
        }

        // Epice espece amount restored.
        if (((QuestionnaireActivity)getActivity()).menage.getEpice_espece() != -1) {
            especeEpice.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getEpice_espece())));
        }

        // Autre espece amount restored; the credit amounts follow with the same -1 check.
        if (((QuestionnaireActivity)getActivity()).menage.getAutre_espece() != -1) {
            especeAutre.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getAutre_espece())));
        }

        // Credit amounts use the same rule as espece: -1 is skipped, any other value, 0 included,
        // is formatted and written into the field.
        if (((QuestionnaireActivity)getActivity()).menage.getCereale_credit() != -1) {
            creditCereales.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getCereale_credit())));
        }

        // Racines credit, written into the field bound to edit_recines_credit.
        if (((QuestionnaireActivity)getActivity()).menage.getRacine_credit() != -1) {
            creditRacines.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getRacine_credit())));
        }

        // Legumineuse credit restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLegumineuse_credit() != -1) {
            creditLegumineuses.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegumineuse_credit())));
        }

        // Legumes credit restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLegume_credit() != -1) {
            creditLegumes.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegume_credit())));
        }

        // Fruit credit restored.
        if (((QuestionnaireActivity)getActivity()).menage.getFruit_credit() != -1) {
            creditFruits.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getFruit_credit())));
        }

        // Viande credit restored.
        if (((QuestionnaireActivity)getActivity()).menage.getViande_credit() != -1) {
            creditViande.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getViande_credit())));
        }

        // Lait credit restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLait_credit() != -1) {
            creditLait.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLait_credit())));
        }

        // Huile credit restored.
        if (((QuestionnaireActivity)getActivity()).menage.getHuile_credit() != -1) {
            creditHuile.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getHuile_credit())));
        }

        // Sucre credit restored.
        if (((QuestionnaireActivity)getActivity()).menage.getSucre_credit() != -1) {
            creditSucre.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getSucre_credit())));
        }

        // The credit restored into the field bound to edit_cafe_credit.
        if (((QuestionnaireActivity)getActivity()).menage.getThe_credit() != -1) {
            creditThe.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getThe_credit())));
        }

        // Epice credit restored.
        if (((QuestionnaireActivity)getActivity()).menage.getEpice_credit() != -1) {
            creditEpice.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getEpice_credit())));
        }

        // Autre credit restored; estimates come next.
        if (((QuestionnaireActivity)getActivity()).menage.getAutre_credit() != -1) {
            creditAutre.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getAutre_credit())));
        }

        // Estimates come from the non_achat accessors, here spelled getCerale_non_achat. Under a
        // restored consomme Non the layout stays hidden while the field still receives its text,
        // and validDepenseAlimentaire stores that text since it checks only the field length.
        if (((QuestionnaireActivity)getActivity()).menage.getCerale_non_achat() != -1) {
            valeurEstimeCereales.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getCerale_non_achat())));
        }

        // Racines estimate restored into valeurEstimeRacines.
        if (((QuestionnaireActivity)getActivity()).menage.getRacine_non_achat() != -1) {
            valeurEstimeRacines.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getRacine_non_achat())));
        }

        // Legumineuse estimate restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLegumineuse_non_achat() != -1) {
            valeurEstimeLegumineuses.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegumineuse_non_achat())));
        }

        // Legumes estimate restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLegume_non_achat() != -1) {
            valeurEstimeLegumes.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegume_non_achat())));
        }

        // Fruit estimate restored.
        if (((QuestionnaireActivity)getActivity()).menage.getFruit_non_achat() != -1) {
            valeurEstimeFruits.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getFruit_non_achat())));
        }

        // Viande estimate restored.
        if (((QuestionnaireActivity)getActivity()).menage.getViande_non_achat() != -1) {
            valeurEstimeViande.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getViande_non_achat())));
        }

        // Lait estimate restored.
        if (((QuestionnaireActivity)getActivity()).menage.getLait_non_achat() != -1) {
            valeurEstimeLait.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLait_non_achat())));
        }

        // The huile estimate getter is spelled getHule_non_achat.
        if (((QuestionnaireActivity)getActivity()).menage.getHule_non_achat() != -1) {
            valeurEstimeHuile.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getHule_non_achat())));
        }

        // Sucre estimate restored.
        if (((QuestionnaireActivity)getActivity()).menage.getSucre_non_achat() != -1) {
            valeurEstimeSucre.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getSucre_non_achat())));
        }

        // The estimate restored into the field bound to edit_cafe_valeur_consomme.
        if (((QuestionnaireActivity)getActivity()).menage.getThe_non_achat() != -1) {
            valeurEstimeThe.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getThe_non_achat())));
        }

        // Epice estimate restored.
        if (((QuestionnaireActivity)getActivity()).menage.getEpice_non_achat() != -1) {
            valeurEstimeEpice.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getEpice_non_achat())));
        }

        // Last estimate restored; after it the view is fully populated from menage.
        if (((QuestionnaireActivity)getActivity()).menage.getAutre_non_achat() != -1) {
            valeurEstimeAutre.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getAutre_non_achat())));
        }
        // The view goes back to the framework with every saved answer already applied and every
        // listener in place.
        return v;
    }

    /**
     * Forwards the uri to the host only while attached; between onDetach and the next onAttach
     * mListener is null and the call is dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Sets the activity's isValidAlimentation to 1 on every attach, so validDepenseAlimentaire can
     * only lower it to 2 for this visit. It throws RuntimeException when the host does not
     * implement OnFragmentInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((QuestionnaireActivity)getActivity()).isValidAlimentation = 1;
        // The check comes after the cast above, so a host that is not a QuestionnaireActivity
        // fails with ClassCastException before reaching this message.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Saves before releasing: validDepenseAlimentaire reads the widgets, fills menage and sets the
     * validity flag, and only afterwards are the two DAOs from onCreateView closed.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Runs on every detach, so leaving this screen always writes its answers into menage and
        // passes them to menageDAO.createNew, complete or not.
        validDepenseAlimentaire();
        // Closes the field DAO opened in onCreateView; the local one inside
        // validDepenseAlimentaire has already been closed there.
        depenseAlimentaireDAO.close();
        consommationAlimentaireDAO.close();

        // Logs the resulting flag under the tag IS VALID DEMO: 1 when every check passed, 2 when
        // at least one answer or amount was missing.
        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity)getActivity()).isValidAlimentation));
        mListener = null;
    }

    /**
     * Host contract enforced in onAttach; onButtonPressed is its only caller in this class.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Hides action_favorite and action_favorite_bis while this fragment is shown. Both ids must be
     * present in the host's menu, since findItem's result is used without a check.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_favorite).setVisible(false);
        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Copies every answer into the activity's menage and passes it to menageDAO.createNew, in five
     * passes: sources, achete groups with amounts, estimates, consomme groups, then saving. Each
     * gap sets isValidAlimentation to 2, and nothing sets it back to 1, so one gap marks the whole
     * screen. Missing amounts are stored as -1, the marker onCreateView skips on restore.
     */
    public void validDepenseAlimentaire() {
        // A DAO local to this method, closed right after the source lookups; it shadows the field
        // of the same name, which onDetach closes separately.
        DepenseAlimentaireDAO depenseAlimentaireDAO = new DepenseAlimentaireDAO(getActivity());
        depenseAlimentaireDAO.open();

        // Reads the id stored at the selected position. A -1 counts as missing only while the
        // layout is visible, meaning the consomme answer is Oui. Example: if position 0 maps to -1
        // and the layout is GONE after Non, nothing is flagged.
        int idSourceCereale = sourceCereales.get(spinnerSourceCereale.getSelectedItemPosition());
        if (idSourceCereale == -1 && layoutCereales.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }
        // Racines source check, same rule: -1 with layoutRacines visible flags the screen.
        int idSourceRacine = sourceRacines.get(spinnerSourceRacines.getSelectedItemPosition());
        if (idSourceRacine == -1 && layoutRacines.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // The local name here is idLegumineise; it is passed to setLegumineuse_source below.
        int idLegumineise = Sourcelegumineuses.get(spinnerSourceLegumineuses.getSelectedItemPosition());
        if (idLegumineise == -1 && layoutlegumineuses.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Legumes source check against layoutLegumes.
        int idLegume = sourceLegumes.get(spinnerSourceLegumes.getSelectedItemPosition());
        if (idLegume == -1 && layoutLegumes.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Fruit source check against layoutFruits.
        int idFruit = sourceFruits.get(spinnerSourceFruits.getSelectedItemPosition());
        if (idFruit == -1 && layoutFruits.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }
        // Viande source check against layoutViandes.
        int idViande = sourceViandes.get(spinnerSourceViande.getSelectedItemPosition());
        if (idViande == -1 && layoutViandes.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }
        // Lait source check against layoutLaits.
        int idLait = sourceLaits.get(spinnerSourceLait.getSelectedItemPosition());
        if (idLait == -1 && layoutLaits.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }
        // Huile source check against layoutHuiles.
        int idHuile = sourceHuiles.get(spinnerSourceHuile.getSelectedItemPosition()) ;
        if (idHuile == -1 && layoutHuiles.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }
        // Sucre source check against layoutSucres.
        int idSucre = sourceSucres.get(spinnerSourceSucre.getSelectedItemPosition());
        if (idSucre == -1 && layoutSucres.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }
        // The source check against layoutThe.
        int idThe = sourceThes.get(spinnerSourceThe.getSelectedItemPosition());
        if (idThe == -1 && layoutThe.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }
        // Epice source check against layoutEpices.
        int idEpice = sourceEpices.get(spinnerSourceEpice.getSelectedItemPosition());
        if (idEpice == -1 && layoutEpices.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Last source check. The twelve setters that follow run whether or not a source was
        // flagged, each storing whatever getOneById returns for the id read here, -1 included.
        int idAutre = sourceAutres.get(spinnerSourceAutre.getSelectedItemPosition());
        if (idAutre == -1 && layoutAutres.getVisibility() == View.VISIBLE) {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        ((QuestionnaireActivity)getActivity()).menage.setCereale_source(depenseAlimentaireDAO.getOneById(idSourceCereale));
        ((QuestionnaireActivity)getActivity()).menage.setRacine_source(depenseAlimentaireDAO.getOneById(idSourceRacine));
        ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_source(depenseAlimentaireDAO.getOneById(idLegumineise));
        ((QuestionnaireActivity)getActivity()).menage.setLegume_source(depenseAlimentaireDAO.getOneById(idLegume));
        ((QuestionnaireActivity)getActivity()).menage.setFruit_source(depenseAlimentaireDAO.getOneById(idFruit));
        ((QuestionnaireActivity)getActivity()).menage.setViande_source(depenseAlimentaireDAO.getOneById(idViande));
        ((QuestionnaireActivity)getActivity()).menage.setLait_source(depenseAlimentaireDAO.getOneById(idLait));
        ((QuestionnaireActivity)getActivity()).menage.setHuile_source(depenseAlimentaireDAO.getOneById(idHuile));
        ((QuestionnaireActivity)getActivity()).menage.setSucre_source(depenseAlimentaireDAO.getOneById(idSucre));
        ((QuestionnaireActivity)getActivity()).menage.setThe_source(depenseAlimentaireDAO.getOneById(idThe));
        ((QuestionnaireActivity)getActivity()).menage.setEpice_source(depenseAlimentaireDAO.getOneById(idEpice));
        ((QuestionnaireActivity)getActivity()).menage.setAutre_source(depenseAlimentaireDAO.getOneById(idAutre));
        // Closed once the twelve getOneById lookups are done; nothing after this point uses the
        // local DAO.
        depenseAlimentaireDAO.close();


        // A value above 0 means a button is checked, since RadioGroup reports -1 when none is. Oui
        // stores "1" and needs both amounts; Non stores "2" and leaves the menage amounts as they
        // were; no answer only flags the screen and leaves cereale_achat unchanged.
        if (radioGroupCereales.getCheckedRadioButtonId() > 0) {
            if (radioGroupCereales.getCheckedRadioButtonId() == R.id.radio_cerales_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setCereale_achat("1");
                // An empty field stores -1 and flags the screen; otherwise UtilsHelper.SPACE
                // matches are replaced by UtilsHelper.EMPTY and the rest is parsed. Text parseInt
                // rejects, including values beyond Integer.MAX_VALUE, throws NumberFormatException
                // out of onDetach.
                if (especeCereales.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setCereale_espece(Integer.parseInt(especeCereales.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setCereale_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Credit is checked independently of espece, so with espece 500 and an empty
                // credit field, 500 is stored, credit gets -1 and the screen is flagged.
                if (creditCereales.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setCereale_credit(Integer.parseInt(creditCereales.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setCereale_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setCereale_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Racines achete answer, same three outcomes: Oui with amounts, Non with "2", or nothing
        // checked and the screen flagged.
        if (radioGroupRacines.getCheckedRadioButtonId() > 0) {
            if (radioGroupRacines.getCheckedRadioButtonId() == R.id.radio_racine_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setRacine_achat("1");
                // Racines espece: parsed when present, -1 plus flag when empty.
                if (especeRacines.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setRacine_espece(Integer.parseInt(especeRacines.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setRacine_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Racines credit, read from the field bound to edit_recines_credit.
                if (creditRacines.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setRacine_credit(Integer.parseInt(creditRacines.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setRacine_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setRacine_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Legumineuse achete answer stored through setLegumineuse_achat.
        if (radioGroupLegumineuses.getCheckedRadioButtonId() > 0) {
            if (radioGroupLegumineuses.getCheckedRadioButtonId() == R.id.radio_legumineuses_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_achat("1");
                // Legumineuse espece parsed after UtilsHelper.SPACE removal, or -1 when empty.
                if (especeLegumineuses.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_espece(Integer.parseInt(especeLegumineuses.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Legumineuse credit, independent of the espece result.
                if (creditLegumineuses.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_credit(Integer.parseInt(creditLegumineuses.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Legumes achete answer.
        if (radioGroupLegumes.getCheckedRadioButtonId() > 0) {
            if (radioGroupLegumes.getCheckedRadioButtonId() == R.id.radio_legumes_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setLegume_achat("1");
                // Legumes espece parsed or set to -1.
                if (especeLegumes.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setLegume_espece(Integer.parseInt(especeLegumes.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setLegume_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Legumes credit parsed or set to -1.
                if (creditLegumes.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setLegume_credit(Integer.parseInt(creditLegumes.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setLegume_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setLegume_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Fruit achete answer.
        if (radioGroupFruits.getCheckedRadioButtonId() > 0) {
            if (radioGroupFruits.getCheckedRadioButtonId() == R.id.radio_fruits_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setFruit_achat("1");
                // Fruit espece parsed or set to -1.
                if (especeFruits.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setFruit_espece(Integer.parseInt(especeFruits.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setFruit_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Fruit credit parsed or set to -1.
                if (creditFruits.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setFruit_credit(Integer.parseInt(creditFruits.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setFruit_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setFruit_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Viande achete answer.
        if (radioGroupViande.getCheckedRadioButtonId() > 0) {
            if (radioGroupViande.getCheckedRadioButtonId() == R.id.radio_viande_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setViande_achat("1");
                // Viande espece parsed or set to -1.
                if (especeViande.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setViande_espece(Integer.parseInt(especeViande.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setViande_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Viande credit parsed or set to -1.
                if (creditViande.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setViande_credit(Integer.parseInt(creditViande.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setViande_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setViande_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Lait achete answer.
        if (radioGroupLait.getCheckedRadioButtonId() > 0) {
            if (radioGroupLait.getCheckedRadioButtonId() == R.id.radio_lait_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setLait_achat("1");
                // Lait espece parsed or set to -1.
                if (especeLait.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setLait_espece(Integer.parseInt(especeLait.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setLait_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Lait credit parsed or set to -1.
                if (creditLait.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setLait_credit(Integer.parseInt(creditLait.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setLait_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setLait_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Huile achete answer.
        if (radioGroupHuile.getCheckedRadioButtonId() > 0) {
            if (radioGroupHuile.getCheckedRadioButtonId() == R.id.radio_huile_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setHuile_achat("1");
                // Huile espece parsed or set to -1.
                if (especeHuile.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setHuile_espece(Integer.parseInt(especeHuile.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setHuile_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Huile credit parsed or set to -1.
                if (creditHuile.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setHuile_credit(Integer.parseInt(creditHuile.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setHuile_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setHuile_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Sucre achete answer.
        if (radioGroupSucre.getCheckedRadioButtonId() > 0) {
            if (radioGroupSucre.getCheckedRadioButtonId() == R.id.radio_sucre_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setSucre_achat("1");
                // Sucre espece parsed or set to -1.
                if (especeSucre.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setSucre_espece(Integer.parseInt(especeSucre.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setSucre_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Sucre credit parsed or set to -1.
                if (creditSucre.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setSucre_credit(Integer.parseInt(creditSucre.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setSucre_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setSucre_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // The achete answer, compared against radio_cafe_achete_oui.
        if (radioGroupThe.getCheckedRadioButtonId() > 0) {
            if (radioGroupThe.getCheckedRadioButtonId() == R.id.radio_cafe_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setThe_achat("1");
                // The espece amount from the field bound to edit_cafe_espece.
                if (especeThe.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setThe_espece(Integer.parseInt(especeThe.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setThe_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // The credit amount from the field bound to edit_cafe_credit.
                if (creditThe.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setThe_credit(Integer.parseInt(creditThe.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setThe_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setThe_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Epice achete answer.
        if (radioGroupEpice.getCheckedRadioButtonId() > 0) {
            if (radioGroupEpice.getCheckedRadioButtonId() == R.id.radio_epices_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setEpice_achat("1");
                // Epice espece parsed or set to -1.
                if (especeEpice.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setEpice_espece(Integer.parseInt(especeEpice.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setEpice_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Epice credit parsed or set to -1.
                if (creditEpice.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setEpice_credit(Integer.parseInt(creditEpice.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setEpice_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setEpice_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Last achete group; the estimate pass follows.
        if (radioGroupAutre.getCheckedRadioButtonId() > 0) {
            if (radioGroupAutre.getCheckedRadioButtonId() == R.id.radio_autre_repas_achete_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setAutre_achat("1");
                // Autre espece parsed or set to -1.
                if (especeAutre.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setAutre_espece(Integer.parseInt(especeAutre.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setAutre_espece(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }

                // Autre credit parsed or set to -1.
                if (creditAutre.length() > 0) {
                    ((QuestionnaireActivity)getActivity()).menage.setAutre_credit(Integer.parseInt(creditAutre.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
                } else {
                    ((QuestionnaireActivity)getActivity()).menage.setAutre_credit(-1);
                    ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
                }
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setAutre_achat("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // An estimate is stored whenever its field has text, whatever the consomme answer; an
        // empty field stores -1 for cerale_non_achat.
        if (valeurEstimeCereales.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setCerale_non_achat(Integer.parseInt(valeurEstimeCereales.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setCerale_non_achat(-1);
            // Visibility stands in for the consomme answer: after Non the listener has hidden the
            // layout and emptied the field, so the -1 stored above is not flagged.
            if (layoutCereales.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }

        // Racines estimate, same rule: stored if present, -1 otherwise.
        if (valeurEstimeRacines.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setRacine_non_achat(Integer.parseInt(valeurEstimeRacines.getText().toString().replaceAll(UtilsHelper.SPACE,UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setRacine_non_achat(-1);
            // Flagged only while layoutRacines is visible.
            if (layoutRacines.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }

        // Legumineuse estimate.
        if (valeurEstimeLegumineuses.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_non_achat(Integer.parseInt(valeurEstimeLegumineuses.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_non_achat(-1);
            // Checks layoutlegumineuses, the lower-case field bound to
            // layout_non_achete_legumineuse.
            if (layoutlegumineuses.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }

        // Legumes estimate.
        if (valeurEstimeLegumes.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setLegume_non_achat(Integer.parseInt(valeurEstimeLegumes.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setLegume_non_achat(-1);
            // Flagged only while layoutLegumes is visible.
            if (layoutLegumes.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }
        // Fruit estimate.
        if (valeurEstimeFruits.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setFruit_non_achat(Integer.parseInt(valeurEstimeFruits.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setFruit_non_achat(-1);
            // Flagged only while layoutFruits is visible.
            if (layoutFruits.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }

        // Viande estimate.
        if (valeurEstimeViande.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setViande_non_achat(Integer.parseInt(valeurEstimeViande.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setViande_non_achat(-1);
            // Flagged only while layoutViandes is visible.
            if (layoutViandes.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }
        // Lait estimate.
        if (valeurEstimeLait.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setLait_non_achat(Integer.parseInt(valeurEstimeLait.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setLait_non_achat(-1);
            // Flagged only while layoutLaits is visible.
            if (layoutLaits.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }

        // Huile estimate, written through setHule_non_achat.
        if (valeurEstimeHuile.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setHule_non_achat(Integer.parseInt(valeurEstimeHuile.getText().toString().replaceAll(UtilsHelper.SPACE,UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setHule_non_achat(-1);
            // Flagged only while layoutHuiles is visible.
            if (layoutHuiles.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }
        // Sucre estimate.
        if (valeurEstimeSucre.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setSucre_non_achat(Integer.parseInt(valeurEstimeSucre.getText().toString().replaceAll(UtilsHelper.SPACE,UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setSucre_non_achat(-1);
            // Flagged only while layoutSucres is visible.
            if (layoutSucres.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }
        // The estimate from the field bound to edit_cafe_valeur_consomme.
        if (valeurEstimeThe.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setThe_non_achat(Integer.parseInt(valeurEstimeThe.getText().toString().replaceAll(UtilsHelper.SPACE,UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setThe_non_achat(-1);
            // Flagged only while layoutThe is visible.
            if (layoutThe.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }
        // Epice estimate.
        if (valeurEstimeEpice.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setEpice_non_achat(Integer.parseInt(valeurEstimeEpice.getText().toString().replaceAll(UtilsHelper.SPACE,UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setEpice_non_achat(-1);
            // Flagged only while layoutEpices is visible.
            if (layoutEpices.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }
        // Autre estimate; the consomme pass follows.
        if (valeurEstimeAutre.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setAutre_non_achat(Integer.parseInt(valeurEstimeAutre.getText().toString().replaceAll(UtilsHelper.SPACE,UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity)getActivity()).menage.setAutre_non_achat(-1);
            // Flagged only while layoutAutres is visible.
            if (layoutAutres.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
            }
        }

        // Only records "1" for Oui or "2" for Non; with no answer the screen is flagged and
        // cereale_consommation keeps its previous menage value.
        if (radioGroupCerealesJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupCerealesJours.getCheckedRadioButtonId() == R.id.radio_cerales_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setCereale_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setCereale_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Racines consomme answer, compared against radio_racines_consomme_oui.
        if (radioGroupRacinesJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupRacinesJours.getCheckedRadioButtonId() == R.id.radio_racines_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setRacine_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setRacine_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Stored through setLegumineuse_cosommation, the spelling onCreateView reads back with
        // getLegumineuse_cosommation.
        if (radioGroupLegumineusesJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupLegumineusesJours.getCheckedRadioButtonId() == R.id.radio_legumineuses_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_cosommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setLegumineuse_cosommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Legumes consomme answer.
        if (radioGroupLegumesJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupLegumesJours.getCheckedRadioButtonId() == R.id.radio_legumes_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setLegume_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setLegume_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Fruit consomme answer.
        if (radioGroupFruitsJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupFruitsJours.getCheckedRadioButtonId() == R.id.radio_fruits_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setFruit_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setFruit_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Viande consomme answer.
        if (radioGroupViandeJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupViandeJours.getCheckedRadioButtonId() == R.id.radio_viande_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setViande_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setViande_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Lait consomme answer.
        if (radioGroupLaitJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupLaitJours.getCheckedRadioButtonId() == R.id.radio_lait_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setLait_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setLait_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Huile consomme answer.
        if (radioGroupHuileJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupHuileJours.getCheckedRadioButtonId() == R.id.radio_huile_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setHuile_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setHuile_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Sucre consomme answer.
        if (radioGroupSucreJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupSucreJours.getCheckedRadioButtonId() == R.id.radio_sucre_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setSucre_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setSucre_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // The consomme answer, compared against radio_cafe_consomme_oui.
        if (radioGroupTheJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupTheJours.getCheckedRadioButtonId() == R.id.radio_cafe_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setThe_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setThe_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Epice consomme answer.
        if (radioGroupEpiceJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupEpiceJours.getCheckedRadioButtonId() == R.id.radio_epices_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setEpice_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setEpice_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        // Last group. After it menage goes to menageDAO.createNew whatever value
        // isValidAlimentation ended with, so an incomplete screen is saved too.
        if (radioGroupAutreJours.getCheckedRadioButtonId() > 0) {
            if (radioGroupAutreJours.getCheckedRadioButtonId() == R.id.radio_autre_repas_consomme_oui) {
                ((QuestionnaireActivity)getActivity()).menage.setAutre_consommation("1");
            } else {
                ((QuestionnaireActivity)getActivity()).menage.setAutre_consommation("2");
            }
        } else {
            ((QuestionnaireActivity)getActivity()).isValidAlimentation = 2;
        }

        ((QuestionnaireActivity)getActivity()).menageDAO.createNew(((QuestionnaireActivity)getActivity()).menage);
    }

    /**
     * Maps a source id back to a spinner position by scanning the map's values. Example: {0=-1,
     * 1=12, 2=7} with id 7 returns 2; id 5 matches nothing and returns 0, the same as a match at
     * position 0.
     */
    public int getPositionFromId(HashMap<Integer, Integer> map, int id) {
        int position = 0;
        // Scans keys 0 to size-1 without stopping at the first hit, so with duplicate ids the last
        // position wins, e.g. {0=3, 1=3} with id 3 gives 1. Every key in that range must be
        // present, because map.get(i) is unboxed for the comparison.
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i) == id) {
                position = i;
            }
        }
        // 0 doubles as the not-found result, so callers cannot tell a miss from a genuine match at
        // the first position.
        return position;
    }
}
