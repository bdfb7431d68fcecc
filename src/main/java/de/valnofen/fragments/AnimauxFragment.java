/*
 * A questionnaire step that asks whether the household keeps animals and, if so, how many of each
 * kind, storing the answers in the host QuestionnaireActivity's shared menage object. onCreateView
 * restores the radio choice and every count that is not -1 from menage, and it ties the "oui"
 * choice to the visibility of the counts panel. onAttach sets the activity's isValidAnimaux to 1.
 * onDetach then calls validAnimauix, which writes the fields back using -1 for empty ones, lowers
 * the flag to 2 when a count is missing under "oui", and saves menage through menageDAO.createNew.
 * The host must be a QuestionnaireActivity that implements OnFragmentInteractionListener.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.basgeekball.awesomevalidation.AwesomeValidation;

import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;

import java.util.ArrayList;
import java.util.List;

public class AnimauxFragment extends Fragment {
    /**
     * Bundle keys that newInstance uses to store its two arguments and onCreate uses to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Kept as a field because the radio listener uses it to resolve the checked id to a view.
     */
    View rootView;


    /**
     * Panel holding the count fields. The radio listener shows it only while "oui" is checked.
     */
    public LinearLayout linearLayout;

    public EditText animauxTrait,bovins,ovins,caprins,camelins,equins,asins,porcins,volaille;
    public RadioGroup radioGroup;
    public RadioButton radioButtonOui,radioButtonNon;

    /**
     * Set in onCreateView from the host activity.
     */
    public AwesomeValidation awesomeValidation;

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards nothing once the
     * fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    public AnimauxFragment() {
        // Required empty public constructor
    }

    /**
     * Utilisez cette méthode de fabrique pour créer une nouvelle instance de
     * ce fragment à l'aide des paramètres fournis.
     *
     * @param param1 Paramètre 1.
     * @param param2 Paramètre 2.
     * @return Une nouvelle instance du fragment AnimauxFragment.
     */
    public static AnimauxFragment newInstance(String param1, String param2) {
        // Arguments go through setArguments so the values come back in onCreate even when the
        // system recreates the fragment.
        AnimauxFragment fragment = new AnimauxFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment is created with the bare constructor, and in
        // that case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Without this call, onPrepareOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Gonflez la mise en page pour ce fragment
        rootView = inflater.inflate(R.layout.fragment_animaux, container, false);

        // Each lookup expects an id from fragment_animaux. A view of another type under that id
        // makes the cast throw ClassCastException.
        animauxTrait = (EditText) rootView.findViewById(R.id.edit_animaux_trait);
        bovins = (EditText) rootView.findViewById(R.id.edit_Bovins);
        ovins = (EditText) rootView.findViewById(R.id.edit_Ovins);
        caprins = (EditText) rootView.findViewById(R.id.edit_Caprins);
        camelins = (EditText) rootView.findViewById(R.id.edit_Camelins);
        equins = (EditText) rootView.findViewById(R.id.edit_Equins);
        asins = (EditText) rootView.findViewById(R.id.edit_Asins);
        porcins = (EditText) rootView.findViewById(R.id.edit_Porcins);
        volaille = (EditText) rootView.findViewById(R.id.edit_Volailles);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group_animaux);
        radioButtonOui = (RadioButton) rootView.findViewById(R.id.radio_animaux_oui);
        radioButtonNon = (RadioButton) rootView.findViewById(R.id.radio_animaux_non);

        linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutOui);

        //Instance of Propertie returned from Antivity
        awesomeValidation = ((QuestionnaireActivity) getActivity()).getAwesomeValidation();


        // Registered before the saved state is restored below, so the setChecked calls there fire
        // this listener and set the panel visibility. Any checked id other than the "oui" button
        // hides the panel.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int id) {

                if (rootView.findViewById(id) == radioButtonOui){
                    linearLayout.setVisibility(View.VISIBLE);
                }
                else {
                    linearLayout.setVisibility(View.GONE);
                }

            }
        });

        // "1" checks "oui". Any other non-null value checks "non". With null, neither button is
        // checked and the panel keeps its layout default.
        if (((QuestionnaireActivity) getActivity()).menage.getPossedeAnimaux() != null) {
            if (((QuestionnaireActivity) getActivity()).menage.getPossedeAnimaux().equals("1")) {
                radioButtonOui.setChecked(true);
            } else {
                radioButtonNon.setChecked(true);
            }
        }

        //Going through the data fieds to check with and set possible values

        List<Integer> testList = new ArrayList<Integer>();

        //Adding Household fields to test list
        testList.add(((QuestionnaireActivity) getActivity()).menage.getBovin());
        // These eight counts only decide below whether to restore the fields. animauxTrait is not
        // among them.
        testList.add(((QuestionnaireActivity) getActivity()).menage.getOvin());
        testList.add(((QuestionnaireActivity) getActivity()).menage.getCaprins());
        testList.add(((QuestionnaireActivity) getActivity()).menage.getCamelin());
        testList.add(((QuestionnaireActivity) getActivity()).menage.getEquin());
        testList.add(((QuestionnaireActivity) getActivity()).menage.getAsin());
        testList.add(((QuestionnaireActivity) getActivity()).menage.getPorcin());
        testList.add(((QuestionnaireActivity) getActivity()).menage.getVolaille());

        // Finds the first count that is not -1. It then fills every field whose menage value is
        // not -1 and breaks, so the restore runs at most once. For example, with bovin = -1 and
        // ovin = 5, index 1 triggers it: ovins shows "5", bovins stays empty, and the other fields
        // are filled only when they are not -1. If all eight counts are -1, nothing is restored,
        // not even animauxTrait.
        for (int i = 0; i <testList.size(); i++) {
            if (!(testList.get(i) == -1)) {

                if (((QuestionnaireActivity) getActivity()).menage.getAnimauxTraits() != -1)
                    animauxTrait.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getAnimauxTraits()));

                if (((QuestionnaireActivity) getActivity()).menage.getBovin() != -1)
                    bovins.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getBovin()));

                if (((QuestionnaireActivity) getActivity()).menage.getOvin() != -1)
                    ovins.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getOvin()));

                if (((QuestionnaireActivity) getActivity()).menage.getCaprins() != -1)
                    caprins.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getCaprins()));

                if (((QuestionnaireActivity) getActivity()).menage.getCamelin() != -1)
                    camelins.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getCamelin()));

                if (((QuestionnaireActivity) getActivity()).menage.getEquin() != -1)
                    equins.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getEquin()));

                if (((QuestionnaireActivity) getActivity()).menage.getAsin() != -1)
                    asins.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getAsin()));

                if (((QuestionnaireActivity) getActivity()).menage.getPorcin() != -1)
                    porcins.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getPorcin()));

                if (((QuestionnaireActivity) getActivity()).menage.getVolaille() != -1)
                    volaille.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getVolaille()));

                // Every field was handled in one pass, so further iterations would only repeat the
                // same writes.
                break;
            }
        }

        // Returned view is the layout inflated above, which has no parent yet because attachToRoot
        // was false.
        return rootView;
    }

    /**
     * Passes the uri to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((QuestionnaireActivity) getActivity()).isValidAnimaux = 1;

        // isValidAnimaux has already been reset to 1 before this check, so a host that does not
        // implement the listener fails with RuntimeException.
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
        // Reading the fields back and saving happen whenever the fragment leaves its host, not on
        // an explicit submit.
        validAnimauix();
        // Logs the flag that validAnimauix just left: 1 if no count was missing, 2 if one was.
        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity) getActivity()).isValidAnimaux));
        mListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides both action items while this fragment is shown. If the menu has no item with
        // either id, findItem returns null and setVisible throws NullPointerException.
        MenuItem item = menu.findItem(R.id.action_favorite) ;
        item.setVisible(false);

        MenuItem itemBis = menu.findItem(R.id.action_favorite_bis) ;
        itemBis.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Cette interface doit être mise en œuvre par les activités qui contiennent ce
     * fragment pour permettre une interaction dans ce fragment
     * à remplir la communication entre activité Activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Single callback through which onButtonPressed hands a Uri to the host activity.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Copies the form back into the shared menage object, then saves it.
     */
    public void validAnimauix() {

        // getCheckedRadioButtonId() returns -1 when nothing is checked, and then no menage field
        // changes. Under "non", all nine counts are set to -1, possedeAnimaux becomes "2", and
        // isValidAnimaux keeps the value set in onAttach.
        if (radioGroup.getCheckedRadioButtonId() > 0) {

            // Under "oui", each field is handled on its own. Non-empty text goes to
            // Integer.parseInt, which throws NumberFormatException for text such as "12a", " " or
            // a value beyond int range like "3000000000". Empty text stores -1 and sets
            // isValidAnimaux to 2. For example, bovins "4" and caprins "" give bovin 4, caprins -1
            // and flag 2. possedeAnimaux is set to "1" after all nine fields.
            if (radioButtonOui.isChecked()) {

                // length() counts any character, so a field with only spaces still reaches
                // parseInt rather than taking the -1 branch.
                if (animauxTrait.length() > 0) {
                    ((QuestionnaireActivity) getActivity()).menage.setAnimauxTraits(Integer.parseInt(animauxTrait.getText().toString()));
                } else {
                    Log.d("TRAITS ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setAnimauxTraits(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }

                // Like the other count fields, this one can only lower isValidAnimaux to 2 and
                // never raises it back, so a single empty field marks the whole step as
                // incomplete.
                if (bovins.length() > 0) {
                    ((QuestionnaireActivity) getActivity()).menage.setBovin(Integer.parseInt(bovins.getText().toString()));
                }
                else{
                    Log.d("BOVINS ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setBovin(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }

                if (caprins.length()>0) {
                    ((QuestionnaireActivity) getActivity()).menage.setCaprins(Integer.parseInt(caprins.getText().toString()));
                }
                else{
                    Log.d("CAPRINS ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setCaprins(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }

                if (ovins.length()>0) {
                    ((QuestionnaireActivity) getActivity()).menage.setOvin(Integer.parseInt(ovins.getText().toString()));
                }
                else{

                    Log.d("OVINS ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setOvin(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }
                if (camelins.length() > 0) {
                    ((QuestionnaireActivity) getActivity()).menage.setCamelin(Integer.parseInt(camelins.getText().toString()));
                } else{
                    Log.d("CAMELINS ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setCamelin(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }

                if (equins.length() > 0) {
                    ((QuestionnaireActivity) getActivity()).menage.setEquin(Integer.parseInt(equins.getText().toString()));
                } else{
                    Log.d("EQUINS ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setEquin(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }
                if (asins.length() > 0) {
                    ((QuestionnaireActivity) getActivity()).menage.setAsin(Integer.parseInt(asins.getText().toString()));
                } else{
                    Log.d("ASINS ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setAsin(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }
                if (volaille.length() > 0) {
                    ((QuestionnaireActivity) getActivity()).menage.setVolaille(Integer.parseInt(volaille.getText().toString()));
                } else{
                    Log.d("VOLAILLE ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setVolaille(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }
                if (porcins.length() > 0) {
                    ((QuestionnaireActivity) getActivity()).menage.setPorcin(Integer.parseInt(porcins.getText().toString()));
                } else{
                    // Porcins is read last, but the order does not matter because no step depends
                    // on another.
                    Log.d("PORCINS ", "false");
                    ((QuestionnaireActivity) getActivity()).menage.setPorcin(-1);
                    ((QuestionnaireActivity) getActivity()).isValidAnimaux = 2;
                }

                ((QuestionnaireActivity) getActivity()).menage.setPossedeAnimaux("1");
            }
            else if(radioButtonNon.isChecked()){

                ((QuestionnaireActivity) getActivity()).menage.setAnimauxTraits(-1);
                ((QuestionnaireActivity) getActivity()).menage.setBovin(-1);
                ((QuestionnaireActivity) getActivity()).menage.setCaprins(-1);
                ((QuestionnaireActivity) getActivity()).menage.setOvin(-1);
                ((QuestionnaireActivity) getActivity()).menage.setCamelin(-1);
                ((QuestionnaireActivity) getActivity()).menage.setEquin(-1);
                ((QuestionnaireActivity) getActivity()).menage.setAsin(-1);
                ((QuestionnaireActivity) getActivity()).menage.setVolaille(-1);
                ((QuestionnaireActivity) getActivity()).menage.setPorcin(-1);


                ((QuestionnaireActivity) getActivity()).menage.setPossedeAnimaux("2");
            }

        }

        // Runs whether or not an option was checked.
        ((QuestionnaireActivity) getActivity()).menageDAO.createNew(((QuestionnaireActivity) getActivity()).menage);
    }

}
