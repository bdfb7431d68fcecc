/*
 * Shows a form of household expense amounts, fills it from the hosting QuestionnaireActivity's
 * menage object and writes the edited amounts back when the fragment detaches. onCreateView binds
 * each EditText and copies every stored amount that is not -1 into its field through
 * UtilsHelper.amountNumberFormatter; only then does it attach an AmountWatcher to each field.
 * onAttach sets the activity's isValidDepense flag to 1. onDetach runs validDepenses, which parses
 * each field into menage, stores -1 for empty fields, may lower the flag to 2, and passes menage
 * to menageDAO.createNew. The host must be a QuestionnaireActivity that also implements
 * OnFragmentInteractionListener.
 */
package de.valnofen.fragments;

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

import com.basgeekball.awesomevalidation.AwesomeValidation;

import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.helper.UtilsHelper;
import de.valnofen.watcher.AmountWatcher;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DepensesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DepensesFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both sides must use the same constants or the values come back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments Bundle in onCreate; they stay null when the fragment was built
     * without arguments or a key was absent.
     */
    private String mParam1;
    private String mParam2;
    /**
     * One input per expense item, all bound in onCreateView; every one is null until the view is
     * inflated, so validDepenses and any outside reader must not run before onCreateView.
     */
    public EditText logement;
    public EditText electricite;
    public EditText eau;
    public EditText telephone;
    public EditText combustible;
    public EditText transport;
    public EditText savon;
    public EditText hygiene;
    public EditText alcool;
    public EditText meulage;
    public EditText medicale;
    public EditText medicaleTradition;
    public EditText vetement;

    public EditText education;
    public EditText dette;
    public EditText pret;
    public EditText construction;
    public EditText assistance;
    public EditText evenement;
    public EditText impots;
    public EditText parures;
    public EditText mobilier;
    public EditText moyenTransport;
    public EditText mainOeuvreAgricole;
    public EditText mainOeuvreElevage;
    public EditText intrantAgricole;
    public EditText intrantElevage;
    public EditText eauAgriculture;
    public EditText eauBetail;
    public EditText investissementBetail;
    public EditText intrantpeche;
    public EditText autre;

    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Taken from the hosting activity in onCreateView; it is null until the view has been created.
     */
    public AwesomeValidation awesomeValidation;
    /**
     * Root of the inflated layout; all the field lookups in onCreateView search under it.
     */
    View v;
    /**
     * The framework recreates fragments through this no-argument constructor, so any setup data
     * must travel in the arguments Bundle set by newInstance rather than through constructor
     * parameters.
     */
    public DepensesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DepensesFragment.
     */
    public static DepensesFragment newInstance(String param1, String param2) {
        // Putting the strings in the arguments Bundle instead of in fields lets them survive the
        // fragment being destroyed and recreated; onCreate reads them back under ARG_PARAM1 and
        // ARG_PARAM2.
        DepensesFragment fragment = new DepensesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the construction arguments. getArguments returns null when newInstance was not used,
     * hence the guard before the two reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Without this call the fragment's onPrepareOptionsMenu is not invoked, and the two action
        // items it hides would stay visible on this page.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the form, binds every field, pre-fills from menage and then attaches the watchers.
     * The order matters: the watchers are added last, so the setText calls that pre-fill the
     * fields do not reach them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v =  inflater.inflate(R.layout.fragment_depenses, container, false);

        // Each id must exist in fragment_depenses. If an id is missing, findViewById returns null,
        // and the later setText or addTextChangedListener call on that field throws a
        // NullPointerException.
        logement = (EditText) v.findViewById(R.id.edit_Logement_Location);
        electricite = (EditText) v.findViewById(R.id.edit_electricite);
        eau = (EditText) v.findViewById(R.id.edit_Eau);
        telephone = (EditText) v.findViewById(R.id.edit_telephone);
        combustible = (EditText) v.findViewById(R.id.edit_combustible);
        transport = (EditText) v.findViewById(R.id.edit_transport);
        savon = (EditText) v.findViewById(R.id.edit_produit_nettoyage);
        hygiene = (EditText) v.findViewById(R.id.edit_hygiene);
        alcool = (EditText) v.findViewById(R.id.edit_alcool);
        meulage=(EditText) v.findViewById(R.id.edit_meulage);
        medicale = (EditText) v.findViewById(R.id.edit_depense_medicale);
        medicaleTradition = (EditText) v.findViewById(R.id.edit_depense_medical_tradition);
        vetement=(EditText) v.findViewById(R.id.edit_depense_vetements);
        education=(EditText) v.findViewById(R.id.edit_depense_education);
        dette=(EditText) v.findViewById(R.id.edit_depense_rembouresement);
        pret=(EditText) v.findViewById(R.id.edit_depense_credit);
        construction=(EditText) v.findViewById(R.id.edit_depense_construction);
        assistance=(EditText) v.findViewById(R.id.edit_depense_assistance);
        evenement=(EditText) v.findViewById(R.id.edit_depense_evenements);
        impots=(EditText) v.findViewById(R.id.edit_depense_impot);
        parures=(EditText) v.findViewById(R.id.edit_depense_bijoux);
        mobilier=(EditText) v.findViewById(R.id.edit_depense_mobilier);
        moyenTransport=(EditText) v.findViewById(R.id.edit_depense_moyen_transport);
        autre = (EditText) v.findViewById(R.id.edit_depense_autre);

        mainOeuvreAgricole=(EditText) v.findViewById(R.id.edit_main_oeuvre_agricole);
        mainOeuvreElevage=(EditText) v.findViewById(R.id.edit_main_oeuvre_elevage);
        intrantAgricole=(EditText) v.findViewById(R.id.edit_intrant_agricole);
        intrantElevage=(EditText) v.findViewById(R.id.edit_intrant_elevage);
        eauAgriculture=(EditText) v.findViewById(R.id.edit_eau_agriculture);
        eauBetail=(EditText) v.findViewById(R.id.edit_eau_betail);
        investissementBetail=(EditText) v.findViewById(R.id.edit_investissement_betail);
        intrantpeche=(EditText) v.findViewById(R.id.edit_intrant_peche);

        // The cast assumes the host is a QuestionnaireActivity, as do all the menage reads below.
        // Any other host throws ClassCastException here.
        awesomeValidation = ((QuestionnaireActivity) getActivity()).getAwesomeValidation();

        // -1 is the "no value" marker that validDepenses writes for an empty field, so a field is
        // filled only when menage holds a real amount. For example, a stored logement of -1 leaves
        // the field blank, and the next save writes -1 again, so an empty answer stays empty
        // across visits.
        if(((QuestionnaireActivity) getActivity()).menage.getLogement() != -1)
            logement.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getLogement())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_eclairage() != -1)
            electricite.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_eclairage())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_telephone() != -1)
            telephone.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_telephone())));
        if(((QuestionnaireActivity) getActivity()).menage.getCombustible() != -1)
            combustible.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getCombustible())));
        if(((QuestionnaireActivity) getActivity()).menage.getProduitsentretient() != -1)
            savon.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getProduitsentretient())));
        if(((QuestionnaireActivity) getActivity()).menage.getHygiene() != -1)
            hygiene.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getHygiene())));
        if(((QuestionnaireActivity) getActivity()).menage.getAlcool() != -1)
            alcool.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getAlcool())));
        if(((QuestionnaireActivity) getActivity()).menage.getMeulage() != -1)
            meulage.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getMeulage())));
        if(((QuestionnaireActivity) getActivity()).menage.getMedicale() != -1)
            medicale.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getMedicale())));
        if(((QuestionnaireActivity) getActivity()).menage.getMedicaletraditionnelle() != -1)
            medicaleTradition.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getMedicaletraditionnelle())));
        if(((QuestionnaireActivity) getActivity()).menage.getVetement() != -1)
            vetement.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getVetement())));
        // Same pattern for the remaining household items. Each getter result is turned into a
        // String and passed through amountNumberFormatter before display, so the field shows the
        // formatted text rather than the raw integer.
        if(((QuestionnaireActivity) getActivity()).menage.getEducation() != -1)
            education.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getEducation())));
        if(((QuestionnaireActivity) getActivity()).menage.getDete() != -1)
            dette.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDete())));
        if(((QuestionnaireActivity) getActivity()).menage.getPret() != -1)
            pret.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getPret())));
        if(((QuestionnaireActivity) getActivity()).menage.getConstruction() != -1)
            construction.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getConstruction())));
        if(((QuestionnaireActivity) getActivity()).menage.getAssistance() != -1)
            assistance.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getAssistance())));
        if(((QuestionnaireActivity) getActivity()).menage.getEvenement() != -1)
            evenement.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getEvenement())));
        if(((QuestionnaireActivity) getActivity()).menage.getImpot() != -1)
            impots.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getImpot())));

        // These getters pair with the setDepense_* setters in validDepenses, so each value read
        // here is the one the previous save wrote for the same field.
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_eau() != -1)
            eau.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_eau())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_transport() != -1)
            transport.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_transport())));
        // vetement was already filled from getVetement above. When both getters return something
        // other than -1, this second setText replaces that text, so the field shows
        // getDepense_vetement's amount.
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_vetement() != -1)
            vetement.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_vetement())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_parure() != -1)
            parures.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_parure())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_mobilier() != -1)
            mobilier.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_mobilier())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_moyen_transport() != -1)
            moyenTransport.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_moyen_transport())));

        // Farming, livestock and fishing costs follow the same rule: only amounts other than -1
        // are shown.
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_main_oeuvre_agricole() != -1)
            mainOeuvreAgricole.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_main_oeuvre_agricole())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_main_oeuvre_elevage() != -1)
            mainOeuvreElevage.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_main_oeuvre_elevage())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_intrant_agricole() != -1)
            intrantAgricole.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_intrant_agricole())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_intrant_elevage() != -1)
            intrantElevage.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_intrant_elevage())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_eau_agriculture() != -1)
            eauAgriculture.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_eau_agriculture())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_eau_betail() != -1)
            eauBetail.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_eau_betail())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_investissement_betail() != -1)
            investissementBetail.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_investissement_betail())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_intrant_peche() != -1)
            intrantpeche.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_intrant_peche())));
        if(((QuestionnaireActivity) getActivity()).menage.getDepense_autre() != -1)
            autre.setText(UtilsHelper.amountNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getDepense_autre())));

        // Each field gets its own AmountWatcher bound to that EditText. Because they are added
        // after the pre-fill, only the user's later edits pass through the watchers.
        logement.addTextChangedListener(new AmountWatcher(logement));
        electricite.addTextChangedListener(new AmountWatcher(electricite));
        eau.addTextChangedListener(new AmountWatcher(eau));
        telephone.addTextChangedListener(new AmountWatcher(telephone));
        combustible.addTextChangedListener(new AmountWatcher(combustible));
        transport.addTextChangedListener(new AmountWatcher(transport));
        savon.addTextChangedListener(new AmountWatcher(savon));
        hygiene.addTextChangedListener(new AmountWatcher(hygiene));
        alcool.addTextChangedListener(new AmountWatcher(alcool));
        meulage.addTextChangedListener(new AmountWatcher(meulage));
        medicale.addTextChangedListener(new AmountWatcher(medicale));
        medicaleTradition.addTextChangedListener(new AmountWatcher(medicaleTradition));
        vetement.addTextChangedListener(new AmountWatcher(vetement));
        education.addTextChangedListener(new AmountWatcher(education));
        dette.addTextChangedListener(new AmountWatcher(dette));
        pret.addTextChangedListener(new AmountWatcher(pret));
        construction.addTextChangedListener(new AmountWatcher(construction));
        assistance.addTextChangedListener(new AmountWatcher(assistance));
        evenement.addTextChangedListener(new AmountWatcher(evenement));
        impots.addTextChangedListener(new AmountWatcher(impots));
        parures.addTextChangedListener(new AmountWatcher(parures));
        mobilier.addTextChangedListener(new AmountWatcher(mobilier));
        moyenTransport.addTextChangedListener(new AmountWatcher(moyenTransport));
        mainOeuvreAgricole.addTextChangedListener(new AmountWatcher(mainOeuvreAgricole));
        mainOeuvreElevage.addTextChangedListener(new AmountWatcher(mainOeuvreElevage));
        intrantAgricole.addTextChangedListener(new AmountWatcher(intrantAgricole));
        intrantElevage.addTextChangedListener(new AmountWatcher(intrantElevage));
        eauAgriculture.addTextChangedListener(new AmountWatcher(eauAgriculture));
        eauBetail.addTextChangedListener(new AmountWatcher(eauBetail));
        investissementBetail.addTextChangedListener(new AmountWatcher(investissementBetail));
        intrantpeche.addTextChangedListener(new AmountWatcher(intrantpeche));
        autre.addTextChangedListener(new AmountWatcher(autre));

        return  v ;
    }

    /**
     * Forwards the Uri to the host through the listener. After onDetach the listener is null, so
     * the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The flag is set only after the base onAttach, since getActivity is read right after it.
     * validDepenses may later lower the flag to 2, and nothing else in this class raises it back
     * to 1, so each attach starts a fresh check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((QuestionnaireActivity)getActivity()).isValidDepense = 1;
        // The host must implement OnFragmentInteractionListener; otherwise attaching fails at once
        // with a RuntimeException that names the host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Saving happens here, so leaving the page in any way that detaches the fragment commits the
     * current field contents to menage and menageDAO. It relies on the fields bound in
     * onCreateView.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        validDepenses();
        // Logs the flag after validDepenses has run, so the output shows 2 when any checked field
        // was empty and 1 otherwise.
        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity) getActivity()).isValidDepense));
        // Cleared last, so onButtonPressed becomes a no-op once the fragment is detached.
        mListener = null;
    }

    /**
     * Hides two action items while this page is shown. menu.findItem returns null when an id is
     * not in the menu, so both ids must be present or setVisible throws a NullPointerException.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem saveMenu = menu.findItem(R.id.action_favorite);
        saveMenu.setVisible(false);

        MenuItem next = menu.findItem(R.id.action_favorite_bis);
        next.setVisible(false);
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
         * The host gets a Uri from onButtonPressed; this class defines no other callback.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Writes every field into menage and then passes menage to menageDAO.createNew. For each
     * field, non-empty text has every match of UtilsHelper.SPACE removed (replaceAll treats it as
     * a regular expression) and is parsed with Integer.parseInt. Empty text stores -1. If anything
     * other than an optional sign and digits remains, or the number is beyond the int range,
     * parseInt throws NumberFormatException, and createNew is not reached.
     */
    public void validDepenses(){
        // Worked case: an empty logement field has length 0, so menage gets -1 and isValidDepense
        // drops to 2. One empty field among the flagged group is enough to give 2 for the whole
        // page.
        if (logement.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setLogement(Integer.parseInt(logement.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        }
        else{
            ((QuestionnaireActivity)getActivity()).menage.setLogement(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        // Each field in this first group follows the same rule: empty stores -1 and sets the flag
        // to 2.
        if (electricite.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_eclairage(Integer.parseInt(electricite.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_eclairage(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (eau.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_eau(Integer.parseInt(eau.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_eau(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (transport.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_transport(Integer.parseInt(transport.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_transport(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        // The vetement text is parsed here into setDepense_vetement and again further down into
        // setVetement, so both menage values end up with the same number.
        if (vetement.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_vetement(Integer.parseInt(vetement.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_vetement(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (parures.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_parure(Integer.parseInt(parures.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_parure(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (mobilier.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_mobilier(Integer.parseInt(mobilier.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_mobilier(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (moyenTransport.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_moyen_transport(Integer.parseInt(moyenTransport.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_moyen_transport(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        // The farming and livestock fields also take part in the flag: leaving any of them empty
        // gives 2.
        if (mainOeuvreAgricole.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_main_oeuvre_agricole(Integer.parseInt(mainOeuvreAgricole.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_main_oeuvre_agricole(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (mainOeuvreElevage.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_main_oeuvre_elevage(Integer.parseInt(mainOeuvreElevage.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_main_oeuvre_elevage(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (intrantAgricole.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_intrant_agricole(Integer.parseInt(intrantAgricole.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_intrant_agricole(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (intrantElevage.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_intrant_elevage(Integer.parseInt(intrantElevage.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_intrant_elevage(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (eauAgriculture.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_eau_agriculture(Integer.parseInt(eauAgriculture.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_eau_agriculture(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (eauBetail.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_eau_betail(Integer.parseInt(eauBetail.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_eau_betail(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (investissementBetail.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_investissement_betail(Integer.parseInt(investissementBetail.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_investissement_betail(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (intrantpeche.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_intrant_peche(Integer.parseInt(intrantpeche.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_intrant_peche(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (autre.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_autre(Integer.parseInt(autre.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_autre(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }

        // telephone, combustible, meulage, alcool and hygiene close the flagged group. With the
        // fields before them, that makes 22 fields that can set the flag to 2.
        if (telephone.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDepense_telephone(Integer.parseInt(telephone.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDepense_telephone(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (combustible.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setCombustible(Integer.parseInt(combustible.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setCombustible(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (meulage.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setMeulage(Integer.parseInt(meulage.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setMeulage(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (alcool.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setAlcool(Integer.parseInt(alcool.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setAlcool(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        if (hygiene.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setHygiene(Integer.parseInt(hygiene.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setHygiene(-1);
            ((QuestionnaireActivity)getActivity()).isValidDepense = 2;
        }
        // From this field on, an empty input still stores -1 but leaves isValidDepense unchanged.
        // Leaving only these fields empty keeps the flag at the 1 set in onAttach.
        if (savon.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setProduitsentretient(Integer.parseInt(savon.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setProduitsentretient(-1);
        }
        if (medicale.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setMedicale(Integer.parseInt(medicale.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setMedicale(-1);
        }
        if (medicaleTradition.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setMedicaletraditionnelle(Integer.parseInt(medicaleTradition.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setMedicaletraditionnelle(-1);
        }
        // Second read of vetement; its empty case here does not touch the flag. The first read
        // above already sets the flag to 2 when this field is empty.
        if (vetement.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setVetement(Integer.parseInt(vetement.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setVetement(-1);
        }
        if (education.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setEducation(Integer.parseInt(education.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setEducation(-1);
        }
        if (dette.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setDete(Integer.parseInt(dette.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setDete(-1);
        }
        if (impots.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setImpot(Integer.parseInt(impots.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setImpot(-1);
        }
        if (evenement.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setEvenement(Integer.parseInt(evenement.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setEvenement(-1);
        }
        if (assistance.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setAssistance(Integer.parseInt(assistance.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setAssistance(-1);
        }
        if (construction.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setConstruction(Integer.parseInt(construction.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setConstruction(-1);
        }
        // pret is the last field written. Only after every field has been parsed without an
        // exception is the whole menage object handed to menageDAO.createNew.
        if (pret.length() > 0) {
            ((QuestionnaireActivity)getActivity()).menage.setPret(Integer.parseInt(pret.getText().toString().replaceAll(UtilsHelper.SPACE,UtilsHelper.EMPTY)));
        } else {
            ((QuestionnaireActivity) getActivity()).menage.setPret(-1);
        }

        ((QuestionnaireActivity)getActivity()).menageDAO.createNew(((QuestionnaireActivity)getActivity()).menage);
    }

}
