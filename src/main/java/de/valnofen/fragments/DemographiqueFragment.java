/*
 * Shows and saves the demographic form for one household member of a questionnaire held by
 * QuestionnaireActivity. The form is blank for a new person, or filled from a stored Individu
 * passed in the arguments under "individu". onCreate opens the lookup and record DAOs.
 * onCreateView fills the spinners from them, hides the chef, remplaçant and répondant choices that
 * the database or the activity's in-memory list already uses, and wires listeners that show or
 * hide fields by age, residence status, identity documents and parenté. The options menu validates
 * the form, writes the Individu through IndividuDAO, updates the activity's list and
 * questionnaire, and swaps in ListeIndividusFragment; the other menu item deletes or leaves.
 * Photos and scanned NINA numbers both come back through onActivityResult, and the DAOs stay open
 * from onCreate until releaseResources runs.
 */
package de.valnofen.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import de.valnofen.DAO.DocumentIdentiteDAO;
import de.valnofen.DAO.EthnieDAO;
import de.valnofen.DAO.IndividuDAO;
import de.valnofen.DAO.NationaliteDAO;
import de.valnofen.DAO.ParentVieDAO;
import de.valnofen.DAO.ParenteDAO;
import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.DAO.SituationMatrimonialeDAO;
import de.valnofen.DAO.StatutResidenceDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.entity.DocumentIdentite;
import de.valnofen.entity.Ethnie;
import de.valnofen.entity.Individu;
import de.valnofen.entity.Nationalite;
import de.valnofen.entity.ParentVie;
import de.valnofen.entity.Parente;
import de.valnofen.entity.SituationMatrimoniale;
import de.valnofen.entity.StatutResidence;
import de.valnofen.entity.util.Status;
import de.valnofen.helper.ConfigurationHelper;
import de.valnofen.helper.UtilsHelper;
import de.valnofen.multispinner.MultiSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements MultiSpinner.MultiSpinnerListener so it can be passed to
 * documentIdentiteSpinner.setItems. The chosen documents are read from the spinner's selected
 * array in the item listener and at save, not through this callback.
 */
