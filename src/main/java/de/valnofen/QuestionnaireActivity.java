/*
 * Hosts the household survey screen. On creation it either loads an existing questionnaire with
 * its household, individuals and village, or inserts a new household row and a new questionnaire
 * linked to the chosen village, plage and connected user. A navigation drawer swaps section
 * fragments into the content container and keeps the one on screen in the public fragment field.
 * Each public valid method casts that field to one section type, copies its widget values onto the
 * shared menage or onto the fragment's individual, and saves through DAOs that onCreate opens and
 * onDestroy closes. The isValid flags drive updateMenu, which paints each drawer title black or
 * red whenever the drawer moves.
 */
package de.valnofen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import de.valnofen.DAO.ActivitePrinciapleDAO;
import de.valnofen.DAO.AutreActiviteDAO;
import de.valnofen.DAO.BrancheActiviteDAO;
import de.valnofen.DAO.DepenseAlimentaireDAO;
import de.valnofen.DAO.EauSaineDAO;
import de.valnofen.DAO.EclairageDAO;
import de.valnofen.DAO.EndroitCuisineDAO;
import de.valnofen.DAO.EnergieCuisineDAO;
import de.valnofen.DAO.EvacuationOrdureDAO;
import de.valnofen.DAO.HandicapDAO;
import de.valnofen.DAO.IndividuDAO;
import de.valnofen.DAO.LangueDAO;
import de.valnofen.DAO.MaladieDAO;
import de.valnofen.DAO.MateriauMurDAO;
import de.valnofen.DAO.MateriauSolDAO;
import de.valnofen.DAO.MateriauToitDAO;
import de.valnofen.DAO.MenageDAO;
import de.valnofen.DAO.NiveauInstructionDAO;
import de.valnofen.DAO.PlageDAO;
import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.DAO.RaisonNonFrequentationEcoleDAO;
import de.valnofen.DAO.SituationActiviteDAO;
import de.valnofen.DAO.SituationOccupationDAO;
import de.valnofen.DAO.SourceEauDAO;
import de.valnofen.DAO.StatutOccupationLogementDAO;
import de.valnofen.DAO.TypeAisanceDAO;
import de.valnofen.DAO.TypeHabitatDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.entity.ActivitePrincipale;
import de.valnofen.entity.AutreActivite;
import de.valnofen.entity.BrancheActivite;
import de.valnofen.entity.EauSaine;
import de.valnofen.entity.Eclairage;
import de.valnofen.entity.EndroitCuisine;
import de.valnofen.entity.EnergieCuisine;
import de.valnofen.entity.EvacuationOrdure;
import de.valnofen.entity.Individu;
import de.valnofen.entity.MateriauMur;
import de.valnofen.entity.MateriauSol;
import de.valnofen.entity.MateriauToit;
import de.valnofen.entity.Menage;
import de.valnofen.entity.NiveauInstruction;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Questionnaire;
import de.valnofen.entity.RaisonNonFrequentationEcole;
import de.valnofen.entity.SituationActivite;
import de.valnofen.entity.SituationOccupation;
import de.valnofen.entity.SourceEau;
import de.valnofen.entity.StatutOccupationLogement;
import de.valnofen.entity.TypeAisance;
import de.valnofen.entity.TypeHabitat;
import de.valnofen.entity.Village;
import de.valnofen.fragments.AlimentationFragment;
import de.valnofen.fragments.AnimauxFragment;
import de.valnofen.fragments.BenefitFragment;
import de.valnofen.fragments.CommoditeFragment;
import de.valnofen.fragments.CosommationAlimentaireFragment;
import de.valnofen.fragments.DemographiqueFragment;
import de.valnofen.fragments.DepensesFragment;
import de.valnofen.fragments.EducationFragment;
import de.valnofen.fragments.EmploiFragment;
import de.valnofen.fragments.EquipementFragment;
import de.valnofen.fragments.IdentificationMenageFragment;
import de.valnofen.fragments.ListeIndividusFragment;
import de.valnofen.fragments.MessageListFragment;
import de.valnofen.fragments.ObservationFragment;
import de.valnofen.fragments.SanteFragment;
import de.valnofen.fragments.SourceFragment;
import de.valnofen.helper.UtilsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Besides the drawer callbacks, the fragment listener interfaces are served by the one empty
 * onFragmentInteraction(Uri) below, so a fragment calling it has no effect here.
 */
