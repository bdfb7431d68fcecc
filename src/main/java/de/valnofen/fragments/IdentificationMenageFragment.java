/*
 * Shows the household identification screen for the questionnaire held by the hosting
 * QuestionnaireActivity. The locality labels and the reference number come from that activity, and
 * the phone number and security box can be edited. The DAOs opened in onCreateView are closed on
 * detach. After that, validIdentification writes the reference number, phone number and security
 * flag back into the activity's household and questionnaire and saves them. The edit menu action
 * opens a village picker. Confirming it, off the UI thread, takes a free address range in the new
 * village, deletes the old household JSON file, saves a new reference ID and restarts
 * QuestionnaireActivity.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.ListeQuestionnairesActivity;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Questionnaire;
import de.valnofen.entity.Village;
import de.valnofen.helper.FragmentHelper;
import de.valnofen.helper.UtilsHelper;
import de.valnofen.watcher.PhoneNumberWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement
 * the {@link IdentificationMenageFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link IdentificationMenageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IdentificationMenageFragment extends FragmentHelper {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private UtilisateurDAO utilisateurDAO;
    private QuestionnaireDAO questionnaireDAO;
    private VillageDAO villageDAO;
    public ArrayList<Integer> idVillage = new ArrayList<>();
    public ArrayList<String> nameVillage = new ArrayList<>();
    /**
     * Keys are spinner positions and values are village ids. The map is handed to
     * villageDAO.setSimpleSpinner with the spinner, and onItemSelected reads it by position.
     */
    public HashMap<Integer, Integer> villages = new HashMap<>();
    public String[] spinnerVillageArray;
    /**
     * Village id picked in the locality dialog by the spinner listener. The update button rejects
     * -1; otherwise it loads this id from villageDAO and passes it to the restarted activity.
     */
    private int idSelectedVillage;
    View v;
    public CheckBox security;
    public TextView numTxt;
    public EditText numTel;
    /**
     * Body of the locality dialog. It is inflated once in onCreateView and reused each time the
     * dialog opens, which is why onOptionsItemSelected first detaches it from an earlier dialog.
     */
    private View viewInflated;
    private Spinner spinnerVillage;
    private String mParam1;

    private String mParam2;
    private OnFragmentInteractionListener mListener;

    public IdentificationMenageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment IdentificationMenageFragment.
     */
    public static IdentificationMenageFragment newInstance(String param1, String param2) {
        IdentificationMenageFragment fragment = new IdentificationMenageFragment();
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
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, so the edit action would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching; the framework adds the returned view to container itself.
        v = inflater.inflate(R.layout.fragment_identification_menage, container, false);
        //GET TEXTVIEW DEFAULT FROM ACTIVITY QUESTIONNAIRE

        TextView regionTxt = (TextView) v.findViewById(R.id.regionTxt);
        // The host must be a QuestionnaireActivity whose village and questionnaire are already
        // set, since every label here is read from them.
        regionTxt.setText(((QuestionnaireActivity) getActivity()).village.getRegion());
        Log.d("eeee", ((QuestionnaireActivity) getActivity()).village.getCommune());
        TextView communeTxt = (TextView) v.findViewById(R.id.communeTxt);
        communeTxt.setText(((QuestionnaireActivity) getActivity()).village.getCommune());
        TextView villagetxt = (TextView) v.findViewById(R.id.villageTxt);
        villagetxt.setText(((QuestionnaireActivity) getActivity()).village.getVillage());
        TextView cercleTxt = (TextView) v.findViewById(R.id.cercleTxt);
        cercleTxt.setText(((QuestionnaireActivity) getActivity()).village.getCercle());
        numTxt = (TextView) v.findViewById(R.id.numTxt);
        Log.d("ID SELECTED", String.valueOf(((QuestionnaireActivity) getActivity()).questionnaire.getId()));

        // A questionnaire without an address range sends the user back to the questionnaire list
        // with an error message. The rest of this method still runs and the view is still
        // returned.
        if(((QuestionnaireActivity) getActivity()).questionnaire.getPlage() == null ){
            Intent intent = new Intent(getActivity(), ListeQuestionnairesActivity.class);
            intent.putExtra("error", "Plage d'adresses saturée pour ce village" );
            startActivity(intent);
        }
        numTxt.setText(((QuestionnaireActivity) getActivity()).questionnaire.getReferenceID());
        utilisateurDAO = new UtilisateurDAO(getContext());
        questionnaireDAO = new QuestionnaireDAO(getContext());
        villageDAO = new VillageDAO(getContext());
        // Opened here and closed in onDetach. villageDAO backs the spinner and the village lookup,
        // utilisateurDAO gives the connected user, and questionnaireDAO saves the relocated
        // questionnaire.
        questionnaireDAO.open();
        utilisateurDAO.open();
        villageDAO.open();

        // Uses v as parent only for layout parameters and is not attached to it, because it
        // becomes the body of the locality dialog.
        viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.locality_dialog, (ViewGroup) v, false);
        spinnerVillage = (Spinner) viewInflated.findViewById(R.id.spr_village);
        villageDAO.setSimpleSpinner(getContext(), spinnerVillage, idVillage, nameVillage, villages, spinnerVillageArray);
        numTel = (EditText) v.findViewById(R.id.numTel);
        // A stored number of -1 marks an earlier invalid entry and 0 means none. Only other values
        // are formatted and shown; otherwise the field stays empty.
        if (((QuestionnaireActivity) getActivity()).questionnaire.getNumTel() != -1 && ((QuestionnaireActivity) getActivity()).questionnaire.getNumTel() != 0) {
            Log.d("RSU_TAG",String.valueOf(((QuestionnaireActivity) getActivity()).questionnaire.getNumTel()));
            numTel.setText(UtilsHelper.phoneNumberFormatter(String.valueOf(((QuestionnaireActivity) getActivity()).questionnaire.getNumTel())));
        }


        security = (CheckBox) v.findViewById(R.id.chk_security);
        // Set before the change listener is attached below, so restoring a ticked box does not
        // raise the confirmation dialog.
        security.setChecked(((QuestionnaireActivity) getActivity()).questionnaire.getSecurity() == 1);

        /**
         * Spinner
         */
        spinnerVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is turned into a village id through villages rather than used
                // directly.
                idSelectedVillage = villages.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        /**
         *
         *Format the number phone
         */
        numTel.addTextChangedListener(new PhoneNumberWatcher(numTel));
        /**
         * get check box value
         */

        security.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only ticking the box asks for confirmation; unticking is accepted silently.
                if (isChecked) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirmation");
                    builder.setMessage("Êtes-vous sûr de vouloir cocher la case de sécurité ?");

                    // Set up the buttons
                    builder.setPositiveButton("OUI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("NON", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Unticking here fires this listener again with false, which shows no
                            // new dialog.
                            security.setChecked(false);
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();

                }
            }
        });


        return v;
    }

    /**
     * Forwards to the host's listener, and does nothing once the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((QuestionnaireActivity) getActivity()).isValidIdentite = 1;
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException.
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
        // The fragment's DAOs are closed first because validIdentification uses the activity's
        // menageDAO and questionnaireDAO, not these.
        if (villageDAO != null) villageDAO.close();
        if (questionnaireDAO != null) questionnaireDAO.close();
        if (utilisateurDAO != null) utilisateurDAO.close();
        validIdentification();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Shows the edit icon on the shared favorite item and hides the second item while this
        // screen is visible.
        MenuItem item = menu.findItem(R.id.action_favorite);
        item.setIcon(R.drawable.ic_edit);
        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                // The kept view still sits in the dialog of an earlier edit, which must let go of it
                if (viewInflated.getParent() != null) ((ViewGroup) viewInflated.getParent()).removeView(viewInflated);

                alertDialogBuilder
                        .setTitle("Sélection de la localité")
                        .setView(viewInflated)
                        .setPositiveButton("METTRE A JOUR", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // -1 means no village chosen; the dialog closes with nothing
                                // changed.
                                if (idSelectedVillage == -1) {
                                    Toast.makeText(getContext(), "Merci de sélectionner un village.", Toast.LENGTH_LONG).show();
                                } else {
                                    final ProgressDialog progressDialog = new ProgressDialog(getContext());
                                    progressDialog.setMessage("Merci de patienter s'il vous plaît...");
                                    progressDialog.setTitle("Changement de localité");
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    progressDialog.show();
                                    progressDialog.setCancelable(false);
                                    // The lookup, range allocation, file deletion and save run off
                                    // the UI thread. The progress dialog is not cancelable, so the
                                    // user cannot interact while this runs.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Loads the chosen village, which getFreePlage needs
                                            // in order to pick a range in it.
                                            Village village = villageDAO.getOneById(idSelectedVillage);
                                            // A new address range is taken from the new village
                                            // for the connected user. With none left, nothing
                                            // changes and the user is told so.
                                            final Plage plage = ((QuestionnaireActivity) getActivity()).plageDAO.getFreePlage(village, utilisateurDAO.getConnectedUser().getId());
                                            if (plage == null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.dismiss();
                                                        Toast.makeText(getContext(), "Plage d'adresses saturée pour ce village. Merci de vous reconnecter.", Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                                // Returning here leaves the questionnaire, its file
                                                // and its reference ID unchanged.
                                                return;
                                            }

                                            // This is the same object the activity holds, so the
                                            // changes below are already in the activity before it
                                            // is restarted.
                                            Questionnaire questionnaire = ((QuestionnaireActivity) getActivity()).questionnaire;
                                            // Built from the old village and the old reference ID,
                                            // before either is replaced, so it names the
                                            // household's existing file. For village "Koro" and
                                            // reference "0123" it gives "KORO_0123".
                                            String idMenage = String.format("%s_%s", StringUtils.upperCase(questionnaire.getVillage().getVillage()), questionnaire.getReferenceID());

                                            // Removes the household's old JSON file, whose name
                                            // would no longer match the new village and reference.
                                            deleteFileFromExternalStorage(getContext(), idMenage);
                                            questionnaire.setVillage(village);
                                            questionnaire.setPlage(plage);
                                            // The new reference combines "0" plus the new village
                                            // code with the new range's address; a code of "12" is
                                            // passed as "012".
                                            questionnaire.setReferenceID(UtilsHelper.generateRefID("0" + questionnaire.getVillage().getCode(), questionnaire.getPlage().getAdresse()));


                                            // Read before saving so the restarted activity can
                                            // reopen this questionnaire by its id.
                                            int idQuestionnaire = questionnaire.getId();

                                            // Saves the relocated questionnaire; the returned id
                                            // is only logged.
                                            long idQ = questionnaireDAO.createNew(questionnaire);

                                            Log.d("RSU_DEBUG", String.format("Form [%s] has been updated successfully.", idQ));

                                            // Restarts QuestionnaireActivity with the
                                            // questionnaire id and the new village id, so its
                                            // screens reload for the new locality.
                                            Intent intent = new Intent(IdentificationMenageFragment.this.getActivity(), QuestionnaireActivity.class);
                                            intent.putExtra("idQuestionnaire", idQuestionnaire);
                                            intent.putExtra("idVillage", idSelectedVillage);
                                            progressDialog.dismiss();
                                            startActivity(intent);

                                        }
                                    }).start();
                                }
                            }
                        })
                        .setNegativeButton("ANNULER", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onDetach. It first copies the displayed reference number into the activity's
     * household and saves it. It then checks the phone number with spaces removed. Exactly eight
     * characters whose parsed value also has eight digits is stored, so "70 12 34 56" becomes
     * 70123456. Any other non-empty entry, such as "0123 4567" whose value 1234567 has seven
     * digits, stores -1 and sets isValidIdentite to 2. An empty field leaves the stored number
     * unchanged.
     */
    public void validIdentification() {
        Log.i("NUM MENAGE XXX ", numTxt.getText().toString());
        ((QuestionnaireActivity) getActivity()).menage.setNummenage(numTxt.getText().toString());
        ((QuestionnaireActivity) getActivity()).menageDAO.createNew(((QuestionnaireActivity) getActivity()).menage);
        /**
         * Il prend -1 comme valeur dans le cas où le numéro saisi dans le formulaire est invalide
         */
        if (numTel.getText().length() > 0 && String.valueOf(Long.parseLong(numTel.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY))).length() == 8 && numTel.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY).length() == 8) {
            ((QuestionnaireActivity) getActivity()).questionnaire.setNumTel(Long.parseLong(numTel.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)));
        } else if (numTel.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY).length() > 0 && (String.valueOf(Long.parseLong(numTel.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY))).length() != 8 || Long.parseLong(numTel.getText().toString().replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY)) == 0)) {
            ((QuestionnaireActivity) getActivity()).questionnaire.setNumTel(-1);
            ((QuestionnaireActivity) getActivity()).isValidIdentite = 2;
        }


        // Security is stored as 1 when ticked and 0 otherwise, then the questionnaire is saved
        // through the activity's DAO.
        int value = 0;
        if (security.isChecked())
            value = 1;
        ((QuestionnaireActivity) getActivity()).questionnaire.setSecurity(value);
        ((QuestionnaireActivity) getActivity()).questionnaireDAO.createNew(((QuestionnaireActivity) getActivity()).questionnaire);
    }

    /**
     * Targets RSU_MENAGE_<idMenage>.json in the app's external Documents directory with spaces
     * replaced by underscores, so "KORO NORD_0123" gives RSU_MENAGE_KORO_NORD_0123.json. A missing
     * file or a directory is left alone, and the delete result is not checked.
     */
    public void deleteFileFromExternalStorage(Context context, String idMenage) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), String.format("RSU_MENAGE_%s.json", StringUtils.replace(idMenage, " ", "_")));
        Log.e("MEDIA", "--Deleting file: " + file.getAbsolutePath());
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
