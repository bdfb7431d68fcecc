/*
 * Shows and records the health section of a questionnaire for one person. onCreateView reloads the
 * person through IndividuDAO and uses age and sex to decide which question blocks are visible. It
 * then puts the stored answers back into the radio groups and into two multi-select spinners, one
 * for diseases and one for handicaps. validSante reads the widgets back and writes the answers and
 * the chosen Maladie and Handicap entities onto the person. It marks the section VALID or INVALID,
 * saves the person through the host activity's DAO and updates the activity's list. The field DAOs
 * opened in onCreate serve onCreateView and are closed by releaseResources.
 */
package de.valnofen.fragments;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.valnofen.DAO.HandicapDAO;
import de.valnofen.DAO.IndividuDAO;
import de.valnofen.DAO.MaladieDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.entity.Handicap;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Maladie;
import de.valnofen.entity.util.Status;
import de.valnofen.helper.FragmentHelper;
import de.valnofen.helper.UtilsHelper;
import de.valnofen.multispinner.MultiSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The host must be a QuestionnaireActivity that also implements OnFragmentInteractionListener:
 * onAttach casts to the first and throws if the second is missing. The MultiSpinner callback is
 * empty, so the chosen items are read from each spinner's selected array only when validSante
 * runs.
 */
public class SanteFragment extends FragmentHelper implements MultiSpinner.MultiSpinnerListener {

    View rootView;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys under which newInstance stores its two strings; onCreate copies them back into mParam1
     * and mParam2.
     */
    private static final String ARG_PARAM2 = "param2";



    /**
     * These four disease buffers go to maladieDAO.setMultipleSpinner with the spinner.
     * spinnerMaladieArray then becomes the spinner's item list. The maladies map goes back to
     * getMultipleSelected with the spinner's boolean array to turn checked positions into disease
     * ids.
     */
    public ArrayList<Integer> idMaladie = new ArrayList<>();
    public ArrayList<String> nameMaladie = new ArrayList<>();
    public HashMap<Integer, Integer> maladies = new HashMap<>();
    public List<String> spinnerMaladieArray = new ArrayList<>();

    /**
     * Handicap counterparts of the disease buffers above, used the same way with handicapDAO and
     * handicapSpinner.
     */
    public ArrayList<Integer> idHandicap = new ArrayList<>();
    public ArrayList<String> nameHandicap = new ArrayList<>();
    public HashMap<Integer, Integer> handicaps = new HashMap<>();
    public List<String> spinnerHandicapArray = new ArrayList<>();
    /**
     * Opened in onCreate and closed in releaseResources; used here only to build the spinner
     * contents, while validSante opens its own local DAOs.
     */
    MaladieDAO maladieDAO;
    HandicapDAO handicapDAO;

    private String mParam1;
    private String mParam2;
    public TextView nom_prenom_individu, age_sexe_individu;
    /**
     * Replaced in onCreateView by a fresh database copy; validSante changes this same object and
     * saves it.
     */
    public Individu individu;
    /**
     * Whole years from the birth date; the pregnancy blocks test it against 15 to 49.
     */
    public long age;
    public RadioGroup radio_group_souffre_maladie, radio_group_souffre_handicap, radio_group_enceinte, radio_group_allaite,
            radio_group_donne_naissance, radio_group_suivi_grossesse, radio_group_vaccin;
    public RadioButton maladieOui, maladieNon, handicapOui, handicapNon, enceinteOui, enceinteNon, allaiteOui,
            allaiteNon, donneNaisssanceOui, donneNaissanceNon, suiviGrossesseOui, suiviGrossesseNon, vaccinOui, vaccinNon;

    public LinearLayout layout_maladie,layout_handicap, layout_enceinte, layout_allaite, layout_donne_naissance, layout_suivi_grossesse, layout_suivi_vaccin_rougeole;

    MultiSpinner maladieSpinner, handicapSpinner;
    private OnFragmentInteractionListener mListener;

    /**
     * Labels of the diseases already stored for the person, or null when there are none, passed to
     * setItems as the preselection. For example, labels A and B give fromDB [A, B] and defaultTxt
     * "A, B, ", which replaces the placeholder.
     */
    List<String> fromDB = null;
    String defaultTxt = "--Selectionner--";