public class QuestionnaireActivity extends RsuCompactActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        IdentificationMenageFragment.OnFragmentInteractionListener,
        DemographiqueFragment.OnFragmentInteractionListener,
        ListeIndividusFragment.OnFragmentInteractionListener,
        EducationFragment.OnFragmentInteractionListener,
        EquipementFragment.OnFragmentInteractionListener,
        SanteFragment.OnFragmentInteractionListener,
        EmploiFragment.OnFragmentInteractionListener,
        CommoditeFragment.OnFragmentInteractionListener,
        AnimauxFragment.OnFragmentInteractionListener,
        DepensesFragment.OnFragmentInteractionListener,
        AlimentationFragment.OnFragmentInteractionListener,
        CosommationAlimentaireFragment.OnFragmentInteractionListener,
        SourceFragment.OnFragmentInteractionListener,
        ObservationFragment.OnFragmentInteractionListener,
        MessageListFragment.OnFragmentInteractionListener,
        DrawerLayout.DrawerListener,
        BenefitFragment.OnFragmentInteractionListener
{
    /**
     * Same object as this; it is passed to every DAO constructor and dialog builder in the class.
     */
    Context context = this;
    /**
     * This holds the section fragment shown: identification at the start, then the last one
     * opened from the drawer. The valid methods cast it to their own fragment type.
     */
    public Fragment fragment = null;
    public String region, cercle,commune;
    /**
     * Ids taken from the launching intent, -1 when the extra is absent; only the new-questionnaire
     * path in onCreate looks them up.
     */
    public int idVillage,idPlage;
    public boolean remplacantCheck,chefMenageCheck,repondantCheck;
    /**
     * -1 is the default when the intent carries no id, and it makes onCreate build and insert a
     * fresh questionnaire instead of loading one.
     */
    public int idQuestionnaire = -1;
    /**
     * Built in onCreate with the BASIC style and handed out through the getter and setter; this
     * class adds no rules to it itself.
     */
    private AwesomeValidation awesomeValidation;
    /**
     * Either loaded or created in onCreate; the valid methods assume it is set, and
     * validIdentification saves it again.
     */
    public Questionnaire questionnaire;
    public Village village;
    /**
     * Phone number copied from a loaded questionnaire; a new one leaves it at 0, and
     * validIdentification writes the number straight onto the questionnaire without touching this
     * field.
     */
    public long numTel;
    /**
     * Completion flags per section: updateMenu treats 1 as complete and any other value, including
     * the initial 0, as incomplete. The household ones come from the questionnaire in onCreate.
     */
    public int isValidIdentite = 0;
    public int isValidDimographie = 0;
    public int isValidEducation = 0;
    public int isValidSante = 0;
    public int isValidEmploi = 0;
    public int isValidCommodite = 0;
    public int isValidEquipement = 0;
    public int isValidAnimaux = 0;
    public int isValidDepense = 0;
    public int isValidAlimentation = 0;
    public int isValidConsoAlimentation = 0;
    public int isValidSourceRevenue = 0;
    /**
     * Short section name set by each drawer branch; the identification branch leaves the previous
     * value in place.
     */
    private String TAG = "";

    /**
     * Row id of the shared household, -1 until onCreate loads or inserts it.
     */
    public int idMenage = -1;
    /**
     * One household object shared by the commodity, equipment, animal, spending and food-source
     * saves. Each of those saves therefore writes an object that also carries what earlier
     * sections set in this session.
     */
    public Menage menage;
    /**
     * Individuals of the loaded questionnaire, or a new empty list. The drawer blocks education,
     * health and employment while it is empty.
     */
    public List<Individu> individus;
    public String numMenage;
    /**
     * Found in onCreate and read by updateMenu, which relies on onCreate having assigned it first.
     */
    NavigationView navView;
    /**
     * These record DAOs are opened once in onCreate and shared by all the valid methods until
     * onDestroy closes them. The lookup DAOs those methods need are opened and closed per call
     * instead.
     */
    public IndividuDAO individuDAO;
    public MenageDAO menageDAO;
    public VillageDAO villageDAO;
    public Menu customMenu;
    public PlageDAO plageDAO;
    public UtilisateurDAO utilisateurDAO;
    public QuestionnaireDAO questionnaireDAO;
    public ActionMenuItemView menuItem;
    /**
     * Initialized with the instance and used by the drawer branches and dialog listeners for every
     * content replacement.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Rebuilds the item title as a SpannableString with a CustomTypefaceSpan over its full length,
     * using a typeface loaded from the app assets on each call. INCLUSIVE_INCLUSIVE lets the span
     * also cover text inserted at either end.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_Bold.otf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0 , mNewTitle.length(),  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Setup order matters. The layout and toolbar come first so findViewById and the drawer toggle
     * find their views. The record DAOs are opened before the load-or-create branch queries them.
     * The first fragment is committed only after questionnaire, menage and individus are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        idQuestionnaire = intent.getIntExtra("idQuestionnaire",-1);
        idVillage = intent.getIntExtra("idVillage",-1);
        // The plage id is read as a long extra and narrowed to int, so a value above
        // Integer.MAX_VALUE would wrap to a negative number.
        idPlage = (int) intent.getLongExtra("idPlage",-1);

        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        navView = (NavigationView)findViewById(R.id.nav_view);
        Menu m = navView.getMenu();
        // Only the top-level items returned by getItem get the custom font; items inside submenus
        // keep their default typeface.
        for (int i=0;i<m.size();i++) {

            MenuItem mi = m.getItem(i);
            applyFontToMenuItem(mi);
        }
        individuDAO = new IndividuDAO(context);
        individuDAO.open();
        utilisateurDAO = new UtilisateurDAO(context);
        utilisateurDAO.open();
        menageDAO = new MenageDAO(context);
        menageDAO.open();
        villageDAO = new VillageDAO(context);
        villageDAO.open();
        plageDAO = new PlageDAO(context);
        plageDAO.open();
        questionnaireDAO = new QuestionnaireDAO(context);
        questionnaireDAO.open();
        // Existing record: the household, individuals, village and phone come from the stored
        // questionnaire, and idMenage is taken from that household.
        if(idQuestionnaire != -1){
            questionnaire = questionnaireDAO.getOneById(idQuestionnaire);
            individus = questionnaire.getIndividus();
            menage = questionnaire.getMenage();
            idMenage = menage.getId();
            village = questionnaire.getVillage();
            numTel = questionnaire.getNumTel();
        }else{
            // New record: the empty household is inserted first so its generated row id can be set
            // on it before the questionnaire links to it. createNew returns a long, which is
            // narrowed to int here.
            menage = new Menage();
            individus = new ArrayList<>();
            idMenage = (int)menageDAO.createNew(menage);
            menage.setId(idMenage);
            questionnaire = new Questionnaire();
            questionnaire.setValid(-1);
            questionnaire.setMenage(menage);
            // When the intent lacked a village or plage id, -1 is passed to these lookups.
            village = villageDAO.getOneById(idVillage);
            questionnaire.setVillage(village);
            questionnaire.setUtilisateur(utilisateurDAO.getConnectedUser());
            Plage plage = plageDAO.getOneById(idPlage);
            questionnaire.setPlage(plage);
            // The reference id is built from the village code prefixed with "0" and the plage
            // address, so both lookups above must have returned objects. A village code of 45
            // would be passed as "045".
            questionnaire.setReferenceID(UtilsHelper.generateRefID( "0"+questionnaire.getVillage().getCode(),
                    questionnaire.getPlage().getAdresse()));
            // Inserted only after every link and the reference id are set.
            questionnaireDAO.createNew(questionnaire);
        }
        // Household-level flags come from the questionnaire; isValidDimographie, isValidEducation,
        // isValidSante and isValidEmploi are read per individual below.
        isValidIdentite = questionnaire.getIsValidIdentite();
        isValidCommodite = questionnaire.getIsValidCommodite();
        isValidEquipement = questionnaire.getIsValidEquipement();
        isValidAnimaux = questionnaire.getIsValidAnimaux();
        isValidDepense = questionnaire.getIsValidDepense();
        isValidAlimentation =  questionnaire.getIsValidAlimentation();
        isValidConsoAlimentation =  questionnaire.getIsValidConsoAlimentation();
        isValidSourceRevenue = questionnaire.getIsValidSourceRevenue();

        // Each pass overwrites the four flags, so they end up holding the values of the last
        // individual in the list. With no individuals they keep 0.
        for (int i=0; i < individus.size();i++){
            isValidDimographie = individus.get(i).getValidDemographie();
            isValidSante = individus.get(i).getValidSante();
            isValidEmploi = individus.get(i).getValidEmploi();
            isValidEducation = individus.get(i).getValidEducation();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState sets the icon
        // to match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The control-result item shows only when the questionnaire carries reasons.
        // StringUtils.isNotBlank treats null, "" and whitespace-only text alike, so any of them
        // hides it.
        if(questionnaire != null && StringUtils.isNotBlank(questionnaire.getReasons())) {
            navigationView.getMenu().findItem(R.id.nav_control_result).setVisible(true);
        }else{

            navigationView.getMenu().findItem(R.id.nav_control_result).setVisible(false);
        }

        // Identification opens first and is stored in fragment so validIdentification can cast it.
        // The local manager is the same support manager as the field.
        IdentificationMenageFragment identificationMenageFragment = new IdentificationMenageFragment();
        fragment = identificationMenageFragment;
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content,identificationMenageFragment).commit();

        // Registered in addition to the toggle, so both the icon animation and updateMenu receive
        // every drawer event.
        drawer.addDrawerListener(this);

    }

    @Override
    protected void onDestroy() {
        // The fragments save through these DAOs as they detach, so they are closed after that.
        super.onDestroy();
        individuDAO.close();
        utilisateurDAO.close();
        menageDAO.close();
        villageDAO.close();
        plageDAO.close();
        questionnaireDAO.close();
    }


         /**
          * Back only closes an open drawer. super is not called, so with the drawer closed the
          * press does nothing and the activity stays on screen.
          */
         @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Returning true makes the inflated items_menu show in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.items_menu, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action; any other item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each branch builds a new fragment instance, stores it in fragment, replaces the content
     * container and closes the drawer, so reopening a section starts from a fresh fragment.
     * Returning true for every id, including ones no branch matches, marks the tapped item as
     * selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_identification_menage) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            fragment = new IdentificationMenageFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_demographique) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "demographie";
            // The demographic list opens without arguments, unlike the education, health and
            // employment lists, which pass a from value.
            fragment = new ListeIndividusFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (id == R.id.nav_education) {
            // With no individuals, the dialog's OK opens the demographic form to add one. Until OK
            // is tapped, the drawer stays open and the current fragment stays in place.
            if(individus.isEmpty()){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Vous devez ajouter au moins un individu ");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Inside the listener this assignment updates the activity's fragment
                        // field, so later casts see the demographic form.
                        fragment = new DemographiqueFragment();
                        fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
                        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }else {
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                Bundle bundle = new Bundle();
                TAG = "education";
                fragment = new ListeIndividusFragment();
                // from is 1 here, 2 for health and 3 for employment, telling the shared list which
                // section it was opened for.
                bundle.putInt("from",1);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
                drawer.closeDrawer(GravityCompat.START);
            }
        }
        else if (id == R.id.nav_sante) {
            if(individus.isEmpty()){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Vous devez ajouter au moins un individu ");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        fragment = new DemographiqueFragment();
                        fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
                        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }else {
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                Bundle bundle = new Bundle();
                TAG = "sante";
                fragment = new ListeIndividusFragment();
                // Health uses the same empty-list guard as education, with from set to 2.
                bundle.putInt("from", 2);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
                drawer.closeDrawer(GravityCompat.START);
            }
        }
        else if (id == R.id.nav_emploi) {
            if(individus.isEmpty()){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Vous devez ajouter au moins un individu ");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        fragment = new DemographiqueFragment();
                        fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
                        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }else {
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                Bundle bundle = new Bundle();
                TAG = "emploi";
                fragment = new ListeIndividusFragment();
                // Employment follows the same pattern, with from set to 3.
                bundle.putInt("from", 3);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
                drawer.closeDrawer(GravityCompat.START);
            }
        }
        else if (id == R.id.nav_comidites) {
            // From here on the sections open without checking whether individus is empty.
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "commodite";
            fragment = new CommoditeFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);

        }
        else if (id == R.id.nav_equipements) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "equipements";
            fragment = new EquipementFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);

        }  else if (id == R.id.nav_animaux) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "animaux";
            fragment = new AnimauxFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (id == R.id.nav_depenses) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "depense";
            fragment = new DepensesFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (id == R.id.nav_depenses_alimentation) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "depense_alimentations";
            fragment = new AlimentationFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (id == R.id.nav_depenses_consommation_alimentation) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "consommation_alimentations";
            fragment = new CosommationAlimentaireFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }

        else if (id == R.id.nav_source_revenue) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "source";
            fragment = new SourceFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (id == R.id.nav_observation) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "observation";
            fragment = new ObservationFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (id == R.id.nav_benefit) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "benefits";
            fragment = new BenefitFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (id == R.id.nav_control_result) {
            // Reachable only when onCreate made the item visible because reasons were present.
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            TAG = "control_result";
            fragment = new MessageListFragment();
            fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;
    }

    /**
     * Every fragment interface callback lands here and is ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Returns the validator created in onCreate, or the one last passed to the setter.
     */
    public AwesomeValidation getAwesomeValidation() {
        return awesomeValidation;
    }

    public void setAwesomeValidation(AwesomeValidation awesomeValidation) {
        this.awesomeValidation = awesomeValidation;
    }



    /**
     * Saves the phone number typed in the identification form. fragment must hold the
     * IdentificationMenageFragment at call time, or the cast throws ClassCastException.
     */
    public void validIdentification(){

        IdentificationMenageFragment identificationMenageFragment = (IdentificationMenageFragment)fragment;

        // Long.parseLong throws NumberFormatException on empty text, spaces or other non-digits,
        // before anything is saved. It accepts a leading + or -, and leading zeros are lost, so
        // "0701" is stored as 701.
        questionnaire.setNumTel(Long.parseLong(identificationMenageFragment.numTel.getText().toString()));
        // The whole questionnaire object is passed again, through the same call onCreate used for
        // the first insert.
        questionnaireDAO.createNew(questionnaire);

    }

    /**
     * Writes the education answers onto the individual held by the EducationFragment: two yes/no
     * answers from radio groups and four lookups from spinners. The lookups go through three DAOs
     * opened here and closed after the save.
     */
    public void validEducation(){
        int idLangue , idClasse, idNiveau, idRaison;
        String alleEcole= null, frequenteEcole=null;
        LangueDAO langueDAO = new LangueDAO(context);
        RaisonNonFrequentationEcoleDAO raisonNonFrequentationEcoleDAO = new RaisonNonFrequentationEcoleDAO(context);
        NiveauInstructionDAO niveauInstructionDAO = new NiveauInstructionDAO(context);
        langueDAO.open();
        raisonNonFrequentationEcoleDAO.open();
        niveauInstructionDAO.open();
        EducationFragment fragmentEducation = (EducationFragment)fragment;

        // getCheckedRadioButtonId is -1 when nothing is checked. alleEcole becomes "1" for yes or
        // "0" for no only when a button is checked, whether or not the group is visible, and stays
        // null otherwise.
        if(fragmentEducation.radioGroupAlleEcole.getCheckedRadioButtonId() >0 || fragmentEducation.radioGroupAlleEcole.getVisibility()!=View.VISIBLE){
            if(fragmentEducation.radioGroupAlleEcole.getCheckedRadioButtonId() >0  ){
                if(fragmentEducation.alleEcoleOui.isChecked()){
                    alleEcole = "1";
                }else if(fragmentEducation.alleEcoleNon.isChecked()){
                    alleEcole = "0";
                }
            }
        }

        // Unlike alleEcole, frequenteEcole is recorded only while its group is visible; a hidden
        // group leaves it null even if a button inside is still checked.
        if(fragmentEducation.radioGroupFrequenteEcole.getVisibility()!=View.VISIBLE || fragmentEducation.radioGroupFrequenteEcole.getCheckedRadioButtonId() >0 ){
            if(fragmentEducation.radioGroupFrequenteEcole.getVisibility()==View.VISIBLE &&  fragmentEducation.radioGroupFrequenteEcole.getCheckedRadioButtonId() >0) {
                if (fragmentEducation.alleFrequenteEcoleOui.isChecked()) {
                    frequenteEcole = "1";
                } else if(fragmentEducation.alleFrequenteEcoleNon.isChecked()) {
                    frequenteEcole = "0";
                }

            }
        }
        // Each spinner position is mapped to a row id through the fragment's collection.
        // getSelectedItemPosition gives -1 when nothing is selected, so every spinner needs a
        // selection before this runs.
        idLangue = fragmentEducation.langues.get(fragmentEducation.langueSpinner.getSelectedItemPosition());
        idClasse = fragmentEducation.classes.get(fragmentEducation.classeSpinner.getSelectedItemPosition());
        idNiveau = fragmentEducation.niveaux.get(fragmentEducation.niveauSpinner.getSelectedItemPosition());
        idRaison = fragmentEducation.raisonss.get(fragmentEducation.raisonSpinner.getSelectedItemPosition());

        Individu individu = fragmentEducation.individu;
        // The language list is a fixed-size one-element list from Arrays.asList; adding to it
        // later throws UnsupportedOperationException.
        individu.setLangue(Arrays.asList(langueDAO.getOneById(idLangue)));
        // Both class and level are looked up through niveauInstructionDAO, so their spinner ids
        // refer to the same table.
        individu.setClasse(niveauInstructionDAO.getOneById(idClasse));
        NiveauInstruction niveauInstructionNiveau = niveauInstructionDAO.getOneById(idNiveau);
        RaisonNonFrequentationEcole raisonNonFrequentationEcole = raisonNonFrequentationEcoleDAO.getOneById(idRaison);
        individu.setNiveauinstruction(niveauInstructionNiveau);
        individu.setRaisonnonfrequentationecole(raisonNonFrequentationEcole);
        individu.setAlleecole(alleEcole);
        individu.setFrequenteecole(frequenteEcole);
        individuDAO.createNew(individu);
        langueDAO.close();
        raisonNonFrequentationEcoleDAO.close();
        niveauInstructionDAO.close();

    }

    /**
     * Collects the health answers for the individual held by SanteFragment and returns whether the
     * save succeeded. The returned value depends only on the createNew result; unanswered
     * questions only change isValidSante.
     */
    public boolean validSante(){
        boolean isValidTest = true;
        Individu individu = new Individu();
        String estEnceinte=null,estAllaite=null,estDonneNaissance=null, estSuivi=null,estVaccine=null;
        MaladieDAO maladieDAO = new MaladieDAO(context);
        maladieDAO.open();
        HandicapDAO handicapDAO = new HandicapDAO(context);
        handicapDAO.open();
        SanteFragment santeFragment = (SanteFragment)fragment;

        // Unanswered questions set isValidSante, and later checks overwrite earlier ones. An
        // unanswered illness question alone leaves 1, while any later unanswered disability,
        // pregnancy, breastfeeding, birth or follow-up question leaves 2. Answered questions never
        // reset the flag.
        if(santeFragment.radio_group_souffre_maladie.getCheckedRadioButtonId() <=0){
            isValidSante = 1;
        }else {
            // Answering clears any error shown on the No button.
            santeFragment.maladieNon.setError(null);
            if(santeFragment.maladieOui.isChecked() ){
            }else if(santeFragment.maladieNon.isChecked()){
            }
        }
        if(santeFragment.radio_group_souffre_handicap.getCheckedRadioButtonId() <=0){
            isValidSante = 2;
        }else {
            santeFragment.handicapNon.setError(null);
            if(santeFragment.handicapOui.isChecked() ){
            }else if(santeFragment.handicapNon.isChecked()){
            }
        }

        // The pregnancy answer counts only while its layout is visible. Yes is stored as "1" and
        // no as "2", unlike the "0" used for no in validEducation.
        if(santeFragment.layout_enceinte.getVisibility()==View.VISIBLE && santeFragment.radio_group_enceinte.getCheckedRadioButtonId() <=0){
            isValidSante = 2;
        }else if(santeFragment.layout_enceinte.getVisibility()==View.VISIBLE && santeFragment.radio_group_enceinte.getCheckedRadioButtonId() >0) {
            if (santeFragment.enceinteOui.isChecked()) {
                estEnceinte = "1";
            } else if (santeFragment.enceinteNon.isChecked()) {
                estEnceinte = "2";
            }
        }

        // Breastfeeding follows the same visibility rule and "1"/"2" codes as pregnancy.
        if(santeFragment.layout_allaite.getVisibility()==View.VISIBLE && santeFragment.radio_group_allaite.getCheckedRadioButtonId() <=0){
            isValidSante = 2;
        }else if(santeFragment.layout_allaite.getVisibility()==View.VISIBLE && santeFragment.radio_group_allaite.getCheckedRadioButtonId() >0) {
            if(santeFragment.allaiteOui.isChecked()){
                estAllaite = "1";
            }else if(santeFragment.allaiteNon.isChecked()){
                estAllaite = "2";
            }
        }

        // For births the recording branch does not check visibility, so a checked answer in a
        // hidden layout is still stored. Any checked button other than Oui is stored as "2".
        if(santeFragment.layout_donne_naissance.getVisibility()==View.VISIBLE && santeFragment.radio_group_donne_naissance.getCheckedRadioButtonId() <=0){
            isValidSante = 2;
        }else if(santeFragment.radio_group_donne_naissance.getCheckedRadioButtonId() >0) {
            santeFragment.donneNaissanceNon.setError(null);
            if(santeFragment.donneNaisssanceOui.isChecked()){
                estDonneNaissance = "1";
            }else {
                estDonneNaissance = "2";
            }
        }

        // Pregnancy follow-up uses the same rule as births: only the unanswered case looks at
        // visibility.
        if(santeFragment.layout_suivi_grossesse.getVisibility()==View.VISIBLE && santeFragment.radio_group_suivi_grossesse.getCheckedRadioButtonId() <=0){
            isValidSante = 2;
        }else if( santeFragment.radio_group_suivi_grossesse.getCheckedRadioButtonId() >0) {
            santeFragment.suiviGrossesseNon.setError(null);
            if(santeFragment.suiviGrossesseOui.isChecked()){
                estSuivi = "1";
            }else{
                estSuivi = "2";
            }
         }

        // An unanswered measles question leaves isValidSante unchanged even when its layout is
        // visible. A checked answer is stored as "1" or "2" regardless of visibility.
        if(santeFragment.layout_suivi_vaccin_rougeole.getVisibility()==View.VISIBLE && santeFragment.radio_group_vaccin.getCheckedRadioButtonId() <=0) {

        }else if(santeFragment.radio_group_vaccin.getCheckedRadioButtonId() >0) {
            santeFragment.vaccinNon.setError(null);
            if (santeFragment.vaccinOui.isChecked()) {
                estVaccine = "1";
            } else {
                estVaccine = "2";
            }
        }

            // The answers go onto the fragment's individual, replacing the blank one made at the
            // start, so that object is what createNew saves.
            individu = santeFragment.individu;
            individu.setEnceinte(estEnceinte);
            individu.setAllaite(estAllaite);
            individu.setNaissanceenfant(estDonneNaissance);
            individu.setSuivigrossesse(estSuivi);
            individu.setRougeole(estVaccine);
            long i = individuDAO.createNew(individu);
            maladieDAO.close();
            handicapDAO.close();
            // Any non-negative id from createNew counts as success; -1 or below returns false.
            if(i > -1){
                isValidTest = true;
            }else{
                isValidTest = false;
            }

        return isValidTest;
    }

    /**
     * Saves the five employment choices for the individual held by EmploiFragment. The lookup DAOs
     * are closed as soon as the five entities are fetched, since only those objects are needed for
     * the save.
     */
    public void validEmploi(){

        Individu individu = new Individu();
        EmploiFragment emploiFragment = (EmploiFragment)fragment;
        SituationOccupationDAO situationOccupationDAO = new SituationOccupationDAO(context);
        ActivitePrinciapleDAO activitePrinciapleDAO = new ActivitePrinciapleDAO(context);
        SituationActiviteDAO situationActiviteDAO = new SituationActiviteDAO(context);
        BrancheActiviteDAO brancheActiviteDAO = new BrancheActiviteDAO(context);
        AutreActiviteDAO autreActiviteDAO = new AutreActiviteDAO(context);
        situationOccupationDAO.open();
        activitePrinciapleDAO.open();
        situationActiviteDAO.open();
        brancheActiviteDAO.open();
        autreActiviteDAO.open();
        // Spinner positions become row ids through the fragment's collections; a spinner with no
        // selection gives position -1.
        int idStatutOccupe = emploiFragment.occupes.get(emploiFragment.statutOccupationSpinner.getSelectedItemPosition());
        int idActivitePricipale = emploiFragment.principales.get(emploiFragment.activitePricipaleSpinner.getSelectedItemPosition());
        int idSituationActivite =  emploiFragment.situationActivites.get(emploiFragment.situationActiviteSpinner.getSelectedItemPosition());
        int idBranche =  emploiFragment.branches.get(emploiFragment.brancheSpinner.getSelectedItemPosition());
        int idAutreActivite =  emploiFragment.autres.get(emploiFragment.autreSpinner.getSelectedItemPosition());

        SituationOccupation situationOccupation = situationOccupationDAO.getOneById(idStatutOccupe);
        ActivitePrincipale activitePrincipale = activitePrinciapleDAO.getOneById(idActivitePricipale);
        SituationActivite situationActivite = situationActiviteDAO.getOneById(idSituationActivite);
        BrancheActivite brancheActivite = brancheActiviteDAO.getOneById(idBranche);
        AutreActivite autreActivite = autreActiviteDAO.getOneById(idAutreActivite);
        situationOccupationDAO.close();
        activitePrinciapleDAO.close();
        situationActiviteDAO.close();
        brancheActiviteDAO.close();
        autreActiviteDAO.close();

        // As in validSante, the answers go on the fragment's member, which is then saved.
        individu = emploiFragment.individu;
        individu.setSituationoccupation(situationOccupation);
        individu.setActiviteprincipale(activitePrincipale);
        individu.setSituationactivite(situationActivite);
        individu.setBrancheactivite(brancheActivite);
        individu.setAutreactivite(autreActivite);
        individuDAO.createNew(individu);

    }

    /**
     * Saves the housing and amenities answers onto the shared menage. Each of the twelve spinners
     * is mapped to a row id and resolved to an entity through its own DAO, and all the DAOs are
     * closed before the household is saved.
     */
    public void validCommodites(){
        int idtypeHabitat,idStatutoccupation,idMateriauToit,idMateriauMur,idMateriauSol,idTypeAIsance,idEclairage,idEneregieCuisine,idLieuCuisine,idSourceEau,idEauSaine,idEvacuationOrdure;
        CommoditeFragment commoditeFragment = (CommoditeFragment) fragment;
        TypeHabitatDAO typeHabitatDAO = new TypeHabitatDAO(context);
        StatutOccupationLogementDAO statutOccupationLogementDAO = new StatutOccupationLogementDAO(context);
        MateriauMurDAO materiauMurDAO = new MateriauMurDAO(context);
        MateriauSolDAO materiauSolDAO = new MateriauSolDAO(context);
        MateriauToitDAO materiauToitDAO = new MateriauToitDAO(context);
        TypeAisanceDAO typeAisanceDAO = new TypeAisanceDAO(context);
        EclairageDAO eclairageDAO = new EclairageDAO(context);
        EnergieCuisineDAO energieCuisineDAO = new EnergieCuisineDAO(context);
        EndroitCuisineDAO endroitCuisineDAO = new EndroitCuisineDAO(context);
        SourceEauDAO sourceEauDAO = new SourceEauDAO(context);
        EauSaineDAO eauSaineDAO = new EauSaineDAO(context);
        EvacuationOrdureDAO evacuationOrdureDAO = new EvacuationOrdureDAO(context);
        typeHabitatDAO.open();
        statutOccupationLogementDAO.open();
        materiauMurDAO.open();
        materiauSolDAO.open();
        materiauToitDAO.open();
        typeAisanceDAO.open();
        eclairageDAO.open();
        energieCuisineDAO.open();
        endroitCuisineDAO.open();
        sourceEauDAO.open();
        eauSaineDAO.open();
        evacuationOrdureDAO.open();
        // Each id comes from the fragment collection indexed by the spinner's selected position;
        // no selection gives -1 for that position.
        idtypeHabitat = commoditeFragment.typeHabitats.get(commoditeFragment.spinnerTypeHabite.getSelectedItemPosition());
        idStatutoccupation = commoditeFragment.statutOccupations.get(commoditeFragment.spinnerStatutOccupation.getSelectedItemPosition());
        idMateriauToit = commoditeFragment.materiauToits.get(commoditeFragment.spinnerMateriauToit.getSelectedItemPosition());
        idMateriauMur = commoditeFragment.materiauMurs.get(commoditeFragment.spinnerMateriauMur.getSelectedItemPosition());
        idMateriauSol = commoditeFragment.materiauSols.get(commoditeFragment.spinnerMateriauSol.getSelectedItemPosition());
        idTypeAIsance = commoditeFragment.typeAisances.get(commoditeFragment.spinnerTypeAisance.getSelectedItemPosition());
        idEclairage = commoditeFragment.eclairages.get(commoditeFragment.spinnerEclairage.getSelectedItemPosition());
        idEneregieCuisine = commoditeFragment.energieCuisines.get(commoditeFragment.spinnerEnergieCuisine.getSelectedItemPosition());
        idLieuCuisine = commoditeFragment.endroitCuisines.get(commoditeFragment.spinnerEndroitCuisine.getSelectedItemPosition());
        idSourceEau = commoditeFragment.sourceEaux.get(commoditeFragment.spinnerSourceEau.getSelectedItemPosition());
        idEauSaine = commoditeFragment.eauSaines.get(commoditeFragment.spinnerEauSaine.getSelectedItemPosition());
        idEvacuationOrdure = commoditeFragment.evacuationOrdures.get(commoditeFragment.spinnerEvacuationOrdure.getSelectedItemPosition());

        TypeHabitat typeHabitat = typeHabitatDAO.getOneById(idtypeHabitat);
        StatutOccupationLogement statutOccupationLogement = statutOccupationLogementDAO.getOneById(idStatutoccupation);
        MateriauMur materiauMur = materiauMurDAO.getOneById(idMateriauMur);
        MateriauSol materiauSol = materiauSolDAO.getOneById(idMateriauSol);
        MateriauToit materiauToit = materiauToitDAO.getOneById(idMateriauToit);
        TypeAisance typeAisance = typeAisanceDAO.getOneById(idTypeAIsance);
        Eclairage eclairage = eclairageDAO.getOneById(idEclairage);
        EnergieCuisine energieCuisine = energieCuisineDAO.getOneById(idEneregieCuisine);
        EndroitCuisine endroitCuisine = endroitCuisineDAO.getOneById(idLieuCuisine);
        SourceEau sourceEau = sourceEauDAO.getOneById(idSourceEau);
        EauSaine eauSaine = eauSaineDAO.getOneById(idEauSaine);
        EvacuationOrdure evacuationOrdure= evacuationOrdureDAO.getOneById(idEvacuationOrdure);
        typeHabitatDAO.close();
        statutOccupationLogementDAO.close();
        materiauMurDAO.close();
        materiauSolDAO.close();
        materiauToitDAO.close();
        typeAisanceDAO.close();
        eclairageDAO.close();
        energieCuisineDAO.close();
        endroitCuisineDAO.close();
        sourceEauDAO.close();
        eauSaineDAO.close();
        evacuationOrdureDAO.close();

        // Only these twelve household fields change; everything else on menage keeps what earlier
        // sections or the load set.
        menage.setTypehabibat(typeHabitat);
        menage.setStatutoccupationlogement(statutOccupationLogement);
        menage.setMateriautoit(materiauToit);
        menage.setMateriausol(materiauSol);
        menage.setMateriaumur(materiauMur);
        menage.setTypeaisance(typeAisance);
        menage.setEclairage(eclairage);
        menage.setEnergiecuisine(energieCuisine);
        menage.setEndroitcuisine(endroitCuisine);
        menage.setSourceeau(sourceEau);
        menage.setEausaine(eauSaine);
        menage.setEvacuationordure(evacuationOrdure);
        menageDAO.createNew(menage);
    }

    /**
     * Copies thirty-two counts and one yes/no answer from EquipementFragment onto menage and saves
     * it.
     */
    public void validEquioelents(){
        EquipementFragment equipementFragment= (EquipementFragment)fragment;

        // Integer.parseInt throws NumberFormatException on empty or non-numeric text, so one blank
        // field stops the method there. Fields before it are already set on menage, but nothing is
        // saved. "3" gives 3, while "" or "3.5" throws.
        menage.setMoustiquaire(Integer.parseInt(equipementFragment.moustiquaire.getText().toString()));
        menage.setCharrue(Integer.parseInt(equipementFragment.charrue.getText().toString()));
        menage.setHerse(Integer.parseInt(equipementFragment.herse.getText().toString()));
        menage.setMotoculteur(Integer.parseInt(equipementFragment.motoculteur.getText().toString()));
        menage.setBatteuse(Integer.parseInt(equipementFragment.batteuse.getText().toString()));
        menage.setDecortiqueuse(Integer.parseInt(equipementFragment.decortiqueuse.getText().toString()));
        menage.setCharette(Integer.parseInt(equipementFragment.charrette.getText().toString()));
        menage.setMoulin(Integer.parseInt(equipementFragment.moulin.getText().toString()));
        menage.setMoto(Integer.parseInt(equipementFragment.motos.getText().toString()));
        menage.setVelo(Integer.parseInt(equipementFragment.velos.getText().toString()));
        menage.setPirogue(Integer.parseInt(equipementFragment.pirogue.getText().toString()));
        menage.setPinasse(Integer.parseInt(equipementFragment.pinasse.getText().toString()));
        menage.setFiletpeche(Integer.parseInt(equipementFragment.filets.getText().toString()));
        menage.setPoussepousse(Integer.parseInt(equipementFragment.pousse.getText().toString()));
        menage.setMotopompe(Integer.parseInt(equipementFragment.motopompe.getText().toString()));
        menage.setBrouette(Integer.parseInt(equipementFragment.brouette.getText().toString()));
        menage.setArrosoir(Integer.parseInt(equipementFragment.arrosoir.getText().toString()));
        menage.setGrenier(Integer.parseInt(equipementFragment.grenier.getText().toString()));
        menage.setEtang(Integer.parseInt(equipementFragment.etang.getText().toString()));
        menage.setFoyeameliore(Integer.parseInt(equipementFragment.foyerAmeliore.getText().toString()));
        menage.setTelephone(Integer.parseInt(equipementFragment.telephone.getText().toString()));
        menage.setRadio(Integer.parseInt(equipementFragment.radio.getText().toString()));
        menage.setTelevision(Integer.parseInt(equipementFragment.television.getText().toString()));
        menage.setPanneauxsolaire(Integer.parseInt(equipementFragment.panneauxSolaires.getText().toString()));
        menage.setBijou(Integer.parseInt(equipementFragment.bijoux.getText().toString()));
        menage.setLits(Integer.parseInt(equipementFragment.lits.getText().toString()));
        menage.setMatelas(Integer.parseInt(equipementFragment.matelas.getText().toString()));
        menage.setOrdinateur(Integer.parseInt(equipementFragment.ordinateur.getText().toString()));
        menage.setTerreelevage(Integer.parseInt(equipementFragment.terreEelevage.getText().toString()));
        menage.setCultive(Integer.parseInt(equipementFragment.terreCultivePluiviale.getText().toString()));
        menage.setIrrigue(Integer.parseInt(equipementFragment.terreCultiveirrigue.getText().toString()));
        menage.setReservecerealiere(Integer.parseInt(equipementFragment.reserve.getText().toString()));

        // Internet is "1" for yes and "2" for no; with neither checked, the value already on
        // menage is kept.
        if (equipementFragment.radioButtonOui.isChecked()) {
            menage.setInternet("1");
        } else if (equipementFragment.radioButtonNon.isChecked()) {
            menage.setInternet("2");
        }
        menageDAO.createNew(menage);


    }

    /**
     * Copies eight animal counts from AnimauxFragment onto menage and saves it. The same parseInt
     * rules apply, so a blank field throws before the save.
     */
    public void validAnimauix(){
        AnimauxFragment animauxFragment = (AnimauxFragment)fragment;
        menage.setBovin(Integer.parseInt(animauxFragment.bovins.getText().toString()));
        menage.setOvin(Integer.parseInt(animauxFragment.ovins.getText().toString()));
        menage.setCaprins(Integer.parseInt(animauxFragment.caprins.getText().toString()));
        menage.setCamelin(Integer.parseInt(animauxFragment.camelins.getText().toString()));
        menage.setEquin(Integer.parseInt(animauxFragment.equins.getText().toString()));
        menage.setAsin(Integer.parseInt(animauxFragment.asins.getText().toString()));
        menage.setPorcin(Integer.parseInt(animauxFragment.porcins.getText().toString()));
        menage.setVolaille(Integer.parseInt(animauxFragment.volaille.getText().toString()));
        menageDAO.createNew(menage);
    }

    /**
     * Copies eighteen spending amounts from DepensesFragment onto menage and saves it.
     */
    public void validDepenses(){
        DepensesFragment depensesFragment = (DepensesFragment) fragment;
        // Each amount must fit in an int: 2147483647 parses, but 2147483648 throws
        // NumberFormatException, as do empty text, decimals and separators such as "1 000".
        menage.setLogement(Integer.parseInt(depensesFragment.logement.getText().toString()));
        menage.setDepense_eclairage(Integer.parseInt(depensesFragment.electricite.getText().toString()));
        menage.setDepense_telephone(Integer.parseInt(depensesFragment.telephone.getText().toString()));
        menage.setCombustible(Integer.parseInt(depensesFragment.combustible.getText().toString()));
        menage.setMeulage(Integer.parseInt(depensesFragment.meulage.getText().toString()));
        menage.setAlcool(Integer.parseInt(depensesFragment.alcool.getText().toString()));
        menage.setHygiene(Integer.parseInt(depensesFragment.hygiene.getText().toString()));
        menage.setProduitsentretient(Integer.parseInt(depensesFragment.savon.getText().toString()));
        menage.setMedicale(Integer.parseInt(depensesFragment.medicale.getText().toString()));
        menage.setMedicaletraditionnelle(Integer.parseInt(depensesFragment.medicaleTradition.getText().toString()));
        menage.setVetement(Integer.parseInt(depensesFragment.vetement.getText().toString()));
        menage.setEducation(Integer.parseInt(depensesFragment.education.getText().toString()));
        menage.setDete(Integer.parseInt(depensesFragment.dette.getText().toString()));
        menage.setImpot(Integer.parseInt(depensesFragment.impots.getText().toString()));
        menage.setEvenement(Integer.parseInt(depensesFragment.evenement.getText().toString()));
        menage.setAssistance(Integer.parseInt(depensesFragment.assistance.getText().toString()));
        menage.setConstruction(Integer.parseInt(depensesFragment.construction.getText().toString()));
        menage.setPret(Integer.parseInt(depensesFragment.pret.getText().toString()));
        menageDAO.createNew(menage);
    }

    /**
     * Resolves twelve food-source choices from AlimentationFragment through one
     * DepenseAlimentaireDAO, sets them on menage and saves it. The DAO is closed before the save,
     * since the entities are already fetched.
     */
    public void validDepenseAlimentaire(){
        AlimentationFragment alimentationFragment = (AlimentationFragment) fragment;
        int idSourceCereale,idSourceRacine,idLegumineise,idLegume,idFruit,idViande,idLait,idHuile,idSucre,idThe,idEpice,idAutre;
        DepenseAlimentaireDAO depenseAlimentaireDAO = new DepenseAlimentaireDAO(context);
        depenseAlimentaireDAO.open();
        // All twelve food-source spinners are read, so each must have a valid selection.
        idSourceCereale = alimentationFragment.sourceCereales.get(alimentationFragment.spinnerSourceCereale.getSelectedItemPosition());
        idSourceRacine = alimentationFragment.sourceRacines.get(alimentationFragment.spinnerSourceRacines.getSelectedItemPosition());
        idLegumineise = alimentationFragment.Sourcelegumineuses.get(alimentationFragment.spinnerSourceLegumineuses.getSelectedItemPosition());
        idLegume = alimentationFragment.sourceLegumes.get(alimentationFragment.spinnerSourceLegumes.getSelectedItemPosition());
        idFruit = alimentationFragment.sourceFruits.get(alimentationFragment.spinnerSourceFruits.getSelectedItemPosition());
        idViande = alimentationFragment.sourceViandes.get(alimentationFragment.spinnerSourceViande.getSelectedItemPosition());
        idLait = alimentationFragment.sourceLaits.get(alimentationFragment.spinnerSourceLait.getSelectedItemPosition());
        idHuile = alimentationFragment.sourceHuiles.get(alimentationFragment.spinnerSourceHuile.getSelectedItemPosition());
        idSucre = alimentationFragment.sourceSucres.get(alimentationFragment.spinnerSourceSucre.getSelectedItemPosition());
        idThe = alimentationFragment.sourceThes.get(alimentationFragment.spinnerSourceThe.getSelectedItemPosition());
        idEpice = alimentationFragment.sourceEpices.get(alimentationFragment.spinnerSourceEpice.getSelectedItemPosition());
        idAutre = alimentationFragment.sourceAutres.get(alimentationFragment.spinnerSourceAutre.getSelectedItemPosition());
        // All twelve sources come from the same DAO, so the same id picked in two spinners yields
        // the same source on both fields.
        menage.setCereale_source(depenseAlimentaireDAO.getOneById(idSourceCereale));
        menage.setRacine_source(depenseAlimentaireDAO.getOneById(idSourceRacine));
        menage.setLegumineuse_source(depenseAlimentaireDAO.getOneById(idLegumineise));
        menage.setLegume_source(depenseAlimentaireDAO.getOneById(idLegume));
        menage.setFruit_source(depenseAlimentaireDAO.getOneById(idFruit));
        menage.setViande_source(depenseAlimentaireDAO.getOneById(idViande));
        menage.setLait_source(depenseAlimentaireDAO.getOneById(idLait));
        menage.setHuile_source(depenseAlimentaireDAO.getOneById(idHuile));
        menage.setSucre_source(depenseAlimentaireDAO.getOneById(idSucre));
        menage.setThe_source(depenseAlimentaireDAO.getOneById(idThe));
        menage.setEpice_source(depenseAlimentaireDAO.getOneById(idEpice));
        menage.setAutre_source(depenseAlimentaireDAO.getOneById(idAutre));
        depenseAlimentaireDAO.close();
        menageDAO.createNew(menage);

    }








    public void controleFormulaire(){


    }

    /**
     * Returns the id from the launching intent, -1 when none was given.
     */
    public int getIdQuestionnaire(){
        return idQuestionnaire;
    }

    /**
     * Reverse lookup from a row id to a spinner position. It scans keys 0 to size-1, keeps the
     * last key whose value equals id, and returns 0 when none matches. With {0:7, 1:12, 2:7}, id 7
     * gives 2 and id 9 gives 0, the same as a match at position 0.
     */
    public int getPositionFromId(HashMap<Integer,Integer> map, int id) {
        int position = 0;
        for (int i = 0; i < map.size(); i++) {
            // map.get(i) is unboxed for the == comparison, so values compare by number. A key
            // missing in the 0 to size-1 range makes get return null, and the unboxing then throws
            // NullPointerException.
            if (map.get(i) == id) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Recolors every top-level drawer title from the section flags: black when the item's flag is
     * 1 or the item has no flag, red otherwise.
     */
    public void updateMenu(){
        Menu m = navView.getMenu();
        int i;
        for (i=0;i<m.size();i++) {
            boolean valid;

            MenuItem mItem = m.getItem(i);
            // Logs title, item id and index, which shows which menu item each index in the switch
            // below refers to.
            Log.d("id Menu", mItem.getTitle().toString()+"   -   "+mItem.getItemId()+"    -   "+i);
            valid = true;
            // These four per-individual flags are set to 1 on every pass, replacing what onCreate
            // and validSante stored.
            isValidDimographie=1;
            isValidSante = 1;
            isValidEmploi = 1;
            isValidEducation = 1;

            // Cases go by position in the menu, not by item id, so reordering or inserting items
            // in the menu resource shifts which flag colors which title. With isValidCommodite at
            // 0, the item at index 5 turns red; indexes 1 to 4, 9 and any beyond 12 are always
            // black.
            switch (i) {
                case 0:
                    if (isValidIdentite != 1) {
                        valid = false;
                    }
                    break;
                case 5:
                    if (isValidCommodite != 1) {
                        valid = false;
                    }
                    break;
                case 6:
                    if (isValidEquipement != 1) {
                        valid = false;
                    }
                    break;
                case 7:
                    if (isValidAnimaux != 1) {
                        valid = false;
                    }
                    break;
                case 8:
                    if (isValidDepense != 1) {
                        valid = false;
                    }
                    break;
                case 10:
                    if (isValidAlimentation != 1) {
                        valid = false;
                    }
                    break;
                case 11:
                    if (isValidConsoAlimentation != 1) {
                        valid = false;
                    }
                    break;
                case 12:
                    if (isValidSourceRevenue != 1) {
                        valid = false;
                    }
                    break;

                default:
                    valid = true;
                    break;
            }

            if (valid) {
                // new SpannableString copies the title's existing spans, so the font span from
                // onCreate stays and the color span is added on top.
                SpannableString s = new SpannableString(mItem.getTitle());
                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), 0);
                mItem.setTitle(s);
            } else {
                SpannableString s = new SpannableString(mItem.getTitle());
                s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
                mItem.setTitle(s);
            }
        }
    }

    /**
     * Called for every change of slide offset, so updateMenu runs many times during one drag;
     * open, close and state changes repeat it.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        updateMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        updateMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        updateMenu();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        updateMenu();
    }
}
