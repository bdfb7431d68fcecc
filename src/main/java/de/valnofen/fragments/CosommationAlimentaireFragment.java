/*
 * Runs one questionnaire screen with seventeen food categories, each asking whether the item was
 * eaten, on how many days, and from which source, picked in a spinner. onCreateView binds the
 * widgets and wires each category's yes/no radio group and day-count TextWatcher so that together
 * they show or hide its source row. It then fills the spinners through ConsommationAlimentaireDAO
 * and restores earlier answers from the host QuestionnaireActivity's menage. When the fragment
 * detaches, validConsommationAlimentaire copies every answer back into menage, sets the host's
 * isValidConsoAlimentation to 2 if anything is missing, and saves menage through menageDAO.
 */
package de.valnofen.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import android.widget.TextView;

import de.valnofen.DAO.ConsommationAlimentaireDAO;
import de.valnofen.DAO.DepenseAlimentaireDAO;
import de.valnofen.InputFilterMinMax;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment built from seventeen parallel category rows plus two plain counts. A row has a
 * RadioGroup with yes and no buttons, a day-count EditText, a source LinearLayout holding a
 * Spinner, and an id list, name list and position map for that spinner. Three rows are parents: a
 * "no" plus "0" on viandePoisson, legume or fruit forces their follow-up rows to no and 0 and
 * hides those questions. The fields are package or public, and the listeners read them when they
 * fire, not when they are created.
 */
