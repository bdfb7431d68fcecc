/*
 * Drives the employment page of a household questionnaire for one individual: it reloads that
 * person from the database, shows name, age and sex, fills five choice spinners from their DAOs
 * and restores the saved choices. A listener on the occupation status spinner shows or hides the
 * other sections and resets hidden ones to position 0. When the user confirms or the fragment
 * detaches, validEmploi reads each spinner's position, maps it to a stored id, flags the page
 * invalid if a visible section has no choice, saves the individual and updates the host activity's
 * list. The five DAO fields are opened in onCreate and stay open until releaseResources closes
 * them.
 */
package de.valnofen.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import de.valnofen.DAO.ActivitePrinciapleDAO;
import de.valnofen.DAO.AutreActiviteDAO;
import de.valnofen.DAO.BrancheActiviteDAO;
import de.valnofen.DAO.IndividuDAO;
import de.valnofen.DAO.SituationActiviteDAO;
import de.valnofen.DAO.SituationOccupationDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.entity.ActivitePrincipale;
import de.valnofen.entity.AutreActivite;
import de.valnofen.entity.BrancheActivite;
import de.valnofen.entity.Individu;
import de.valnofen.entity.SituationActivite;
import de.valnofen.entity.SituationOccupation;
import de.valnofen.entity.util.Status;
import de.valnofen.helper.FragmentHelper;
import de.valnofen.helper.UtilsHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class EmploiFragment extends FragmentHelper {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public TextView nom_prenom, age_sexe;
    public Spinner statutOccupationSpinner, situationActiviteSpinner;
    public Spinner activitePricipaleSpinner, autreSpinner, brancheSpinner;
    public String[] spinnerOccupeArray,spinnerSituationActiviteArray,spinnerPrincipaleArray,spinnerBrancheArray,spinnerAutreArray;
    /**
     * Each id/name list and map triple is handed to setSimpleSpinner with its spinner; the rest of
     * the fragment reads the map as spinner position to stored id, where an id of -1 means that no
     * real choice is selected.
     */
    public ArrayList<Integer> idOccupe = new ArrayList<>();
    public ArrayList<String> nameOccupe = new ArrayList<>();
    public HashMap<Integer, Integer> occupes = new HashMap<>();
    public ArrayList<Integer> idSituationActivite = new ArrayList<>();
    public ArrayList<String> nameSituationActivite = new ArrayList<>();
    public HashMap<Integer, Integer> situationActivites = new HashMap<>();
    public ArrayList<Integer> idPrincipale = new ArrayList<>();
    public ArrayList<String> namePricipale = new ArrayList<>();
    public HashMap<Integer, Integer> principales = new HashMap<>();
    public ArrayList<Integer> idBranche = new ArrayList<>();
    public ArrayList<String> nameBranche = new ArrayList<>();
    public HashMap<Integer, Integer> branches = new HashMap<>();
    public ArrayList<Integer> idAutre = new ArrayList<>();
    public ArrayList<String> nameAutre = new ArrayList<>();
    public HashMap<Integer, Integer> autres = new HashMap<Integer, Integer>();
    public LinearLayout layout_statut_occupe, layout_situation_activite, layout_activite_principale, layout_branche, layout_autre_activite;

    /**
     * Age in whole years, computed once in onCreateView; it drives both the age label and whether
     * the occupation status section is shown.
     */
    public long age;
    public Individu individu;
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    View v;
    SituationOccupationDAO situationOccupationDAO;
    SituationActiviteDAO situationActiviteDAO;
    ActivitePrinciapleDAO activitePrinciapleDAO;
    BrancheActiviteDAO brancheActiviteDAO;
    AutreActiviteDAO autreActiviteDAO;

    /**
     * Stores both parameters as arguments. onCreateView also reads an "individu" parcelable from
     * these same arguments, which this factory does not add, so the caller must put it in before
     * the view is created.
     */
    public static EmploiFragment newInstance(String param1, String param2) {
        EmploiFragment fragment = new EmploiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public EmploiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Opens the five DAOs that feed the spinners. They stay open for the fragment's lifetime
        // and are closed only by releaseResources, which runs from onDetach or from the confirm
        // action.
        situationActiviteDAO = new SituationActiviteDAO(getActivity());
        situationOccupationDAO = new SituationOccupationDAO(getActivity());
        activitePrinciapleDAO = new ActivitePrinciapleDAO(getActivity());
        brancheActiviteDAO = new BrancheActiviteDAO(getActivity());
        autreActiviteDAO = new AutreActiviteDAO(getActivity());
        situationOccupationDAO.open();
        situationActiviteDAO.open();
        activitePrinciapleDAO.open();
        brancheActiviteDAO.open();
        autreActiviteDAO.open();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IndividuDAO individuDAO = new IndividuDAO(getActivity());
        individuDAO.open();
        v = inflater.inflate(R.layout.fragment_emploi, container, false);

        // The parcelable only supplies the id; the record is read again from the database so the
        // restored choices match what is stored. An arguments bundle without "individu" fails
        // here.
        individu = getArguments().getParcelable("individu");
        individu = individuDAO.getOneById(individu.getId());
        individuDAO.close();

        // Example: a birth date eight months back gives an age of 0, so the label below shows "8
        // mois" instead of years.
        age = UtilsHelper.calculateAgeInYear(individu.getDate_naissance());
        nom_prenom = (TextView) v.findViewById(R.id.nom_prenom_individu);
        age_sexe = (TextView) v.findViewById(R.id.sexe_age_individu);
        nom_prenom.setText(individu.getNom() + " " + individu.getPrenom());

        String sexe;
        // Only the value 1 maps to "Homme"; any other stored value is shown as "Femme".
        if (individu.getSexe() == 1)
            sexe = "Homme";
        else
            sexe = "Femme";

        //Si age supérieur a un an alors on compte en ans.
        if (age > 0)
            age_sexe.setText(String.valueOf(age) + " ans, " + sexe);
        else
            age_sexe.setText(String.valueOf(UtilsHelper.calculateAgeInMonth(individu.getDate_naissance())) + " mois, " + sexe);

        statutOccupationSpinner = (Spinner) v.findViewById(R.id.spinner_situation_occupee);
        situationActiviteSpinner = (Spinner) v.findViewById(R.id.spinner_situation_activite);
        activitePricipaleSpinner = (Spinner) v.findViewById(R.id.spinner_activite_principale);
        brancheSpinner = (Spinner) v.findViewById(R.id.spinner_branche_activite);
        autreSpinner = (Spinner) v.findViewById(R.id.spinner_autre_activite);

        layout_statut_occupe = (LinearLayout) v.findViewById(R.id.layout_situation_occupee);
        layout_situation_activite = (LinearLayout) v.findViewById(R.id.layout_situation_activite);
        layout_activite_principale = (LinearLayout) v.findViewById(R.id.layout_activite_principale);
        layout_branche = (LinearLayout) v.findViewById(R.id.layout_branche_activite);
        layout_autre_activite = (LinearLayout) v.findViewById(R.id.layout_autre_activite);

        // The maps must be filled here, before any setSelection call below, because the restore
        // and visibility logic look positions up in them.
        situationOccupationDAO.setSimpleSpinner(getActivity(), v, statutOccupationSpinner, idOccupe, nameOccupe, occupes, spinnerOccupeArray);
        situationActiviteDAO.setSimpleSpinner(getActivity(), v, situationActiviteSpinner, idSituationActivite, nameSituationActivite, situationActivites, spinnerSituationActiviteArray);
        activitePrinciapleDAO.setSimpleSpinner(getActivity(), v, activitePricipaleSpinner, idPrincipale, namePricipale, principales, spinnerPrincipaleArray);
        brancheActiviteDAO.setSimpleSpinner(getActivity(), v, brancheSpinner, idBranche, nameBranche, branches, spinnerBrancheArray);
        autreActiviteDAO.setSimpleSpinner(getActivity(), v, autreSpinner, idAutre, nameAutre, autres, spinnerAutreArray);


        FloatingActionButton fab = (FloatingActionButton) v.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                goToListOfIndividuFragment(R.id.content, 3);
            }
        });

        // Children under six never answer the occupation question, so its section is hidden.
        // validEmploi then skips the missing-answer check for it, because that check needs the
        // section to be visible.
        if (age < 6)
            layout_statut_occupe.setVisibility(View.GONE);
        else
            layout_statut_occupe.setVisibility(View.VISIBLE);

        // Each saved reference is turned back into a spinner position through its map; a null
        // reference or an id not in the map falls back to position 0.
        if (individu.getSituationoccupation() != null) {
            Log.d("JOB", "Situation occupation : " + getPositionFromId(occupes, individu.getSituationoccupation().getId()));
            statutOccupationSpinner.setSelection(getPositionFromId(occupes, individu.getSituationoccupation().getId()));
        } else {
            statutOccupationSpinner.setSelection(0);
        }

        if (individu.getActiviteprincipale() != null) {
            Log.d("JOB", "Activite principale : " + getPositionFromId(principales, individu.getActiviteprincipale().getId()));
            activitePricipaleSpinner.setSelection(getPositionFromId(principales, individu.getActiviteprincipale().getId()));
        } else {
            activitePricipaleSpinner.setSelection(0);
        }

        if (individu.getSituationactivite() != null) {
            Log.d("JOB", "Situation dans l'activité : " + getPositionFromId(situationActivites, individu.getSituationactivite().getId()));
            situationActiviteSpinner.setSelection(getPositionFromId(situationActivites, individu.getSituationactivite().getId()));
        } else {
            situationActiviteSpinner.setSelection(0);
        }

        if (individu.getBrancheactivite() != null) {
            Log.d("JOB", "Branche d'activité : " + getPositionFromId(branches, individu.getBrancheactivite().getId()));
            brancheSpinner.setSelection(getPositionFromId(branches, individu.getBrancheactivite().getId()));
        } else {
            brancheSpinner.setSelection(0);
        }

        if (individu.getAutreactivite() != null) {
            Log.d("JOB", "Autres activité : " + getPositionFromId(autres, individu.getAutreactivite().getId()));
            autreSpinner.setSelection(getPositionFromId(autres, individu.getAutreactivite().getId()));
        } else {
            autreSpinner.setSelection(0);
        }

        // The listener is attached after the saved selections are applied, so its show and hide
        // rules act on the restored status when the spinner reports its selection. Status ids that
        // match none of the branches below, such as -1, leave every section's visibility
        // unchanged.
        statutOccupationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int idSelected = occupes.get(statutOccupationSpinner.getSelectedItemPosition());
                Log.i("ID SELECTED", String.valueOf(idSelected));
                // Ids 1 and 2 both show the activity situation and main activity sections. Only id
                // 1 also shows branch and other activity; id 2 hides them and resets them to
                // position 0, so no stale answer is saved for a hidden question.
                if (idSelected == 1 || idSelected == 2) {
                    layout_situation_activite.setVisibility(View.VISIBLE);
                    layout_activite_principale.setVisibility(View.VISIBLE);
                    if (idSelected == 1) {
                        layout_branche.setVisibility(View.VISIBLE);
                        layout_autre_activite.setVisibility(View.VISIBLE);
                    } else if (idSelected == 2) {
                        layout_branche.setVisibility(View.GONE);
                        layout_autre_activite.setVisibility(View.GONE);
                        brancheSpinner.setSelection(0);
                        autreSpinner.setSelection(0);
                    }
                } else if (idSelected == 3 || idSelected == 4 || idSelected == 5 || idSelected == 6 || idSelected == 7 || idSelected == 8) {
                    situationActiviteSpinner.setSelection(0);
                    activitePricipaleSpinner.setSelection(0);
                    brancheSpinner.setSelection(0);
                    autreSpinner.setSelection(0);

                    layout_situation_activite.setVisibility(View.GONE);
                    layout_activite_principale.setVisibility(View.GONE);
                    layout_branche.setVisibility(View.GONE);
                    layout_autre_activite.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Marks the employment page as valid on the host activity as soon as the fragment attaches.
     * The cast assumes the host is a QuestionnaireActivity, and the check below also requires it
     * to implement the listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((QuestionnaireActivity)getActivity()).isValidEmploi = Status.VALID.getCode();
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Leaving the page saves the current answers and then closes the DAOs, in that order.
     * validEmploi opens its own DAO instances, so it does not depend on the fields that
     * releaseResources closes.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        validEmploi();
        releaseResources();
    }

    /**
     * Shows the confirm action with the check icon and hides the secondary action while this page
     * is on screen.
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
        switch (item.getItemId()) {
            // Confirming saves, closes the DAOs and returns to the list of individuals; the item
            // is still passed on to the superclass afterwards.
            case R.id.action_favorite:
                validEmploi();
                releaseResources();
                goToListOfIndividuFragment(R.id.content, 3);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the five DAOs opened in onCreate and drops the listener, which keeps the activity
     * from being called after this point.
     */
    private void releaseResources() {
        situationOccupationDAO.close();
        activitePrinciapleDAO.close();
        situationActiviteDAO.close();
        brancheActiviteDAO.close();
        autreActiviteDAO.close();

        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity)getActivity()).isValidEmploi));
        mListener = null;
    }

    /**
     * Starts from VALID and downgrades to INVALID when any visible section still maps to id -1.
     * Hidden sections are never counted as missing. The lookups below expect every selected
     * position to be a key in its map, because unboxing a missing value fails.
     */
    public void validEmploi() {
        individu.setValidEmploi(Status.VALID.getCode());
        SituationOccupationDAO situationOccupationDAO = new SituationOccupationDAO(getActivity());
        ActivitePrinciapleDAO activitePrinciapleDAO = new ActivitePrinciapleDAO(getActivity());
        SituationActiviteDAO situationActiviteDAO = new SituationActiviteDAO(getActivity());
        BrancheActiviteDAO brancheActiviteDAO = new BrancheActiviteDAO(getActivity());
        AutreActiviteDAO autreActiviteDAO = new AutreActiviteDAO(getActivity());

        situationOccupationDAO.open();
        activitePrinciapleDAO.open();
        situationActiviteDAO.open();
        brancheActiviteDAO.open();
        autreActiviteDAO.open();

        int idStatutOccupe = occupes.get(statutOccupationSpinner.getSelectedItemPosition());
        if (idStatutOccupe == -1 && layout_statut_occupe.getVisibility() == View.VISIBLE)
            individu.setValidEmploi(Status.INVALID.getCode());

        int idActivitePricipale = principales.get(activitePricipaleSpinner.getSelectedItemPosition());
        if (idActivitePricipale == -1 && layout_activite_principale.getVisibility() == View.VISIBLE)
            individu.setValidEmploi(Status.INVALID.getCode());

        int idSituationActivite = situationActivites.get(situationActiviteSpinner.getSelectedItemPosition());
        if (idSituationActivite == -1 && layout_situation_activite.getVisibility() == View.VISIBLE)
            individu.setValidEmploi(Status.INVALID.getCode());

        int idBranche = branches.get(brancheSpinner.getSelectedItemPosition());
        if (idBranche == -1 && layout_branche.getVisibility() == View.VISIBLE)
            individu.setValidEmploi(Status.INVALID.getCode());

        int idAutreActivite = autres.get(autreSpinner.getSelectedItemPosition());
        if (idAutreActivite == -1 && layout_autre_activite.getVisibility() == View.VISIBLE)
            individu.setValidEmploi(Status.INVALID.getCode());

        // Every id is resolved, including -1 for unanswered or hidden sections, and the results
        // are written onto the individual. Hidden sections were reset to position 0 by the status
        // listener, so whatever that position holds is what gets stored for them.
        SituationOccupation situationOccupation = situationOccupationDAO.getOneById(idStatutOccupe);
        ActivitePrincipale activitePrincipale = activitePrinciapleDAO.getOneById(idActivitePricipale);
        SituationActivite situationActivite = situationActiviteDAO.getOneById(idSituationActivite);
        BrancheActivite brancheActivite = brancheActiviteDAO.getOneById(idBranche);
        AutreActivite autreActivite = autreActiviteDAO.getOneById(idAutreActivite);

        individu.setSituationoccupation(situationOccupation);
        individu.setActiviteprincipale(activitePrincipale);
        individu.setSituationactivite(situationActivite);
        individu.setBrancheactivite(brancheActivite);
        individu.setAutreactivite(autreActivite);

        // Only when createNew reports success (not -1) is the edited object put into the
        // activity's list, in place of the entry with the same id, and that list is then pushed
        // onto the questionnaire. If no entry matches, the list is pushed unchanged.
        if (((QuestionnaireActivity)getActivity()).individuDAO.createNew(individu) != -1) {
            for (int i = 0; i < ((QuestionnaireActivity)getActivity()).individus.size(); i++) {
                if (((QuestionnaireActivity)getActivity()).individus.get(i).getId() == individu.getId()) {
                    ((QuestionnaireActivity)getActivity()).individus.set(i, individu);
                    break;
                }
            }
            ((QuestionnaireActivity)getActivity()).questionnaire.setIndividus(((QuestionnaireActivity)getActivity()).individus);
        }

        situationOccupationDAO.close();
        activitePrinciapleDAO.close();
        situationActiviteDAO.close();
        brancheActiviteDAO.close();
        autreActiviteDAO.close();
    }

    /**
     * Scans keys 0 to size-1 and returns the last position whose id equals the given one, or 0
     * when none does. The comparison unboxes the map value, so it compares numbers, not
     * references. Example: with {0:-1, 1:4, 2:7}, id 7 gives 2 and id 9 gives 0.
     */
    public int getPositionFromId(HashMap<Integer, Integer> map, int id) {
        int position = 0;
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i) == id)
                position = i;
        }
        return position;
    }

    /**
     * Hosts must implement this interface; onAttach throws otherwise, and onButtonPressed forwards
     * its Uri only while a listener is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
