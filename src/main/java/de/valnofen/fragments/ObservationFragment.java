/*
 * Fragment that holds the free-text observation of a household questionnaire kept in the hosting
 * QuestionnaireActivity, and the button that finishes it. On click it gathers the activity's
 * validity code for each household section, folds each individual's demography, education,
 * employment and health codes into one code per section, and copies them into the questionnaire.
 * If every section passes and a head of household, a replacement and a respondent are present, the
 * questionnaire is marked valid, saved through the activity's DAO and exported as a JSON file at
 * once. Otherwise it is marked invalid and saved only if the user confirms. Confirming opens the
 * questionnaire list from a worker thread behind a spinner, and detaching the fragment saves the
 * questionnaire again with the current observation.
 */
package de.valnofen.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;


import de.valnofen.ListeQuestionnairesActivity;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.entity.util.Status;
import de.valnofen.helper.JsonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ObservationFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Format for the exported file name; the single %s receives the household id with spaces
     * turned into underscores.
     */
    public static final String FILE_NAME = "RSU_MENAGE_%s.json";
    /**
     * Log tag used by writeFileExternalStorage when a file has been written.
     */
    private static final String TAG = "MEDIA";

    private String mParam1;
    private String mParam2;
    /**
     * Observation text box, assigned in onCreateView; onDetach reads it, so the view must have
     * been created before the fragment detaches.
     */
    public EditText edit_obse;
    /**
     * Text of the confirmation dialog; each path that reaches that dialog assigns it first.
     */
    String message = "Questionnaire enregistré";
    /**
     * Root view from onCreateView; showAlertForMessage and the save dialog take their context from
     * it.
     */
    View v;


    /**
     * Host activity as listener, set in onAttach and cleared in onDetach, so it is non-null only
     * while attached.
     */
    private OnFragmentInteractionListener mListener;
    Button saveBtn;

    public ObservationFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into the fragment's Bundle rather than fields, so they come back in onCreate
     * even when the system recreates the fragment.
     */
    public static ObservationFragment newInstance(String param1, String param2) {
        ObservationFragment fragment = new ObservationFragment();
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
        // Needed for onPrepareOptionsMenu to be called, where two action items are hidden while
        // this fragment shows.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_observation, container, false);

        // The box starts with the observation already stored in the activity's questionnaire, so
        // returning to this screen shows earlier text.
        edit_obse = (EditText) v.findViewById(R.id.edit_observation);
        edit_obse.setText(((QuestionnaireActivity) getActivity()).questionnaire.getObservation());
        // Captured as final for the click listener; every cast below assumes the host is a
        // QuestionnaireActivity and throws ClassCastException otherwise.
        final Context context = getActivity();
        // Plain single-line text whose keyboard capitalizes the first letter of each sentence.
        edit_obse.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);

        saveBtn = (Button) v.findViewById(R.id.save_button);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Collects one validity code per section; it ends with 12 entries, the 8 household
                // sections read here and the 4 aggregated per-individual sections added after the
                // loop.
                List<Integer> validList = new ArrayList<Integer>();

                //Identification du menage
                validList.add((((QuestionnaireActivity) context).isValidIdentite));


                //commodite
                validList.add((((QuestionnaireActivity) context).isValidCommodite));

                //equipement
                validList.add(((QuestionnaireActivity) context).isValidEquipement);

                //animaux
                validList.add(((QuestionnaireActivity) context).isValidAnimaux);

                //depense
                validList.add(((QuestionnaireActivity) context).isValidDepense);

                //Alimentation
                validList.add(((QuestionnaireActivity) context).isValidAlimentation);

                //Consommation Autre Alimentation de la semaine
                validList.add(((QuestionnaireActivity) context).isValidConsoAlimentation);

                //source de revenu
                validList.add(((QuestionnaireActivity) context).isValidSourceRevenue);

                // Set while scanning individuals; they only record presence, so several
                // individuals sharing a role still count once.
                boolean isChefMenageExist = false;
                boolean isRemplacantExist = false;
                boolean isRepondantExist = false;

                //demographie
                List<Integer> validDemoList = new ArrayList<Integer>();

                //sante
                List<Integer> validSanteList = new ArrayList<Integer>();

                //educattion
                List<Integer> validEducationList = new ArrayList<Integer>();

                //emploie
                List<Integer> validEmploiList = new ArrayList<Integer>();

                /**
                 * Parcours de l'ensemble des individus
                 */

                for (int i = 0; i < ((QuestionnaireActivity) context).individus.size(); i++) {

                    //ckeck if there is a chef de menage or a remplacent
                    if (StringUtils.equalsIgnoreCase("1", ((QuestionnaireActivity) context).individus.get(i).getRole())) {
                        // StringUtils.equalsIgnoreCase is null-safe, so an individual with no role
                        // or respondent value simply matches nothing.
                        isChefMenageExist = true;
                    }
                    // Role "2" is what the replacement check below relies on, as role "1" is for
                    // the head of household.
                    if (StringUtils.equalsIgnoreCase("2", ((QuestionnaireActivity) context).individus.get(i).getRole())) {
                        isRemplacantExist = true;
                    }
                    // An individual whose respondent value is "1" satisfies the respondent check.
                    if (StringUtils.equalsIgnoreCase("1", ((QuestionnaireActivity) context).individus.get(i).getRepondant())) {
                        isRepondantExist = true;
                    }

                    // One list per section holds every individual's code for that section, in
                    // individual order.
                    validDemoList.add(((QuestionnaireActivity) context).individus.get(i).getValidDemographie());
                    validEducationList.add(((QuestionnaireActivity) context).individus.get(i).getValidEducation());
                    validEmploiList.add(((QuestionnaireActivity) context).individus.get(i).getValidEmploi());
                    validSanteList.add(((QuestionnaireActivity) context).individus.get(i).getValidSante());


                }


                /**
                 * on verifie si au moins un individu à la valeur 0 ou 2
                 */
                if (validDemoList.contains(0) || validDemoList.contains(2)) {
                    ((QuestionnaireActivity) context).isValidDimographie = (Status.INVALID).getCode();
                } else {
                    ((QuestionnaireActivity) context).isValidDimographie = (Status.VALID).getCode();
                }

                // Same rule as demography: one individual coded 0 or 2 makes the whole section
                // INVALID, for example codes 0 then two others gives INVALID; with no individuals
                // every list is empty and all four sections become VALID.
                if (validEducationList.contains(0) || validEducationList.contains(2)) {
                    ((QuestionnaireActivity) context).isValidEducation = (Status.INVALID).getCode();
                } else {
                    ((QuestionnaireActivity) context).isValidEducation = (Status.VALID).getCode();
                }

                if (validEmploiList.contains(0) || validEmploiList.contains(2)) {
                    ((QuestionnaireActivity) context).isValidEmploi = (Status.INVALID).getCode();
                } else {
                    ((QuestionnaireActivity) context).isValidEmploi = (Status.VALID).getCode();
                }

                if (validSanteList.contains(0) || validSanteList.contains(2)) {
                    ((QuestionnaireActivity) context).isValidSante = (Status.INVALID).getCode();
                } else {
                    ((QuestionnaireActivity) context).isValidSante = (Status.VALID).getCode();
                }


                //adding Global demographie
                validList.add(((QuestionnaireActivity) context).isValidDimographie);

                //adding Global Education
                validList.add(((QuestionnaireActivity) context).isValidEducation);

                //adding Global Sante
                validList.add(((QuestionnaireActivity) context).isValidSante);

                //adding Global Emploie
                validList.add(((QuestionnaireActivity) context).isValidEmploi);


                // Debug trace of every section code as it will be judged below.
                Log.d("Valid LIST identite", String.valueOf(((QuestionnaireActivity) context).isValidIdentite));
                Log.d("Valid LIST demograph", String.valueOf(((QuestionnaireActivity) context).isValidDimographie));
                Log.d("Valid LIST education", String.valueOf(((QuestionnaireActivity) context).isValidEducation));
                Log.d("Valid LIST sante", String.valueOf(((QuestionnaireActivity) context).isValidSante));
                Log.d("Valid LIST emploie", String.valueOf(((QuestionnaireActivity) context).isValidEmploi));
                Log.d("Valid LIST commodite", String.valueOf(((QuestionnaireActivity) context).isValidCommodite));
                Log.d("Valid LIST equipement", String.valueOf(((QuestionnaireActivity) context).isValidEquipement));
                Log.d("Valid LIST animaux", String.valueOf(((QuestionnaireActivity) context).isValidAnimaux));
                Log.d("Valid LIST depense", String.valueOf(((QuestionnaireActivity) context).isValidDepense));
                Log.d("Valid LIST alimentation", String.valueOf(((QuestionnaireActivity) context).isValidAlimentation));
                Log.d("Valid LIST cons aliment", String.valueOf(((QuestionnaireActivity) context).isValidConsoAlimentation));
                Log.d("Valid LIST source rev", String.valueOf(((QuestionnaireActivity) context).isValidSourceRevenue));

                // Per-individual trace, headed by first and last name, of the four codes that fed
                // the aggregation.
                for (int i = 0; i < ((QuestionnaireActivity) context).individus.size(); i++) {
                    Log.d("INDIVIDU", "--- " + ((QuestionnaireActivity) context).individus.get(i).getPrenom() + " " + ((QuestionnaireActivity) context).individus.get(i).getNom() + " ---");
                    Log.d("Valid LIST Demo", String.valueOf(((QuestionnaireActivity) context).individus.get(i).getValidDemographie()));
                    Log.d("Valid LIST Sante", String.valueOf(((QuestionnaireActivity) context).individus.get(i).getValidSante()));
                    Log.d("Valid LIST Emploi", String.valueOf(((QuestionnaireActivity) context).individus.get(i).getValidEmploi()));
                    Log.d("Valid LIST Education", String.valueOf(((QuestionnaireActivity) context).individus.get(i).getValidEducation()));
                }


                ((QuestionnaireActivity) context).questionnaire.setObservation(edit_obse.getText().toString());

                ((QuestionnaireActivity) context).questionnaire.setIsValidIdentite(((QuestionnaireActivity) context).isValidIdentite);
                ((QuestionnaireActivity) context).questionnaire.setIsValidCommodite(((QuestionnaireActivity) context).isValidCommodite);
                ((QuestionnaireActivity) context).questionnaire.setIsValidAnimaux(((QuestionnaireActivity) context).isValidAnimaux);
                ((QuestionnaireActivity) context).questionnaire.setIsValidEquipement(((QuestionnaireActivity) context).isValidEquipement);
                ((QuestionnaireActivity) context).questionnaire.setIsValidDepense(((QuestionnaireActivity) context).isValidDepense);

                ((QuestionnaireActivity) context).questionnaire.setIsValidAlimentation(((QuestionnaireActivity) context).isValidAlimentation);
                ((QuestionnaireActivity) context).questionnaire.setIsValidConsoAlimentation(((QuestionnaireActivity) context).isValidConsoAlimentation);
                ((QuestionnaireActivity) context).questionnaire.setIsValidSourceRevenue(((QuestionnaireActivity) context).isValidSourceRevenue);

                // Stays true only on the path that has already saved; false means saving waits for
                // the user's OUI in the dialog.
                boolean isCorrect = true;
                //si tous les sections d'un menages ont été validé alaors...
                if (!validList.contains(0) && !validList.contains(2)) {


                    //on verifie que tous est ok et sinon...
                    if (!isChefMenageExist) {
                        // Returning leaves the questionnaire unsaved and shows no confirmation;
                        // only the first missing role is reported per click, checked in the order
                        // head, replacement, respondent.
                        showAlertForMessage("Merci de spécifier un chef de ménage.");

                        return;
                    }

                    if (!isRemplacantExist) {
                        showAlertForMessage("Merci de spécifier le remplaçant du chef de ménage.");
                        return;
                    }

                    if (!isRepondantExist) {
                        showAlertForMessage("Merci de spécifier le répondant de l'interview.");
                        return;
                    }

                    //validate the menage
                    ((QuestionnaireActivity) context).questionnaire.setValid(Status.VALID.getCode());

                    // Saved here, before the dialog opens; the OUI handler does not save again on
                    // this path because finalIsCorrect is true.
                    long id = ((QuestionnaireActivity) context).questionnaireDAO.createNew(((QuestionnaireActivity) context).questionnaire);


                    //writing data into the file
                    String data = JsonHelper.questionnaireToJson(
                            ((QuestionnaireActivity) getActivity()).questionnaireDAO,
                            ((QuestionnaireActivity) getActivity()).questionnaire, true).toString();

                    // Household id made of the upper-cased village name and the reference id, for
                    // example village "kara nord" with reference 15 gives "KARA NORD_15", written
                    // as RSU_MENAGE_KARA_NORD_15.json.
                    String idMenage = String.format("%s_%s",
                            StringUtils.upperCase(((QuestionnaireActivity) getActivity()).questionnaire.getVillage().getVillage()),
                            ((QuestionnaireActivity) getActivity()).questionnaire.getReferenceID());

                    // The JSON is written only on the valid path; an invalid questionnaire is
                    // saved to the DAO but not exported.
                    boolean written = writeFileExternalStorage(idMenage, data);


                    // A result of -1 from createNew, or a JSON file that could not be written, is
                    // taken as a failed save.
                    if (id != -1 && written) {
                        message = "Votre questionnaire a été enregistré avec succès ! ";
                    } else
                        message = "Une erreur est survenue lors de l'enregistrement du questionnaire ";


                } else { //if there are some errors (some sections are not valid)...

                    // The invalid questionnaire is not saved yet; the dialog asks whether to save
                    // it anyway.
                    isCorrect = false;
                    message = "Ce questionnaire n'est pas encore valide ! Voulez vous vraiment l'enregistrer ?";

                    ((QuestionnaireActivity) context).questionnaire.setValid((Status.INVALID).getCode());
                }


                //créer une Alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                // On the valid path this dialog reports the outcome of a save already done; on the
                // invalid path it asks for consent to save.
                builder.setTitle("Confirmation");
                builder.setMessage(message);

                // isCorrect is reassigned above, so the anonymous listener needs this final copy
                // to read it.
                final boolean finalIsCorrect = isCorrect;
                builder.setPositiveButton("OUI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Shown before the worker starts so the user sees the spinner while
                        // createNew runs.
                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("Merci de patienter s'il vous plaît...");
                        progressDialog.setTitle("Enregistrement du ménage");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        // Not cancelable, so the spinner stays up until the next screen opens;
                        // it is closed then, so it is gone when this screen shows again.
                        progressDialog.setCancelable(false);

                        // createNew for the invalid path and the start of the list screen run off
                        // the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // Saves only the questionnaire marked INVALID above; the valid one
                                // was saved before the dialog.
                                if (!finalIsCorrect) {

                                    // Logs how many individuals the invalid questionnaire carries
                                    // when it is saved.
                                    Log.i("INDIVIDU Q SIZE", String.valueOf(((QuestionnaireActivity) getActivity()).individus.size()));


                                    ((QuestionnaireActivity) getActivity()).questionnaireDAO.createNew(((QuestionnaireActivity) getActivity()).questionnaire);
                                }

                                // Dismissed just before the list screen is opened, in both paths.
                                progressDialog.dismiss();
                                startActivity(new Intent(getActivity(), ListeQuestionnairesActivity.class));

                            }
                        }).start();
                    }
                });

                // Closing without further action: on the valid path the save and export are
                // already done; on the invalid path this click saves nothing and keeps the user on
                // this screen.
                builder.setNegativeButton("NON", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Now you have the dialog ready, use Dialog methods
                // like dialog.show();
                builder.create().show();
            }
        });

        return v;

    }

    /**
     * Shows a message with a single OK button; the empty handler is enough because a dialog button
     * closes the dialog when clicked.
     */
    private void showAlertForMessage(String message) {

        // Uses the root view's context, so it only works after onCreateView has run.
        final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setMessage(message);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Forwards the uri to the host only between onAttach and onDetach, when mListener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface; any other activity fails here at attach
        // time with a RuntimeException.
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
        mListener = null;

        // Copies the current text, or an empty string when the box is empty, into the
        // questionnaire before saving it again through createNew, so leaving the fragment keeps
        // the observation even without pressing save.
        if (edit_obse.getText().length() > 0) {
            ((QuestionnaireActivity) getActivity()).questionnaire.setObservation(edit_obse.getText().toString());
        } else
            ((QuestionnaireActivity) getActivity()).questionnaire.setObservation("");

        ((QuestionnaireActivity) getActivity()).questionnaireDAO.createNew(((QuestionnaireActivity) getActivity()).questionnaire);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null for an id not in the menu, so the host menu must contain both
        // items.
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
     * Returns true only when the whole string was written and the writer closed without an
     * exception.
     */
    public boolean writeFileExternalStorage(String idMenage, String data) {

        // App-specific Documents folder on external storage; idMenage spaces become underscores
        // before it is put into FILE_NAME.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                String.format(FILE_NAME, StringUtils.replace(idMenage, " ", "_")));

        try {
            // Its result is ignored: an existing file is kept here and truncated by the next line,
            // since append is false.
            file.createNewFile();
            //second argument of FileOutputStream constructor indicates whether
            //to append or create new file if one exists
            FileOutputStream outputStream = new FileOutputStream(file, false);

            // Closing the writer also closes the underlying stream; the writer encodes with the
            // platform's default charset.
            try (OutputStreamWriter out = new OutputStreamWriter(outputStream)) {
                out.write(data);
            }
        } catch (Exception e) {
            // Any failure, such as an unavailable external folder or a write error, is printed and
            // turned into false for the caller.
            e.printStackTrace();
            return false;
        }
        // Logs the absolute path of the written file.
        Log.e(TAG, "-----File created and wrote with success: " + file.getAbsolutePath());
        return true;
    }
}
