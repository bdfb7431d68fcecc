package de.valnofen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.valnofen.DAO.PlageDAO;
import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.adapter.QuestionnaireAdapter;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Questionnaire;
import de.valnofen.entity.Utilisateur;
import de.valnofen.entity.Village;
import de.valnofen.entity.param.Datum;
import de.valnofen.entity.param.Param;
import de.valnofen.entity.param.Result;
import de.valnofen.entity.util.Status;
import de.valnofen.helper.ConfigurationHelper;
import de.valnofen.helper.JsonHelper;
import de.valnofen.helper.RestHelper;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends RsuCompactActivity, from which showAlertForMessage, isNetworkAvailable,
 * questionnaireToJsonForSynchronization, completeQuestionnaireJson and readFileToJsonObject are
 * inherited, since none of them is declared here.
 */
public class ListeQuestionnairesActivity extends RsuCompactActivity {

    /**
     * Every questionnaire that getAll returns for idUser, in list order; the adapter shows this
     * list and click positions index straight into it. It stays null until the loading thread
     * fills it.
     */
    private List<Questionnaire> questionnaires;
    private ListView listView;
    private String region;
    private String cercle;
    private String commune;
    private String village;
    private String numMenage;
    private Button synchroButtonAction;
    private FloatingActionButton fab;
    private int idQuestionnaire;
    private int idUser;
    /**
     * Village id chosen in the locality dialog, read from villages by spinner position; the create
     * button treats -1 as no village chosen.
     */
    private int idSelectedVillage;
    private Spinner spinnerVillage;
    private UtilisateurDAO utilisateurDAO;
    private Utilisateur utilisateur;
    private QuestionnaireDAO questionnaireDAO;
    private PlageDAO plageDAO;
    private VillageDAO villageDAO;
    /**
     * Payload most recently built by a sending task; the first object's menage.numeroreference
     * gives the household number written in the report lines.
     */
    private JSONArray jsonArray;
    /**
     * Built once by showProgressDialog and then reused for loading, opening, deleting and
     * creating; the network tasks use syncProgressDialog instead.
     */
    private ProgressDialog progressDialog;
    private String error;
    private int messagetoShow;
    private boolean sendOK;
    /**
     * Valid questionnaires in the order of questionnaires; the consistency check and both sending
     * loops read this list.
     */
    private List<Questionnaire> questionnairesValid = new ArrayList<>();
    /**
     * Report lines gathered by the two synchronization tasks and shown in their onPostExecute; a
     * run resets it before it starts adding lines.
     */
    private String synchronizationMessage = "";
    /**
     * Report lines gathered by the two transfer tasks, reset in the same way and shown by their
     * onPostExecute.
     */
    private String dataTransferMessage = "";
    /**
     * The activity itself, kept in a field so that the many anonymous listeners and tasks can pass
     * it wherever a Context is needed.
     */
    private Context context = this;
    private View viewInflated;
    /**
     * villageDAO.setSimpleSpinner fills these three together; as the two reads below show,
     * villages maps a spinner position to a village id.
     */
    public ArrayList<Integer> idVillage = new ArrayList<Integer>();
    public ArrayList<String> nameVillage = new ArrayList<String>();
    public HashMap<Integer, Integer> villages = new HashMap<Integer, Integer>();
    public List<Integer> validQuestionnaireIds = new ArrayList<>();
    /**
     * Each network action builds a new one of these on the main thread, the task loops rewrite its
     * text and onPostExecute dismisses it.
     */
    ProgressDialog syncProgressDialog = null;
    /**
     * Loop counter of the four sending tasks and the source of the "n sur m" progress text. Being
     * static, it is one value for every instance and keeps its last value between runs.
     */
    private static int currentIndex;
    /**
     * Parallel arrays for the documents-directory listing: entry i of each describes the same
     * file, and selectedFiles is the check state that the multi-choice dialog edits in place.
     */
    File[] file = null;
    String[] fileNames = null;
    boolean[] selectedFiles = null;

