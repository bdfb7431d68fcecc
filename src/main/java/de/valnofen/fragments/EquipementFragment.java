/*
 * Shows and collects one page of a household questionnaire: equipment counts, land areas, a cereal
 * reserve and a yes/no internet answer, all held in the host QuestionnaireActivity's shared menage
 * object. When the view is built, each stored value other than the -1 "unanswered" marker is
 * copied into its input field. When the fragment is detached, validEquioelents reads every field
 * back into menage, stores -1 for blanks and saves menage through the activity's menageDAO. The
 * activity's isValidEquipement flag is shared state: onAttach sets it to 1, and any blank field or
 * unchecked radio group found during the detach pass sets it to 2. The host must be a
 * QuestionnaireActivity that also implements OnFragmentInteractionListener.
 */
package de.valnofen.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.basgeekball.awesomevalidation.AwesomeValidation;

import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link EquipementFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link EquipementFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EquipementFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys used by newInstance to store the parameters and by onCreate to read them back;
     * both sides must use the same key strings or the values come back null.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments Bundle in onCreate; they stay null when the fragment was built
     * with the bare constructor instead of newInstance.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach from the host context and cleared at the end of onDetach, so onButtonPressed
     * forwards only while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    public AwesomeValidation awesomeValidation;
    /**
     * Root view inflated in onCreateView and returned to the framework; every findViewById lookup
     * below searches inside it.
     */
    View v;
    /**
     * Equipment count fields, one per item, each tied to an int-valued property of menage:
     * prefilled in onCreateView and parsed with Integer.parseInt in validEquioelents. They stay
     * null until onCreateView has run.
     */
    public EditText moustiquaire;
    public EditText charrue;
    public EditText herse;
    public EditText motoculteur;
    public EditText batteuse;
    public EditText decortiqueuse;
    public EditText charrette;
    public EditText moulin;
    public EditText motos;
    public EditText velos;
    public EditText pirogue;
    public EditText pinasse;
    public EditText filets;
    public EditText pousse;
    public EditText motopompe;
    public EditText brouette;
    public EditText arrosoir;
    public EditText grenier;
    public EditText etang;
    public EditText foyerAmeliore;
    public EditText telephone;
    public EditText radio;
    public EditText television;
    public EditText panneauxSolaires;
    public EditText bijoux;
    public EditText lits;
    public EditText matelas;
    public EditText ordinateur;

    /**
     * Land area fields get a decimal keyboard and are parsed as floats, so "2.5" is stored as 2.5;
     * reserve, declared in the same group, is parsed with Integer.parseInt instead.
     */
    public EditText terreEelevage;
    public EditText terreCultivePluiviale;
    public EditText terreCultiveirrigue;
    public EditText terreCultiveDecrue;
    public EditText reserve;
    /**
     * Yes/no internet question; menage stores the string "1" for the Oui button and "2" for the
     * Non button, and null while unanswered.
     */
    public RadioGroup  radioGroup;
    public RadioButton radioButtonOui;
    public RadioButton radioButtonNon;
    /**
     * The framework can recreate the fragment through this no-argument constructor, which is why
     * newInstance passes data only through the arguments Bundle and not through constructor
     * parameters.
     */
    public EquipementFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EquipementFragment.
     */
    public static EquipementFragment newInstance(String param1, String param2) {
        // Building the instance here and attaching a Bundle lets the two parameters survive
        // recreation; onCreate reads them back under ARG_PARAM1 and ARG_PARAM2.
        EquipementFragment fragment = new EquipementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without newInstance; the two
        // parameters then keep their null defaults.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Without this call the framework does not call onPrepareOptionsMenu for this fragment,
        // and the two action items it hides would stay visible.
        setHasOptionsMenu(true);
    }

    /**
     * Builds the form and prefills it from menage. The framework calls this again whenever the
     * view is recreated, so values stored by validEquioelents on an earlier detach reappear in the
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v= inflater.inflate(R.layout.fragment_equipement, container, false);


        // Each id must exist in fragment_equipement; findViewById returns null for a missing id,
        // and that field then throws a NullPointerException at its first setText or length call.
        moustiquaire = (EditText) v.findViewById(R.id.edit_Moustiquaire);
        charrue = (EditText) v.findViewById(R.id.edit_Charrue);
        herse = (EditText) v.findViewById(R.id.edit_Herse);
        motoculteur = (EditText) v.findViewById(R.id.edit_Motoculteur);
        batteuse = (EditText) v.findViewById(R.id.edit_Batteuse);
        decortiqueuse = (EditText) v.findViewById(R.id.edit_Décortiqueuse_Egraineuse);
        charrette = (EditText) v.findViewById(R.id.edit_Charrette);
        moulin = (EditText) v.findViewById(R.id.edit_Moulin);
        motos = (EditText) v.findViewById(R.id.edit_Motos);
        velos= (EditText) v.findViewById(R.id.edit_Vélos_bicyclette);
        pirogue = (EditText) v.findViewById(R.id.edit_Pirogue);
        pinasse = (EditText) v.findViewById(R.id.edit_Pinasse);
        filets = (EditText) v.findViewById(R.id.edit_Filets_peche);
        pousse = (EditText) v.findViewById(R.id.edit_pousse_pousse);
        motopompe = (EditText) v.findViewById(R.id.edit_Motopompe);
        brouette = (EditText) v.findViewById(R.id.edit_Brouette);
        arrosoir = (EditText) v.findViewById(R.id.edit_Arrosoir);
        grenier = (EditText) v.findViewById(R.id.edit_Grenier);
        etang = (EditText) v.findViewById(R.id.edit_Etang_piscicole);
        foyerAmeliore = (EditText) v.findViewById(R.id.edit_Foyer_amélioré);
        telephone = (EditText) v.findViewById(R.id.edit_Téléphone_portable);
        radio = (EditText) v.findViewById(R.id.edit_Radio);
        television = (EditText) v.findViewById(R.id.edit_Télévision);
        panneauxSolaires = (EditText) v.findViewById(R.id.edit_Panneaux_solaires);
        bijoux = (EditText) v.findViewById(R.id.edit_Bijoux);
        lits = (EditText) v.findViewById(R.id.edit_Lits_bois_fer);
        matelas = (EditText) v.findViewById(R.id.edit_Matelas);
        ordinateur = (EditText) v.findViewById(R.id.edit_Ordinateur);


        terreEelevage = (EditText) v.findViewById(R.id.edit_Terre_elevage);
        terreCultivePluiviale = (EditText) v.findViewById(R.id.edit_Terre_cultivee_pluviale);
        terreCultiveirrigue = (EditText) v.findViewById(R.id.edit_Terr_cultivee_irriguee);
        terreCultiveDecrue = (EditText) v.findViewById(R.id.edit_Terre_cultivee_decrue);
        reserve = (EditText) v.findViewById(R.id.edit_reserve_ceraliere);
        // Only the four land-area fields are switched to a decimal number keyboard here; the count
        // fields keep whatever input type the layout gives them.
        terreEelevage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        terreCultiveirrigue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        terreCultivePluiviale.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        terreCultiveDecrue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        radioGroup = (RadioGroup ) v.findViewById(R.id.radio_group_internet);
        radioButtonOui = (RadioButton) v.findViewById(R.id.radio_internet_oui);
        radioButtonNon = (RadioButton) v.findViewById(R.id.radio_internet_non);

        // Prefill rule: -1 marks an unanswered item, so a stored 0 shows as "0" while -1 leaves
        // the field empty for its hint. Every block casts getActivity() again, and the cast throws
        // ClassCastException if the host is not a QuestionnaireActivity.
        if (((QuestionnaireActivity)getActivity()).menage.getMoustiquaire()!=-1){
            moustiquaire.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getMoustiquaire()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getCharrue()!=-1){
            charrue.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getCharrue()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getHerse()!=-1){
            herse.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getHerse()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getBatteuse()!=-1){
            batteuse.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getBatteuse()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getDecortiqueuse()!=-1){
            decortiqueuse.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getDecortiqueuse()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getCharette()!=-1){
            charrette.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getCharette()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getMoulin()!=-1){
            moulin.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getMoulin()));
        }
        // This check and the next few use > -1 instead of != -1, so any negative value leaves the
        // field blank; a stored -2 would be shown for charrue but not for motoculteur.
        if (((QuestionnaireActivity)getActivity()).menage.getMotoculteur()>-1){
            motoculteur.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getMotoculteur()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getArrosoir()>-1) {
            arrosoir.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getArrosoir()));
        }

        if (((QuestionnaireActivity)getActivity()).menage.getMoto()>-1) {
            motos.setText(String.valueOf(((QuestionnaireActivity) getActivity()).menage.getMoto()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getVelo()>-1){
            velos.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getVelo()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getPirogue()>-1){
            pirogue.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getPirogue()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getPinasse()!=-1){
            pinasse.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getPinasse()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getFiletpeche()!=-1){
            filets.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getFiletpeche()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getPoussepousse()!=-1){
            pousse.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getPoussepousse()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getMotopompe()!=-1){
            motopompe.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getMotopompe()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getBrouette()!=-1){
            brouette.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getBrouette()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getGrenier()!=-1){
            grenier.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getGrenier()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getEtang()!=-1){
            etang.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getEtang()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getFoyeameliore()!=-1){
            foyerAmeliore.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getFoyeameliore()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getTelephone()!=-1){
            telephone.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getTelephone()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getRadio()!=-1){
            radio.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getRadio()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getTelevision()!=-1){
            television.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getTelevision()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getPanneauxsolaire()!=-1){
            panneauxSolaires.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getPanneauxsolaire()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getBijou()!=-1){
            bijoux.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getBijou()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getLits()!=-1){
            lits.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getLits()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getMatelas()!=-1){
            matelas.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getMatelas()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getOrdinateur()!=-1){
            ordinateur.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getOrdinateur()));
        }
        // The land and reserve fields follow the same != -1 rule as most counts, and
        // String.valueOf writes the stored number back as text.
        if (((QuestionnaireActivity)getActivity()).menage.getTerreelevage()!=-1){
            terreEelevage.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getTerreelevage()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getPluviale()!=-1){
            terreCultivePluiviale.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getPluviale()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getIrrigue()!=-1){
            terreCultiveirrigue.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getIrrigue()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getCultive()!=-1){
            terreCultiveDecrue.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getCultive()));
        }
        if (((QuestionnaireActivity)getActivity()).menage.getReservecerealiere()!=-1){
            reserve.setText(String.valueOf(((QuestionnaireActivity)getActivity()).menage.getReservecerealiere()));
        }
        // A null internet value means unanswered and leaves both buttons unchecked. "1" checks
        // Oui, and any other string, such as the "2" written by validEquioelents, checks Non.
        if (((QuestionnaireActivity)getActivity()).menage.getInternet()!=null){
            if (((QuestionnaireActivity)getActivity()).menage.getInternet().equals("1")) {
                radioButtonOui.setChecked(true);
            }
            else{
                radioButtonNon.setChecked(true);
            }

        }
        // Values are only shown here; they are copied back into menage later, in onDetach.
        return v;
    }

    /**
     * Forwards a Uri to the host listener and does nothing once onDetach has cleared mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that getActivity() returns the host when the flag is set to
        // 1 just below. Starting at 1 means that only blanks found by validEquioelents at detach
        // can mark this page as incomplete (2).
        super.onAttach(context);
        ((QuestionnaireActivity) getActivity()).isValidEquipement=1;
        // The flag has already been set by the time this check runs, so a host that is not a
        // listener gets the flag change and then the RuntimeException.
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
        // Validation runs once per detach, not on each edit. It reads the EditText fields set in
        // onCreateView, so onCreateView must have run for this fragment; otherwise those fields
        // are null here.
        validEquioelents();
        // Logs the flag after validation: it stays 1 only if every field was filled and the radio
        // group answered, and it is 2 otherwise.
        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity) getActivity()).isValidEquipement));
        mListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null if the host menu lacks either id, and the setVisible call would
        // then throw; the items come from the host's menu, not from this fragment.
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
         * Implemented by the host activity; onButtonPressed is the only caller in this class.
         */
        void onFragmentInteraction(Uri uri);
    }

    /*
    Valider les equipements
     */

    public void validEquioelents(){



        // Every block follows one rule. Non-empty text is parsed and stored in menage; empty text
        // stores -1 and sets isValidEquipement to 2. For example, "3" stores 3 and "" stores -1.
        // Text that Integer.parseInt rejects, such as "3a", throws NumberFormatException, which
        // nothing here catches, so the pass stops before menage is saved.
        if (moustiquaire.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setMoustiquaire(Integer.parseInt(moustiquaire.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setMoustiquaire(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }
        // No block sets the flag back to 1, so one blank field anywhere leaves it at 2 for the
        // whole pass; the remaining fields are still copied into menage.
        if (charrue.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setCharrue(Integer.parseInt(charrue.getText().toString()));

        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setCharrue(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (herse.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setHerse(Integer.parseInt(herse.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setHerse(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        // If a later block throws, the values stored by earlier blocks such as this one are
        // already in menage, but nothing is saved through menageDAO.
        if (motoculteur.length()>0){

            ((QuestionnaireActivity) getActivity()).menage.setMotoculteur(Integer.parseInt(motoculteur.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setMotoculteur(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (batteuse.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setBatteuse(Integer.parseInt(batteuse.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setBatteuse(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (decortiqueuse.length()>0){

            ((QuestionnaireActivity) getActivity()).menage.setDecortiqueuse(Integer.parseInt(decortiqueuse.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setDecortiqueuse(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (charrette.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setCharette(Integer.parseInt(charrette.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setCharette(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (moulin.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setMoulin(Integer.parseInt(moulin.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setMoulin(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        // motos and velos are stored through setMoto and setVelo, the properties the prefill reads
        // with getMoto and getVelo and tests with > -1.
        if (motos.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setMoto(Integer.parseInt(motos.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setMoto(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (velos.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setVelo(Integer.parseInt(velos.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setVelo(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (pirogue.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setPirogue(Integer.parseInt(pirogue.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setPirogue(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }



        // pinasse, like most counts, is prefilled with the != -1 rule, so any value stored here
        // other than -1 reappears when the view is rebuilt.
        if (pinasse.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setPinasse(Integer.parseInt(pinasse.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setPinasse(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (filets.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setFiletpeche(Integer.parseInt(filets.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setFiletpeche(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (pousse.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setPoussepousse(Integer.parseInt(pousse.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setPoussepousse(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (motopompe.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setMotopompe(Integer.parseInt(motopompe.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setMotopompe(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (brouette.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setBrouette(Integer.parseInt(brouette.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setBrouette(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }



        // arrosoir is prefilled with > -1, so a negative value stored here, apart from -1, stays
        // in menage but is not shown when the view is rebuilt.
        if (arrosoir.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setArrosoir(Integer.parseInt(arrosoir.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setArrosoir(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (grenier.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setGrenier(Integer.parseInt(grenier.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setGrenier(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (etang.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setEtang(Integer.parseInt(etang.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setEtang(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (foyerAmeliore.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setFoyeameliore(Integer.parseInt(foyerAmeliore.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setFoyeameliore(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }



        // Integer.parseInt accepts a leading sign. If text such as "-1" reaches this block, it
        // stores -1, which later reads back as unanswered, and the flag is left unchanged because
        // the field was not empty.
        if (telephone.length()>0){

            ((QuestionnaireActivity) getActivity()).menage.setTelephone(Integer.parseInt(telephone.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setTelephone(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }



        if (radio.length()>0){

            ((QuestionnaireActivity) getActivity()).menage.setRadio(Integer.parseInt(radio.getText().toString()));
        }
        else {
           ((QuestionnaireActivity) getActivity()).menage.setRadio(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (television.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setTelevision(Integer.parseInt(television.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setTelevision(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (panneauxSolaires.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setPanneauxsolaire(Integer.parseInt(panneauxSolaires.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setPanneauxsolaire(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (bijoux.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setBijou(Integer.parseInt(bijoux.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setBijou(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (lits.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setLits(Integer.parseInt(lits.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setLits(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (matelas.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setMatelas(Integer.parseInt(matelas.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setMatelas(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        if (ordinateur.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setOrdinateur(Integer.parseInt(ordinateur.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setOrdinateur(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        // Land fields use Float.parseFloat, matching their decimal keyboard: "0.75" stores 0.75,
        // while "" stores -1 and sets the flag to 2.
        if (terreEelevage.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setTerreelevage(Float.parseFloat(terreEelevage.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setTerreelevage(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (terreCultivePluiviale.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setPluviale(Float.parseFloat(terreCultivePluiviale.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setPluviale(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        if (terreCultiveirrigue.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setIrrigue(Float.parseFloat(terreCultiveirrigue.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setIrrigue(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }


        // terreCultiveDecrue is stored through setCultive, the same property the prefill reads
        // with getCultive.
        if (terreCultiveDecrue.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setCultive(Float.parseFloat(terreCultiveDecrue.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setCultive(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

        // reserve goes through Integer.parseInt, unlike the four land fields before it, so a
        // decimal value such as "1.5" throws NumberFormatException here.
        if (reserve.length()>0){
            ((QuestionnaireActivity) getActivity()).menage.setReservecerealiere(Integer.parseInt(reserve.getText().toString()));
        }
        else {
            ((QuestionnaireActivity) getActivity()).menage.setReservecerealiere(-1);
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;
        }

         //RadioGroup Internet
        if (radioGroup.getCheckedRadioButtonId()>0) {
            // getCheckedRadioButtonId() returns -1 when nothing is selected, and the > 0 test
            // above treats that as unanswered: the flag becomes 2 and the stored internet value is
            // left as it was. A selected id that matches neither button stores nothing. Whatever
            // the flag ends as, menage is then passed to menageDAO.createNew, so incomplete pages
            // are saved too, with -1 in place of each blank.
            if (radioButtonOui.isChecked()) {
                ((QuestionnaireActivity) getActivity()).menage.setInternet("1");
            } else if (radioButtonNon.isChecked()) {
                ((QuestionnaireActivity) getActivity()).menage.setInternet("2");
            }
        }
        else {
            ((QuestionnaireActivity) getActivity()).isValidEquipement = 2;

        }

        ((QuestionnaireActivity) getActivity()).menageDAO.createNew(((QuestionnaireActivity) getActivity()).menage);
    }

}