public class DemographiqueFragment extends Fragment implements MultiSpinner.MultiSpinnerListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Holds the same value 1 as REQUEST_IMAGE_CAPTURE, so any result with request code 1 goes
     * through the camera branch of onActivityResult, which reads pictureFilePath.
     */
    static final int REQUEST_PICTURE_CAPTURE = 1;
    static final int RESULT_LOAD_IMAGE = 2;
    static final String TAG = "SECT_DEMO";
    ImageView imageView;
    /**
     * Holds the file path or content URI string of the chosen photo, STR_DEFAULT_IMAGE when the
     * photo was declined, or null when there is none. It is saved as the individu's img, and a
     * chef saved while it is null is marked as an invalid demographic section.
     */
    String chefPicture;
    View rootView;
    EthnieDAO ethnieDAO;
    Spinner ethnieSpinner;
    TextView parenteTxt;
    Spinner parenteSpinner;
    Spinner statuResidenceSpinner;
    EditText lieuNaissanceEdit;
    EditText ninaEdit;
    Button btnScanNina;
    LinearLayout layoutImage;
    Spinner nationaliteSpinner;
    public ParenteDAO parenteDAO;
    StatutResidenceDAO statutResidenceDAO;
    NationaliteDAO nationaliteDAO;
    ParentVieDAO parentVieDAO;
    Spinner situationMatrimonialeSpinner;
    SituationMatrimonialeDAO situationMatrimonialeDAO;
    MultiSpinner documentIdentiteSpinner;
    Button btn_liste_individus;
    LinearLayout layout_parents_en_vie;
    LinearLayout layout_parente;
    LinearLayout layout_situation_matrimoniale;
    DocumentIdentiteDAO documentIdentiteDAO;
    Spinner parentsEnVie;
    EditText dateNaissance;
    EditText dateArrivee;
    EditText prenomEdit, nomEdit;
    Button btnCamera, btnGallery, btnPhotoDenied;
    Button btn_nouvel_individu;
    RadioGroup radio_group, radio_group_sexe;
    RadioButton radio_chef_menage;
    RadioButton radio_remplacant;
    RadioButton radio_sexe_homme;
    RadioButton radio_sexe_femme;
    CheckBox repondantCheck;
    DatePickerDialog.OnDateSetListener dateNaissanceListner;
    DatePickerDialog.OnDateSetListener dateArriveeListner;
    /**
     * Holds the stored individu being edited, reloaded from the database in onCreateView; it stays
     * null while a new person is entered. Its null or non-null state picks the update or insert
     * path at save and decides which branch of the parenté listener runs.
     */
    public Individu individuFragment = null;
    Context myContext = getActivity();
    AwesomeValidation awesomeValidation;
    IndividuDAO individuDAO;
    QuestionnaireDAO questionnaireDAO;
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    /**
     * These label arrays are handed to the DAO spinner setup calls together with the id, name and
     * map collections below.
     */
    private String spinnerParenteArray[];
    private String spinnerStatutResidenceArray[];
    private String spinnerEthnieArray[];
    private String spinnerNationaliteArray[];
    private String spinnerParentVieArray[];
    private String spinnerSituationMatrimonialeArray[];
    private List<String> spinnerDocumentIdentiteArray = new ArrayList<>();
    /**
     * Each lookup gets an id list, a name list and a position-to-id map, all filled by the DAO
     * spinner setup. The map is then read as spinner position to database id, and a -1 read from
     * it is treated as nothing chosen both at save and in the soft validity checks.
     */
    private ArrayList<Integer> idParente_db = new ArrayList<>();
    private ArrayList<String> nameParente_db = new ArrayList<>();
    private HashMap<Integer, Integer> parentes = new HashMap<>();
    private ArrayList<Integer> idStatutResidence_db = new ArrayList<>();
    private ArrayList<String> nameStatutResidence_db = new ArrayList<>();
    private HashMap<Integer, Integer> statutResidences = new HashMap<>();
    private ArrayList<Integer> idNationalite_db = new ArrayList<>();
    private ArrayList<String> nameNationalite_db = new ArrayList<>();
    private HashMap<Integer, Integer> nationalites = new HashMap<>();
    private ArrayList<Integer> idParentVie_db = new ArrayList<>();
    private ArrayList<String> nameParentVie_db = new ArrayList<>();
    private HashMap<Integer, Integer> parentVies = new HashMap<>();
    private ArrayList<Integer> idEthnie_db = new ArrayList<>();
    private ArrayList<String> nameEthnie_db = new ArrayList<>();
    private HashMap<Integer, Integer> ethnies = new HashMap<>();
    private ArrayList<Integer> idSituationMatrimoniale_db = new ArrayList<>();
    private ArrayList<String> nameSituationMatrimoniale_db = new ArrayList<>();
    private HashMap<Integer, Integer> situationMatrimoniales = new HashMap<>();
    private ArrayList<Integer> idDocumentIdentite_db = new ArrayList<>();
    private ArrayList<String> nameDocumentIdentite_db = new ArrayList<>();
    private HashMap<Integer, Integer> documentIdentites = new HashMap<>();
    /**
     * Absolute path of the temporary photo file made by getPictureFile. The camera result handler
     * and addToGallery read it back, so it must be set before the camera intent starts.
     */
    private String pictureFilePath;
    private Bitmap mImageBitmap;
    /**
     * Starts true so a form whose NINA field stays hidden passes. The text watcher sets it from
     * the regex check, the document listener lowers it when the field is shown empty, and the save
     * recomputes it from the field's visibility and length.
     */
    boolean validNina = true;
    /**
     * Holds the age in whole years. The birth-date picker first sets it as a plain calendar-year
     * difference, and the save later overwrites it with UtilsHelper.calculateAgeInYear before the
     * section rules read it.
     */
    long ageIndividu = 0L;
    /**
     * Is either null when no chef is stored for this questionnaire, or a comma-separated record
     * that the parenté listener reads as sex, situation matrimoniale id, nom and ethnie id, in
     * that order.
     */
    String chefMenageInfo = null;
    /**
     * One Calendar is shared by both date pickers and updateLabel, so each picker opens on the
     * last date chosen in either of them.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Identifies the questionnaire that the chef, remplaçant and répondant lookups run against; it
     * falls back to the newest questionnaire id when the activity reports -1.
     */
    private int idQuestionnaire;
    /**
     * The scan click listener is an anonymous class, so it uses this reference to hand the
     * fragment itself to IntentIntegrator. That makes the scan result arrive in this fragment's
     * onActivityResult.
     */
    private DemographiqueFragment currentInstance;

    public DemographiqueFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the two strings in the argument bundle so that onCreate can read them back. The same
     * bundle may also carry an "individu" parcelable, which onCreateView looks for to switch into
     * edit mode.
     */
    public static DemographiqueFragment newInstance(String param1, String param2) {
        DemographiqueFragment fragment = new DemographiqueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens all nine DAOs here; they stay open across view rebuilds until releaseResources closes
     * them. Registering for the options menu makes onPrepareOptionsMenu and onOptionsItemSelected
     * run for this fragment, and those methods hold the save and delete logic.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        parenteDAO = new ParenteDAO(getActivity());
        statutResidenceDAO = new StatutResidenceDAO(getActivity());
        nationaliteDAO = new NationaliteDAO(getActivity());
        documentIdentiteDAO = new DocumentIdentiteDAO(getActivity());
        parentVieDAO = new ParentVieDAO(getActivity());
        ethnieDAO = new EthnieDAO(getActivity());
        situationMatrimonialeDAO = new SituationMatrimonialeDAO(getActivity());
        individuDAO = new IndividuDAO(getActivity());
        questionnaireDAO = new QuestionnaireDAO(getActivity());


        parenteDAO.open();
        statutResidenceDAO.open();
        nationaliteDAO.open();
        documentIdentiteDAO.open();
        parentVieDAO.open();
        ethnieDAO.open();
        situationMatrimonialeDAO.open();
        individuDAO.open();
        questionnaireDAO.open();

        setHasOptionsMenu(true);
        currentInstance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_demographique, container, false);

        // The size is captured once here, so the parenté listener loops over the people present
        // when the view was built, while it still reads them through the activity's list object.
        final int sizeIndividus = ((QuestionnaireActivity) getActivity()).individus.size();
        final List<Individu> listeIndividus = ((QuestionnaireActivity) getActivity()).individus;


        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);


        // Returns to the person list with "from" set to 0 and saves nothing, so any unsaved input
        // on this form is dropped.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = DemographiqueFragment.this.getFragmentManager();
                ListeIndividusFragment fragment = new ListeIndividusFragment();
                Bundle args = new Bundle();
                args.putInt("from", 0);
                fragment.setArguments(args);
                fragmentManager.beginTransaction()
                        .replace(R.id.content, fragment)
                        .commit();

            }
        });

        imageView = (ImageView) rootView.findViewById(R.id.image_view);

        btnCamera = (Button) rootView.findViewById(R.id.btn_camera);
        btnGallery = (Button) rootView.findViewById(R.id.btn_gallery);
        btnPhotoDenied = (Button) rootView.findViewById(R.id.btn_photo_denied);
        parenteTxt = (TextView) rootView.findViewById(R.id.txt_parente);
        ((QuestionnaireActivity) getActivity()).setAwesomeValidation(new AwesomeValidation(ValidationStyle.BASIC));
        awesomeValidation = ((QuestionnaireActivity) getActivity()).getAwesomeValidation();
        parenteSpinner = (Spinner) rootView.findViewById(R.id.spinner_parente);
        statuResidenceSpinner = (Spinner) rootView.findViewById(R.id.spinner_statut_residence);
        nationaliteSpinner = (Spinner) rootView.findViewById(R.id.spinner_nationalite);
        documentIdentiteSpinner = (MultiSpinner) rootView.findViewById(R.id.multi_identite);
        parentsEnVie = (Spinner) rootView.findViewById(R.id.spinner_parents_vie);
        ethnieSpinner = (Spinner) rootView.findViewById(R.id.spinner_ethnie);
        situationMatrimonialeSpinner = (Spinner) rootView.findViewById(R.id.spinner_situation_patrimoniale);
        layout_situation_matrimoniale = (LinearLayout) rootView.findViewById(R.id.layout_situation_matrimoniale);
        layout_parents_en_vie = (LinearLayout) rootView.findViewById(R.id.layout_parents_en_vie);
        dateNaissance = (EditText) rootView.findViewById(R.id.edit_date_naissance);
        dateArrivee = (EditText) rootView.findViewById(R.id.edit_date_arrivee);
        prenomEdit = (EditText) rootView.findViewById(R.id.edit_prenom);
        nomEdit = (EditText) rootView.findViewById(R.id.edit_nom);
        lieuNaissanceEdit = (EditText) rootView.findViewById(R.id.edit_lieu_naissance);
        ninaEdit = (EditText) rootView.findViewById(R.id.edit_num_nina);
        btnScanNina = (Button) rootView.findViewById(R.id.btn_scan_nina);

        // The same NINA_FORMAT pattern is checked again on scanned values in onActivityResult, so
        // typed and scanned numbers follow one rule.
        awesomeValidation.addValidation(ninaEdit,
                ConfigurationHelper.REGEX_NINA_FORMAT,
                "Numéro NINA invalide");

        // The first name and birthplace capitalise each word, while the AllCaps filter upper-cases
        // every character typed into the family name.
        prenomEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
        nomEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        lieuNaissanceEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);


        btn_nouvel_individu = (Button) rootView.findViewById(R.id.btn_nouvel_individu);
        radio_group = (RadioGroup) rootView.findViewById(R.id.radio_group);
        radio_group_sexe = (RadioGroup) rootView.findViewById(R.id.radio_group_sexe);
        radio_chef_menage = (RadioButton) rootView.findViewById(R.id.radio_chef_menage);
        radio_remplacant = (RadioButton) rootView.findViewById(R.id.radio_remplacant);
        radio_sexe_femme = (RadioButton) rootView.findViewById(R.id.radio_femme);
        radio_sexe_homme = (RadioButton) rootView.findViewById(R.id.radio_homme);
        ninaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // validate() checks every rule registered on the activity's AwesomeValidation,
                // which onCreateView renews for this form, so it holds only this NINA rule.
                validNina = awesomeValidation.validate();

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        repondantCheck = (CheckBox) rootView.findViewById(R.id.ch_repondant);

        // Switching to chef resets the parenté to position 0, hides it, and shows the photo
        // controls. Switching to remplaçant does the reverse. Calling setChecked on either button
        // from code also fires this listener.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_chef_menage) {
                    parenteSpinner.setSelection(0);
                    parenteSpinner.setVisibility(View.GONE);
                    parenteTxt.setVisibility(View.GONE);
                    btnCamera.setVisibility(View.VISIBLE);
                    btnPhotoDenied.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);

                } else if (checkedId == R.id.radio_remplacant) {
                    parenteSpinner.setVisibility(View.VISIBLE);
                    parenteTxt.setVisibility(View.VISIBLE);
                    btnCamera.setVisibility(View.GONE);
                    btnPhotoDenied.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    // A remplaçant carries no photo, so any picture chosen while chef was checked
                    // is dropped before the save.
                    chefPicture = null;


                }
            }
        });
        /**
         * Camera Event
         */

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTakePictureIntent();

            }
        });


        /**
         * Gallery Event
         */

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                getPictureFromGallery();

            }
        });

        /**
         * Photo Denied Event
         */

        btnPhotoDenied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The default picture is only set after a positive confirmation. It gives
                // chefPicture a non-null value, so a chef saved without a real photo is not marked
                // invalid.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Confirmation");
                builder.setMessage("Êtes-vous sûr de vouloir poursuivre cette opération ?");

                builder.setPositiveButton("OUI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        getDefaultImage();
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("NON", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();


            }
        });


        // An id of -1 from the activity means no questionnaire is selected yet, and the latest
        // stored questionnaire is used in its place.
        idQuestionnaire = ((QuestionnaireActivity) getActivity()).getIdQuestionnaire();

        if (idQuestionnaire == -1) {
            idQuestionnaire = questionnaireDAO.getLastId();
        }

        Log.d("idQUest", String.valueOf(idQuestionnaire));

        // Looks up, in the database, whether this questionnaire already has a répondant, a chef
        // and a remplaçant. A null chefMenageInfo means no chef is stored, and otherwise it holds
        // the chef's fields.
        Boolean repondantExists = individuDAO.checkRepondantExist(idQuestionnaire);
        chefMenageInfo = individuDAO.checkChefMenageExist(idQuestionnaire);

        Boolean remplacantExists = individuDAO.checkRemplacantExist(idQuestionnaire);


        // Both branches apply the same rule: a répondant checkbox, chef radio or remplaçant radio
        // is hidden when the database already has one, or when the activity's unsaved list holds a
        // person marked "1" for répondant, role "1" or role "2". Edit mode may show the matching
        // control again further down.
        if (individuFragment != null) {

            if (!repondantExists) {

                for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                    // equals is called on getRepondant() directly here, so every person in the
                    // list is expected to carry a non-null répondant value.
                    if (((QuestionnaireActivity) getActivity()).individus.get(i).getRepondant().equals("1")) {
                        Log.d("REPONDANT ", String.valueOf(((QuestionnaireActivity) getActivity()).individus.get(i).getRepondant()));
                        repondantCheck.setVisibility(View.GONE);
                        break;
                    }

                }


            } else {

                repondantCheck.setVisibility(View.GONE);
            }

            if (chefMenageInfo == null) {

                for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                    if (((QuestionnaireActivity) getActivity()).individus.get(i).getRole().equals("1")) {
                        radio_chef_menage.setVisibility(View.GONE);
                        break;
                    }

                }
            } else {
                radio_chef_menage.setVisibility(View.GONE);

            }

            if (!remplacantExists) {

                for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                    if (StringUtils.equals(((QuestionnaireActivity) getActivity()).individus.get(i).getRole(), "2")) {
                        radio_remplacant.setVisibility(View.GONE);

                        break;
                    }

                }
            } else {

                radio_remplacant.setVisibility(View.GONE);
            }
        } else {

            if (!repondantExists) {

                for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                    if (((QuestionnaireActivity) getActivity()).individus.get(i).getRepondant().equals("1")) {
                        Log.d("REPONDANT ", String.valueOf(((QuestionnaireActivity) getActivity()).individus.get(i).getRepondant()));
                        repondantCheck.setVisibility(View.GONE);
                        break;
                    }

                }
            } else {

                repondantCheck.setVisibility(View.GONE);
            }

            if (chefMenageInfo == null) {

                for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                    if (StringUtils.equals(((QuestionnaireActivity) getActivity()).individus.get(i).getRole(), "1")) {
                        radio_chef_menage.setVisibility(View.GONE);

                        break;
                    }

                }
            } else {

                radio_chef_menage.setVisibility(View.GONE);
            }


            if (!remplacantExists) {

                for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                    if (StringUtils.equals(((QuestionnaireActivity) getActivity()).individus.get(i).getRole(), "2")) {

                        radio_remplacant.setVisibility(View.GONE);
                        break;
                    }

                }
            } else {

                radio_remplacant.setVisibility(View.GONE);
            }
        }


        // Each call fills one spinner and its id and name lists and position-to-id map. These maps
        // must be filled before the listeners below and the edit-mode selection read them through
        // getPositionFromId.
        parenteDAO.setSimpleSpinner(getActivity(), rootView, parenteSpinner, idParente_db, nameParente_db, parentes, spinnerParenteArray);
        statutResidenceDAO.setSimpleSpinner(getActivity(), rootView, statuResidenceSpinner, idStatutResidence_db, nameStatutResidence_db, statutResidences, spinnerStatutResidenceArray);
        nationaliteDAO.setSimpleSpinner(getActivity(), rootView, nationaliteSpinner, idNationalite_db, nameNationalite_db, nationalites, spinnerNationaliteArray);
        parentVieDAO.setSimpleSpinner(getActivity(), rootView, parentsEnVie, idParentVie_db, nameParentVie_db, parentVies, spinnerParentVieArray);
        ethnieDAO.setSimpleSpinner(getActivity(), rootView, ethnieSpinner, idEthnie_db, nameEthnie_db, ethnies, spinnerEthnieArray);
        situationMatrimonialeDAO.setSimpleSpinner(getActivity(), rootView, situationMatrimonialeSpinner, idSituationMatrimoniale_db, nameSituationMatrimoniale_db, situationMatrimoniales, spinnerSituationMatrimonialeArray);

        /**
         * detect conjoint chef of menage
         */
        List<String> fromDB = null;
        // Gives the placeholder text for the document spinner. fromDB stays null for a new person,
        // and both values are replaced by the stored document labels when an individu is edited.
        String defaultTxt = ConfigurationHelper.STR_CHOOSE_ITEM;
        // Prefills or clears the form from the chef's data when a parenté is chosen. Id 2 is the
        // one that the date check calls conjoint, and it copies the opposite sex and, for a male
        // chef, his marital status. Ids 3 and 5 copy a male chef's nom and ethnie. Other non-zero
        // ids clear those fields.
        parenteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Unboxes the id stored for the current position, so every position in the spinner
                // must have an entry in parentes.
                int idSelected = parentes.get(parenteSpinner.getSelectedItemPosition());

                // For a new person, the chef is searched in the list captured at view creation.
                // Only the first person with role "1" is used, and the loop stops there whatever
                // parenté was picked. If no chef is in the list, nothing is changed.
                if (individuFragment == null) {
                    for (int i = 0; i < sizeIndividus; i++) {
                        if (listeIndividus.get(i).getRole().equals("1")) {
                            if (idSelected == 2) {

                                Log.i("CONJOIINT", String.valueOf(idSelected));
                                nomEdit.getText().clear();
                                ethnieSpinner.setSelection(0);

                                // A chef with sexe 1 (homme) gives a conjoint who is femme and who
                                // takes over the chef's situation matrimoniale. A chef with sexe 2
                                // only sets the conjoint as homme, and the marital status is left
                                // alone.
                                if (listeIndividus.get(i).getSexe() == 1) {
                                    radio_sexe_femme.setChecked(true);
                                    situationMatrimonialeSpinner.setSelection(getPositionFromId(situationMatrimoniales,listeIndividus.get(i).getMatrimoniale().getId()));


                                } else if (listeIndividus.get(i).getSexe() == 2) {
                                    radio_sexe_homme.setChecked(true);

                                }


                                break;
                            } else if (idSelected == 3 || idSelected == 5) {
                                // Ids 3 and 5 first clear the marital status and the sex, and take
                                // the family name and ethnie only from a male chef.
                                situationMatrimonialeSpinner.setSelection(0);
                                radio_group_sexe.clearCheck();

                                if (listeIndividus.get(i).getSexe() == 1) {
                                    nomEdit.setText(listeIndividus.get(i).getNom());
                                    ethnieSpinner.setSelection(getPositionFromId(ethnies, listeIndividus.get(i).getEthnie().getId()));


                                }


                                break;
                            } else if (idSelected != 0 && idSelected != 3 && idSelected != 5 && idSelected != 2) {


                                nomEdit.getText().clear();
                                ethnieSpinner.setSelection(0);
                                situationMatrimonialeSpinner.setSelection(0);
                                radio_group_sexe.clearCheck();

                            }

                            break;
                        }
                    }
                } else if (parenteSpinner.getSelectedItemPosition() != getPositionFromId(parentes, individuFragment.getParente().getId())) {
                    // For a stored individu only a parenté other than the stored one prefills or
                    // clears the form; loading the stored parenté keeps the stored values.
                    if (idSelected == 2 && chefMenageInfo != null) {

                        // Fields come from the database record: info[0] is the chef's sex code,
                        // and info[1] is the marital status id handed to getPositionFromId. For
                        // example, "1,3,..." checks femme and selects the position holding
                        // matrimoniale id 3.
                        final String info[] = chefMenageInfo.split(",");
                        nomEdit.getText().clear();
                        ethnieSpinner.setSelection(0);
                        if (info[0].equals("1")) {
                            radio_sexe_femme.setChecked(true);
                            situationMatrimonialeSpinner.setSelection(getPositionFromId(situationMatrimoniales, Integer.parseInt(info[1])));

                        } else if (info[0].equals("2")) {
                            radio_sexe_homme.setChecked(true);
                        }

                    } else if ((idSelected == 3 || idSelected == 5) && chefMenageInfo != null) {
                        situationMatrimonialeSpinner.setSelection(0);
                        radio_group_sexe.clearCheck();

                        final String info[] = chefMenageInfo.split(",");

                        // With a chef record such as "1,2,NAME,7", the form takes NAME as the
                        // family name and selects the ethnie whose id is 7; a chef with sex "2"
                        // copies nothing.
                        if (info[0].equals("1")) {
                            nomEdit.setText(info[2]);
                            ethnieSpinner.setSelection(getPositionFromId(ethnies, Integer.parseInt(info[3])));
                        }


                    } else {
                        // When no chef is stored, picking 2, 3 or 5 leaves the form untouched, and
                        // any other id also changes nothing because the clearing below needs
                        // chefMenageInfo.
                        if ((idSelected == 3 || idSelected == 2 || idSelected == 5) && chefMenageInfo == null) {


                        } else {


                            if(chefMenageInfo!=null){
                                nomEdit.getText().clear();
                                ethnieSpinner.setSelection(0);
                                situationMatrimonialeSpinner.setSelection(0);
                                radio_group_sexe.clearCheck();
                            }

                        }
                    }


                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            if (bundle.containsKey("individu")) {

                // The parcelable only supplies the id; the full individu is read again from the
                // database, so the form shows the stored state rather than the passed object.
                Individu individu = bundle.getParcelable("individu");
                individuFragment = individuDAO.getOneById(individu.getId());

                // Serialises the loaded individu to JSON for the log only; a serialisation failure
                // is printed and the form still loads.
                ObjectMapper mapper = new ObjectMapper();
                try {
                    String jsonIndividu = mapper.writeValueAsString(individuFragment);

                    Log.i("QUESTIONNAIRE JSON", jsonIndividu);

                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                // Builds the preselected labels and a summary text with a trailing separator; for
                // example, two documents A and B give "A, B, " as the spinner's default text.
                if (individuFragment.getIdentite() != null) {
                    fromDB = new ArrayList<>();
                    defaultTxt = "";

                    for (int h = 0; h < individuFragment.getIdentite().size(); h++) {
                        fromDB.add(individuFragment.getIdentite().get(h).getLabel());
                        defaultTxt += individuFragment.getIdentite().get(h).getLabel() + ", ";
                    }
                }

                // The document spinner is set up in all three branches. Only edit mode passes
                // stored labels as preselected items and uses their joined text as the default.
                documentIdentiteDAO.setMultipleSpinner(getActivity(), documentIdentiteSpinner, idDocumentIdentite_db, nameDocumentIdentite_db, documentIdentites, spinnerDocumentIdentiteArray);
                documentIdentiteSpinner.setItems(spinnerDocumentIdentiteArray, defaultTxt, this, fromDB);


                prenomEdit.setText(individuFragment.getPrenom());
                nomEdit.setText(individuFragment.getNom());
                dateNaissance.setText(individuFragment.getDate_naissance());
                lieuNaissanceEdit.setText(individuFragment.getLieu_naissance());
                dateArrivee.setText(individuFragment.getDate_arrivee());

                // A chef keeps role "1" with both radios hidden, so the role can't change. A
                // remplaçant keeps the remplaçant radio visible and hides the chef one. Any other
                // role leaves the visibility set earlier.
                if (StringUtils.equals(individuFragment.getRole(), "1")) {
                    radio_chef_menage.setChecked(true);
                    radio_remplacant.setChecked(false);
                    radio_chef_menage.setVisibility(View.GONE);
                    radio_remplacant.setVisibility(View.GONE);

                } else if (StringUtils.equals(individuFragment.getRole(), "2")) {
                    radio_remplacant.setChecked(true);
                    radio_chef_menage.setChecked(false);
                    radio_chef_menage.setVisibility(View.GONE);
                    radio_remplacant.setVisibility(View.VISIBLE);
                }

                // The img value is either the STR_DEFAULT_IMAGE marker, compared without case,
                // which shows the bundled default drawable, or a path or URI string handed to
                // Uri.parse. Either way chefPicture is set again so that a save keeps the photo.
                if (individuFragment.getImg() != null) {

                    if (StringUtils.equalsIgnoreCase(individuFragment.getImg(), ConfigurationHelper.STR_DEFAULT_IMAGE)) {
                        Drawable drawable = getResources().getDrawable(R.drawable.default_user);
                        imageView.setImageDrawable(drawable);
                        chefPicture = ConfigurationHelper.STR_DEFAULT_IMAGE;

                    } else {
                        Uri picUri = Uri.parse(individuFragment.getImg());

                        imageView.setImageURI(picUri);
                        chefPicture = individuFragment.getImg();
                    }
                    imageView.setVisibility(View.VISIBLE);
                }
                // Selecting the stored parenté fires the parenté listener asynchronously, after
                // individuFragment is already set, so the edit branch of that listener runs.
                if (individuFragment.getParente() == null) {
                    parenteSpinner.setSelection(0);
                } else {
                    parenteSpinner.setSelection(getPositionFromId(parentes, individuFragment.getParente().getId()));
                }

                // A stored répondant shows the checkbox again, even if the visibility rules above
                // hid it, so that the flag can be cleared.
                if (StringUtils.equals(individuFragment.getRepondant(), "1")) {
                    repondantCheck.setChecked(true);
                    repondantCheck.setVisibility(View.VISIBLE);

                } else {
                    repondantCheck.setChecked(false);
                }

                // Sexe 1 maps to homme; every other stored value, 0 included, shows as femme.
                if (individuFragment.getSexe() == 1) {
                    radio_sexe_homme.setChecked(true);
                } else {
                    radio_sexe_femme.setChecked(true);
                }
                if (individuFragment.getResidence() == null) {
                    statuResidenceSpinner.setSelection(0);
                } else {
                    statuResidenceSpinner.setSelection(getPositionFromId(statutResidences, individuFragment.getResidence().getId()));
                }
                if (individuFragment.getNationalite() == null) {
                    nationaliteSpinner.setSelection(0);
                } else {
                    nationaliteSpinner.setSelection(getPositionFromId(nationalites, individuFragment.getNationalite().getId()));
                }


                // A blank birth date leaves age at 0, which hides the marital status and shows the
                // parents-alive question.
                String ageModif = individuFragment.getDate_naissance();
                long age = 0;
                if (StringUtils.isNotBlank(ageModif)) {
                    age = UtilsHelper.calculateAgeInYear(ageModif);
                    Log.d(TAG, Long.toString(age));
                }

                if (age >= 12) {
                    layout_situation_matrimoniale.setVisibility(View.VISIBLE);
                } else {
                    layout_situation_matrimoniale.setVisibility(View.GONE);
                }

                if (individuFragment.getEthnie() == null) {
                    ethnieSpinner.setSelection(0);
                } else {
                    ethnieSpinner.setSelection(getPositionFromId(ethnies, individuFragment.getEthnie().getId()));
                }


                // Parents-alive is shown under 17 years, as the date listener and the save do.
                if (age < 17) {
                    layout_parents_en_vie.setVisibility(View.VISIBLE);
                    if (individuFragment.getParent_vie() == null) {
                        parentsEnVie.setSelection(0);
                    } else {
                        parentsEnVie.setSelection(getPositionFromId(parentVies, individuFragment.getParent_vie().getId()));
                    }

                } else {
                    layout_parents_en_vie.setVisibility(View.GONE);
                    parentsEnVie.setSelection(0);
                }

                // At 12 years or more, the marital status block is shown only when a stored value
                // exists; otherwise it is hidden with position 0, so the save treats it as not
                // required.
                if (age >= 12) {
                    layout_situation_matrimoniale.setVisibility(View.VISIBLE);


                    if (individuFragment.getMatrimoniale() == null) {
                        situationMatrimonialeSpinner.setSelection(0);
                        layout_situation_matrimoniale.setVisibility(View.GONE);

                    } else {
                        layout_situation_matrimoniale.setVisibility(View.VISIBLE);

                        situationMatrimonialeSpinner.setSelection(getPositionFromId(situationMatrimoniales, individuFragment.getMatrimoniale().getId()));
                    }
                } else {
                    layout_situation_matrimoniale.setVisibility(View.GONE);

                    situationMatrimonialeSpinner.setSelection(0);

                }


                // Setting the text fires the NINA text watcher, so validNina reflects the stored
                // number before any edit.
                if (individuFragment.getNina() != null) {
                    ninaEdit.setText(individuFragment.getNina());
                }


            } else {
                // A bundle without "individu", and no bundle at all, both give the plain document
                // spinner with the default placeholder and no preselection.
                documentIdentiteDAO.setMultipleSpinner(getActivity(), documentIdentiteSpinner, idDocumentIdentite_db, nameDocumentIdentite_db, documentIdentites, spinnerDocumentIdentiteArray);
                documentIdentiteSpinner.setItems(spinnerDocumentIdentiteArray, defaultTxt, this, fromDB);

            }
        } else {
            documentIdentiteDAO.setMultipleSpinner(getActivity(), documentIdentiteSpinner, idDocumentIdentite_db, nameDocumentIdentite_db, documentIdentites, spinnerDocumentIdentiteArray);
            documentIdentiteSpinner.setItems(spinnerDocumentIdentiteArray, defaultTxt, this, fromDB);

        }

        // Statut résidence ids 1 to 3 hide the arrival date and clear it, and ids 4 to 7 show it.
        // Any other id, such as the -1 of an empty choice, leaves the field as it was.
        statuResidenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                EditText date_arrivee = (EditText) rootView.findViewById(R.id.edit_date_arrivee);
                int idSelected = statutResidences.get(statuResidenceSpinner.getSelectedItemPosition());


                if (idSelected == 1 || idSelected == 2 || idSelected == 3) {
                    date_arrivee.setText("");
                    date_arrivee.setVisibility(View.GONE);

                } else if (idSelected == 4 || idSelected == 5 || idSelected == 6 || idSelected == 7) {
                    date_arrivee.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Index 2 of the selection array drives the NINA field. Showing it with empty text marks
        // the NINA as not valid, and hiding it clears the text, which fires the watcher again.
        documentIdentiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                if (documentIdentiteSpinner.selected[2]) {
                    ninaEdit.setVisibility(View.VISIBLE);
                    btnScanNina.setVisibility(View.VISIBLE);

                    if (ninaEdit.getText().toString().equals("")) {
                        Log.i("VALID NINA ON CHANGE ", String.valueOf(validNina));
                        validNina = false;
                    }

                } else {

                    ninaEdit.setText("");
                    ninaEdit.setVisibility(View.GONE);
                    btnScanNina.setVisibility(View.GONE);

                }
                // An incoherence alert appears when document id 1 is chosen together with at least
                // one other document; for example, ids [1, 4] alert, while [1] alone or [3, 4] do
                // not.
                boolean[] selectedDocuments = documentIdentiteSpinner.selected;
                List<Integer> idDocumentIdentity = documentIdentiteDAO.getMultipleSelected(documentIdentites, selectedDocuments);
                boolean isIdDocumentOK = true;

                if (idDocumentIdentity.size() > 0) {

                    Log.d("idDocumentIdentity", String.valueOf(idDocumentIdentity.size()));

                    for (int i = 0; i < idDocumentIdentity.size(); i++) {

                        if (idDocumentIdentity.get(i) == 1) {
                            isIdDocumentOK = false;
                        }
                    }
                    if (idDocumentIdentity.size() > 1) {
                        if (!isIdDocumentOK) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getContext());
                            builder.setTitle("Incohérence détectée");
                            builder.setMessage("Incohérence au niveau des documents d'identités");

                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {



                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /**
         * DATE OF BIRTH PICKER DIALOG EVENT.
         */

        dateNaissanceListner = new DatePickerDialog.OnDateSetListener() {
            // Writes the picked date into the field first, then checks it. The first failing rule
            // sets the message, the field is emptied, and a warning is shown. A date that passes
            // updates the marital status and parents-alive blocks by the exact age computed from
            // the written text.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {


                String errorMsg = "Date de naissance incorrecte";
                // The adult checks work on calendar years only: anneeMajeur is the birth year plus
                // 18. A chef or remplaçant born 17 years before the current year gives a value one
                // above it and is rejected, and one born 18 years before passes whatever the
                // month.
                int anneeMajeur = year + 18;

                Calendar now = Calendar.getInstance();
                // This is a bare year difference, so a person whose birthday is still ahead this
                // year counts one year older here.
                ageIndividu = now.get(Calendar.YEAR) - year;
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(dateNaissance);
                Boolean correctNaissance = true;


                Log.i("MAJEUR ", String.valueOf(anneeMajeur));
                Log.i("CHEF CHECKED ", String.valueOf(parentes.get(parenteSpinner.getSelectedItemPosition())));
                // The three future checks compare year, then month, then day against today; a date
                // later in the current month than today is rejected.
                if (year > now.get(Calendar.YEAR)) {
                    correctNaissance = false;
                } else if (year == now.get(Calendar.YEAR) && monthOfYear > now.get(Calendar.MONTH)) {
                    correctNaissance = false;
                } else if (year == now.get(Calendar.YEAR) && monthOfYear == now.get(Calendar.MONTH) && dayOfMonth > now.get(Calendar.DAY_OF_MONTH)) {
                    correctNaissance = false;
                } else if (parentes.get(parenteSpinner.getSelectedItemPosition()) == 2 && (anneeMajeur - 6) > now.get(Calendar.YEAR)) {
                    correctNaissance = false;
                    errorMsg = "Le conjoint doit etre majeur";
                } else if (radio_chef_menage.isChecked() && anneeMajeur > now.get(Calendar.YEAR)) {
                    correctNaissance = false;
                    errorMsg = "Le  chef de menage doit etre majeur";
                } else if (radio_remplacant.isChecked() && anneeMajeur > now.get(Calendar.YEAR)) {
                    correctNaissance = false;
                    errorMsg = "Le  remplacant doit etre majeur";
                }

                if (!correctNaissance) {

                    dateNaissance.setText("");
                    AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getContext());
                    builder.setTitle("Avertissement");
                    builder.setMessage(errorMsg);
                    AlertDialog alert = builder.create();
                    alert.show();


                } else {
                    // At least 12 years shows the marital status. Under 12 hides it and resets it
                    // to position 0. From 17 years the parents-alive question is hidden and reset,
                    // so the save does not require it.
                    long age = UtilsHelper.calculateAgeInYear(dateNaissance.getText().toString());

                    if (age >= 12) {
                        layout_situation_matrimoniale.setVisibility(View.VISIBLE);
                    } else {
                        layout_situation_matrimoniale.setVisibility(View.GONE);
                        situationMatrimonialeSpinner.setSelection(0);
                    }

                    if (age >= 17) {
                        layout_parents_en_vie.setVisibility(View.GONE);
                        parentsEnVie.setSelection(0);
                    } else {
                        layout_parents_en_vie.setVisibility(View.VISIBLE);
                    }

                }


            }

        };

        /**
         * DATE OF ARRIVAL PICKER DIALOG EVENT.
         */

        dateArriveeListner = new DatePickerDialog.OnDateSetListener() {
            // Only rejects a future arrival date by clearing the field. No message is shown, and
            // the date is not compared with the birth date.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {


                Calendar now = Calendar.getInstance();
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(dateArrivee);

                Boolean correctarrivee = true;

                if (year > now.get(Calendar.YEAR)) {
                    correctarrivee = false;
                } else if (year == now.get(Calendar.YEAR) && monthOfYear > now.get(Calendar.MONTH)) {
                    correctarrivee = false;
                } else if (year == now.get(Calendar.YEAR) && monthOfYear == now.get(Calendar.MONTH) && dayOfMonth > now.get(Calendar.DAY_OF_MONTH)) {
                    correctarrivee = false;
                }
                if (!correctarrivee) {

                    dateArrivee.setText("");
                }

            }

        };

        // Both pickers open on the shared calendar; the first one shown starts on today's date
        // because myCalendar begins as the current time.
        dateNaissance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateNaissanceListner, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        dateArrivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateArriveeListner, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        /** Scan NINA Button */

        btnScanNina.setOnClickListener(new View.OnClickListener() {
            // Starts the barcode scanner from this fragment; the decoded text is checked and
            // written into the NINA field in onActivityResult.
            @Override
            public void onClick(View v) {
                IntentIntegrator scanIntegrator = new IntentIntegrator(currentInstance);
                scanIntegrator.initiateScan();
            }
        });

        /**
         * Set default Chef de menage
         */
        if (radio_chef_menage.getVisibility() == View.VISIBLE && radio_remplacant.getVisibility() == View.VISIBLE) {


            // When both role radios are still visible and neither is checked, no chef or
            // remplaçant exists yet. The person being entered then becomes chef, and both radios
            // are hidden so the role can't be changed. setChecked also fires the role listener,
            // which shows the photo controls.
            if (!radio_chef_menage.isChecked() && !radio_remplacant.isChecked()) {

                radio_chef_menage.setChecked(true);

                radio_chef_menage.setVisibility(View.GONE);
                radio_remplacant.setVisibility(View.GONE);

            }

        }

        return rootView;
    }


    /**
     * Forwards the URI to the attached activity only while a listener is set; after
     * releaseResources it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Marks the activity's demographic flag as valid each time the fragment attaches. The host
     * activity must implement OnFragmentInteractionListener, otherwise attaching fails with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((QuestionnaireActivity) getActivity()).isValidDimographie = Status.VALID.getCode();


        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Closes the DAOs on detach, so a fragment instance reused later needs onCreate to run again
     * before any query.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        releaseResources();
    }


    /**
     * Left empty because the chosen documents are read from documentIdentiteSpinner.selected when
     * needed.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {


    }

    /**
     * Callback that a host activity must implement to receive URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Writes the shared calendar's date as yyyy-MM-dd; that text is what gets stored and what the
     * age helpers receive at save.
     */
    private void updateLabel(EditText editText) {


        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.FRANCE);

        editText.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Scans positions 0 to size-1 and returns the last position whose id equals the given one, or
     * 0 when none does. With map {0:-1, 1:3, 2:8}, id 8 gives 2 and id 5 gives 0. The keys must
     * run without gaps from 0, since a missing key would unbox null.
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

    /**
     * Both menu items get their icons here, and the save item is made visible each time the menu
     * is prepared.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        (menu.findItem(R.id.action_favorite)).setIcon(R.drawable.ic_account_check);
        (menu.findItem(R.id.action_favorite_bis)).setIcon(R.drawable.ic_account_remove);

        menu.findItem(R.id.action_favorite).setVisible(true);
        super.onPrepareOptionsMenu(menu);

    }

    /**
     * action_favorite saves the form and action_favorite_bis deletes the edited person or leaves a
     * new one. Missing sex, first name, family name or birth date, or an invalid NINA, blocks the
     * save. Other missing values save the person but mark the demographic section invalid.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The new Individu starts valid, and validDem tracks the same status for the edit path,
        // since that path updates individuFragment instead of this object.
        Individu newIndividu = new Individu();
        newIndividu.setValidDemographie(Status.VALID.getCode());
        int validDem = Status.VALID.getCode();

        int idSelected = item.getItemId();

        if (idSelected == R.id.action_favorite) {

            Log.i(" NINA VISIBLE ", String.valueOf(ninaEdit.getVisibility()));
            Log.i(" NINA LENGHT ", String.valueOf(ninaEdit.length()));
            Log.d("IS VALID ININA BEFORE", String.valueOf(validNina));

            // At save time the NINA passes when the field is hidden, or when it is visible, holds
            // at least one character and matched the NINA pattern in the text watcher.
            if ((ninaEdit.getVisibility() == View.VISIBLE && ninaEdit.length() > 0 && validNina) ||
                    ninaEdit.getVisibility() != View.VISIBLE) {
                validNina = true;
            } else {
                validNina = false;
            }

            Log.d("IS VALID ININA ", String.valueOf(validNina));

            boolean[] selectedDocuments = documentIdentiteSpinner.selected;
            List<Integer> idDocuments = documentIdentiteDAO.getMultipleSelected(documentIdentites, selectedDocuments);
            String role = "";

            // A visible parenté spinner with id -1 stops the save with a prompt. A chef has the
            // spinner hidden, so its position 0 passes this check.
            int idParente = parentes.get(parenteSpinner.getSelectedItemPosition());
            String message = "Merci de sélectionner un lien de parenté.";
            if (parenteSpinner.getVisibility() == View.VISIBLE && idParente == -1) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Avertissement");
                builder.setMessage(message);

                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();


            } else {

                // Error marks are shown for every empty required field at once. The birthplace
                // gets a mark too, but it is not part of the condition that allows the save.
                if (radio_group_sexe.getCheckedRadioButtonId() <= 0) {
                    radio_sexe_femme.setError("Select Item");
                } else {
                    radio_sexe_femme.setError(null);
                }
                if (prenomEdit.length() <= 0) {
                    prenomEdit.setError("Champ obligatoire");
                }
                if (nomEdit.length() <= 0) {
                    nomEdit.setError("Champ obligatoire");
                }
                if (dateNaissance.length() <= 0) {
                    dateNaissance.setError("Champ obligatoire");
                }

                if (lieuNaissanceEdit.length() <= 0) {
                    lieuNaissanceEdit.setError("Champ obligatoire");
                }


                // These are the hard requirements: sex chosen, first name, family name and birth
                // date filled, and NINA valid. When any of them fails, nothing is written and the
                // error marks stay on screen.
                if ((radio_group_sexe.getCheckedRadioButtonId() > 0 && prenomEdit.length() > 0 && nomEdit.length() > 0
                        && dateNaissance.length() > 0 && validNina)) {


                    // The role stays an empty string when neither radio is checked; a chef without
                    // any photo, default image included, is saved with an invalid demographic
                    // section.
                    if (radio_group.getCheckedRadioButtonId() > 0) {

                        if (radio_chef_menage.isChecked()) {
                            role = "1";
                            if (chefPicture == null) {
                                newIndividu.setValidDemographie(Status.INVALID.getCode());
                                validDem = Status.INVALID.getCode();
                            }
                        }

                        if (radio_remplacant.isChecked()) {
                            role = "2";
                        }
                    }


                    int sexe = 0;

                    String prenom = prenomEdit.getText().toString();


                    if (prenom == null) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());

                        validDem = Status.INVALID.getCode();
                    }

                    String nom = nomEdit.getText().toString();

                    if (nom == null) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());

                        validDem = Status.INVALID.getCode();
                    }


                    if (radio_sexe_homme.isChecked()) {
                        sexe = 1;
                    }
                    if (radio_sexe_femme.isChecked()) {
                        sexe = 2;
                    }

                    // Each unset lookup, which is id -1, marks the section invalid but does not
                    // stop the save. The parents-alive and marital status checks apply only while
                    // their blocks are visible.
                    int idStatutResidence = statutResidences.get(statuResidenceSpinner.getSelectedItemPosition());

                    if (idStatutResidence == -1) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());

                        validDem = Status.INVALID.getCode();
                    }
                    String datearrivee = dateArrivee.getText().toString();

                    if (datearrivee == null && dateArrivee.getVisibility() == View.VISIBLE) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());

                        validDem = Status.INVALID.getCode();
                    }

                    String datenaissance = dateNaissance.getText().toString();

                    if (datenaissance == null) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());

                        validDem = Status.INVALID.getCode();
                    }

                    String lieuNaissance = (lieuNaissanceEdit.getText().toString());

                    int idNationalite = nationalites.get(nationaliteSpinner.getSelectedItemPosition());


                    if (idNationalite == -1) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());
                        validDem = Status.INVALID.getCode();
                    }

                    String numNina = ninaEdit.getText().toString();

                    if (numNina == null && ninaEdit.getVisibility() == View.VISIBLE) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());

                        validDem = Status.INVALID.getCode();
                    }

                    int idParentEnVie = parentVies.get(parentsEnVie.getSelectedItemPosition());

                    if (idParentEnVie == -1 && layout_parents_en_vie.getVisibility() == View.VISIBLE) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());
                        validDem = Status.INVALID.getCode();
                    }


                    int idSituationMatimonale = situationMatrimoniales.get(situationMatrimonialeSpinner.getSelectedItemPosition());

                    if (idSituationMatimonale == -1 && layout_situation_matrimoniale.getVisibility() == View.VISIBLE) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());

                        validDem = Status.INVALID.getCode();
                    }

                    int idEthnie = ethnies.get(ethnieSpinner.getSelectedItemPosition());

                    if (idEthnie == -1) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());
                        validDem = Status.INVALID.getCode();
                    }
                    // At least one identity document is required for the section to count as
                    // valid.
                    if (idDocuments.isEmpty()) {
                        newIndividu.setValidDemographie(Status.INVALID.getCode());


                        validDem = Status.INVALID.getCode();
                    }

                    // Turns every chosen id into its entity through the matching DAO before the
                    // Individu is filled.
                    Parente parente = parenteDAO.getOneById(idParente);
                    StatutResidence statutResidence = statutResidenceDAO.getOneById(idStatutResidence);
                    Nationalite nationalite = nationaliteDAO.getOneById(idNationalite);
                    ParentVie parentVie = parentVieDAO.getOneById(idParentEnVie);
                    SituationMatrimoniale situationMatrimoniale = situationMatrimonialeDAO.getOneById(idSituationMatimonale);
                    Ethnie ethnie = ethnieDAO.getOneById(idEthnie);
                    List<DocumentIdentite> listDocuments = new ArrayList<>();
                    DocumentIdentite documentIdentite;

                    for (int h = 0; h < idDocuments.size(); h++) {
                        documentIdentite = documentIdentiteDAO.getOneById(idDocuments.get(h));
                        listDocuments.add(documentIdentite);

                    }

                    long insertId;

                    // Edit path: the former birth date and sex are kept before being overwritten,
                    // because the rules below compare old and new ages and sex. Those comparisons
                    // reset or flag the education, santé and emploi sections that depend on them.
                    if (individuFragment != null) {

                        Log.i("IS VALID EXIST ", String.valueOf(validDem));
                        String formerDateOfBirth = individuFragment.getDate_naissance();
                        int formerGender = individuFragment.getSexe();


                        individuFragment.setNom(nom);
                        individuFragment.setPrenom(prenom);
                        individuFragment.setParente(parente);
                        individuFragment.setSexe(sexe);
                        individuFragment.setResidence(statutResidence);
                        individuFragment.setDate_naissance(datenaissance);
                        individuFragment.setLieu_naissance(lieuNaissance);
                        individuFragment.setNationalite(nationalite);
                        individuFragment.setEthnie(ethnie);
                        individuFragment.setDate_arrivee(datearrivee);
                        individuFragment.setRole(role);
                        individuFragment.setNina(numNina);
                        individuFragment.setImg(chefPicture);
                        individuFragment.setValidDemographie(validDem);

                        // Ages in whole years and in months are computed for both the former and
                        // the new birth date, and the threshold rules below compare each pair.
                        long formerAge = UtilsHelper.calculateAgeInYear(formerDateOfBirth);
                        long formerAgeMonth = UtilsHelper.calculateAgeInMonth(formerDateOfBirth);
                        ageIndividu = UtilsHelper.calculateAgeInYear(datenaissance);
                        long ageOfPersonMonth = UtilsHelper.calculateAgeInMonth(datenaissance);


                        // From 17 years the parents-alive answer is dropped, which matches the
                        // hidden field.
                        if (ageIndividu >= 17) {
                            individuFragment.setParent_vie(null);
                        } else {
                            individuFragment.setParent_vie(parentVie);
                        }

                        // Under 3 years the education section is complete by default, and all its
                        // answers are cleared. From 15 years the langue answer only applies:
                        // crossing 15 upward, for example from 14 to 15, clears it and marks
                        // education invalid so it is asked again.
                        if (ageIndividu < 3) {
                            individuFragment.setValidEducation(Status.VALID.getCode());


                            individuFragment.setNiveauinstruction(null);
                            individuFragment.setFrequenteecole(null);
                            individuFragment.setAlleecole(null);
                            individuFragment.setRaisonnonfrequentationecole(null);
                            individuFragment.setClasse(null);
                            individuFragment.setLangue(null);

                        }

                        if (ageIndividu < 15) {
                            individuFragment.setLangue(null);
                        } else if (formerAge < 15 && ageIndividu >= 15) {

                            individuFragment.setValidEducation(Status.INVALID.getCode());
                            individuFragment.setLangue(null);


                        }
                        // A woman (sexe 2) aged 15 to 49 who wasn't one before has santé marked
                        // invalid with the pregnancy answers cleared. Leaving that group, for
                        // example turning 50 or changing sex, marks santé valid and clears the
                        // same answers. At most one of the two blocks runs.
                        if (ageIndividu >= 15 && ageIndividu <= 49 && sexe == 2) {

                            if (!(formerAge >= 15 && formerAge <= 49 && formerGender == 2)) {

                                individuFragment.setValidSante(Status.INVALID.getCode());

                                individuFragment.setEnceinte(null);
                                individuFragment.setAllaite(null);
                                individuFragment.setNaissanceenfant(null);
                                individuFragment.setSuivigrossesse(null);
                            }
                        }

                        if (formerAge >= 15 && formerAge <= 49 && formerGender == 2) {

                            if (!(ageIndividu >= 15 && ageIndividu <= 49 && sexe == 2)) {

                                individuFragment.setValidSante(Status.VALID.getCode());
                                individuFragment.setEnceinte(null);
                                individuFragment.setAllaite(null);
                                individuFragment.setNaissanceenfant(null);
                                individuFragment.setSuivigrossesse(null);
                            }
                        }

                        // Entering 12 to 23 months of age, for example from 11 to 12 months, marks
                        // santé invalid and clears the rougeole answer. Leaving that range, for
                        // example from 23 to 24 months, marks it valid and clears the answer.
                        if (formerAgeMonth < 12 || formerAgeMonth > 23) {

                            if (ageOfPersonMonth >= 12 && ageOfPersonMonth <= 23) {

                                individuFragment.setValidSante(Status.INVALID.getCode());
                                individuFragment.setRougeole(null);
                            }
                        }
                        if (formerAgeMonth >= 12 && formerAgeMonth <= 23) {

                            if (ageOfPersonMonth < 12 || ageOfPersonMonth > 23) {

                                individuFragment.setValidSante(Status.VALID.getCode());

                                individuFragment.setRougeole(null);
                            }
                        }

                        // Under 6 years the emploi section is complete by default and its answers
                        // are cleared. Crossing from 5 to 6 or more marks emploi invalid.
                        if (ageIndividu < 6) {
                            individuFragment.setValidEmploi(Status.VALID.getCode());
                            individuFragment.setSituationoccupation(null);
                            individuFragment.setActiviteprincipale(null);
                            individuFragment.setSituationactivite(null);
                            individuFragment.setBrancheactivite(null);
                            individuFragment.setAutreactivite(null);

                        }

                        if (formerAge < 6 && ageIndividu >= 6) {
                            individuFragment.setValidEmploi(Status.INVALID.getCode());
                        }

                        if (repondantCheck.isChecked()) {
                            individuFragment.setRepondant("1");
                        } else {
                            individuFragment.setRepondant("0");

                        }

                        individuFragment.setIdentite(listDocuments);
                        individuFragment.setMatrimoniale(situationMatrimoniale);

                        // The edited individu goes through the same createNew call as a new one;
                        // only a return of -1 counts as a failure.
                        insertId = individuDAO.createNew(individuFragment);

                    } else {

                        // A new person only gets the education and emploi defaults for the
                        // youngest ages; the santé rules apply only when an existing person is
                        // edited.
                        newIndividu.setNom(nom);
                        newIndividu.setPrenom(prenom);
                        newIndividu.setParente(parente);
                        newIndividu.setSexe(sexe);
                        newIndividu.setResidence(statutResidence);
                        newIndividu.setDate_naissance(datenaissance);
                        newIndividu.setLieu_naissance(lieuNaissance);
                        newIndividu.setNationalite(nationalite);
                        newIndividu.setEthnie(ethnie);
                        newIndividu.setParent_vie(parentVie);
                        newIndividu.setDate_arrivee(datearrivee);
                        newIndividu.setRole(role);
                        newIndividu.setNina(numNina);
                        newIndividu.setImg(chefPicture);

                        ageIndividu = UtilsHelper.calculateAgeInYear(datenaissance);
                        Log.i("AGE INDIVI ", String.valueOf(ageIndividu));
                        if (ageIndividu < 3) {
                            newIndividu.setValidEducation(Status.VALID.getCode());
                        }

                        if (ageIndividu < 6) {
                            newIndividu.setValidEmploi(Status.VALID.getCode());
                        }

                        if (repondantCheck.isChecked()) {
                            newIndividu.setRepondant("1");
                        } else {
                            newIndividu.setRepondant("0");

                        }


                        newIndividu.setIdentite(listDocuments);
                        newIndividu.setMatrimoniale(situationMatrimoniale);


                        insertId = individuDAO.createNew(newIndividu);

                    }

                    // On success the in-memory list is kept in step with the database: the edited
                    // person replaces the entry with the same id, or the new one gets the returned
                    // id and is appended. The activity's questionnaire is then written again with
                    // that list before going back to the person list.
                    if (insertId != -1) {
                        if (individuFragment != null) {
                            Log.i("INDIV IS NULL", "NO");

                            for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                                if (((QuestionnaireActivity) getActivity()).individus.get(i).getId() == individuFragment.getId()) {
                                    ((QuestionnaireActivity) getActivity()).individus.set(i, individuFragment);
                                    break;
                                }
                            }
                        } else {
                            Log.i("INDIV IS NULL", "YES");
                            Log.i("INDIV IMAGE CHEF TEST", String.valueOf(newIndividu.getImg()));

                            // The insert id becomes the object's id so that later edits and
                            // deletes can find this entry in the list by id.
                            newIndividu.setId((int) insertId);

                            ((QuestionnaireActivity) getActivity()).individus.add(newIndividu);
                        }

                        ((QuestionnaireActivity) getActivity()).questionnaire.setIndividus(((QuestionnaireActivity) getActivity()).individus);
                        ((QuestionnaireActivity) getActivity()).questionnaireDAO.createNew(((QuestionnaireActivity) getActivity()).questionnaire);

                        FragmentManager fragmentManager = DemographiqueFragment.this.getFragmentManager();
                        ListeIndividusFragment fragment = new ListeIndividusFragment();
                        Bundle args = new Bundle();
                        args.putInt("from", 0);
                        fragment.setArguments(args);
                        fragmentManager.beginTransaction()
                                .replace(R.id.content, fragment)
                                .commit();

                    } else {

                        // A failed write leaves the form open with its values, so the user can
                        // retry.
                        AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getContext());
                        builder.setTitle("Erreur");
                        builder.setMessage("Une erreur est survenue lors de l'ajout.");

                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                }
            }
        } else if (idSelected == R.id.action_favorite_bis) {
            // For a stored person, deleting asks for confirmation, then removes the row and the
            // matching list entry by id before returning to the list. For a new person, the DAOs
            // are closed and the list is shown without saving anything.
            if (individuFragment != null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getContext());
                builder.setTitle("Confirmation");
                builder.setMessage("Êtes-vous sûr de vouloir supprimer cet individu ?")
                        .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                individuDAO.deleteIndividu(individuFragment.getId());

                                for (int i = 0; i < ((QuestionnaireActivity) getActivity()).individus.size(); i++) {
                                    if (((QuestionnaireActivity) getActivity()).individus.get(i).getId() == individuFragment.getId()) {
                                        ((QuestionnaireActivity) getActivity()).individus.remove(i);
                                        break;
                                    }
                                }

                                FragmentManager fragmentManager = DemographiqueFragment.this.getFragmentManager();
                                ListeIndividusFragment fragment = new ListeIndividusFragment();
                                Bundle args = new Bundle();
                                args.putInt("from", 0);
                                fragment.setArguments(args);
                                fragmentManager.beginTransaction()
                                        .replace(R.id.content, fragment)
                                        .commit();

                            }
                        })
                        .setNegativeButton("Non", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // User cancelled the dialog
                            }
                        })
                        .show();


            } else {

                releaseResources();
                FragmentManager fragmentManager = DemographiqueFragment.this.getFragmentManager();
                ListeIndividusFragment fragment = new ListeIndividusFragment();
                Bundle args = new Bundle();
                args.putInt("from", 0);
                fragment.setArguments(args);
                fragmentManager.beginTransaction()
                        .replace(R.id.content, fragment)
                        .commit();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the nine DAOs opened in onCreate and detaches the listener. After this no DAO query
     * in this fragment works until onCreate runs again.
     */
    private void releaseResources() {
        parenteDAO.close();
        statutResidenceDAO.close();
        nationaliteDAO.close();
        documentIdentiteDAO.close();
        parentVieDAO.close();
        ethnieDAO.close();
        situationMatrimonialeDAO.close();
        individuDAO.close();
        questionnaireDAO.close();
        Log.i("IS VALID DEMO", String.valueOf(((QuestionnaireActivity) getActivity()).isValidDimographie));
        mListener = null;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * The gallery result comes back with RESULT_LOAD_IMAGE, and its content URI string becomes
     * chefPicture.
     */
    private void getPictureFromGallery() {

        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);

    }

    /**
     * Shows the bundled default picture and stores the STR_DEFAULT_IMAGE marker. When the form is
     * reloaded, the marker is compared without case and the same drawable is shown again.
     */
    private void getDefaultImage() {

        Drawable drawable = getResources().getDrawable(R.drawable.default_user);
        imageView.setImageDrawable(drawable);

        imageView.setVisibility(View.VISIBLE);
        chefPicture = ConfigurationHelper.STR_DEFAULT_IMAGE;

    }

    /**
     * Three independent checks run on every result. A parsed scan fills the NINA field only when
     * the text matches the NINA pattern. Request code 1 with RESULT_OK takes the camera photo from
     * pictureFilePath. RESULT_LOAD_IMAGE with data takes the gallery URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // IntentIntegrator returns a non-null result only for its own request code; a blank scan,
        // such as a cancelled one, changes nothing.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (scanningResult != null) {
            if (StringUtils.isNotBlank(scanningResult.getContents())) {
                //we have a result
                String scanContent = scanningResult.getContents();
                if (scanContent.matches(ConfigurationHelper.REGEX_NINA_FORMAT)) {
                    ninaEdit.setText(scanContent);
                } else {
                    Toast toast = Toast.makeText(getActivity(), "Numéro NINA invalide! Merci de scanner une carte NINA valide.", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
        // The camera writes into the file named by EXTRA_OUTPUT, so the photo is read from
        // pictureFilePath instead of the returned data. It is used only when that file exists, and
        // is then handed to the media scanner.
        if (requestCode == REQUEST_PICTURE_CAPTURE && resultCode == Activity.RESULT_OK) {

            File imgFile = new File(pictureFilePath);

            if (imgFile.exists()) {
                imageView.setImageURI(Uri.fromFile(imgFile));
                imageView.setVisibility(View.VISIBLE);
                chefPicture = pictureFilePath;
                addToGallery();
            }

        }

        if (requestCode == RESULT_LOAD_IMAGE && (data != null)) {


            Uri contentURI = data.getData();

            imageView.setImageURI(contentURI);
            imageView.setVisibility(View.VISIBLE);
            chefPicture = contentURI.toString();
            Toast.makeText(getActivity(), contentURI.toString(), Toast.LENGTH_LONG).show();


        }

    }

    /**
     * Starts the camera only when some app can handle the capture intent. A file that can't be
     * created shows a toast and aborts; otherwise its FileProvider URI is passed as the output
     * target.
     */
    private void sendTakePictureIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = getPictureFile();
            } catch (IOException ex) {
                Toast.makeText(getActivity(), "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "de.valnofen.android.fileprovider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }
            startActivityForResult(cameraIntent, REQUEST_PICTURE_CAPTURE);
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory, with a timestamp-based
     * prefix plus the random digits that createTempFile adds. Its absolute path is recorded in
     * pictureFilePath for the result handler.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "RSU_" + timeStamp;
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,
                ".jpg",
                storageDir
        );
        pictureFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Broadcasts the captured file to the media scanner so it can appear in gallery apps; it uses
     * the path stored when the photo file was created.
     */
    private void addToGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(pictureFilePath);
        Uri picUri = Uri.fromFile(f);
        galleryIntent.setData(picUri);
        getActivity().sendBroadcast(galleryIntent);

    }


}