    /**
     * Files that were checked in the last household dialog, in listing order; the two resend tasks
     * walk it with currentIndex.
     */
    List<File> filesToSynchronize = new ArrayList<>();
    public String[] spinnerVillageArray;
    /**
     * Full endpoint built from a URL template and the address typed in the server dialog;
     * ControlQuestionnaireTask and the two transfer tasks post to it.
     */
    private String serverUri;
    /**
     * Request code that ties each requestPermissions call to the matching case in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    @Override
    public void onBackPressed() {
        // Back leaves only when nobody is connected; while a user is connected, the press is
        // ignored.
        if (this.utilisateurDAO.getConnectedUser() == null) super.onBackPressed();
    }

    /**
     * Displays a progress dialog
     */
    private void showProgressDialog(String title, String message) {
        // Only the first call builds the dialog. Later calls show that same dialog again with the
        // title and message it got then, so their own arguments have no effect.
        if (progressDialog == null) {
            progressDialog =  new ProgressDialog(this);
            progressDialog.setMessage(message);
            if (title != null) {
                progressDialog.setTitle(title);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so back cannot hide it while the work runs; it goes away only
            // through dismiss.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // Does nothing when the dialog was never built or is already hidden, so error paths can
        // call it without checking first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a fresh locality view for each dialog: a new spinner with its listener, new id, name
     * and position collections, and then the id for whichever item the spinner starts on.
     */
    private void dialogContentBuilder() {
        // Inflated against listView only for layout parameters; attachToRoot false keeps it out of
        // the list so that the dialog can take it as its content.
        viewInflated = LayoutInflater.from(context).inflate(R.layout.locality_dialog, listView, false);
        spinnerVillage = viewInflated.findViewById(R.id.spr_village);

        // The listener is attached before the spinner is filled, so every later selection writes
        // idSelectedVillage.
        spinnerOnClick();

        // New collections each time, so no entries from an earlier dialog stay behind when
        // setSimpleSpinner fills them again.
        idVillage = new ArrayList<>();
        nameVillage = new ArrayList<>();
        villages = new HashMap<>();
        villageDAO.setSimpleSpinner(context, spinnerVillage, idVillage, nameVillage, villages, spinnerVillageArray);
        // Reads the start position through the map. Example: if the spinner starts at position 0
        // and villages holds 0→14, idSelectedVillage is 14 before the user touches anything.
        idSelectedVillage = villages.get(spinnerVillage.getSelectedItemPosition());

    }

    /**
     * Preselects the village of the last questionnaire in the list. While questionnaires is still
     * null, CollectionUtils treats it as empty and position 0 is chosen; a last questionnaire
     * without a village leaves the current selection unchanged.
     */
    private void initSpinnerState() {
        if (CollectionUtils.isNotEmpty(questionnaires) &&questionnaires.get(questionnaires.size() - 1).getVillage() != null) {
            Log.i("ID VILLAGE SELECTED", String.valueOf(questionnaires.get(questionnaires.size() - 1).getId()));
            Log.i("ID VILLAGE SELECTED", String.valueOf(questionnaires.get(questionnaires.size() - 1).getVillage().getId()));
            // getPositionFromId turns the stored village id back into a spinner position.
            spinnerVillage.setSelection(getPositionFromId(villages, (int) (questionnaires.get(questionnaires.size() - 1).getVillage().getId())));
        } else if (CollectionUtils.isEmpty(questionnaires)) {
            spinnerVillage.setSelection(0);
        }
    }
    /**
     * Keeps idSelectedVillage in step with the spinner; when the selection is cleared, the last
     * chosen id stays.
     */
    private void spinnerOnClick() {
        spinnerVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                idSelectedVillage = villages.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a dialog that is still showing from outliving the activity's
        // window; after that, each DAO opened in onCreate is closed.
        dismissProgressDialog();
        villageDAO.close();
        utilisateurDAO.close();
        plageDAO.close();
        questionnaireDAO.close();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liste_questionnaires);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_liste_questionnaire);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        listView = (ListView) findViewById(R.id.list_questionnaires);



        setSupportActionBar(toolbar);

        Intent intent = getIntent();

        // The DAOs are opened here, before dialogContentBuilder, because it fills the spinner
        // through villageDAO.
        plageDAO = new PlageDAO(context);
        plageDAO.open();

        villageDAO = new VillageDAO(context);
        villageDAO.open();

        questionnaireDAO = new QuestionnaireDAO(this);
        utilisateurDAO = new UtilisateurDAO(this);

        questionnaireDAO.open();
        utilisateurDAO.open();

        dialogContentBuilder();

        // Asks for read access to external storage at start; the user's answer comes back in
        // onRequestPermissionsResult.
        checkPermissionReadExternalStorage(this);

        // Chargement de la liste de questionnaires en cours dans un thread
        showProgressDialog("Chargement des ménages", "Merci de patienter s'il vous plaît...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Vérifier s'il y a un utilisateur connecté
                // si non renvoyer vers le LoginActivity sinon continuer le déroulement normal
                try {
                    // With nobody connected, login is started and this activity is finished; the
                    // rest needs the connected user (onDestroy dismisses the progress dialog).
                    if (utilisateurDAO.getConnectedUser() == null) {
                        Intent i = new Intent(ListeQuestionnairesActivity.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                        return;
                    }

                    // Extras from the starting intent; any of them is null when the activity is
                    // started without it, as happens after a delete.
                    region = intent.getStringExtra("region");
                    cercle = intent.getStringExtra("cercle");
                    commune = intent.getStringExtra("commune");
                    village = intent.getStringExtra("village");
                    numMenage = intent.getStringExtra("numMenage");
                    error = intent.getStringExtra("error");
                    // -1 marks an intent without idUser. Example: an intent without the extra
                    // gives -1, so the connected user's id is used instead.
                    idUser = getIntent().getIntExtra("idUser", -1);
                    if (idUser == -1) {
                        idUser = utilisateurDAO.getConnectedUser().getId();
                    }

                    utilisateur = utilisateurDAO.getConnectedUser();

                    questionnaires = questionnaireDAO.getAll(idUser);
                    validQuestionnaireIds = new ArrayList<>();
                    questionnairesValid = new ArrayList<>();
                    // questionnairesValid and validQuestionnaireIds are filled together in the
                    // same order, so position i in one always names the same questionnaire as
                    // position i in the other. The sync loops walk questionnairesValid by
                    // currentIndex and call deleteSynchronize(currentIndex), which reads
                    // validQuestionnaireIds, so the two lists must stay paired.
                    for (int i = 0; i < questionnaires.size(); i++) {
                        // Only questionnaires whose valid flag equals Status.VALID's code go into
                        // the two sending lists.
                        if (questionnaires.get(i).getValid() == Status.VALID.getCode()) {
                            questionnairesValid.add(questionnaires.get(i));
                            validQuestionnaireIds.add(questionnaires.get(i).getId());
                        }
                    }
                    
                    // The spinner selection and the adapter are UI work, so they go back to the
                    // main thread once the list is loaded.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initSpinnerState();
                            QuestionnaireAdapter questionnaireAdapter = new QuestionnaireAdapter(ListeQuestionnairesActivity.this, questionnaires);
                            listView.setAdapter(questionnaireAdapter);
                        }
                    });
                    
                    // A one-element array is used because the anonymous listeners can only capture
                    // effectively final locals, yet they must change the flag. A long press sets
                    // it. Answering NON, closing the dialog, or starting the deletion, clears it.
                    // While it is set, plain clicks do nothing.
                    final boolean[] isLongClick = {false};

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                            // A click that comes after a long press is dropped while the
                            // confirmation is pending.
                            if (!isLongClick[0]) {
                                showProgressDialog(null, "Merci de patienter s'il vous plaît...");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // position indexes questionnaires directly, which matches
                                        // the adapter built from the same list.
                                        Questionnaire questionnaire = questionnaires.get(position);
                                        idQuestionnaire = questionnaire.getId();
                                        Intent intent = new Intent(ListeQuestionnairesActivity.this, QuestionnaireActivity.class);
                                        intent.putExtra("numMenage", numMenage);
                                        intent.putExtra("idQuestionnaire", idQuestionnaire);
                                        // The four DAOs are closed before the editor starts;
                                        // outside onCreate, nothing in this activity opens them
                                        // again.
                                        villageDAO.close();
                                        utilisateurDAO.close();
                                        plageDAO.close();
                                        questionnaireDAO.close();
                                        startActivity(intent);
                                    }
                                }).start();
                            }
                        }
                    });


                    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Disable onItemClick when a long click is detected
                            isLongClick[0] = true;
                            // The confirmation text shows getReferenceID, while the deletion
                            // itself uses the database id from getId.
                            final Questionnaire currentQuestionnaire = questionnaires.get(position);
                            String idQuest = currentQuestionnaire.getReferenceID();
                            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                            builder.setTitle("Confirmation");
                            builder.setMessage("Êtes-vous sûr de vouloir supprimer le questionnaire N° " + idQuest + " ?");
                            builder.setPositiveButton("OUI", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    showProgressDialog("Suppression en cours", "Merci de patienter s'il vous plaît...");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLongClick[0] = false;
                                            // The deletion runs on this worker thread because it
                                            // writes to the database.
                                            questionnaireDAO.deleteQuestionnaireSyncro(currentQuestionnaire.getId());
                                            villageDAO.close();
                                            utilisateurDAO.close();
                                            plageDAO.close();
                                            questionnaireDAO.close();
                                            // Starting a new instance of this activity reloads the
                                            // list, and that instance reopens its own DAOs. This
                                            // one, with its DAOs closed, goes.
                                            startActivity(new Intent(ListeQuestionnairesActivity.this, ListeQuestionnairesActivity.class));
                                            finish();
                                        }
                                    }).start();
                                }
                            });

                            builder.setNegativeButton("NON", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    isLongClick[0] = false;
                                }
                            });
                            // Closing the dialog with back or a touch outside answers NON as well.
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    isLongClick[0] = false;
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                            // Returning false does not consume the long press; the flag set above
                            // is what keeps onItemClick from opening the questionnaire.
                            return false;
                        }
                    });

                } catch (Exception e) {
                    // Any failure while loading ends up here, and the listeners that would have
                    // been set after the failing step are not attached.
                    Log.e("Exception", e.getMessage());
                    showAlertForMessage(context, e.getMessage());
                }
                progressDialog.dismiss();
            }
        }).start();

        // Each press builds a fresh locality view and spinner, preselects the last questionnaire's
        // village and then offers to create a questionnaire there.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Initiale this method before ad dialog
                dialogContentBuilder();

                // Initialize the spinner selected item
                initSpinnerState();

                // Add dialog event on FAB clicked
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext());

                alertDialogBuilder
                        .setTitle("Sélection de la localité")
                        .setView(viewInflated)
                        .setPositiveButton("CREER QUESTIONNAIRE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Avec l'id du village, répérer une plage d'adresse libre
                                if (idSelectedVillage == -1) {
                                    Toast.makeText(context, "Merci de sélectionner un village.", Toast.LENGTH_LONG).show();
                                } else {
                                    showProgressDialog("Changement de localité","Merci de patienter s'il vous plaît...");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Loads the chosen village and asks plageDAO for a
                                            // free address range for that village and the
                                            // connected user.
                                            Village village = villageDAO.getOneById(idSelectedVillage);
                                            Plage plage = plageDAO.getFreePlage(village, utilisateurDAO.getConnectedUser().getId());
                                            // null means that no free range is left; the user is
                                            // told to log in again and stays on this screen.
                                            if (plage == null) {
                                                dismissProgressDialog();
                                                showAlertForMessage(context,"Plage d'adresses saturée pour ce village. Merci de vous reconnecter.");
                                            } else {
                                                Intent intent = new Intent(ListeQuestionnairesActivity.this, QuestionnaireActivity.class);
                                                // For a new questionnaire the editor gets idVillage
                                                // and idPlage, while a click on the list passes
                                                // idQuestionnaire instead.
                                                intent.putExtra("numMenage", numMenage);
                                                intent.putExtra("idVillage", idSelectedVillage);
                                                intent.putExtra("idPlage", plage.getId());

                                                utilisateurDAO.close();
                                                questionnaireDAO.close();
                                                plageDAO.close();
                                                villageDAO.close();
                                                startActivity(intent);

                                            }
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
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Permet de synchroniser les questionnaires vers le serveur distant
     */
    public void processSynchronization() {
        // Starts the task and returns at once; the results reach the user only through
        // onPostExecute.
        new SynchronizeQuestionnaire().execute();
    }

    public void processDataTransfer() {
        new DataTransferTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.syncro_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    public int getIdSelectedVillage() {
        return idSelectedVillage;
    }

    public void setIdSelectedVillage(int idSelectedVillage) {
        this.idSelectedVillage = idSelectedVillage;
    }

    /**
     * Walks keys 0 to size-1 and returns the last position whose village id equals id, or 0 when
     * none matches. Example: with 0→7, 1→12, 2→9, id 12 gives 1 and id 5 gives 0. The keys must be
     * exactly these positions, since map.get(i) is unboxed for the comparison.
     */
    public int getPositionFromId(HashMap<Integer, Integer> map, int id) {
        int position = 0;
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i) == id) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Déconnexion de l'utilisateur
                Utilisateur utilisateur = utilisateurDAO.getConnectedUser();
                utilisateurDAO.logoutuser(utilisateur.getId());

                Intent intent = new Intent(this, LoginActivity.class);

                startActivity(intent);
                break;
            case R.id.action_verified:
                // The server dialog starts with ConfigurationHelper.CONTROLLER_DEFAULT_URL, the
                // address kept from the last check.
                final View viewInflated2 = LayoutInflater.from(context).inflate(R.layout.server_auth_dialog, listView, false);
                final EditText serverAddress = viewInflated2.findViewById(R.id.url_edit);
                serverAddress.setText(ConfigurationHelper.CONTROLLER_DEFAULT_URL);

                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context);

                alertDialogBuilder2
                        .setTitle("Serveur")
                        .setView(viewInflated2)
                        .setPositiveButton("VERIFIER", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                if (StringUtils.isBlank(serverAddress.getText().toString())) {
                                    Toast.makeText(context, "Merci de donner une URL valide !", Toast.LENGTH_LONG).show();
                                } else {
                                    // serverUri is built from CONTROLLER_URL_TEMPLATE with the
                                    // typed address as its argument, untrimmed; the trimmed
                                    // address becomes the new default that later server dialogs
                                    // show.
                                    serverUri = String.format(ConfigurationHelper.CONTROLLER_URL_TEMPLATE, serverAddress.getText().toString());
                                    ConfigurationHelper.CONTROLLER_DEFAULT_URL = serverAddress.getText().toString().trim();
                                    try {
                                        // new URL only checks the form of the string and opens no
                                        // connection; a string it rejects throws
                                        // MalformedURLException and gets the same toast as an
                                        // empty field.
                                        Log.d("URL_CHECK_OK", new URL(serverUri).toString());
                                        // A dialog button click already runs on the main thread,
                                        // so runOnUiThread runs this block at once.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                syncProgressDialog = new ProgressDialog(ListeQuestionnairesActivity.this);
                                                syncProgressDialog.setMessage("Traitement en cours...");
                                                syncProgressDialog.setTitle("Contrôle de cohérence");
                                                syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                syncProgressDialog.show();
                                                syncProgressDialog.setCancelable(false);

                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        new ControlQuestionnaireTask().execute();
                                                    }
                                                }).start();
                                            }
                                        });
                                    } catch (MalformedURLException e) {
                                        Log.e("MalformedURLException", e.getMessage());
                                        Toast.makeText(context, "Merci de donner une URL valide !", Toast.LENGTH_LONG).show();
                                    }

                                }
                            }
                        })
                        .setNegativeButton("ANNULER", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog2 = alertDialogBuilder2.create();
                alertDialog2.show();

                break;
            case R.id.action_sync:
                // Without a network nothing is asked or sent; only the alert is shown.
                if (!isNetworkAvailable()) {
                    showAlertForMessage(context, "Veuillez vous connecter à internet pour effectuer cette opération.");
                } else {
                    // add confirmation dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Êtes-vous sûr de vouloir envoyer les questionnaires validés sur le serveur distant ?");
                    // Only OUI starts the synchronization; NON just closes the dialog.
                    builder.setPositiveButton("OUI", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    syncProgressDialog = new ProgressDialog(ListeQuestionnairesActivity.this);
                                    // The first progress text uses whatever currentIndex holds at
                                    // this point and the count of valid ids; the task loop
                                    // rewrites it for each questionnaire.
                                    syncProgressDialog.setMessage(String.format("Merci de patienter s'il vous plaît - %s sur %s...", (currentIndex + 1), validQuestionnaireIds.size()));
                                    syncProgressDialog.setTitle("Synchronisation");
                                    syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    syncProgressDialog.show();
                                    syncProgressDialog.setCancelable(false);

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                processSynchronization();
                                            } catch (Exception e) {
                                                Log.e("Exception", e.getMessage());
                                                dismissProgressDialog();
                                                showAlertForMessage(context, e.getMessage());
                                            }
                                        }
                                    }).start();

                                }
                            });
                        }
                    });
                    builder.setNegativeButton("NON", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
            case R.id.action_data_transfer:
                final View inflated = LayoutInflater.from(context).inflate(R.layout.server_auth_dialog, listView, false);
                final EditText server = inflated.findViewById(R.id.url_edit);
                server.setText(ConfigurationHelper.CONTROLLER_DEFAULT_URL);

                AlertDialog.Builder aBuilder = new AlertDialog.Builder(context);

                aBuilder
                        .setTitle("Serveur")
                        .setView(inflated)
                        .setPositiveButton("TRANSFERER", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                if (StringUtils.isBlank(server.getText().toString())) {
                                    Toast.makeText(context, "Merci de donner une URL valide !", Toast.LENGTH_LONG).show();
                                } else {
                                    // Uses the transfer template; unlike the consistency check,
                                    // this path does not store the typed address as the new
                                    // default.
                                    serverUri = String.format(ConfigurationHelper.DATA_TRANSFER_URL_TEMPLATE, server.getText().toString());
                                    try {
                                        Log.d("URL_CHECK_OK", serverUri);
                                        Log.d("URL_CHECK_OK", new URL(serverUri).toString());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                syncProgressDialog = new ProgressDialog(ListeQuestionnairesActivity.this);
                                                syncProgressDialog.setMessage(String.format("Merci de patienter s'il vous plaît - %s sur %s...", (currentIndex + 1), validQuestionnaireIds.size()));
                                                syncProgressDialog.setTitle("Transfert des données");
                                                syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                syncProgressDialog.show();
                                                syncProgressDialog.setCancelable(false);

                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            processDataTransfer();
                                                        } catch (Exception e) {
                                                            Log.e("Exception", e.getMessage());
                                                            dismissProgressDialog();
                                                            showAlertForMessage(context, e.getMessage());
                                                        }
                                                    }
                                                }).start();
                                            }
                                        });
                                    } catch (MalformedURLException e) {
                                        Log.e("MalformedURLException", e.getMessage());
                                        Toast.makeText(context, "Merci de donner une URL valide !", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        })
                        .setNegativeButton("ANNULER", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog3 = aBuilder.create();
                alertDialog3.show();
                break;

            // Both actions open the same file list; the item id decides whether every entry starts
            // checked and which task runs afterwards.
            case R.id.action_data_recovery:
            case R.id.action_resent:
                showListOfMenageFromDocumentDir(item.getItemId());
                break;
            case R.id.action_my_account:
                // Liste de tous les comptes utilisateurs enregistrés
                List<Utilisateur> users = utilisateurDAO.getAll();
                StringBuilder message = new StringBuilder();
                message.append("Comptes utilisateurs utilisés :\n");
                for (final Utilisateur user : users) {
                    message.append("\n- ");
                    message.append(user.getUsername());
                    // getConnected() == 1 marks the account that is signed in at the moment.
                    if (user.getConnected() == 1) message.append(" - Connecté");
                }

                AlertDialog.Builder infoBuilder = new AlertDialog.Builder(context);
                infoBuilder.setTitle("Liste des comptes connectés");
                infoBuilder.setMessage(message);
                infoBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                infoBuilder.create().show();
                break;
            default:
                break;
        }

        // After its own work, every case also passes the item to the parent handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the server dialog for resending files; the progress dialog is built first but appears
     * only once TRANSFERER is pressed with a well-formed address.
     */
    private void processReTransferData() {
        final View inflated = LayoutInflater.from(context).inflate(R.layout.server_auth_dialog, listView, false);
        final EditText server = inflated.findViewById(R.id.url_edit);
        server.setText(ConfigurationHelper.CONTROLLER_DEFAULT_URL);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                syncProgressDialog = new ProgressDialog(ListeQuestionnairesActivity.this);
                syncProgressDialog.setMessage(String.format("Merci de patienter s'il vous plaît - %s sur %s...", (currentIndex + 1), validQuestionnaireIds.size()));
                syncProgressDialog.setTitle("Transfert des données");
                syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                syncProgressDialog.setCancelable(false);
            }
        });

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(context);

        aBuilder
                .setTitle("Serveur")
                .setView(inflated)
                .setPositiveButton("TRANSFERER", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (StringUtils.isBlank(server.getText().toString())) {
                            Toast.makeText(context, "Merci de donner une URL valide !", Toast.LENGTH_LONG).show();
                        } else {
                            // Same transfer template as the menu's transfer action, and the
                            // address is again not stored as the default.
                            serverUri = String.format(ConfigurationHelper.DATA_TRANSFER_URL_TEMPLATE, server.getText().toString());
                            try {
                                Log.d("URL_CHECK_OK", serverUri);
                                Log.d("URL_CHECK_OK", new URL(serverUri).toString());
                                // ReTransferDataTask then walks filesToSynchronize, which the
                                // household dialog filled before this dialog opened.
                                syncProgressDialog.show();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            new ReTransferDataTask().execute();
                                        } catch (Exception e) {
                                            Log.e("Exception", e.getMessage());
                                            dismissProgressDialog();
                                            showAlertForMessage(context, e.getMessage());
                                        }
                                    }
                                }).start();
                            } catch (MalformedURLException e) {
                                Log.e("MalformedURLException", e.getMessage());
                                Toast.makeText(context, "Merci de donner une URL valide !", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                })
                .setNegativeButton("ANNULER", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = aBuilder.create();
        dialog.show();
    }

    /**
     * Shows the saved household files so that some of them can be selected and sent again
     */
    private void showListOfMenageFromDocumentDir(final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Liste des ménages enregistrés");
        // Not cancelable, so the dialog closes only through its Annuler or Synchroniser button.
        builder.setCancelable(false);

        // All three arrays take the listing's length, so index i in each one refers to the same
        // file.
        file = getListOfMenages();
        selectedFiles = new boolean[file.length];
        fileNames = new String[file.length];
        // Arrays.asList wraps the array without copying it, so filesList.get(i) is file[i].
        final List<File> filesList = Arrays.asList(file);
        if (file.length != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < file.length; i++) {
                final String fileName = file[i].getName();
                // Drops the last five characters and turns underscores into spaces. Example:
                // "x_1_abcde" becomes "x 1 ". A name shorter than five characters throws
                // StringIndexOutOfBoundsException here.
                final String formatFileName = fileName.substring(0, (fileName.length() - 5)).replace('_', ' ');
                fileNames[i] = formatFileName;
                // Recovery starts with every file checked, resend with none checked.
                selectedFiles[i] = (id == R.id.action_data_recovery);
                stringBuilder.append(formatFileName).append(";");
            }
            Log.d("FILE_NAME", stringBuilder.toString());
        }

        builder.setMultiChoiceItems(fileNames, selectedFiles, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Writes into the same array that was given to setMultiChoiceItems, so the
                // positive button reads the final check state.
                selectedFiles[which] = isChecked;
            }
        });

        builder.setNeutralButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("Synchroniser", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Cleared first so that a second pass keeps no files from the previous one;
                // checked files are added in listing order.
                filesToSynchronize.clear();
                for (int i = 0; i < selectedFiles.length; i++) {
                    if (selectedFiles[i]) {
                        filesToSynchronize.add(filesList.get(i));
                    }
                }

                // The resend action starts ReSynchronizeQuestionnaireTask, which sends the picked
                // files to the survey server.
                if (id == R.id.action_resent) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            syncProgressDialog = new ProgressDialog(ListeQuestionnairesActivity.this);
                            syncProgressDialog.setMessage(String.format("Merci de patienter s'il vous plaît - %s sur %s...", (currentIndex + 1), validQuestionnaireIds.size()));
                            syncProgressDialog.setTitle("Synchronisation");
                            syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            syncProgressDialog.show();
                            syncProgressDialog.setCancelable(false);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        new ReSynchronizeQuestionnaireTask().execute();
                                    } catch (Exception e) {
                                        Log.e("Exception", e.getMessage());
                                        dismissProgressDialog();
                                        showAlertForMessage(context, e.getMessage());
                                    }
                                }
                            }).start();
                        }
                    });

                } else if (id == R.id.action_data_recovery) {
                    // Recovery goes on to the server dialog, which asks for the transfer address
                    // before anything is sent.
                    processReTransferData();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns the files stored in the application's documents directory
     */
    private File[] getListOfMenages() {
        // getExternalFilesDir gives the app's own documents folder on external storage; listFiles
        // returns null when that path is not a readable directory and an empty array when it holds
        // no files.
        String path = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath();
        File f = new File(path);

        return f.listFiles();
    }

    /**
     * Posts the payload to ConfigurationHelper.URL_SYNC and returns the server's Result. On a 500
     * the Result carries a fixed error message, and on any exception it is a fresh Result whose
     * message was never set, so callers compare it against "success" and "wrong_token" without a
     * match.
     */
    public Result sendQuestionnaire(JSONArray jsonArray) {
        URL url;
        sendOK = false;
        Result result = new Result();
        try {
            url = new URL(ConfigurationHelper.URL_SYNC);
            // The whole array goes in one form field. Example: [{"a":1}] is sent as
            // ios=%5B%7B%22a%22%3A1%7D%5D.
            String paramToSend = "ios=" + URLEncoder.encode(jsonArray.toString(), "UTF-8");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // setDoOutput(true) is what allows a request body to be written.
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            PrintWriter out = new PrintWriter(conn.getOutputStream());
            out.print(paramToSend);
            // Closing the writer finishes the body before the response code is read.
            out.close();
            // Only 500 is handled on its own; any other code goes on to getInputStream, which
            // throws IOException for error codes such as 404.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                Log.e("HTTP_INTERNAL_ERROR", conn.getResponseMessage());
                result.setMessage("Une erreur serveur est survenue !");
            } else {
                String response = "";
                Scanner inStream = new Scanner(conn.getInputStream());

                // Lines are joined without separators, which leaves a JSON body that spans several
                // lines still parsable.
                while (inStream.hasNextLine()) {
                    response += (inStream.nextLine());
                }
                inStream.close();
                Log.e("RESPONSE HTTP", response);
                Gson gson = new Gson();
                // Gson returns null when the body is empty, which is reported as not parsable.
                Result reply = gson.fromJson(response, Result.class);
                if (reply == null) throw new JsonSyntaxException("Empty response");
                result = reply;
            }
        } catch (UnsupportedEncodingException e) {
            // Each failure dismisses the progress dialog and reports its message, and the method
            // still returns result, so the calling loop goes on with the next questionnaire.
            Log.e("UnsupportedEncoding", e.getMessage());
            dismissProgressDialog();
            showAlertForMessage(context, e.getMessage());
        } catch (MalformedURLException e) {
            Log.e("MalformedURL", e.getMessage());
            dismissProgressDialog();
            showAlertForMessage(context, e.getMessage());
        } catch (ProtocolException e) {
            Log.e("ProtocolException", e.getMessage());
            dismissProgressDialog();
            showAlertForMessage(context, e.getMessage());
        } catch (IOException e) {
            Log.e("ERROR - IOException", e.getMessage());
            dismissProgressDialog();
            showAlertForMessage(context, e.getMessage());
        } catch (JsonSyntaxException e) {
            Log.e("ERROR - JsonSyntax", e.getMessage());
            dismissProgressDialog();
            // An empty or unparsable body is reported with a fixed text instead of the parser's
            // own message.
            showAlertForMessage(context, "The response returned by the server is not parsable.");
        } catch (Exception e) {
            Log.e("ERROR - Exception", e.getMessage());
            dismissProgressDialog();
            showAlertForMessage(context, e.getMessage());
        }
        return result;
    }

    /**
     * index is a position in validQuestionnaireIds, which matches the same position in
     * questionnairesValid.
     */
    public void deleteSynchronize(int index) {
        // Only the database row is removed; both lists keep their entries, so positions stay
        // paired while a loop is still running.
        questionnaireDAO.deleteQuestionnaireSyncro(validQuestionnaireIds.get(index));

    }

    public boolean checkPermissionReadExternalStorage(final Context context) {
        // Runtime permissions apply from API level M on; below it, nothing is asked and true is
        // returned.
        int currentAPIVersion = Build.VERSION.SDK_INT;
        boolean result = true;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // false only means not granted yet; any answer to the request that follows arrives
                // later in onRequestPermissionsResult.
                result = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // When the system says a reason should be given, the explanation dialog comes
                    // first and its button makes the request.
                    showDialog("External storage", context, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
            }
        }
        return result;
    }

    /**
     * Explains why the permission is needed; its positive button requests the permission with the
     * same request code.
     */
    public void showDialog(final String msg, final Context context, final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("RSU - Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // An empty grantResults means that the request was interrupted, and it counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ListeQuestionnairesActivity.this, "Permission granted. Thank you!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ListeQuestionnairesActivity.this, "GET_ACCOUNTS Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Sends each valid questionnaire to URL_SYNC in list order, gathering one report line per
     * questionnaire and deleting each one the server accepts.
     */
    private class SynchronizeQuestionnaire extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // With no valid questionnaires nothing is sent and the message is not reset, so
                // onPostExecute shows whatever an earlier run left in it, or nothing while it is
                // still empty.
                if (!validQuestionnaireIds.isEmpty()) {
                    synchronizationMessage = "";
                    Log.i("IDSSSS_SIZE ", String.valueOf(validQuestionnaireIds.size()));
                    // Bounded by questionnairesValid.size(), while deleteSynchronize and the
                    // progress text use validQuestionnaireIds; both lists always have the same
                    // length.
                    for (currentIndex = 0; currentIndex < questionnairesValid.size(); currentIndex++) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                syncProgressDialog.setMessage(String.format("Merci de patienter s'il vous plaît - %s sur %s...", (currentIndex + 1), validQuestionnaireIds.size()));
                            }
                        });

                        final Questionnaire questionnaire = questionnairesValid.get(currentIndex);
                        // Only technical status 200 or 400 is sent; any other value adds a line
                        // asking for the consistency check first, and the questionnaire stays
                        // local.
                        if (questionnaire.getTechnicalStatus() != 200 && questionnaire.getTechnicalStatus() != 400) {
                            synchronizationMessage += "\n[" + questionnaire.getReferenceID() + "] - Contrôle de cohérence requis pour le ménage.";
                        } else {
                            // Builds the payload from the database; the household number for the
                            // report is read back from the first object's menage.numeroreference.
                            jsonArray = questionnaireToJsonForSynchronization(context, utilisateur, questionnaireDAO, questionnairesValid.get(currentIndex));
                            final Result done = sendQuestionnaire(jsonArray);

                            Log.d("sendQuestionnaire : ", String.valueOf(done.getMessage()));
                            final String numMenage = jsonArray.getJSONObject(0).getJSONObject("menage").getString("numeroreference");

                            // wrong_token ends the loop at once. Its message replaces every
                            // earlier line, and questionnaires already accepted in this run have
                            // already been deleted.
                            if (StringUtils.equalsIgnoreCase("wrong_token", done.getMessage())) {
                                synchronizationMessage = "Session invalide! Merci de vous réconnecter.";
                                return String.valueOf(false);
                            } else if (StringUtils.equalsIgnoreCase("success", done.getMessage())) {
                                synchronizationMessage += "\n[" + numMenage + "] - Succès.";
                                // A successful send removes the local questionnaire through the
                                // validQuestionnaireIds entry at the same position.
                                deleteSynchronize(currentIndex);
                            } else {
                                synchronizationMessage += "\n[" + numMenage + "] - " + done.getMessage();
                            }
                        }
                    }
                }

            } catch (final JSONException e) {
                // A malformed payload ends the whole loop; the lines gathered so far are still
                // shown by onPostExecute.
                Log.e("ERROR - JSONException", e.getMessage());
                dismissProgressDialog();
                showAlertForMessage(context, e.getMessage());
            }
            // onPostExecute does not read the returned string.
            return String.valueOf(true);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground; the report is shown only when it is
            // not blank.
            if (syncProgressDialog != null) syncProgressDialog.dismiss();
            if (StringUtils.isNotBlank(synchronizationMessage))
                showAlertForMessage(context, synchronizationMessage, true);


        }
    }

    /**
     * Resends the files picked in the household dialog: each file is read into JSON, passed
     * through completeQuestionnaireJson with the user and villageDAO, and posted to URL_SYNC.
     */
    private class ReSynchronizeQuestionnaireTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                synchronizationMessage = "";
                // Success only adds a report line here; neither the file nor any database row is
                // removed.
                for (currentIndex = 0; currentIndex < filesToSynchronize.size(); currentIndex++) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            syncProgressDialog.setMessage(String.format("Merci de patienter s'il vous plaît - %s sur %s...", (currentIndex + 1), filesToSynchronize.size()));
                        }
                    });

                    final JSONObject questionnaireJsonObject = readFileToJsonObject(filesToSynchronize.get(currentIndex));

                    // The household number for the report comes from the completed payload, not
                    // from the file name.
                    jsonArray = completeQuestionnaireJson(context, utilisateur, questionnaireJsonObject, villageDAO);

                    final Result done = sendQuestionnaire(jsonArray);

                    Log.d("sendQuestionnaire : ", done.getMessage());
                    final String numMenage = jsonArray.getJSONObject(0).getJSONObject("menage").getString("numeroreference");

                    // As in the first synchronization, wrong_token stops the run and its message
                    // replaces the earlier lines.
                    if (StringUtils.equalsIgnoreCase("wrong_token", done.getMessage())) {
                        synchronizationMessage = "Session invalide! Merci de vous réconnecter.";
                        return String.valueOf(false);
                    } else if (StringUtils.equalsIgnoreCase("success", done.getMessage())) {
                        synchronizationMessage += "\n[" + numMenage + "] - Succès.";
                    } else {
                        synchronizationMessage += "\n[" + numMenage + "] - " + done.getMessage();
                    }
                }

            } catch (final JSONException e) {
                // A file that cannot be read as JSON ends the loop, and the remaining files are
                // not sent.
                Log.e("ERROR - JSONException", e.getMessage());
                dismissProgressDialog();
                showAlertForMessage(context, e.getMessage());
            }
            return String.valueOf(true);
        }

        @Override
        protected void onPostExecute(String result) {
            if (syncProgressDialog != null) syncProgressDialog.dismiss();
            if (StringUtils.isNotBlank(synchronizationMessage))
                showAlertForMessage(context, synchronizationMessage, true);


        }
    }

    /**
     * Sends all valid questionnaires in one request to serverUri and writes the verdict for each
     * household back to the database.
     */
    private class ControlQuestionnaireTask extends AsyncTask<String, Void, String> {
        /**
         * Text for the final alert, set on every path through doInBackground.
         */
        private String message;

        @Override
        protected String doInBackground(String... params) {
            try {
                final Gson gson = new Gson();
                // JsonHelper builds one body covering every questionnaire in questionnairesValid.
                String data = JsonHelper.buildMenageJson(questionnairesValid, questionnaireDAO);

                Log.d("DATA_TO_SEND", data);
                JSONObject jsonObject = new JSONObject(data);
                // An empty questionnaires array skips the request and reports that there is
                // nothing to check; when the key is missing, the request is sent anyway.
                if (jsonObject.has("questionnaires") && ((JSONArray) jsonObject.get("questionnaires")).length() == 0) {
                    message = "Il n'y a aucun ménage à contrôler.";
                } else {
                    final String response = RestHelper.post(serverUri, data);
                    // The reply must be a JSON object; any other text lands in the JSONException
                    // branch.
                    final JSONObject jsonResponse = new JSONObject(response);

                    // A reply with a message key is shown as it is; any other reply is read as a
                    // Param with one Datum per household.
                    if (jsonResponse.has("message")) {
                        message = jsonResponse.getString("message");
                    } else {
                        final Param param = gson.fromJson(jsonResponse.toString(), Param.class);

                        Log.d("RESPONSE_OBJECT", param.toString());
                        for (Datum datum : param.getData()) {
                            Questionnaire questionnaire = questionnaireDAO.getOneById(datum.getIdMenage());
                            questionnaire.setTechnicalStatus(datum.getTechnicalStatus());
                            questionnaire.setReasons(gson.toJson(datum.getMessages()));
                            // Example: a Datum with no messages marks the questionnaire VALID and
                            // stores reasons as []; one with two messages marks it INVALID and
                            // stores both as a JSON array.
                            questionnaire.setValid(datum.getMessages().size() == 0 ? de.valnofen.entity.util.Status.VALID.getCode() : de.valnofen.entity.util.Status.INVALID.getCode());
                            // Only the database is updated; questionnairesValid and
                            // validQuestionnaireIds are rebuilt only when the activity is created
                            // again.
                            questionnaireDAO.createNew(questionnaire);
                        }

                        message = "Vos questionnaires ont été vérifiés avec succès.";
                    }
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
                // A JSON problem while building, parsing or reading the reply yields the same
                // parse error text.
                message = "Une erreur est survenue lors du parsing du resultat.";
            }

            return String.valueOf(true);
        }

        @Override
        protected void onPostExecute(String result) {
            if (syncProgressDialog != null) syncProgressDialog.dismiss();
            if (StringUtils.isNotBlank(message))
                showAlertForMessage(context, message, true);
        }
    }

    /**
     * Sends each valid questionnaire to serverUri and deletes each one the server accepts, with
     * the same status gate as the synchronization.
     */
    private class DataTransferTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                if (!validQuestionnaireIds.isEmpty()) {
                    dataTransferMessage = "";
                    for (currentIndex = 0; currentIndex < questionnairesValid.size(); currentIndex++) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                syncProgressDialog.setMessage(String.format("Merci de patienter s'il vous plaît - %s sur %s...", (currentIndex + 1), validQuestionnaireIds.size()));
                            }
                        });

                        final Questionnaire questionnaire = questionnairesValid.get(currentIndex);
                        // Same gate as the synchronization: only technical status 200 or 400 is
                        // sent.
                        if (questionnaire.getTechnicalStatus() != 200 && questionnaire.getTechnicalStatus() != 400) {
                            dataTransferMessage += "\n[" + questionnaire.getReferenceID() + "] - Contrôle de cohérence requis pour le ménage.";
                        } else {
                            jsonArray = questionnaireToJsonForSynchronization(context, utilisateur, questionnaireDAO, questionnairesValid.get(currentIndex));

                            // Posts only the first object of the payload, whereas URL_SYNC
                            // receives the whole array.
                            final String response = RestHelper.post(serverUri, jsonArray.get(0).toString());
                            final Gson gson = new Gson();
                            final Result done = gson.fromJson(response, Result.class);
                            // Gson returns null when the body is empty, which is reported as not
                            // parsable.
                            if (done == null) throw new JsonSyntaxException("The response returned by the server is not parsable.");

                            Log.d("dataTransfer: ", String.valueOf(done.getMessage()));
                            final String numMenage = jsonArray.getJSONObject(0).getJSONObject("menage").getString("numeroreference");

                            // There is no wrong_token case here; any message other than success
                            // becomes the report line.
                            if (StringUtils.equalsIgnoreCase("success", done.getMessage())) {
                                dataTransferMessage += "\n[" + numMenage + "] - Succès.";
                                // deleteSynchronize at the same position removes the accepted
                                // questionnaire's row.
                                deleteSynchronize(currentIndex);
                            } else {
                                dataTransferMessage += "\n[" + numMenage + "] - " + done.getMessage();
                            }
                        }
                    }
                }

            } catch (final JSONException | JsonSyntaxException e) {
                // Either exception ends the loop, and questionnaires accepted before it stay
                // deleted.
                Log.e("ERROR - JSONException", e.getMessage());
                dismissProgressDialog();
                showAlertForMessage(context, e.getMessage());
            }
            return String.valueOf(true);
        }

        @Override
        protected void onPostExecute(String result) {
            if (syncProgressDialog != null) syncProgressDialog.dismiss();
            if (StringUtils.isNotBlank(dataTransferMessage))
                showAlertForMessage(context, dataTransferMessage, true);


        }
    }

    /**
     * Posts the picked household files to serverUri, one request per file, gathering a report line
     * for each and deleting nothing.
     */
    private class ReTransferDataTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                dataTransferMessage = "";
                for (currentIndex = 0; currentIndex < filesToSynchronize.size(); currentIndex++) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            syncProgressDialog.setMessage(String.format("Merci de patienter s'il vous plaît - %s sur %s...", (currentIndex + 1), filesToSynchronize.size()));
                        }
                    });

                    final JSONObject questionnaireJsonObject = readFileToJsonObject(filesToSynchronize.get(currentIndex));
                    // Each file goes through completeQuestionnaireJson before sending, as in the
                    // resend task.
                    jsonArray = completeQuestionnaireJson(context, utilisateur, questionnaireJsonObject, villageDAO);

                    final String response = RestHelper.post(serverUri, jsonArray.get(0).toString());
                    final Gson gson = new Gson();
                    final Result done = gson.fromJson(response, Result.class);
                    // Gson returns null when the body is empty, which is reported as not parsable.
                    if (done == null) throw new JsonSyntaxException("The response returned by the server is not parsable.");

                    Log.d("dataTransfer: ", String.valueOf(done.getMessage()));
                    final String numMenage = jsonArray.getJSONObject(0).getJSONObject("menage").getString("numeroreference");

                    // Success only adds a report line; the file stays in the documents directory.
                    if (StringUtils.equalsIgnoreCase("success", done.getMessage())) {
                        dataTransferMessage += "\n[" + numMenage + "] - Succès.";
                    } else {
                        dataTransferMessage += "\n[" + numMenage + "] - " + done.getMessage();
                    }
                }
            } catch (final JSONException | JsonSyntaxException e) {
                Log.e("ERROR - JSONException", e.getMessage());
                dismissProgressDialog();
                showAlertForMessage(context, e.getMessage());
            }
            return String.valueOf(true);
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog that processReTransferData showed, then shows the report when
            // it is not blank.
            if (syncProgressDialog != null) syncProgressDialog.dismiss();
            if (StringUtils.isNotBlank(dataTransferMessage))
                showAlertForMessage(context, dataTransferMessage, true);
        }
    }

}