    List<String> fromDBhandicap = null;
    String defaultTxtHandicap = "--Selectionner--";

    public SanteFragment() {
        // Required empty public constructor
    }


    /**
     * Stores only the two strings. onCreateView also reads a parcelable under the key "individu"
     * from the same arguments, so a caller has to add it to the bundle before the view is created.
     */
    public static SanteFragment newInstance(String param1, String param2) {
        SanteFragment fragment = new SanteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // These DAOs stay open until releaseResources, which runs from onDetach or from the
        // action_favorite menu handler.
        maladieDAO = new MaladieDAO(getActivity());
        handicapDAO = new HandicapDAO(getActivity());
        maladieDAO.open();
        handicapDAO.open();
        // Without this call, Android would not route onPrepareOptionsMenu or onOptionsItemSelected
        // to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IndividuDAO individuDAO = new IndividuDAO(getActivity());
        individuDAO.open();
        // The parcelled person is used only for its id. The database copy replaces it so that the
        // stored answers and the disease and handicap lists are current.
        individu = getArguments().getParcelable("individu");
        individu = individuDAO.getOneById(individu.getId());
        individuDAO.close();
        age = UtilsHelper.calculateAgeInYear(individu.getDate_naissance());
        int sexe = individu.getSexe();
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sante, container, false);

        nom_prenom_individu = (TextView) rootView.findViewById(R.id.nom_prenom_individu);
        age_sexe_individu = (TextView) rootView.findViewById(R.id.sexe_age_individu);
        nom_prenom_individu.setText(individu.getNom() + " " + individu.getPrenom());

        String sexeString;
        // Sex code 1 is labelled Homme and any other code Femme, while the pregnancy check below
        // requires code 2.
        if(individu.getSexe() == 1) {
            sexeString = "Homme";
        }else
        {
            sexeString = "Femme";
        }
        // When the whole-year age is not positive, the label shows months from calculateAgeInMonth
        // instead, with " mois" in place of " ans".
        if (age > 0)
            age_sexe_individu.setText(String.valueOf(age) + " ans, " + sexeString);
        else {
            age_sexe_individu.setText(String.valueOf(UtilsHelper.calculateAgeInMonth(individu.getDate_naissance())) + " mois, " + sexeString);
        }
        maladieOui = (RadioButton) rootView.findViewById(R.id.radio_maladie_chronique_oui);
        maladieNon = (RadioButton) rootView.findViewById(R.id.radio_maladie_chronique_non);
        handicapOui = (RadioButton) rootView.findViewById(R.id.radio_handicap_oui);
        handicapNon = (RadioButton) rootView.findViewById(R.id.radio_handicap_non);

        enceinteOui = (RadioButton) rootView.findViewById(R.id.radio_enceinte_oui);
        enceinteNon = (RadioButton) rootView.findViewById(R.id.radio_enceinte_non);

        allaiteOui = (RadioButton) rootView.findViewById(R.id.radio_allaite_oui);
        allaiteNon = (RadioButton) rootView.findViewById(R.id.radio_allaite_non);

        donneNaisssanceOui = (RadioButton) rootView.findViewById(R.id.radio_donne_naissance_oui);
        donneNaissanceNon = (RadioButton) rootView.findViewById(R.id.radio_donne_naissance_non);

        suiviGrossesseOui = (RadioButton) rootView.findViewById(R.id.radio_suivi_grossesse_oui);
        suiviGrossesseNon = (RadioButton) rootView.findViewById(R.id.radio_suivi_grossesse_non);

        vaccinOui = (RadioButton) rootView.findViewById(R.id.radio_vaccin_rougeo_oui);
        vaccinNon = (RadioButton) rootView.findViewById(R.id.radio_vaccin_rougeo_non);

        maladieSpinner = (MultiSpinner) rootView.findViewById(R.id.spinner_maladies);
        handicapSpinner = (MultiSpinner) rootView.findViewById(R.id.spinner_handicap);