public class CosommationAlimentaireFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Per-category string arrays, each passed as the last argument of
     * ConsommationAlimentaireDAO.setSimpleSpinner for the matching spinner; the fragment reads
     * them nowhere else.
     */
    public String[] spinnerFoieArray;
    public String[] spinnerLegumineuseArray;
    public String[] spinnerPoissonArray;
    public String[] spinnerEpiceArray;
    public String[] spinnerViandePoissonArray;
    public String[] spinnerCerealetArray;
    public String[] spinnerHuileArray;
    public String[] spinnerFruitOrangeArray;
    public String[] spinnerFruitArray;
    public String[] spinnerLegumeArray;
    public String[] spinnerSucreArray;
    public String[] spinnerOeufArray;
    public String[] spinnerLegumeOrangeArray;
    public String[] spinnerLaitArray;
    public String[] spinnerViandeArray;
    public String[] spinnerRacineArray;
    public String[] spinnerLegumeVerteArray;

    /**
     * Created and opened in onCreateView, closed in onDetach only after
     * validConsommationAlimentaire has resolved every selected source through getOneById. It must
     * therefore stay open from view creation until detach.
     */
    ConsommationAlimentaireDAO consommationAlimentaireDAO;
    /**
     * Day-count fields: seventeen category counts plus editNbMeal and editNbPreparation. The
     * category fields start with a filter built from the bounds 0 and 7, and their radio listeners
     * later swap that filter. Each category field's text also drives its own source row through a
     * TextWatcher.
     */
    EditText editCereale, editRacine, editLegumineuse, editLait, editViandePoissons, editViande, editFoie,
            editPoisson, editOeuf, editLegume, ediLegumeOrange, editLegumeVert, editFruit, editFruitOrange, editHuile,
            editSucre,
            editEpice, editNbMeal, editNbPreparation;
    /**
     * Yes and no buttons for each category. They are looked up only after every listener is
     * registered. This works because the watchers read these fields when text changes, and no text
     * changes before the lookup block has run.
     */
    RadioButton radioCerealeOui, radioCerealeNon, radioRacineOui, radioRacineNon, radioLegumineuseOui,
            radioLegumineuseNon,
            radioLaitOui, radioLaitNon, radioViandePoissonOui, radioViandePoissonNon, radioViandeOui, radioViandeNon,
            radioFoieOui, radioFoieNon, radioPoissonOui, radioPoissonNon, radioOeufNon, radioOeufOui, radioLegumeNon,
            radioLegumeOui, radioLegumeOrangeOui, radioLegumeOrangeNon, radioLegumeVertOui, radioLegumeVertNon,
            radioFruitOui,
            radioFruitNon, radioFruitOrangeOui, radioFruitOrangeNon, radioHuileOui, radiohuileNon, radioSucreOui,
            radioSucreNon,
            radioEpiceOui, radioEpiceNon;
    /**
     * Source pickers, one per category. Their selected position is turned into a source id through
     * the matching position map, both when a saved source is restored and when
     * validConsommationAlimentaire reads the answer back.
     */
    public Spinner cerealeSpinner, racineSpinner, legumineuseSpinner, laitSpinner, viandePoissonSpinner, viandeSpinner,
            foieSpinner, poissonSpinner, oeufSpinner, legumeSpinner, fruitOrangeSpinner, legumeOrangeSpinner,
            legumeVerteSpinner,
            fruitsSpinner, huileSpinner, sucreSpinner, epiceSpinner;
    /**
     * Yes/no groups. The checked id is what validConsommationAlimentaire turns into "1" for yes or
     * "2" for any other checked button. The restore code in onCreateView reads those same strings
     * back.
     */
    RadioGroup groupCereale, groupRacine, groupLegumineuse, groupLait, groupViandePoisson, groupViande, groupFoie,
            groupPoisson, groupOeuf, groupLegume, groupLegumeOrange, groupLegumeVert, groupFruit, groupFruitOrange,
            groupHuile, groupSucre, groupEpice;
    /**
     * Source rows. Visibility is part of the data rule: a spinner whose position maps to id -1
     * fails validation only while its row is VISIBLE. The TextWatchers set these rows to GONE or
     * VISIBLE as answers change, and nbMealLayout and nbPreparationLayout are only looked up.
     */
    public LinearLayout ceraleLayout, racineLayout, legumineuseLayout, laitLayout, viandePoissonLayout, viandeLayout,
            foieLayout, poissonLayout, oeufLayout, legumeLayout, legumeOrangeLayout, legumeVerteLayout, fruitsLayout,
            fruitOrangeLayout, huileLayout, sucreLayout, epiceLayout, nbMealLayout, nbPreparationLayout;

    TextView warningViandePoissonOeuf, warningLegumesFeuillesVertes;
    /**
     * Root view inflated in onCreateView, used for every findViewById and handed to each
     * setSimpleSpinner call.
     */
    View v;

    private String mParam1;
    private String mParam2;

    /**
     * Host activity seen as the interaction listener. It is set in onAttach and cleared in
     * onDetach, and onButtonPressed checks it for null before calling it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Triple for the cereal spinner, handed to setSimpleSpinner: id list, name list and a map that
     * the rest of this class reads as spinner position to source id. getPositionFromId walks keys
     * 0 up to size minus 1 and validation looks up the selected position. The map must therefore
     * hold every key from 0 to size minus 1, and each value is unboxed to int.
     */
    public ArrayList<Integer> idCereale = new ArrayList<Integer>();
    public ArrayList<String> nameCereales = new ArrayList<String>();
    public HashMap<Integer, Integer> cereales = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idRacine = new ArrayList<Integer>();
    public ArrayList<String> nameRacine = new ArrayList<String>();
    public HashMap<Integer, Integer> racines = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idLegumineuse = new ArrayList<Integer>();
    public ArrayList<String> nameLegumineuse = new ArrayList<String>();
    public HashMap<Integer, Integer> legumineuses = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idLait = new ArrayList<Integer>();
    public ArrayList<String> nameLait = new ArrayList<String>();
    public HashMap<Integer, Integer> laits = new HashMap<Integer, Integer>();

    /**
     * Triple for the viandePoisson spinner. This category is the parent of viande, foie, poisson
     * and oeuf: a "no" plus "0" here forces all four to no and "0" and hides their questions.
     */
    public ArrayList<Integer> idViandePoisson = new ArrayList<Integer>();
    public ArrayList<String> nameViandePoisson = new ArrayList<String>();
    public HashMap<Integer, Integer> viandePoissons = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idViande = new ArrayList<Integer>();
    public ArrayList<String> nameViande = new ArrayList<String>();
    public HashMap<Integer, Integer> viandes = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idFoie = new ArrayList<Integer>();
    public ArrayList<String> nameFoie = new ArrayList<String>();
    public HashMap<Integer, Integer> foies = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idPoisson = new ArrayList<Integer>();
    public ArrayList<String> namePoisson = new ArrayList<String>();
    public HashMap<Integer, Integer> poissons = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idOeuf = new ArrayList<Integer>();
    public ArrayList<String> nameOeuf = new ArrayList<String>();
    public HashMap<Integer, Integer> oeufs = new HashMap<Integer, Integer>();

    /**
     * Triple for the legume spinner. Legume is the parent of the orange and dark-green vegetable
     * rows, which its watcher forces to no and "0" on a "no" plus "0" answer.
     */
    public ArrayList<Integer> idLegume = new ArrayList<Integer>();
    public ArrayList<String> nameLegume = new ArrayList<String>();
    public HashMap<Integer, Integer> legumes = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idLegumeOrange = new ArrayList<Integer>();
    public ArrayList<String> nameLegumeOrange = new ArrayList<String>();
    public HashMap<Integer, Integer> legumeOranges = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idLegumeVerte = new ArrayList<Integer>();
    public ArrayList<String> nameLegumeVerte = new ArrayList<String>();
    public HashMap<Integer, Integer> legumeVertes = new HashMap<Integer, Integer>();

    /**
     * Triple for the fruit spinner. Fruit is the parent of the fruitOrange row, which its watcher
     * forces to no and "0" on a "no" plus "0" answer.
     */
    public ArrayList<Integer> idFruit = new ArrayList<Integer>();
    public ArrayList<String> nameFruit = new ArrayList<String>();
    public HashMap<Integer, Integer> fruits = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idFruitOrange = new ArrayList<Integer>();
    public ArrayList<String> nameFruitOrange = new ArrayList<String>();
    public HashMap<Integer, Integer> fruitOranges = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idHuile = new ArrayList<Integer>();
    public ArrayList<String> nameHuile = new ArrayList<String>();
    public HashMap<Integer, Integer> huiles = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idSucre = new ArrayList<Integer>();
    public ArrayList<String> nameSucre = new ArrayList<String>();
    public HashMap<Integer, Integer> sucres = new HashMap<Integer, Integer>();

    public ArrayList<Integer> idEpice = new ArrayList<Integer>();
    public ArrayList<String> nameEpice = new ArrayList<String>();
    public HashMap<Integer, Integer> epices = new HashMap<Integer, Integer>();

    /**
     * The framework re-creates fragments through a public no-argument constructor, so any start-up
     * data must travel in the arguments Bundle, as newInstance puts it.
     */
    public CosommationAlimentaireFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CosommationAlimentaireFragment.
     */
    public static CosommationAlimentaireFragment newInstance(String param1, String param2) {
        // Arguments set through setArguments survive the fragment being destroyed and re-created
        // by the framework, unlike constructor parameters; onCreate reads them back under the same
        // keys.
        CosommationAlimentaireFragment fragment = new CosommationAlimentaireFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance; mParam1 and mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Opting in to the options menu makes the framework call onPrepareOptionsMenu for this
        // fragment, where two action items are hidden while this screen shows.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to container
        // itself; passing true would attach it a second time.
        v = inflater.inflate(R.layout.fragment_cosommation_alimentaire, container, false);
        // The DAO is built on the host activity and opened before the setSimpleSpinner calls
        // further down, which use it. It stays open until onDetach closes it.
        this.consommationAlimentaireDAO = new ConsommationAlimentaireDAO(getActivity());
        this.consommationAlimentaireDAO.open();

        // Layout
        ceraleLayout = (LinearLayout) v.findViewById(R.id.layout_cerales_consomme_source);
        // Every id must exist in fragment_cosommation_alimentaire. The casts and later calls
        // assume a non-null LinearLayout for each category, and the watchers change these rows'
        // visibility.
        racineLayout = (LinearLayout) v.findViewById(R.id.layout_racines_consomme_source);
        legumineuseLayout = (LinearLayout) v.findViewById(R.id.layout_legumineuses_consomme_source);
        laitLayout = (LinearLayout) v.findViewById(R.id.layout_lait_consomme_source);
        viandePoissonLayout = (LinearLayout) v.findViewById(R.id.layout_viande_poisson_consomme_source);
        viandeLayout = (LinearLayout) v.findViewById(R.id.layout_viande_consomme_source);
        foieLayout = (LinearLayout) v.findViewById(R.id.layout_foie_consomme_source);
        poissonLayout = (LinearLayout) v.findViewById(R.id.layout_poisson_consomme_source);
        oeufLayout = (LinearLayout) v.findViewById(R.id.layout_oeufs_consomme_source);
        legumeLayout = (LinearLayout) v.findViewById(R.id.layout_legumes_consomme_source);
        legumeOrangeLayout = (LinearLayout) v.findViewById(R.id.layout_legumes_oranges_consomme_source);
        legumeVerteLayout = (LinearLayout) v.findViewById(R.id.layout_legumes_vert_fonce_consomme_source);
        fruitsLayout = (LinearLayout) v.findViewById(R.id.layout_fruits_consomme_source);
        fruitOrangeLayout = (LinearLayout) v.findViewById(R.id.layout_fruits_orange_consomme_source);
        huileLayout = (LinearLayout) v.findViewById(R.id.layout_huile_consomme_source);
        sucreLayout = (LinearLayout) v.findViewById(R.id.layout_sucre_consomme_source);
        epiceLayout = (LinearLayout) v.findViewById(R.id.layout_cafe_consomme_source);
        nbMealLayout = (LinearLayout) v.findViewById(R.id.layout_nb_repas_jour);
        nbPreparationLayout = (LinearLayout) v.findViewById(R.id.layout_nb_preparation);


        // Edit
        editCereale = (EditText) v.findViewById(R.id.edit_cereales_nbre_jours);
        // Day-count fields. Each one gets a starting filter below and, later, a TextWatcher that
        // ties its text to the category's source row.
        editRacine = (EditText) v.findViewById(R.id.edit_racines_nbre_jours);
        editLegumineuse = (EditText) v.findViewById(R.id.edit_legumineuses_nbre_jours);
        editLait = (EditText) v.findViewById(R.id.edit_lait_nbre_jours);
        editViandePoissons = (EditText) v.findViewById(R.id.edit_viande_poisson_nbre_jours);
        editViande = (EditText) v.findViewById(R.id.edit_viande_nbre_jours);
        editFoie = (EditText) v.findViewById(R.id.edit_foie_nbre_jours);
        editPoisson = (EditText) v.findViewById(R.id.edit_poisson_nbre_jours);
        editOeuf = (EditText) v.findViewById(R.id.edit_oeufs_nbre_jours);
        editLegume = (EditText) v.findViewById(R.id.edit_legumes_nbre_jours);
        ediLegumeOrange = (EditText) v.findViewById(R.id.edit_legumes_oranges_nbre_jours);
        editLegumeVert = (EditText) v.findViewById(R.id.edit_legumes_vert_fonce_nbre_jours);
        editFruit = (EditText) v.findViewById(R.id.edit_fruits_nbre_jours);
        editFruitOrange = (EditText) v.findViewById(R.id.edit_fruits_orange_nbre_jours);
        editHuile = (EditText) v.findViewById(R.id.edit_huile_nbre_jours);
        editSucre = (EditText) v.findViewById(R.id.edit_sucre_nbre_jours);
        editEpice = (EditText) v.findViewById(R.id.edit_cafe_nbre_jours);
        // editNbMeal and editNbPreparation have neither a radio group nor a watcher. They only get
        // a filter and are restored and read back like the category counts.
        editNbMeal = (EditText) v.findViewById(R.id.edit_nb_repas);
        editNbPreparation = (EditText) v.findViewById(R.id.edit_nb_preparation);

        warningViandePoissonOeuf = (TextView) v.findViewById(R.id.warning_viande_poisson_oeuf);
        warningLegumesFeuillesVertes = (TextView) v.findViewById(R.id.warning_legumes_feuilles_vertes);

        // Set min and Max on all edits
        editCereale.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        // setFilters replaces the field's whole filter array. Each later setFilters call in the
        // radio listeners therefore swaps this starting filter out rather than adding to it.
        editRacine.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editLegumineuse.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editLait.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editViandePoissons.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editViande.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editFoie.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editPoisson.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editOeuf.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editLegume.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        ediLegumeOrange.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editLegumeVert.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editFruit.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editFruitOrange.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editHuile.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editSucre.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});
        editEpice.setFilters(new InputFilter[]{new InputFilterMinMax("0", "7")});

        // Only the meal and preparation counts are built with the bounds 0 and 3. No listener
        // replaces their filter afterwards, so they keep it for the life of the view.
        editNbMeal.setFilters(new InputFilter[]{new InputFilterMinMax("0", "3")});
        editNbPreparation.setFilters(new InputFilter[]{new InputFilterMinMax("0", "3")});

        // Radio group
        groupCereale = (RadioGroup) v.findViewById(R.id.radio_group_cereales_consomme_hier);
        // Yes/no groups for the other categories. Each gets the same kind of checked-change
        // listener as the cereal group.
        groupRacine = (RadioGroup) v.findViewById(R.id.radio_group_racines_consomme_hier);
        groupLegumineuse = (RadioGroup) v.findViewById(R.id.radio_group_legumineuses_consomme_hier);
        groupLait = (RadioGroup) v.findViewById(R.id.radio_group_lait_consomme_hier);
        groupViandePoisson = (RadioGroup) v.findViewById(R.id.radio_group_viande_poisson_consomme_hier);
        groupViande = (RadioGroup) v.findViewById(R.id.radio_group_viande_consomme_hier);
        groupFoie = (RadioGroup) v.findViewById(R.id.radio_group_foie_consomme_hier);
        groupPoisson = (RadioGroup) v.findViewById(R.id.radio_group_poisson_consomme_hier);
        groupOeuf = (RadioGroup) v.findViewById(R.id.radio_group_oeufs_consomme_hier);
        groupLegume = (RadioGroup) v.findViewById(R.id.radio_group_legumes_consomme_hier);
        groupLegumeOrange = (RadioGroup) v.findViewById(R.id.radio_group_legumes_oranges_consomme_hier);
        groupLegumeVert = (RadioGroup) v.findViewById(R.id.radio_group_legumes_vert_fonce_consomme_hier);
        groupFruit = (RadioGroup) v.findViewById(R.id.radio_group_fruits_consomme_hier);
        groupFruitOrange = (RadioGroup) v.findViewById(R.id.radio_group_fruits_orange_consomme_hier);
        groupHuile = (RadioGroup) v.findViewById(R.id.radio_group_huile_consomme_hier);
        groupSucre = (RadioGroup) v.findViewById(R.id.radio_group_sucre_consomme_hier);
        groupEpice = (RadioGroup) v.findViewById(R.id.radio_group_cafe_consomme_hier);

        // Radio Button Listener
        groupCereale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Clearing fires editCereale's TextWatcher with empty text. Because "" is not "0",
                // the watcher takes its else branch and shows ceraleLayout. Every radio change
                // therefore starts from an empty count with the source row visible.
                editCereale.getText().clear();
                if (checkedId == R.id.radio_cerales_consomme_hier_non) {
                    // A "no" answer swaps in a filter built from the bounds 0 and 6, a "yes"
                    // answer one built from 1 and 7. Each category's listener follows this same
                    // pair.
                    editCereale.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editCereale.length() > 0 && editCereale.getText().toString().equals("0")) {
                        cerealeSpinner.setSelection(0);
                        ceraleLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_cerales_consomme_hier_oui) {
                    // "Yes" shows the source row at once. The day count was cleared above, so it
                    // must be typed again after every switch of answer.
                    ceraleLayout.setVisibility(View.VISIBLE);
                    editCereale.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Roots follow the cereal sequence: clear the count, which fires the watcher, then set the
        // filter for the chosen answer and show the row on yes.
        groupRacine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editRacine.getText().clear();
                if (checkedId == R.id.radio_racines_consomme_hier_non) {
                    editRacine.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editRacine.length() > 0 && editRacine.getText().toString().equals("0")) {
                        racineSpinner.setSelection(0);
                        racineLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_racines_consomme_hier_oui) {
                    racineLayout.setVisibility(View.VISIBLE);
                    editRacine.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        groupLegumineuse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editLegumineuse.getText().clear();
                if (checkedId == R.id.radio_legumineuses_consomme_hier_non) {
                    editLegumineuse.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editLegumineuse.length() > 0 && editLegumineuse.getText().toString().equals("0")) {
                        legumineuseSpinner.setSelection(0);
                        legumineuseLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_legumineuses_consomme_hier_oui) {
                    legumineuseLayout.setVisibility(View.VISIBLE);
                    editLegumineuse.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        groupLait.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editLait.getText().clear();
                if (checkedId == R.id.radio_lait_consomme_hier_non) {
                    editLait.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editLait.length() > 0 && editLait.getText().toString().equals("0")) {
                        laitSpinner.setSelection(0);
                        laitLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_lait_consomme_hier_oui) {
                    laitLayout.setVisibility(View.VISIBLE);
                    editLait.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Clearing editViandePoissons fires its watcher's else branch. Besides showing the row,
        // that branch blanks the viande, foie, poisson and oeuf counts and re-shows their
        // questions. Switching this answer therefore wipes those four counts as well.
        groupViandePoisson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editViandePoissons.getText().clear();
                if (checkedId == R.id.radio_viande_poisson_consomme_hier_non) {
                    editViandePoissons.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editViandePoissons.length() > 0 && editViandePoissons.getText().toString().equals("0")) {
                        viandePoissonSpinner.setSelection(0);
                        viandePoissonLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_viande_poisson_consomme_hier_oui) {
                    viandePoissonLayout.setVisibility(View.VISIBLE);
                    editViandePoissons.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Besides user taps, this listener fires when the viandePoisson watcher checks
        // radioViandeNon in code. It then clears editViande and sets the 0–6 filter just before
        // that watcher writes "0" into the field.
        groupViande.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editViande.getText().clear();
                if (checkedId == R.id.radio_viande_consomme_hier_non) {
                    editViande.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editViande.length() > 0 && editViande.getText().toString().equals("0")) {
                        viandeSpinner.setSelection(0);
                        viandeLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_viande_consomme_hier_oui) {
                    viandeLayout.setVisibility(View.VISIBLE);
                    editViande.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Also fired from the viandePoisson cascade through radioFoieNon, clearing editFoie before
        // the cascade writes "0" into it.
        groupFoie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editFoie.getText().clear();
                if (checkedId == R.id.radio_foie_consomme_hier_non) {
                    editFoie.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editFoie.length() > 0 && editFoie.getText().toString().equals("0")) {
                        foieSpinner.setSelection(0);
                        foieLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_foie_consomme_hier_oui) {
                    foieLayout.setVisibility(View.VISIBLE);
                    editFoie.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Also fired from the viandePoisson cascade through radioPoissonNon, clearing editPoisson
        // before the cascade writes "0" into it.
        groupPoisson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editPoisson.getText().clear();
                if (checkedId == R.id.radio_poisson_consomme_hier_non) {
                    editPoisson.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editPoisson.length() > 0 && editPoisson.getText().toString().equals("0")) {
                        poissonSpinner.setSelection(0);
                        poissonLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_poisson_consomme_hier_oui) {
                    poissonLayout.setVisibility(View.VISIBLE);
                    editPoisson.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Also fired from the viandePoisson cascade through radioOeufNon, clearing editOeuf before
        // the cascade writes "0" into it.
        groupOeuf.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editOeuf.getText().clear();
                if (checkedId == R.id.radio_oeufs_consomme_hier_non) {
                    editOeuf.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editOeuf.length() > 0 && editOeuf.getText().toString().equals("0")) {
                        oeufSpinner.setSelection(0);
                        oeufLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_oeufs_consomme_hier_oui) {
                    oeufLayout.setVisibility(View.VISIBLE);
                    editOeuf.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Clearing editLegume runs its watcher's else branch, which blanks the orange and
        // dark-green vegetable counts and re-shows those two questions, so switching this answer
        // discards them.
        groupLegume.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editLegume.getText().clear();
                if (checkedId == R.id.radio_legumes_consomme_hier_non) {
                    editLegume.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editLegume.length() > 0 && editLegume.getText().toString().equals("0")) {
                        legumeSpinner.setSelection(0);
                        legumeLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_legumes_consomme_hier_oui) {
                    legumeLayout.setVisibility(View.VISIBLE);
                    editLegume.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Also fired when the legume watcher checks radioLegumeOrangeNon in code, clearing
        // ediLegumeOrange just before the watcher writes "0" into it.
        groupLegumeOrange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                ediLegumeOrange.getText().clear();
                if (checkedId == R.id.radio_legumes_oranges_consomme_hier_non) {
                    ediLegumeOrange.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (ediLegumeOrange.length() > 0 && ediLegumeOrange.getText().toString().equals("0")) {
                        legumeOrangeSpinner.setSelection(0);
                        legumeOrangeLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_legumes_oranges_consomme_hier_oui) {
                    legumeOrangeLayout.setVisibility(View.VISIBLE);
                    ediLegumeOrange.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Also fired when the legume watcher checks radioLegumeVertNon in code, clearing
        // editLegumeVert just before the watcher writes "0" into it.
        groupLegumeVert.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editLegumeVert.getText().clear();
                if (checkedId == R.id.radio_legumes_vert_fonce_consomme_hier_non) {
                    editLegumeVert.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editLegumeVert.length() > 0 && editLegumeVert.getText().toString().equals("0")) {
                        legumeVerteSpinner.setSelection(0);
                        legumeVerteLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_legumes_vert_fonce_consomme_hier_oui) {
                    legumeVerteLayout.setVisibility(View.VISIBLE);
                    editLegumeVert.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Clearing editFruit runs its watcher's else branch, which blanks editFruitOrange and
        // re-shows the fruitOrange question, so switching this answer discards that count.
        groupFruit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editFruit.getText().clear();
                if (checkedId == R.id.radio_fruits_consomme_hier_non) {
                    editFruit.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editFruit.length() > 0 && editFruit.getText().toString().equals("0")) {
                        fruitsSpinner.setSelection(0);
                        fruitsLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_fruits_consomme_hier_oui) {
                    fruitsLayout.setVisibility(View.VISIBLE);
                    editFruit.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Also fired when the fruit watcher checks radioFruitOrangeNon in code, clearing
        // editFruitOrange before the watcher writes "0" into it.
        groupFruitOrange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editFruitOrange.getText().clear();
                if (checkedId == R.id.radio_fruits_orange_consomme_hier_non) {
                    editFruitOrange.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editFruitOrange.length() > 0 && editFruitOrange.getText().toString().equals("0")) {
                        fruitOrangeSpinner.setSelection(0);
                        fruitOrangeLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_fruits_orange_consomme_hier_oui) {
                    fruitOrangeLayout.setVisibility(View.VISIBLE);
                    editFruitOrange.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Oil follows the cereal sequence. Its no button is the field radiohuileNon, which the oil
        // watcher checks.
        groupHuile.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editHuile.getText().clear();
                if (checkedId == R.id.radio_huile_consomme_hier_non) {
                    editHuile.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editHuile.length() > 0 && editHuile.getText().toString().equals("0")) {
                        huileSpinner.setSelection(0);
                        huileLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_huile_consomme_hier_oui) {
                    huileLayout.setVisibility(View.VISIBLE);
                    editHuile.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        groupSucre.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editSucre.getText().clear();
                if (checkedId == R.id.radio_sucre_consomme_hier_non) {
                    editSucre.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editSucre.length() > 0 && editSucre.getText().toString().equals("0")) {
                        sucreSpinner.setSelection(0);
                        sucreLayout.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radio_sucre_consomme_hier_oui) {
                    sucreLayout.setVisibility(View.VISIBLE);
                    editSucre.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // The spice group uses the cafe ids in the layout. The rest of its sequence matches the
        // cereal one.
        groupEpice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                editEpice.getText().clear();
                if (checkedId == R.id.radio_cafe_consomme_hier_non) {
                    editEpice.setFilters(new InputFilter[]{new InputFilterMinMax("0", "6")});
                    if (editEpice.length() > 0 && editEpice.getText().toString().equals("0")) {
                        epiceSpinner.setSelection(0);
                        epiceLayout.setVisibility(View.GONE);
                    }

                } else if (checkedId == R.id.radio_cafe_consomme_hier_oui) {
                    epiceLayout.setVisibility(View.VISIBLE);
                    editEpice.setFilters(new InputFilter[]{new InputFilterMinMax("1", "7")});
                }
            }
        });

        // Listener For edit text
        editCereale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editCereale.getText().toString().equals("0") && radioCerealeNon.isChecked()) {
                        Log.i("TEXT WATCH ", String.valueOf(radioCerealeNon.isChecked()));
                        // Position 0 is selected before hiding. validConsommationAlimentaire will
                        // then store the source mapped at key 0 of cereales, and the GONE row
                        // exempts that id from the -1 check.
                        cerealeSpinner.setSelection(0);
                        ceraleLayout.setVisibility(View.GONE);
                    } else {
                        // This else branch also runs on the empty text left by the radio
                        // listener's clear(), which is why switching answers always reopens the
                        // row.
                        ceraleLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Same rule as the cereal watcher, read against radioRacineNon.
        editRacine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editRacine.getText().toString().equals("0") && radioRacineNon.isChecked()) {

                        racineSpinner.setSelection(0);
                        racineLayout.setVisibility(View.GONE);
                    } else {
                        racineLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        editLegumineuse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editLegumineuse.getText().toString().equals("0") && radioLegumineuseNon.isChecked()) {

                        legumineuseSpinner.setSelection(0);
                        legumineuseLayout.setVisibility(View.GONE);
                    } else {
                        legumineuseLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        editLait.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editLait.getText().toString().equals("0") && radioLaitNon.isChecked()) {

                        laitSpinner.setSelection(0);
                        laitLayout.setVisibility(View.GONE);
                    } else {
                        laitLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Parent watcher for the four meat/fish follow-ups. Its two branches rewrite those
        // follow-ups' radios, counts, spinners and question visibility, so any edit here can
        // change four other answers.
        editViandePoissons.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    // The cascade needs both conditions. "0" with yes checked, or any non-zero
                    // count with no checked, takes the else branch and reopens the follow-ups.
                    if (editViandePoissons.getText().toString().equals("0") && radioViandePoissonNon.isChecked()) {
                        // getParent() of each follow-up group is cast to LinearLayout, so each
                        // group must sit directly inside a LinearLayout. Hiding that parent
                        // removes the whole question, not just its source row.
                        viandePoissonLayout.setVisibility(View.GONE);
                        viandePoissonSpinner.setSelection(0);
                        ((LinearLayout) groupViande.getParent()).setVisibility(View.GONE);
                        ((LinearLayout) groupFoie.getParent()).setVisibility(View.GONE);
                        ((LinearLayout) groupPoisson.getParent()).setVisibility(View.GONE);
                        ((LinearLayout) groupOeuf.getParent()).setVisibility(View.GONE);
                        // Checking each no button fires that group's listener, which clears its
                        // field and sets the 0–6 filter. The setText calls below then write "0",
                        // and each field's own watcher sees "0" with no checked, so it resets that
                        // spinner and hides that source row. That spinner reset repeats the
                        // explicit setSelection(0) calls that follow.
                        radioViandeNon.setChecked(true);
                        radioFoieNon.setChecked(true);
                        radioPoissonNon.setChecked(true);
                        radioOeufNon.setChecked(true);
                        // Writing "0" rather than leaving blanks lets validConsommationAlimentaire
                        // pass these hidden follow-ups. An empty count would set
                        // isValidConsoAlimentation to 2 even though the question is not shown.
                        editViande.setText("0");
                        editFoie.setText("0");
                        editPoisson.setText("0");
                        editOeuf.setText("0");
                        viandeSpinner.setSelection(0);
                        foieSpinner.setSelection(0);
                        poissonSpinner.setSelection(0);
                        oeufSpinner.setSelection(0);
                    } else {
                        // Any other text, including the empty string from the radio listener,
                        // reopens the four follow-up questions. For example, typing 3 here shows
                        // them and discards whatever counts they held.
                        viandePoissonLayout.setVisibility(View.VISIBLE);
                        ((LinearLayout) groupViande.getParent()).setVisibility(View.VISIBLE);
                        ((LinearLayout) groupFoie.getParent()).setVisibility(View.VISIBLE);
                        ((LinearLayout) groupPoisson.getParent()).setVisibility(View.VISIBLE);
                        ((LinearLayout) groupOeuf.getParent()).setVisibility(View.VISIBLE);
                        // The counts are blanked rather than set to "0": validation treats an
                        // empty count as missing and sets the flag to 2 until each of the four is
                        // filled again.
                        editViande.setText("");
                        editFoie.setText("");
                        editPoisson.setText("");
                        editOeuf.setText("");
                    }
                }
            }
        });

        // Same rule as the cereal watcher. It is also reached from the viandePoisson cascade,
        // whose "0" with radioViandeNon checked hides viandeLayout.
        editViande.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editViande.getText().toString().equals("0") && radioViandeNon.isChecked()) {
                        viandeSpinner.setSelection(0);
                        viandeLayout.setVisibility(View.GONE);

                    } else {
                        viandeLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Same rule, read against radioFoieNon. The viandePoisson cascade also reaches it.
        editFoie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editFoie.getText().toString().equals("0") && radioFoieNon.isChecked()) {
                        foieSpinner.setSelection(0);
                        foieLayout.setVisibility(View.GONE);
                    } else {
                        foieLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Same rule, read against radioPoissonNon. The viandePoisson cascade also reaches it.
        editPoisson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editPoisson.getText().toString().equals("0") && radioPoissonNon.isChecked()) {
                        poissonSpinner.setSelection(0);
                        poissonLayout.setVisibility(View.GONE);

                    } else {
                        poissonLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Same rule, read against radioOeufNon. The viandePoisson cascade also reaches it.
        editOeuf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editOeuf.getText().toString().equals("0") && radioOeufNon.isChecked()) {

                        oeufSpinner.setSelection(0);
                        oeufLayout.setVisibility(View.GONE);
                    } else {
                        oeufLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Parent watcher for the orange and dark-green vegetable questions. It mirrors the
        // viandePoisson one with two follow-ups instead of four.
        editLegume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editLegume.getText().toString().equals("0") && radioLegumeNon.isChecked()) {
                        legumeLayout.setVisibility(View.GONE);

                        legumeSpinner.setSelection(0);
                        ((LinearLayout) groupLegumeOrange.getParent()).setVisibility(View.GONE);
                        ((LinearLayout) groupLegumeVert.getParent()).setVisibility(View.GONE);
                        // Checking the no buttons first makes each group's listener clear its
                        // field and set the 0–6 filter. The "0" written next then trips each
                        // follow-up watcher, which hides that row and resets that spinner.
                        radioLegumeOrangeNon.setChecked(true);
                        radioLegumeVertNon.setChecked(true);
                        ediLegumeOrange.setText("0");
                        editLegumeVert.setText("0");
                        legumeOrangeSpinner.setSelection(0);
                        legumeVerteSpinner.setSelection(0);
                    } else {
                        // Any other count, empty included, reopens both vegetable follow-ups and
                        // blanks their counts, which validation then requires again.
                        legumeLayout.setVisibility(View.VISIBLE);
                        ((LinearLayout) groupLegumeOrange.getParent()).setVisibility(View.VISIBLE);
                        ((LinearLayout) groupLegumeVert.getParent()).setVisibility(View.VISIBLE);
                        ediLegumeOrange.setText("");
                        editLegumeVert.setText("");
                    }
                }
            }
        });

        // Same rule as the cereal watcher, read against radioLegumeOrangeNon. The legume cascade
        // also reaches it.
        ediLegumeOrange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (ediLegumeOrange.getText().toString().equals("0") && radioLegumeOrangeNon.isChecked()) {
                        legumeOrangeSpinner.setSelection(0);
                        legumeOrangeLayout.setVisibility(View.GONE);

                    } else {
                        legumeOrangeLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Same rule, read against radioLegumeVertNon. The legume cascade also reaches it.
        editLegumeVert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editLegumeVert.getText().toString().equals("0") && radioLegumeVertNon.isChecked()) {
                        legumeVerteSpinner.setSelection(0);
                        legumeVerteLayout.setVisibility(View.GONE);

                    } else {
                        legumeVerteLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Parent watcher for the single fruitOrange follow-up, following the same cascade as the
        // viandePoisson and legume watchers.
        editFruit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editFruit.getText().toString().equals("0") && radioFruitNon.isChecked()) {
                        fruitsLayout.setVisibility(View.GONE);
                        fruitsSpinner.setSelection(0);
                        ((LinearLayout) groupFruitOrange.getParent()).setVisibility(View.GONE);

                        // Checking no first fires the fruitOrange group listener, which clears the
                        // field. The "0" written next then trips the fruitOrange watcher, which
                        // hides its row.
                        radioFruitOrangeNon.setChecked(true);
                        editFruitOrange.setText("0");
                        fruitOrangeSpinner.setSelection(0);
                    } else {
                        // Any other count reopens the fruitOrange question and blanks its count,
                        // so it must be answered again before validation passes.
                        fruitsLayout.setVisibility(View.VISIBLE);
                        ((LinearLayout) groupFruitOrange.getParent()).setVisibility(View.VISIBLE);
                        editFruitOrange.setText("");
                    }
                }
            }
        });

        // Same rule as the cereal watcher, read against radioFruitOrangeNon.
        editFruitOrange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editFruitOrange.getText().toString().equals("0") && radioFruitOrangeNon.isChecked()) {
                        fruitOrangeSpinner.setSelection(0);
                        fruitOrangeLayout.setVisibility(View.GONE);

                    } else {
                        fruitOrangeLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Same rule; the no button is the field radiohuileNon.
        editHuile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editHuile.getText().toString().equals("0") && radiohuileNon.isChecked()) {
                        huileSpinner.setSelection(0);
                        huileLayout.setVisibility(View.GONE);

                    } else {
                        huileLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Same rule, read against radioSucreNon.
        editSucre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editSucre.getText().toString().equals("0") && radioSucreNon.isChecked()) {
                        sucreSpinner.setSelection(0);
                        sucreLayout.setVisibility(View.GONE);
                    } else {
                        sucreLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Same rule, read against radioEpiceNon.
        editEpice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!this.equals(null)) {
                    if (editEpice.getText().toString().equals("0") && radioEpiceNon.isChecked()) {
                        epiceSpinner.setSelection(0);
                        epiceLayout.setVisibility(View.GONE);
                    } else {
                        epiceLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Radio button
        radioCerealeOui = (RadioButton) v.findViewById(R.id.radio_cerales_consomme_hier_oui);
        // This block must precede the restore code below. Checking buttons and setting counts
        // there fires watchers that dereference these fields, and before this block they would
        // still be null.
        radioCerealeNon = (RadioButton) v.findViewById(R.id.radio_cerales_consomme_hier_non);
        radioRacineOui = (RadioButton) v.findViewById(R.id.radio_racines_consomme_hier_oui);
        radioRacineNon = (RadioButton) v.findViewById(R.id.radio_racines_consomme_hier_non);
        radioLegumineuseOui = (RadioButton) v.findViewById(R.id.radio_legumineuses_consomme_hier_oui);
        radioLegumineuseNon = (RadioButton) v.findViewById(R.id.radio_legumineuses_consomme_hier_non);
        radioLaitOui = (RadioButton) v.findViewById(R.id.radio_lait_consomme_hier_oui);
        radioLaitNon = (RadioButton) v.findViewById(R.id.radio_lait_consomme_hier_non);
        radioViandePoissonOui = (RadioButton) v.findViewById(R.id.radio_viande_poisson_consomme_hier_oui);
        radioViandePoissonNon = (RadioButton) v.findViewById(R.id.radio_viande_poisson_consomme_hier_non);
        radioViandeOui = (RadioButton) v.findViewById(R.id.radio_viande_consomme_hier_oui);
        radioViandeNon = (RadioButton) v.findViewById(R.id.radio_viande_consomme_hier_non);
        radioFoieOui = (RadioButton) v.findViewById(R.id.radio_foie_consomme_hier_oui);
        radioFoieNon = (RadioButton) v.findViewById(R.id.radio_foie_consomme_hier_non);
        radioPoissonOui = (RadioButton) v.findViewById(R.id.radio_poisson_consomme_hier_oui);
        radioPoissonNon = (RadioButton) v.findViewById(R.id.radio_poisson_consomme_hier_non);
        radioOeufOui = (RadioButton) v.findViewById(R.id.radio_oeufs_consomme_hier_oui);
        radioOeufNon = (RadioButton) v.findViewById(R.id.radio_oeufs_consomme_hier_non);
        radioLegumeOui = (RadioButton) v.findViewById(R.id.radio_legumes_consomme_hier_oui);
        radioLegumeNon = (RadioButton) v.findViewById(R.id.radio_legumes_consomme_hier_non);
        radioLegumeOrangeOui = (RadioButton) v.findViewById(R.id.radio_legumes_oranges_consomme_hier_oui);
        radioLegumeOrangeNon = (RadioButton) v.findViewById(R.id.radio_legumes_oranges_consomme_hier_non);
        radioLegumeVertOui = (RadioButton) v.findViewById(R.id.radio_legumes_vert_fonce_consomme_hier_oui);
        radioLegumeVertNon = (RadioButton) v.findViewById(R.id.radio_legumes_vert_fonce_consomme_hier_non);
        radioFruitOui = (RadioButton) v.findViewById(R.id.radio_fruits_consomme_hier_oui);
        radioFruitNon = (RadioButton) v.findViewById(R.id.radio_fruits_consomme_hier_non);
        radioFruitOrangeOui = (RadioButton) v.findViewById(R.id.radio_fruits_orange_consomme_hier_oui);
        radioFruitOrangeNon = (RadioButton) v.findViewById(R.id.radio_fruits_orange_consomme_hier_non);
        radioHuileOui = (RadioButton) v.findViewById(R.id.radio_huile_consomme_hier_oui);
        radiohuileNon = (RadioButton) v.findViewById(R.id.radio_huile_consomme_hier_non);
        radioSucreOui = (RadioButton) v.findViewById(R.id.radio_sucre_consomme_hier_oui);
        radioSucreNon = (RadioButton) v.findViewById(R.id.radio_sucre_consomme_hier_non);
        radioEpiceOui = (RadioButton) v.findViewById(R.id.radio_cafe_consomme_hier_oui);
        radioEpiceNon = (RadioButton) v.findViewById(R.id.radio_cafe_consomme_hier_non);

        // Spinner
        cerealeSpinner = (Spinner) v.findViewById(R.id.spinner_cereales_consomme_source);
        racineSpinner = (Spinner) v.findViewById(R.id.spinner_racines_consomme_source);
        legumineuseSpinner = (Spinner) v.findViewById(R.id.spinner_legumineuses_consomme_source);
        laitSpinner = (Spinner) v.findViewById(R.id.spinner_lait_consomme_source);
        viandePoissonSpinner = (Spinner) v.findViewById(R.id.spinner_viande_poisson_consomme_source);
        viandeSpinner = (Spinner) v.findViewById(R.id.spinner_viande_consomme_source);
        foieSpinner = (Spinner) v.findViewById(R.id.spinner_foie_consomme_source);
        poissonSpinner = (Spinner) v.findViewById(R.id.spinner_poisson_consomme_source);
        oeufSpinner = (Spinner) v.findViewById(R.id.spinner_oeufs_consomme_source);
        legumeSpinner = (Spinner) v.findViewById(R.id.spinner_legumes_consomme_source);
        legumeOrangeSpinner = (Spinner) v.findViewById(R.id.spinner_legumes_oranges_consomme_source);
        legumeVerteSpinner = (Spinner) v.findViewById(R.id.spinner_legumes_vert_fonce_consomme_source);
        fruitsSpinner = (Spinner) v.findViewById(R.id.spinner_fruits_consomme_source);
        fruitOrangeSpinner = (Spinner) v.findViewById(R.id.spinner_fruits_orange_consomme_source);
        huileSpinner = (Spinner) v.findViewById(R.id.spinner_huile_consomme_source);
        sucreSpinner = (Spinner) v.findViewById(R.id.spinner_sucre_consomme_source);
        epiceSpinner = (Spinner) v.findViewById(R.id.spinner_cafe_consomme_source);


        // Each call gets the root view, a spinner, and that category's id list, name list,
        // position map and string array. Everything after this block reads the maps by spinner
        // position, so the spinners must be filled here, before any selection is restored.
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, cerealeSpinner, idCereale, nameCereales, cereales, spinnerCerealetArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, racineSpinner, idRacine, nameRacine, racines, spinnerRacineArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, legumineuseSpinner, idLegumineuse, nameLegumineuse, legumineuses, spinnerLegumineuseArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, laitSpinner, idLait, nameLait, laits, spinnerLaitArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, viandePoissonSpinner, idViandePoisson, nameViandePoisson, viandePoissons, spinnerViandePoissonArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, viandeSpinner, idViande, nameViande, viandes, spinnerViandeArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, foieSpinner, idFoie, nameFoie, foies, spinnerFoieArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, oeufSpinner, idOeuf, nameOeuf, oeufs, spinnerOeufArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, legumeSpinner, idLegume, nameLegume, legumes, spinnerLegumeArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, legumeOrangeSpinner, idLegumeOrange, nameLegumeOrange, legumeOranges, spinnerLegumeOrangeArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, legumeVerteSpinner, idLegumeVerte, nameLegumeVerte, legumeVertes, spinnerLegumeVerteArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, fruitsSpinner, idFruit, nameFruit, fruits, spinnerFruitArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, fruitOrangeSpinner, idFruitOrange, nameFruitOrange, fruitOranges, spinnerFruitOrangeArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, huileSpinner, idHuile, nameHuile, huiles, spinnerHuileArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, sucreSpinner, idSucre, nameSucre, sucres, spinnerSucreArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, epiceSpinner, idEpice, nameEpice, epices, spinnerEpiceArray);
        consommationAlimentaireDAO.setSimpleSpinner(getActivity(), v, poissonSpinner, idPoisson, namePoisson, poissons, spinnerPoissonArray);

        // Spinner selection
        if (((QuestionnaireActivity) getActivity()).menage.getCereale_conso_source() != null) {
            cerealeSpinner.setSelection(getPositionFromId(cereales, ((QuestionnaireActivity) getActivity()).menage.getCereale_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getRacine_conso_source() != null) {
            racineSpinner.setSelection(getPositionFromId(racines, ((QuestionnaireActivity) getActivity()).menage.getRacine_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegumineuse_conso_source() != null) {
            legumineuseSpinner.setSelection(getPositionFromId(legumineuses, ((QuestionnaireActivity) getActivity()).menage.getLegumineuse_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLait_conso_source() != null) {
            laitSpinner.setSelection(getPositionFromId(laits, ((QuestionnaireActivity) getActivity()).menage.getLait_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getViandes_conso_source() != null) {
            viandePoissonSpinner.setSelection(getPositionFromId(viandePoissons, ((QuestionnaireActivity) getActivity()).menage.getViandes_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getViande_conso_source() != null) {
            viandeSpinner.setSelection(getPositionFromId(viandes, ((QuestionnaireActivity) getActivity()).menage.getViande_conso_source().getId()));
        }
        // Logs the saved foie source under the tag eee before it is restored.
        Log.d("eee", String.valueOf(((QuestionnaireActivity) getActivity()).menage.getFoie_conso_source()));
        if (((QuestionnaireActivity) getActivity()).menage.getFoie_conso_source() != null) {
            foieSpinner.setSelection(getPositionFromId(foies, ((QuestionnaireActivity) getActivity()).menage.getFoie_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getPoisson_conso_source() != null) {
            poissonSpinner.setSelection(getPositionFromId(poissons, ((QuestionnaireActivity) getActivity()).menage.getPoisson_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getOeuf_conso_source() != null) {
            oeufSpinner.setSelection(getPositionFromId(oeufs, ((QuestionnaireActivity) getActivity()).menage.getOeuf_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_conso_source() != null) {
            legumeSpinner.setSelection(getPositionFromId(legumes, ((QuestionnaireActivity) getActivity()).menage.getLegume_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_orange_conso_source() != null) {
            legumeOrangeSpinner.setSelection(getPositionFromId(legumeOranges, ((QuestionnaireActivity) getActivity()).menage.getLegume_orange_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_verte_conso_source() != null) {
            legumeVerteSpinner.setSelection(getPositionFromId(legumeVertes, ((QuestionnaireActivity) getActivity()).menage.getLegume_verte_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getFruit_conso_source() != null) {
            fruitsSpinner.setSelection(getPositionFromId(fruits, ((QuestionnaireActivity) getActivity()).menage.getFruit_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getFruit_orange_conso_source() != null) {
            fruitOrangeSpinner.setSelection(getPositionFromId(fruitOranges, ((QuestionnaireActivity) getActivity()).menage.getFruit_orange_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getHuile_conso_source() != null) {
            huileSpinner.setSelection(getPositionFromId(huiles, ((QuestionnaireActivity) getActivity()).menage.getHuile_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getSucre_conso_source() != null) {
            sucreSpinner.setSelection(getPositionFromId(sucres, ((QuestionnaireActivity) getActivity()).menage.getSucre_conso_source().getId()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getEpice_conso_source() != null) {
            epiceSpinner.setSelection(getPositionFromId(epices, ((QuestionnaireActivity) getActivity()).menage.getEpice_conso_source().getId()));
        }

        // Radio Button
        if (((QuestionnaireActivity) getActivity()).menage.getCereale_conso_hier() != null) {
            // "1" checks yes and any other non-null value checks no, matching the "1"/"2" that
            // validConsommationAlimentaire writes; null leaves the group unchecked. Checking fires
            // the group listener, which clears the count field, so counts are restored only after
            // this whole block.
            if (((QuestionnaireActivity) getActivity()).menage.getCereale_conso_hier().equals("1")) {
                radioCerealeOui.setChecked(true);
            } else {
                radioCerealeNon.setChecked(true);
            }
        }

        if (((QuestionnaireActivity) getActivity()).menage.getRacine_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getRacine_conso_hier().equals("1")) {
                radioRacineOui.setChecked(true);
            } else {
                radioRacineNon.setChecked(true);
            }
        }

        if (((QuestionnaireActivity) getActivity()).menage.getLegumineuse_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLegumineuse_conso_hier().equals("1")) {
                radioLegumineuseOui.setChecked(true);
            } else {
                radioLegumineuseNon.setChecked(true);
            }
        }

        if (((QuestionnaireActivity) getActivity()).menage.getLait_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLait_conso_hier().equals("1")) {
                radioLaitOui.setChecked(true);
            } else {
                radioLaitNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getViande_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getViande_conso_hier().equals("1")) {
                radioViandeOui.setChecked(true);
            } else {
                radioViandeNon.setChecked(true);
            }
        }
        // Checking either viandePoisson button clears editViandePoissons, and that field's watcher
        // then blanks the four follow-up counts. No answer is lost, because every count is
        // restored after this block.
        if (((QuestionnaireActivity) getActivity()).menage.getViandes_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getViandes_conso_hier().equals("1")) {
                radioViandePoissonOui.setChecked(true);
            } else {
                radioViandePoissonNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getFoie_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getFoie_conso_hier().equals("1")) {
                radioFoieOui.setChecked(true);
            } else {
                radioFoieNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getPoisson_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getPoisson_conso_hier().equals("1")) {
                radioPoissonOui.setChecked(true);
            } else {
                radioPoissonNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getOeuf_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getOeuf_conso_hier().equals("1")) {
                radioOeufOui.setChecked(true);
            } else {
                radioOeufNon.setChecked(true);
            }
        }
        // Checking a legume button clears editLegume, whose watcher blanks the two vegetable
        // follow-up counts; the count restore further down refills them.
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLegume_conso_hier().equals("1")) {
                radioLegumeOui.setChecked(true);
            } else {
                radioLegumeNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_orange_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLegume_orange_conso_hier().equals("1")) {
                radioLegumeOrangeOui.setChecked(true);
            } else {
                radioLegumeOrangeNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_verte_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getLegume_verte_conso_hier().equals("1")) {
                radioLegumeVertOui.setChecked(true);
            } else {
                radioLegumeVertNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getFruit_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getFruit_conso_hier().equals("1")) {
                radioFruitOui.setChecked(true);
            } else {
                radioFruitNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getFruit_orange_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getFruit_orange_conso_hier().equals("1")) {
                radioFruitOrangeOui.setChecked(true);
            } else {
                radioFruitOrangeNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getHuile_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getHuile_conso_hier().equals("1")) {
                radioHuileOui.setChecked(true);
            } else {
                radiohuileNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getSucre_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getSucre_conso_hier().equals("1")) {
                radioSucreOui.setChecked(true);
            } else {
                radioSucreNon.setChecked(true);
            }
        }
        if (((QuestionnaireActivity) getActivity()).menage.getEpice_conso_hier() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getEpice_conso_hier().equals("1")) {
                radioEpiceOui.setChecked(true);
            } else {
                radioEpiceNon.setChecked(true);
            }
        }

        //Edit Text
        if (((QuestionnaireActivity) getActivity()).menage.getCereale_conso_jours() != -1) {
            // -1 is the not-answered marker, the same value validConsommationAlimentaire writes
            // for an empty field. Any other value is written as text, for example 3 becomes "3",
            // which fires that field's watcher and sets the row's visibility.
            editCereale.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getCereale_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getRacine_conso_jours() != -1) {
            editRacine.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getRacine_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegumineuse_conso_jours() != -1) {
            editLegumineuse.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegumineuse_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLait_conso_jours() != -1) {
            editLait.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLait_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getViandes_conso_jours() != -1) {
            // This runs before the viande, foie, poisson and oeuf restores. If it is "0" with no
            // checked, its watcher writes "0" into those four and the restores just below
            // overwrite them with the saved values. Any other value makes the watcher blank them,
            // and the same restores refill them.
            editViandePoissons.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getViandes_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getViande_conso_jours() != -1) {
            editViande.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getViande_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getFoie_conso_jours() != -1) {
            editFoie.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getFoie_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getPoisson_conso_jours() != -1) {
            editPoisson.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getPoisson_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getOeuf_conso_jours() != -1) {
            editOeuf.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getOeuf_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_conso_jours() != -1) {
            // Restored before the two vegetable follow-ups for the same reason as viandePoisson:
            // whatever its watcher writes into them is replaced by their saved counts next.
            editLegume.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegume_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_orange_conso_jours() != -1) {
            ediLegumeOrange.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegume_orange_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getLegume_verte_conso_jours() != -1) {
            editLegumeVert.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLegume_verte_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getFruit_conso_jours() != -1) {
            // Restored before fruitOrange, so the saved fruitOrange count replaces whatever the
            // fruit watcher wrote into it.
            editFruit.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getFruit_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getFruit_orange_conso_jours() != -1) {
            editFruitOrange.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getFruit_orange_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getHuile_conso_jours() != -1) {
            editHuile.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getHuile_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getSucre_conso_jours() != -1) {
            editSucre.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getSucre_conso_jours()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getEpice_conso_jours() != -1) {
            editEpice.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getEpice_conso_jours()));
        }
        // Meals and preparations have no watcher, so restoring them only sets their text; -1
        // leaves them empty.
        if (((QuestionnaireActivity) getActivity()).menage.getNb_meal() != -1) {
            editNbMeal.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getNb_meal()));
        }
        if (((QuestionnaireActivity) getActivity()).menage.getNb_preparation() != -1) {
            editNbPreparation.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getNb_preparation()));
        }

        // The root view is returned with every listener and saved answer already applied.
        return v;
    }


    /**
     * Forwards a URI to the host only while attached; after onDetach mListener is null and the
     * call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        // After the base call, the host's isValidConsoAlimentation is set to 1.
        // validConsommationAlimentaire only ever sets it to 2, so each attach starts a fresh
        // validity pass. The cast requires the host to be a QuestionnaireActivity.
        super.onAttach(context);
        ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 1;
        // The host must implement OnFragmentInteractionListener. Otherwise attach fails with a
        // RuntimeException naming the context, before any view is built.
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
        // Validation and saving run before the DAO closes, because validConsommationAlimentaire
        // resolves each source through consommationAlimentaireDAO.getOneById. Swapping these two
        // calls would query a closed DAO.
        validConsommationAlimentaire();
        this.consommationAlimentaireDAO.close();
        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity) getActivity()).isValidConsoAlimentation));
        // Clearing the listener makes any later onButtonPressed call a no-op.
        mListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu lacks an id, so both action items must exist in
        // every menu that is shown while this fragment is present.
        menu.findItem(R.id.action_favorite).setVisible(false);
        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the URI passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Copies the whole screen into the host's menage in three passes: sources from spinners,
     * yes/no answers, then counts. Any missing answer sets isValidConsoAlimentation to 2, and
     * menage is saved at the end whatever the flag's value.
     */
    public void validConsommationAlimentaire() {
        DepenseAlimentaireDAO depenseAlimentaireDAO = new DepenseAlimentaireDAO(getActivity());
        depenseAlimentaireDAO.open();
        // Obtenir les id de chaque spinner a partir de la position et des hashmap

        int idSourceCereale = cereales.get(cerealeSpinner.getSelectedItemPosition());
        // The get on cereales is unboxed to int, so the selected position must be a key of the
        // map. An id of -1 counts as no source chosen, but it fails only while the row is VISIBLE;
        // a row hidden by a no plus "0" answer passes.
        if (idSourceCereale == -1) {
            if (ceraleLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        // Same check for roots. Each category sets the flag independently, and nothing here sets
        // it back to 1.
        int idSourceRacine = racines.get(racineSpinner.getSelectedItemPosition());
        if (idSourceRacine == -1) {
            if (racineLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idLegumineise = legumineuses.get(legumineuseSpinner.getSelectedItemPosition());
        if (idLegumineise == -1) {
            if (legumineuseLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idLait = laits.get(laitSpinner.getSelectedItemPosition());
        if (idLait == -1) {
            if (laitLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        // Checked like the others. When the viandePoisson cascade has run, the four follow-up rows
        // are GONE with their spinners at position 0, so their checks below pass.
        int idViandePoisson = viandePoissons.get(viandePoissonSpinner.getSelectedItemPosition());
        if (idViandePoisson == -1) {
            if (viandePoissonLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        // The viande row passes whenever the viandePoisson cascade has hidden it, whatever id its
        // position-0 entry holds.
        int idViande = viandes.get(viandeSpinner.getSelectedItemPosition());
        if (idViande == -1) {
            if (viandeLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idFoie = foies.get(foieSpinner.getSelectedItemPosition());
        if (idFoie == -1) {
            if (foieLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idPoisson = poissons.get(poissonSpinner.getSelectedItemPosition());
        if (idPoisson == -1) {
            if (poissonLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idOeuf = oeufs.get(oeufSpinner.getSelectedItemPosition());
        if (idOeuf == -1) {
            if (oeufLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        // Legume source. When its cascade has hidden the orange and dark-green rows, their checks
        // below pass the same way.
        int idLegume = legumes.get(legumeSpinner.getSelectedItemPosition());
        if (idLegume == -1) {
            if (legumeLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idLegumeOrange = legumeOranges.get(legumeOrangeSpinner.getSelectedItemPosition());
        if (idLegumeOrange == -1) {
            if (legumeOrangeLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idLegumeVert = legumeVertes.get(legumeVerteSpinner.getSelectedItemPosition());
        if (idLegumeVert == -1) {
            if (legumeVerteLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        // Fruit source. A fruitOrange row hidden by the fruit cascade passes the check below.
        int idFruit = fruits.get(fruitsSpinner.getSelectedItemPosition());
        if (idFruit == -1) {
            if (fruitsLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idFruitOrange = fruitOranges.get(fruitOrangeSpinner.getSelectedItemPosition());
        if (idFruitOrange == -1) {
            if (fruitOrangeLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idHuile = huiles.get(huileSpinner.getSelectedItemPosition());
        if (idHuile == -1) {
            if (huileLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        int idSucre = sucres.get(sucreSpinner.getSelectedItemPosition());
        if (idSucre == -1) {
            if (sucreLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }
        // Last source check. The assignments that follow store a source for every category, hidden
        // rows included.
        int idEpice = epices.get(epiceSpinner.getSelectedItemPosition());
        if (idEpice == -1) {
            if (epiceLayout.getVisibility() == View.VISIBLE) {
                ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
            }
        }

        // Affecter les sources de consommation au menage
        ((QuestionnaireActivity) getActivity()).menage.setCereale_conso_source(consommationAlimentaireDAO.getOneById(idSourceCereale));
        ((QuestionnaireActivity) getActivity()).menage.setRacine_conso_source(consommationAlimentaireDAO.getOneById(idSourceRacine));
        ((QuestionnaireActivity) getActivity()).menage.setLegumineuse_conso_source(consommationAlimentaireDAO.getOneById(idLegumineise));
        ((QuestionnaireActivity) getActivity()).menage.setLait_conso_source(consommationAlimentaireDAO.getOneById(idLait));
        ((QuestionnaireActivity) getActivity()).menage.setViandes_conso_source(consommationAlimentaireDAO.getOneById(idViandePoisson));
        ((QuestionnaireActivity) getActivity()).menage.setViande_conso_source(consommationAlimentaireDAO.getOneById(idViande));
        ((QuestionnaireActivity) getActivity()).menage.setFoie_conso_source(consommationAlimentaireDAO.getOneById(idFoie));
        ((QuestionnaireActivity) getActivity()).menage.setPoisson_conso_source(consommationAlimentaireDAO.getOneById(idPoisson));
        ((QuestionnaireActivity) getActivity()).menage.setOeuf_conso_source(consommationAlimentaireDAO.getOneById(idOeuf));
        ((QuestionnaireActivity) getActivity()).menage.setLegume_conso_source(consommationAlimentaireDAO.getOneById(idLegume));
        ((QuestionnaireActivity) getActivity()).menage.setLegume_orange_conso_source(consommationAlimentaireDAO.getOneById(idLegumeOrange));
        ((QuestionnaireActivity) getActivity()).menage.setLegume_verte_conso_source(consommationAlimentaireDAO.getOneById(idLegumeVert));
        ((QuestionnaireActivity) getActivity()).menage.setFruit_conso_source(consommationAlimentaireDAO.getOneById(idFruit));
        ((QuestionnaireActivity) getActivity()).menage.setFruit_orange_conso_source(consommationAlimentaireDAO.getOneById(idFruitOrange));
        ((QuestionnaireActivity) getActivity()).menage.setHuile_conso_source(consommationAlimentaireDAO.getOneById(idHuile));
        ((QuestionnaireActivity) getActivity()).menage.setSucre_conso_source(consommationAlimentaireDAO.getOneById(idSucre));
        ((QuestionnaireActivity) getActivity()).menage.setEpice_conso_source(consommationAlimentaireDAO.getOneById(idEpice));
        // By this point every category's source has been written to menage through getOneById,
        // hidden rows included. A hidden row stores the source mapped at its spinner's current
        // position.
        depenseAlimentaireDAO.close();

        // Obtenir les variables des Radio Button
        if (groupCereale.getCheckedRadioButtonId() > 0) {
            // getCheckedRadioButtonId() returns -1 when nothing is checked, which the enclosing
            // test sends to the invalid branch. A checked yes stores "1" and any other checked
            // button "2", the pair the restore in onCreateView reads back.
            if (groupCereale.getCheckedRadioButtonId() == R.id.radio_cerales_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setCereale_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setCereale_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        // When nothing is checked, the saved value in menage is left as it was and only the flag
        // changes. The same holds for every group below.
        if (groupRacine.getCheckedRadioButtonId() > 0) {
            if (groupRacine.getCheckedRadioButtonId() == R.id.radio_racines_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setRacine_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setRacine_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupLegumineuse.getCheckedRadioButtonId() > 0) {
            if (groupLegumineuse.getCheckedRadioButtonId() == R.id.radio_legumineuses_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setLegumineuse_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setLegumineuse_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupLait.getCheckedRadioButtonId() > 0) {
            if (groupLait.getCheckedRadioButtonId() == R.id.radio_lait_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setLait_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setLait_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        // viandePoisson's answer goes to setViandes_conso_hier, while viande's, just below, goes
        // to setViande_conso_hier. The restore code uses the same plural and singular pairing, and
        // swapping them would cross the two answers.
        if (groupViandePoisson.getCheckedRadioButtonId() > 0) {
            if (groupViandePoisson.getCheckedRadioButtonId() == R.id.radio_viande_poisson_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setViandes_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setViandes_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        // Viande answer, written through the singular setter.
        if (groupViande.getCheckedRadioButtonId() > 0) {
            if (groupViande.getCheckedRadioButtonId() == R.id.radio_viande_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setViande_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setViande_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupFoie.getCheckedRadioButtonId() > 0) {
            if (groupFoie.getCheckedRadioButtonId() == R.id.radio_foie_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setFoie_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setFoie_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupPoisson.getCheckedRadioButtonId() > 0) {
            if (groupPoisson.getCheckedRadioButtonId() == R.id.radio_poisson_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setPoisson_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setPoisson_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupOeuf.getCheckedRadioButtonId() > 0) {
            if (groupOeuf.getCheckedRadioButtonId() == R.id.radio_oeufs_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setOeuf_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setOeuf_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupLegume.getCheckedRadioButtonId() > 0) {
            if (groupLegume.getCheckedRadioButtonId() == R.id.radio_legumes_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setLegume_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setLegume_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        // A vegetable follow-up forced to no by the legume cascade stores "2" here, like a no the
        // user checked.
        if (groupLegumeOrange.getCheckedRadioButtonId() > 0) {
            if (groupLegumeOrange.getCheckedRadioButtonId() == R.id.radio_legumes_oranges_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setLegume_orange_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setLegume_orange_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupLegumeVert.getCheckedRadioButtonId() > 0) {
            if (groupLegumeVert.getCheckedRadioButtonId() == R.id.radio_legumes_vert_fonce_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setLegume_verte_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setLegume_verte_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupFruit.getCheckedRadioButtonId() > 0) {
            if (groupFruit.getCheckedRadioButtonId() == R.id.radio_fruits_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setFruit_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setFruit_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        // FruitOrange answer. A no forced by the fruit cascade stores "2" like any other no.
        if (groupFruitOrange.getCheckedRadioButtonId() > 0) {
            if (groupFruitOrange.getCheckedRadioButtonId() == R.id.radio_fruits_orange_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setFruit_orange_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setFruit_orange_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupHuile.getCheckedRadioButtonId() > 0) {
            if (groupHuile.getCheckedRadioButtonId() == R.id.radio_huile_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setHuile_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setHuile_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupSucre.getCheckedRadioButtonId() > 0) {
            if (groupSucre.getCheckedRadioButtonId() == R.id.radio_sucre_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setSucre_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setSucre_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        if (groupEpice.getCheckedRadioButtonId() > 0) {
            if (groupEpice.getCheckedRadioButtonId() == R.id.radio_cafe_consomme_hier_oui) {
                ((QuestionnaireActivity) getActivity()).menage.setEpice_conso_hier("1");
            } else {
                ((QuestionnaireActivity) getActivity()).menage.setEpice_conso_hier("2");
            }
        } else {
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        // Obtenir les variables du Edit Text
        if (editCereale.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setCereale_conso_jours(Integer.parseInt(editCereale.getText().toString()));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setCereale_conso_jours(-1);

            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        // Like the cereal count above: an empty field stores -1 and sets the flag to 2, and a
        // non-empty one is parsed with Integer.parseInt, for example "5" becomes 5.
        if (editRacine.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setRacine_conso_jours(Integer.parseInt(editRacine.getText().toString()));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setRacine_conso_jours(-1);

            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editLegumineuse.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setLegumineuse_conso_jours(Integer.parseInt(editLegumineuse.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setLegumineuse_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editLait.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setLait_conso_jours(Integer.parseInt(editLait.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setLait_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        // The viandePoisson count is read like the others. The "0" its cascade writes into the
        // four follow-up fields is what lets their checks just below pass when those questions are
        // hidden.
        if (editViandePoissons.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setViandes_conso_jours(Integer.parseInt(editViandePoissons.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setViandes_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        // A viande count left blank by the viandePoisson else branch stores -1 and sets the flag
        // to 2.
        if (editViande.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setViande_conso_jours(Integer.parseInt(editViande.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setViande_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editFoie.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setFoie_conso_jours(Integer.parseInt(editFoie.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setFoie_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editPoisson.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setPoisson_conso_jours(Integer.parseInt(editPoisson.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setPoisson_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editOeuf.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setOeuf_conso_jours(Integer.parseInt(editOeuf.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setOeuf_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        // Legume count. The vegetable follow-ups below pass only if they hold a number, which the
        // legume cascade supplies as "0" when it hides them.
        if (editLegume.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setLegume_conso_jours(Integer.parseInt(editLegume.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setLegume_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (ediLegumeOrange.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setLegume_orange_conso_jours(Integer.parseInt(ediLegumeOrange.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setLegume_orange_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editLegumeVert.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setLegume_verte_conso_jours(Integer.parseInt(editLegumeVert.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setLegume_verte_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        // Fruit count. The fruitOrange check below depends on it in the same way through the fruit
        // cascade.
        if (editFruit.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setFruit_conso_jours(Integer.parseInt(editFruit.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setFruit_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editFruitOrange.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setFruit_orange_conso_jours(Integer.parseInt(editFruitOrange.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setFruit_orange_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editHuile.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setHuile_conso_jours(Integer.parseInt(editHuile.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setHuile_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editSucre.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setSucre_conso_jours(Integer.parseInt(editSucre.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setSucre_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        if (editEpice.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setEpice_conso_jours(Integer.parseInt(editEpice.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setEpice_conso_jours(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        // Meal count. The restore in onCreateView treats the -1 stored here as unanswered and
        // leaves the field empty.
        if (editNbMeal.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setNb_meal(Integer.parseInt(editNbMeal.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setNb_meal(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }
        // Last field read. menage is then saved through the host's menageDAO.createNew with no
        // check of the flag, so an incomplete screen is saved too, carrying -1 counts and any
        // yes/no answers left as they were.
        if (editNbPreparation.length() > 0) {
            ((QuestionnaireActivity) getActivity()).menage.setNb_preparation(Integer.parseInt(editNbPreparation.getText().toString()));
        } else {

            ((QuestionnaireActivity) getActivity()).menage.setNb_preparation(-1);
            ((QuestionnaireActivity) getActivity()).isValidConsoAlimentation = 2;
        }

        // Creation de menage dans la base de donnees
        ((QuestionnaireActivity) getActivity()).menageDAO.createNew(((QuestionnaireActivity) getActivity()).menage);


    }

    /**
     * Reverse lookup from a source id to a spinner position. It scans keys 0 to size minus 1 and
     * returns the last key whose value equals the id, or 0 when none does. For example, with the
     * map {0→-1, 1→4, 2→9}, an id of 9 gives 2 and an id of 7 gives 0.
     */
    public int getPositionFromId(HashMap<Integer, Integer> hashMap, int value) {
        // Starting at 0 makes a missing id select the first entry, the same position the watchers
        // reset hidden rows to.
        int position = 0;
        // The loop assumes keys run from 0 with no gap. A missing key would return null from get
        // and fail when unboxed.
        for (int i = 0; i < hashMap.size(); i++) {
            // Both sides are compared as int, because the Integer from get is unboxed against the
            // int parameter. The loop does not stop at a match, so if an id appears twice the
            // later position wins.
            if (hashMap.get(i) == value) {
                position = i;
            }
        }
        // Position 0 also comes back for an empty map, since the loop then never runs.
        return position;
    }
}