        radio_group_souffre_maladie = (RadioGroup) rootView.findViewById(R.id.radio_group_maladie_chronique);
        radio_group_souffre_handicap = (RadioGroup) rootView.findViewById(R.id.radio_group_handicap);
        radio_group_enceinte = (RadioGroup) rootView.findViewById(R.id.radio_group_enceinte);
        radio_group_allaite = (RadioGroup) rootView.findViewById(R.id.radio_group_allaite);
        radio_group_donne_naissance = (RadioGroup) rootView.findViewById(R.id.radio_group_donne_naissance);
        radio_group_suivi_grossesse = (RadioGroup) rootView.findViewById(R.id.radio_group_suivi_grossesse);
        radio_group_vaccin = (RadioGroup) rootView.findViewById(R.id.radio_group_vaccin_rougeole);


        layout_maladie = (LinearLayout) rootView.findViewById(R.id.layout_maladies);
        layout_handicap = (LinearLayout) rootView.findViewById(R.id.layout_handicap);
        layout_allaite = (LinearLayout) rootView.findViewById(R.id.layout_allaite);
        layout_enceinte = (LinearLayout) rootView.findViewById(R.id.layout_enceine);
        layout_donne_naissance = (LinearLayout) rootView.findViewById(R.id.layout_donne_naissance);
        layout_suivi_grossesse = (LinearLayout) rootView.findViewById(R.id.layout_suivi_grossesse);
        layout_suivi_vaccin_rougeole = (LinearLayout) rootView.findViewById(R.id.layout_suivi_vaccin_rougeole);


        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);

        // Goes back to the person list. Unlike the action_favorite menu item, this click calls
        // neither validSante nor releaseResources itself.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToListOfIndividuFragment(R.id.content, 2);

            }
        });


        // Pregnancy questions only apply to women aged 15 to 49
        if (age >= 15 && age <= 49 && sexe == 2) {
            // Only these four blocks are switched on here; otherwise they keep the visibility set
            // in the layout. The restore code and validSante below treat a block as asked only
            // while it is VISIBLE. For example, sexe 2 at age 30 shows the blocks, but age 50 or
            // sexe 1 does not.
            layout_allaite.setVisibility(rootView.VISIBLE);
            layout_enceinte.setVisibility(rootView.VISIBLE);
            layout_donne_naissance.setVisibility(rootView.VISIBLE);
            layout_suivi_grossesse.setVisibility(rootView.VISIBLE);
        }

        // The measles block is keyed on months rather than years, so a child of 18 months sees it
        // and one of 24 months does not.
        long indAge = UtilsHelper.calculateAgeInMonth(individu.getDate_naissance());

        // Measles vaccination question only applies to children aged 12 to 23 months
        if (indAge >= 12 && indAge <= 23) {
            layout_suivi_vaccin_rougeole.setVisibility(rootView.VISIBLE);
        }

        // Yes shows the disease picker; No sets the spinner selection to 0 and hides the picker.
        // The listener is attached before the stored answers are restored further down, so
        // checking a button there also fires it and sets the picker's visibility.
        radio_group_souffre_maladie.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int selectedId = checkedId;
                if (selectedId == R.id.radio_maladie_chronique_oui) {
                    layout_maladie.setVisibility(rootView.VISIBLE);
                }
                else if (selectedId == R.id.radio_maladie_chronique_non) {
                    maladieSpinner.setSelection(0);
                    layout_maladie.setVisibility(rootView.GONE);
                }
            }
        });


        // Same show/hide rule for the handicap picker; restoring the stored handicap answer below
        // fires it too.
        radio_group_souffre_handicap.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int selectedId = checkedId;
                if (selectedId == R.id.radio_handicap_oui) {
                    layout_handicap.setVisibility(rootView.VISIBLE);
                }
                else if (selectedId == R.id.radio_handicap_non) {
                    handicapSpinner.setSelection(0);
                    layout_handicap.setVisibility(rootView.GONE);
                }
            }
        });


        // No to pregnancy shows the breastfeeding block and Yes hides it. Restoring the stored
        // pregnancy answer fires this, so it runs before the breastfeeding answer is restored.
        radio_group_enceinte.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int selectedId = checkedId;
                if (selectedId == R.id.radio_enceinte_non) {
                    layout_allaite.setVisibility(rootView.VISIBLE);
                }
                else if (selectedId == R.id.radio_enceinte_oui) {
                    layout_allaite.setVisibility(rootView.GONE);
                }
            }
        });


        // Builds the preselection and the spinner's default text from the stored disease labels,
        // each followed by ", ". With no stored diseases, fromDB stays null and the
        // "--Selectionner--" placeholder is kept.
        if(individu.getMaladies() != null && CollectionUtils.isNotEmpty(individu.getMaladies())){
            fromDB = new ArrayList<>();

            defaultTxt = "";

            for (int i = 0; i < individu.getMaladies().size(); i++) {
                fromDB.add(individu.getMaladies().get(i).getLabel());
                defaultTxt += individu.getMaladies().get(i).getLabel()+", ";


            }
        }

        // Handicap version of the same preselection and default-text building.
        if(individu.getHandicap() != null && CollectionUtils.isNotEmpty(individu.getHandicap())){
            fromDBhandicap = new ArrayList<>();

            defaultTxtHandicap = "";

            for (int i = 0; i < individu.getHandicap().size(); i++) {
                fromDBhandicap.add(individu.getHandicap().get(i).getLabel());
                defaultTxtHandicap += individu.getHandicap().get(i).getLabel()+", ";


            }
        }

        // Answers are restored only into visible blocks. A stored "1" checks Yes, and any other
        // non-null value, such as "2", checks No.
        if (layout_enceinte.getVisibility() == rootView.VISIBLE && individu.getEnceinte() != null) {
            if (individu.getEnceinte().equals("1"))
            enceinteOui.setChecked(true);
            else {
                enceinteNon.setChecked(true);
            }
        }
        // Runs after the pregnancy restore, whose listener may have hidden this block. So a stored
        // pregnancy "1" leaves the breastfeeding answer unrestored.
        if (layout_allaite.getVisibility() == rootView.VISIBLE && individu.getAllaite() != null) {
            if (individu.getAllaite().equals("1"))
                allaiteOui.setChecked(true);
            else {
                allaiteNon.setChecked(true);
            }
        }
        if (layout_donne_naissance.getVisibility() == rootView.VISIBLE && individu.getNaissanceenfant() != null) {
            if (individu.getNaissanceenfant().equals("1"))
                donneNaisssanceOui.setChecked(true);
            else {
                donneNaissanceNon.setChecked(true);
            }
        }

        if (layout_suivi_grossesse.getVisibility() == rootView.VISIBLE && individu.getSuivigrossesse() != null) {
            if (individu.getSuivigrossesse().equals("1"))
                suiviGrossesseOui.setChecked(true);
            else {
                suiviGrossesseNon.setChecked(true);
            }

        }

        if (layout_suivi_vaccin_rougeole.getVisibility() == rootView.VISIBLE && individu.getRougeole() != null) {
            if (individu.getRougeole().equals("1"))
                vaccinOui.setChecked(true);
            else {
                vaccinNon.setChecked(true);
            }

        }

        // restore the chronic disease answer if set
        if (individu.getEstMalade()!= null) {
            // Not gated on visibility because both top-level groups are always asked; checking a
            // button here also fires the listener that shows or hides the disease picker.
            if (individu.getEstMalade().equals("1"))
                maladieOui.setChecked(true);
            else {
                maladieNon.setChecked(true);
            }

        }

        // restore the handicap answer if set
        if (individu.getEstHandiape()!= null) {
            if (individu.getEstHandiape().equals("1"))
                handicapOui.setChecked(true);
            else {
                handicapNon.setChecked(true);
            }

        }

        // Each setItems call gets the same list that setMultipleSpinner was just given, plus the
        // default text and preselected labels built above.
        maladieDAO.setMultipleSpinner(getActivity(), maladieSpinner, idMaladie, nameMaladie, maladies, spinnerMaladieArray);
        handicapDAO.setMultipleSpinner(getActivity(), handicapSpinner, idHandicap, nameHandicap, handicaps, spinnerHandicapArray);

        maladieSpinner.setItems(spinnerMaladieArray, defaultTxt, SanteFragment.this, fromDB);
        handicapSpinner.setItems(spinnerHandicapArray, defaultTxtHandicap, SanteFragment.this, fromDBhandicap);

        return rootView;
    }

    /**
     * Forwards the uri only while a listener is attached; after releaseResources clears mListener,
     * the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Sets the activity's isValidSante to VALID before anything is answered. The cast throws if
     * the host is not a QuestionnaireActivity, and a host without the listener interface gets a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((QuestionnaireActivity) getActivity()).isValidSante = Status.VALID.getCode();
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Saves before closing the DAOs. validSante reads the view fields, so it relies on
     * onCreateView having run.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        validSante();
        releaseResources();
    }

    @Override
    public void onItemsSelected(boolean[] selected) {

    }

    /**
     * Shows action_favorite with the check icon and hides action_favorite_bis while this fragment
     * is active.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_account_check);
        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Saves, closes the field DAOs, then returns to the person list with the same
            // arguments as the floating button.
            case R.id.action_favorite:
                validSante();
                releaseResources();
                goToListOfIndividuFragment(R.id.content, 2);
                break;
            default:
                break;
        }
        // The superclass result is returned in every case, including after handling
        // action_favorite.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the field DAOs, logs the activity's isValidSante flag and clears the listener so
     * onButtonPressed stops forwarding.
     */
    private void releaseResources() {

        maladieDAO.close();
        handicapDAO.close();
        Log.i("IS VALID SANTE", String.valueOf(((QuestionnaireActivity) getActivity()).isValidSante));
        mListener = null;

    }


    // Answers are stored as "1" for yes and "2" for no
    public boolean validSante() {
        // Returns false only when createNew returns a negative value. The section status is kept
        // separately in validSante. It starts VALID and drops to INVALID when a visible group is
        // unanswered, or when Yes is chosen but nothing is ticked in the matching spinner.
        boolean isValidTest = true;
        int validSante = Status.VALID.getCode();
        individu.setValidSante(Status.VALID.getCode());
        String souffreMaladie = null;
        String souffreHandicap = null;
        String estEnceinte = null;
        String estAllaite = null;
        String estDonneNaissance = null;
        String estSuivi = null;
        String estVaccine = null;

        // These local DAOs are opened and closed inside this method, separately from the field
        // DAOs that releaseResources closes.
        MaladieDAO maladieDAO = new MaladieDAO(getActivity());
        maladieDAO.open();
        HandicapDAO handicapDAO = new HandicapDAO(getActivity());
        handicapDAO.open();
        // Positions ticked in each spinner; getMultipleSelected uses the matching map to turn them
        // into database ids.
        boolean[] selectedMaladies = maladieSpinner.selected;
        List<Integer> idMaldies = maladieDAO.getMultipleSelected(maladies, selectedMaladies);
        boolean[] selectedHandicaps = handicapSpinner.selected;
        List<Integer> idHandicaps = handicapDAO.getMultipleSelected(handicaps, selectedHandicaps);
        List<Maladie> listMaladies = new ArrayList<>();
        List<Handicap> listHandicaps = new ArrayList<>();
        // getCheckedRadioButtonId returns -1 when nothing is checked, so "<= 0" counts as
        // unanswered. The answer stays null and the section becomes INVALID.
        if (radio_group_souffre_maladie.getCheckedRadioButtonId() <= 0) {
            souffreMaladie = null;
            Log.i("NO CHEKECK", "NON");
            validSante = Status.INVALID.getCode();
        } else {
            Log.i("NO CHEKECK", "OUI");

            // Yes loads one Maladie per selected id. Yes with nothing ticked still stores "1" but
            // marks the section INVALID, so the disease list is saved empty.
            if(maladieOui.isChecked()) {

                souffreMaladie = "1";
                if (idMaldies.size() > 0) {
                    for (int j = 0; j < idMaldies.size(); j++) {
                        Maladie maladie = maladieDAO.getOneById(idMaldies.get(j));
                        listMaladies.add(maladie);
                    }
                } else {
                    validSante = Status.INVALID.getCode();
                }
            } else if (maladieNon.isChecked()){
                souffreMaladie = "2";
            }

        }
        // Same rules as the disease block. For example, Yes with two handicaps ticked stores "1"
        // and loads both Handicap rows.
        if (radio_group_souffre_handicap.getCheckedRadioButtonId() <= 0) {
                souffreHandicap = null;
                validSante = Status.INVALID.getCode();
        } else {
            if(handicapOui.isChecked()) {

                souffreHandicap = "1";
                if (idHandicaps.size() > 0) {
                    for (int i = 0; i < idHandicaps.size(); i++) {
                        Handicap handicap = handicapDAO.getOneById(idHandicaps.get(i));
                        listHandicaps.add(handicap);
                    }
                } else {
                    validSante = Status.INVALID.getCode();
                }
            }

            else if (handicapNon.isChecked()){
                souffreHandicap = "2";
            }

        }

        // A hidden block is skipped entirely, so its answer stays null and it cannot make the
        // section INVALID.
        if (layout_enceinte.getVisibility() == rootView.VISIBLE) {
            if (radio_group_enceinte.getCheckedRadioButtonId() <= 0) {
                validSante = Status.INVALID.getCode();
            } else if (radio_group_enceinte.getCheckedRadioButtonId() > 0) {
                if(enceinteOui.isChecked()){
                    estEnceinte = "1";
                } else if (enceinteNon.isChecked()){
                    estEnceinte = "2";
                }
            }

        }

        // Uses the block's current visibility, which the pregnancy listener may have changed since
        // onCreateView.
        if (layout_allaite.getVisibility() == rootView.VISIBLE) {
            if (radio_group_allaite.getCheckedRadioButtonId() <= 0) {
                validSante = Status.INVALID.getCode();
            } else if (radio_group_allaite.getCheckedRadioButtonId() > 0) {
                if(allaiteOui.isChecked()){
                    estAllaite = "1";
                } else if (allaiteNon.isChecked()){
                    estAllaite = "2";
                }


            }

        }

        if (layout_donne_naissance.getVisibility() == rootView.VISIBLE) {
            if (radio_group_donne_naissance.getCheckedRadioButtonId() <= 0) {
                validSante = Status.INVALID.getCode();
            } else if (radio_group_donne_naissance.getCheckedRadioButtonId() > 0) {
                // Any checked button other than Yes is saved as "2".
                if(donneNaisssanceOui.isChecked()){
                    estDonneNaissance = "1";
                } else {
                    estDonneNaissance = "2";
                }
            }
        }

        if (layout_suivi_grossesse.getVisibility() == rootView.VISIBLE) {
            if (radio_group_suivi_grossesse.getCheckedRadioButtonId() <= 0) {
                validSante = Status.INVALID.getCode();
            } else if (radio_group_suivi_grossesse.getCheckedRadioButtonId() > 0) {
                if(suiviGrossesseOui.isChecked()){
                    estSuivi = "1";
                } else {
                    estSuivi = "2";
                }
            }
        }

        if (layout_suivi_vaccin_rougeole.getVisibility() == rootView.VISIBLE) {
            if (radio_group_vaccin.getCheckedRadioButtonId() <= 0) {
                validSante = Status.INVALID.getCode();
            } else if (radio_group_vaccin.getCheckedRadioButtonId() > 0) {
                if(vaccinOui.isChecked()){
                    estVaccine = "1";
                } else {
                    estVaccine = "2";
                }
            }
        }


        // Every field is written, even when null, so hidden or unanswered questions clear
        // previously stored values. The lists are replaced by the freshly loaded entities, which
        // are empty after No.
        individu.setEstMalade(souffreMaladie);
        individu.setEstHandiape(souffreHandicap);
        individu.setEnceinte(estEnceinte);
        individu.setAllaite(estAllaite);
        individu.setNaissanceenfant(estDonneNaissance);
        individu.setSuivigrossesse(estSuivi);
        individu.setRougeole(estVaccine);
        individu.setHandicap(listHandicaps);
        individu.setMaladies(listMaladies);
        individu.setValidSante(validSante);

        // A result above -1 counts as saved. The activity's list entry with the same id is then
        // replaced by this object, and the list is pushed to the questionnaire. If no id matches,
        // the list is pushed unchanged.
        if (((QuestionnaireActivity) getActivity()).individuDAO.createNew(individu) > -1) {
            for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                if (((QuestionnaireActivity) getActivity()).individus.get(i).getId() == individu.getId()) {
                    ((QuestionnaireActivity) getActivity()).individus.set(i, individu);
                    break;
                }
            }
            ((QuestionnaireActivity) getActivity()).questionnaire.setIndividus(((QuestionnaireActivity) getActivity()).individus);

        } else {
            // On a failed save, the activity's list and questionnaire are left as they were and
            // the method reports false.
            isValidTest = false;
        }

        maladieDAO.close();
        handicapDAO.close();

        return isValidTest;

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The host activity receives the Uri passed to onButtonPressed through this callback.
         */
        void onFragmentInteraction(Uri uri);
    }
}
