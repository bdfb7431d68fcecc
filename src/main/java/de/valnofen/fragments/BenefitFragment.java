/*
 * Shows a list of benefit entries, each a benefit, an organization, a subscription date and an
 * amount, and lets the user add, edit and delete them through dialogs. The entries are read from
 * the hosting QuestionnaireActivity's menage object in onCreateView and kept in five lists that
 * share the same index order. The options-menu plus item opens an empty entry dialog, a tap opens
 * the same dialog filled from the entry, and a long press asks before deleting. Every change ends
 * in saveBenefit, which writes the lists back into menage, stores it through menageDAO.createNew
 * and refreshes the list. The two DAOs are opened in onCreate, fill the spinner data used by every
 * dialog, and are closed in onDetach.
 */
package de.valnofen.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import de.valnofen.DAO.BenefitDAO;
import de.valnofen.DAO.OrganizationDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.adapter.BenefitAdapter;
import de.valnofen.entity.Benefit;
import de.valnofen.entity.BenefitOrganizationPeriodAmount;
import de.valnofen.entity.Organization;
import de.valnofen.helper.ConfigurationHelper;
import de.valnofen.helper.UtilsHelper;
import de.valnofen.watcher.AmountWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link Fragment} subclass.
 * Use the {@link BenefitFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BenefitFragment extends Fragment {


    /**
     * Built in onCreateView over benefitOrganizationPeriodAmounts; saveBenefit calls
     * notifyDataSetChanged on it after each change to that list.
     */
    BenefitAdapter benefitAdapter;
    /**
     * Assigned in onCreateView and used by buildBenefitContent, so the entry dialogs can only be
     * built once the view exists.
     */
    LayoutInflater layoutInflater;

    /**
     * Root view inflated in onCreateView; its context is used for the edit dialog's toasts, the
     * spinner setup and the future-date alert in DateListener.
     */
    View v;
    BenefitDAO benefitDAO;
    OrganizationDAO organizationDAO;

    ListView listView;

    /**
     * Incremented by every buildBenefitContent call.
     */
    int i = 0;
    /**
     * Benefit ids, names and a position-to-id map, filled by benefitDAO and reused by every
     * benefit spinner; the save handlers look up benefits by spinner position and treat an id of
     * -1 as no benefit chosen.
     */
    public ArrayList<Integer> idBenefit = new ArrayList<>();

    public ArrayList<String> nameBenefit = new ArrayList<>();

    public HashMap<Integer,Integer> benefits = new HashMap<>();

    /**
     * Same three structures for the organization spinner, filled by organizationDAO; an id of -1
     * from organizations means no organization chosen.
     */
    public ArrayList<Integer> idOrganization = new ArrayList<>();

    public ArrayList<String> nameOrganization = new ArrayList<>();

    public HashMap<Integer,Integer> organizations = new HashMap<>();

    /**
     * Handed to the DAOs together with the id and name lists whenever a spinner is set up.
     */
    public String[] spinnerBenefitArray;
    public String[] spinnerOrganizationArray;

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity cast in onAttach; cleared in onDetach so it is not kept after the fragment
     * leaves the activity.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Four lists with the same index order as benefitOrganizationPeriodAmounts: entry n is made of
     * mBenefits[n], mOrganizations[n], mDates[n] and mAmounts[n]. saveBenefit hands these lists to
     * menage, so every add, set or remove must touch all of them at the same position.
     */
    List<Integer> mAmounts = new ArrayList<>();
    List<Benefit> mBenefits = new ArrayList<>();
    List<Organization> mOrganizations = new ArrayList<>();
    List<String> mDates = new ArrayList<>();

    public BenefitFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BenefitFragment.
     */
    public static BenefitFragment newInstance(String param1, String param2) {
        // Arguments go through setArguments so they are still available when the framework
        // recreates the fragment; onCreate reads them back under the ARG_PARAM keys.
        BenefitFragment fragment = new BenefitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Without this flag the framework calls neither onPrepareOptionsMenu nor
        // onOptionsItemSelected, and the add dialog can't be opened.
        this.setHasOptionsMenu(true);
        this.benefitDAO = new BenefitDAO(this.getActivity());
        this.organizationDAO = new OrganizationDAO(this.getActivity());
        // Both DAOs stay open for the fragment's lifetime because the dialogs query them on every
        // save; onDetach closes them.
        this.benefitDAO.open();
        this.organizationDAO.open();
        // Fills the id lists, name lists and position-to-id maps once, before any spinner is built
        // in buildBenefitContent or the edit handler.
        this.benefitDAO.setArrayForSPinner(this.getActivity(), v, idBenefit, nameBenefit, benefits, spinnerBenefitArray);
        this.organizationDAO.setArrayForSPinner(this.getActivity(), v, idOrganization, nameOrganization, organizations, spinnerOrganizationArray);
    }

    /**
     * Backing list of the adapter; one object per entry, built from the same index of the four
     * m-lists.
     */
    List<BenefitOrganizationPeriodAmount> benefitOrganizationPeriodAmounts = new ArrayList<>();

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_benefit, container, false);
        // Kept for buildBenefitContent, which inflates the dialog layout outside of onCreateView.
        this.layoutInflater = getLayoutInflater(savedInstanceState);
        listView = (ListView) v.findViewById(R.id.list_benefit);

        // Rebuilds the entries from menage each time the view is created; the loop runs over the
        // benefits list and reads the same index z from the organization, date and amount lists,
        // so those must be at least as long.
        if(((QuestionnaireActivity)this.getActivity()).menage.getBenefits() != null){
            for(int z = 0; z<((QuestionnaireActivity)this.getActivity()).menage.getBenefits().size();z++){
                BenefitOrganizationPeriodAmount benefitOrganizationPeriodAmount = new BenefitOrganizationPeriodAmount();
                benefitOrganizationPeriodAmount.setBenefit(((QuestionnaireActivity)this.getActivity()).menage.getBenefits().get(z));
                benefitOrganizationPeriodAmount.setOrganization(((QuestionnaireActivity)this.getActivity()).menage.getOrganizations().get(z));
                benefitOrganizationPeriodAmount.setDates(((QuestionnaireActivity)this.getActivity()).menage.getDates().get(z));
                benefitOrganizationPeriodAmount.setAmount(((QuestionnaireActivity)this.getActivity()).menage.getAmount().get(z));
                benefitOrganizationPeriodAmounts.add(benefitOrganizationPeriodAmount);
                mBenefits.add(((QuestionnaireActivity)this.getActivity()).menage.getBenefits().get(z));
                mOrganizations.add(((QuestionnaireActivity)this.getActivity()).menage.getOrganizations().get(z));
                mDates.add(((QuestionnaireActivity)this.getActivity()).menage.getDates().get(z));
                mAmounts.add(((QuestionnaireActivity)this.getActivity()).menage.getAmount().get(z));
            }
        }

        // The adapter holds this list itself, so later add, set and remove calls on it show up
        // after notifyDataSetChanged.
        benefitAdapter = new BenefitAdapter(this.getActivity(), benefitOrganizationPeriodAmounts);
        listView.setAdapter(benefitAdapter);

        // Keeps the item click from opening the edit dialog while a long click is handled
        final boolean[] isLongClick = {false};

        // A long press offers deletion of the entry at position after a yes/no confirmation.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Returning false below leaves the long press unconsumed, so the item click can
                // still arrive; this flag stops it from opening the edit dialog. The OUI and NON
                // buttons, and closing the dialog, clear it.
                isLongClick[0] = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("Confirmation");
                builder.setMessage("Êtes-vous sûr de vouloir supprimer cette prestation ?");

                builder.setPositiveButton("OUI", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isLongClick[0] = false;

                        // Removes the same index from all five lists so they stay aligned; for
                        // example, deleting position 1 of three entries leaves the former entry 2
                        // at index 1 in every list.
                        mBenefits.remove(position);
                        mOrganizations.remove(position);
                        mDates.remove(position);
                        mAmounts.remove(position);

                        benefitOrganizationPeriodAmounts.remove(position);
                        // Persists the shorter lists and redraws the ListView.
                        saveBenefit();

                    }
                });

                builder.setNegativeButton("NON", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isLongClick[0] = false;

                    }
                });
                // Closing the dialog with back or a touch outside answers NON as well.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isLongClick[0] = false;
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
                // Not consuming the long press lets the item click follow, which the isLongClick
                // flag then ignores.
                return false;
            }
        });

        // A tap opens the entry dialog filled with the tapped entry and, on save, replaces that
        // entry at the same position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {

                if (!isLongClick[0]) {

                    // Builds the dialog view with filled spinners, an amount watcher and a date
                    // click handler; the steps below fill it with the entry's values.
                    final LinearLayout viewInflated = buildBenefitContent();

                    final EditText amountEditText = (EditText) viewInflated.findViewById(R.id.text_amount);
                    final Spinner benefitSpinner = (Spinner) viewInflated.findViewById(R.id.spinner_benefit);
                    final Spinner organizationSpinner = (Spinner) viewInflated.findViewById(R.id.spinner_organization);
                    final EditText dateEditText = (EditText) viewInflated.findViewById(R.id.edit_benefit_subscribe_date);

                    // Entry shown in the dialog; on save it is replaced by a new object, not
                    // changed in place.
                    BenefitOrganizationPeriodAmount benefitOrganizationPeriodAmount = benefitOrganizationPeriodAmounts.get(position);

                    // Sets the spinners up again with the same arrays and maps that
                    // buildBenefitContent used.
                    benefitDAO.setSimpleSpinner(BenefitFragment.this.v.getContext(), benefitSpinner, spinnerBenefitArray, idBenefit, nameBenefit, benefits);
                    organizationDAO.setSimpleSpinner(BenefitFragment.this.v.getContext(), organizationSpinner, spinnerOrganizationArray, idOrganization, nameOrganization, organizations);

                    // An amount of -1 means none was entered, so the field stays empty rather than
                    // showing -1.
                    if (benefitOrganizationPeriodAmount.getAmount() != -1) {
                        amountEditText.setText(UtilsHelper.amountNumberFormatter(String.valueOf(benefitOrganizationPeriodAmount.getAmount())));
                    }

                    dateEditText.setText(benefitOrganizationPeriodAmount.getDates());

                    amountEditText.addTextChangedListener(new AmountWatcher(amountEditText));

                    // The spinner position is found from the entry's id in the same position-to-id
                    // map the spinner was filled from, so an id shows as the row that produced it.
                    benefitSpinner.setSelection(((QuestionnaireActivity) BenefitFragment.this.v.getContext()).getPositionFromId(benefits, benefitOrganizationPeriodAmount.getBenefit().getId()));

                    organizationSpinner.setSelection(((QuestionnaireActivity) BenefitFragment.this.v.getContext()).getPositionFromId(organizations, benefitOrganizationPeriodAmount.getOrganization().getId()));

                    // setOnClickListener replaces the handler set in buildBenefitContent, so in
                    // the edit dialog the picker opens on the stored date instead of today.
                    dateEditText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Initialize a default Calendar object
                            Calendar myCalendar = Calendar.getInstance();
                            // A blank field or a ParseException from the pattern below leaves the
                            // calendar at today, and the picker opens there.
                            if (StringUtils.isNotBlank(dateEditText.getText().toString())) {
                                Date date = null;
                                try {
                                    // For a field holding 05-03-2020 this sets the calendar to 5
                                    // March 2020, and the picker receives year 2020, month 2
                                    // (zero-based) and day 5.
                                    date = new SimpleDateFormat("dd-MM-yyyy").parse(dateEditText.getText().toString());
                                    myCalendar.setTime(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Open a new datePickerDialog
                            DatePickerDialog datePickerDialog = new DatePickerDialog(BenefitFragment.this.getActivity(),
                                    new DateListener(dateEditText),
                                    myCalendar.get(Calendar.YEAR),
                                    myCalendar.get(Calendar.MONTH),
                                    myCalendar.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.show();
                        }
                    });
                    // Built from getContext, not from the tapped view, so the dialog belongs to
                    // the fragment's host.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

                    alertDialogBuilder.setTitle("Prestation")
                            .setView(viewInflated)
                            .setPositiveButton("ENREGISTRER",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // The three views come from the inflated layout; the
                                            // check only guards against ids missing from it.
                                            if (null != amountEditText && null != benefitSpinner && null != organizationSpinner) {
                                                int amount = -1;

                                                // Spinner positions are mapped to database ids
                                                // through the maps filled by the DAOs; -1 marks a
                                                // choice that is not a real entry.
                                                int idBenefit = benefits.get(benefitSpinner.getSelectedItemPosition());
                                                int idOrganization = organizations.get(organizationSpinner.getSelectedItemPosition());

                                                // Checks run in a fixed order, benefit, then
                                                // organization, then date, and only the first
                                                // failure shows a toast; each failing case returns
                                                // and stores nothing.
                                                if(idBenefit == -1 || idOrganization == -1 || StringUtils.isBlank(dateEditText.getText().toString())){
                                                    if(idBenefit == -1){
                                                        Toast.makeText(
                                                                BenefitFragment.this.v.getContext(),
                                                                "Merci de sélectionner une prestation.",
                                                                Toast.LENGTH_LONG).show();
                                                        return;
                                                    }else if(idOrganization == -1){
                                                        Toast.makeText(
                                                                BenefitFragment.this.v.getContext(),
                                                                "Merci de sélectionner un organisme.",
                                                                Toast.LENGTH_LONG).show();
                                                        return;
                                                    }else if(StringUtils.isBlank(dateEditText.getText().toString())){
                                                        Toast.makeText(
                                                                BenefitFragment.this.v.getContext(),
                                                                "Merci de saisir la date de souscription de la prestation.",
                                                                Toast.LENGTH_LONG).show();
                                                        return;
                                                    }
                                                }
                                                // An empty amount field keeps the -1 value meaning
                                                // no amount. Otherwise every match of
                                                // UtilsHelper.SPACE is removed (replaceAll reads it
                                                // as a regular expression) before parsing, and any
                                                // character that is not a digit left in the text
                                                // makes Integer.parseInt throw
                                                // NumberFormatException.
                                                if(amountEditText.length()>0) {
                                                    amount = Integer.parseInt(amountEditText.getText().toString()
                                                            .replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                                                }

                                                // The stored entries hold full Benefit and
                                                // Organization objects, so the chosen ids are loaded
                                                // through the DAOs.
                                                Benefit b = benefitDAO.getOneById(idBenefit);
                                                Organization o = organizationDAO.getOneById(idOrganization);

                                                // Overwrites the same index in the four parallel
                                                // lists that menage receives.
                                                mDates.set(position, dateEditText.getText().toString());
                                                mAmounts.set(position, amount);
                                                mBenefits.set(position, b);
                                                mOrganizations.set(position, o);

                                                // A fresh object replaces the edited entry in the
                                                // adapter's list at the same position, so the list
                                                // and the four m-lists stay in step.
                                                BenefitOrganizationPeriodAmount benefitOrganizationPeriodAmount = new BenefitOrganizationPeriodAmount();
                                                benefitOrganizationPeriodAmount.setBenefit(b);
                                                benefitOrganizationPeriodAmount.setOrganization(o);
                                                benefitOrganizationPeriodAmount.setDates(dateEditText.getText().toString());
                                                benefitOrganizationPeriodAmount.setAmount(amount);
                                                benefitOrganizationPeriodAmounts.set(position, benefitOrganizationPeriodAmount);

                                                // Writes the changed lists to menage, stores it and
                                                // refreshes the list.
                                                saveBenefit();
                                            }
                                        }
                                    })
                            .setNegativeButton("ANNULER",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Cancelling closes the dialog without touching any
                                            // list, so the entry keeps its old values.
                                            dialog.cancel();
                                        }
                                    });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                }
            }
        });
        // The listeners above keep references to the lists and to v, so they act on the same state
        // after the view is returned.
        return v;
    }

    /**
     * Forwards a Uri to the host activity, if one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement OnFragmentInteractionListener fails at
        // once with a RuntimeException whose message names the context.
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
        // Closes the DAOs opened in onCreate; no dialog can query them after this.
        this.benefitDAO.close();
        this.organizationDAO.close();
        mListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Shows the first action item with a plus icon, which opens the add dialog below, and
        // hides the second.
        menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_plus);
        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens an empty entry dialog; saving appends a new entry at the end of every list.
            case R.id.action_favorite:

                // Fresh view with filled spinners, the amount watcher and a date picker that
                // starts on today.
                final LinearLayout viewInflated = buildBenefitContent();

                final EditText amountEditText = (EditText) viewInflated.findViewById(R.id.text_amount);
                final Spinner benefitSpinner = (Spinner) viewInflated.findViewById(R.id.spinner_benefit);
                final Spinner organizationSpinner = (Spinner) viewInflated.findViewById(R.id.spinner_organization);
                final EditText dateEditText = (EditText) viewInflated.findViewById(R.id.edit_benefit_subscribe_date);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

                alertDialogBuilder.setTitle("Prestation")
                        .setView(viewInflated)
                        .setPositiveButton("ENREGISTRER",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        if (null != amountEditText && null != benefitSpinner && null != organizationSpinner) {
                                            int amount = -1;

                                            // Same position-to-id lookup as the edit dialog; -1
                                            // marks a choice that must be corrected.
                                            int idBenefit = benefits.get(benefitSpinner.getSelectedItemPosition());
                                            int idOrganization = organizations.get(organizationSpinner.getSelectedItemPosition());

                                            // Same validation order as the edit dialog: benefit,
                                            // then organization, then date; the first failure
                                            // shows its toast and nothing is appended.
                                            if(idBenefit == -1 || idOrganization == -1 || StringUtils.isBlank(dateEditText.getText().toString())){
                                                if(idBenefit == -1){
                                                    Toast.makeText(
                                                            BenefitFragment.this.getContext(),
                                                            "Merci de sélectionner une prestation.",
                                                            Toast.LENGTH_LONG).show();
                                                    return;
                                                }else if(idOrganization == -1){
                                                    Toast.makeText(
                                                            BenefitFragment.this.getContext(),
                                                            "Merci de sélectionner un organisme.",
                                                            Toast.LENGTH_LONG).show();
                                                    return;
                                                }else if(StringUtils.isBlank(dateEditText.getText().toString())){
                                                    Toast.makeText(
                                                            BenefitFragment.this.getContext(),
                                                            "Merci de saisir la date de souscription de la prestation.",
                                                            Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                            }
                                            // An empty field is stored as -1, which the edit
                                            // dialog later reads as no amount.
                                            if(amountEditText.length()>0) {
                                                amount = Integer.parseInt(amountEditText.getText().toString()
                                                        .replaceAll(UtilsHelper.SPACE, UtilsHelper.EMPTY));
                                            }

                                            Benefit b = benefitDAO.getOneById(idBenefit);
                                            Organization o = organizationDAO.getOneById(idOrganization);

                                            // Appends to all four lists so the new entry takes the
                                            // same last index in each; with two existing entries
                                            // it lands at index 2 everywhere.
                                            mDates.add(dateEditText.getText().toString());
                                            mAmounts.add(amount);
                                            mBenefits.add(b);
                                            mOrganizations.add(o);

                                            BenefitOrganizationPeriodAmount benefitOrganizationPeriodAmount = new BenefitOrganizationPeriodAmount();
                                            benefitOrganizationPeriodAmount.setBenefit(b);
                                            benefitOrganizationPeriodAmount.setOrganization(o);
                                            benefitOrganizationPeriodAmount.setDates(dateEditText.getText().toString());
                                            benefitOrganizationPeriodAmount.setAmount(amount);

                                            // Appended last, matching the index just used in the
                                            // four m-lists and giving the new row its position in
                                            // the ListView.
                                            benefitOrganizationPeriodAmounts.add(benefitOrganizationPeriodAmount);

                                            // Persists and refreshes, so the new row appears at
                                            // the bottom of the list.
                                            saveBenefit();
                                        }
                                    }
                                })
                        .setNegativeButton("ANNULER",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
                break;
            default:
                break;
        }
        // Returns the superclass result for every item, including action_favorite after its dialog
        // is shown.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the fragment's own list objects to menage, stores menage through menageDAO.createNew,
     * then refreshes the adapter; the host must be a QuestionnaireActivity with menage and
     * menageDAO set.
     */
    private void saveBenefit() {
        ((QuestionnaireActivity) this.getActivity()).menage.setDates(mDates);
        ((QuestionnaireActivity) this.getActivity()).menage.setAmount(mAmounts);
        ((QuestionnaireActivity) this.getActivity()).menage.setBenefits(mBenefits);
        ((QuestionnaireActivity) this.getActivity()).menage.setOrganizations(mOrganizations);
        ((QuestionnaireActivity) this.getActivity()).menageDAO.createNew(((QuestionnaireActivity) this.getActivity()).menage);

        // Runs after storing, so the ListView redraws from benefitOrganizationPeriodAmounts as it
        // now stands.
        this.benefitAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the shared dialog content for adding and editing; callers find the same views again
     * by id to read or preset their values.
     */
    private LinearLayout buildBenefitContent() {
        // Inflated with no parent because the view is handed to an AlertDialog through setView.
        LinearLayout newView = (LinearLayout) this.layoutInflater.inflate(R.layout.layout_for_inserting_benefit, null);
        Spinner benefitSpinner = (Spinner) newView.findViewById(R.id.spinner_benefit);
        Spinner organizationSpinner = (Spinner) newView.findViewById(R.id.spinner_organization);
        final EditText amountText = (EditText) newView.findViewById(R.id.text_amount);
        final EditText subscriptionDate = (EditText) newView.findViewById(R.id.edit_benefit_subscribe_date);

        // Fills both spinners from the data prepared in onCreate.
        this.benefitDAO.setSimpleSpinner(this.getActivity(), benefitSpinner, spinnerBenefitArray, idBenefit, nameBenefit, benefits);
        this.organizationDAO.setSimpleSpinner(this.getActivity(), organizationSpinner, spinnerOrganizationArray, idOrganization, nameOrganization, organizations);

        // The watcher works on the amount field as the user types; the save handlers strip
        // UtilsHelper.SPACE matches from its text before parsing.
        amountText.addTextChangedListener(new AmountWatcher(amountText));

        // In the add flow the picker always starts on today's date; the edit flow replaces this
        // handler.
        subscriptionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Initialize a default Calendar object
                Calendar myCalendar = Calendar.getInstance();

                // Open a new datePickerDialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(BenefitFragment.this.getActivity(),
                        new DateListener(subscriptionDate),
                        myCalendar
                                .get(Calendar.YEAR),
                        myCalendar
                                .get(Calendar.MONTH),
                        myCalendar
                                .get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // Counted once per dialog built, for both adding and editing.
        i++;
        return newView;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Writes the date chosen in a DatePickerDialog into the given field, or clears the field when
     * the date lies in the future.
     */
    protected class DateListener implements DatePickerDialog.OnDateSetListener{

        private EditText editText;

        public DateListener(EditText dateEditText){
            this.editText = dateEditText;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The stored text uses ConfigurationHelper.STR_DEFAULT_DATE_FORMAT with French locale;
            // the edit dialog reads it back with the pattern dd-MM-yyyy and opens on today if it
            // can't be parsed.
            SimpleDateFormat sdf = new SimpleDateFormat(ConfigurationHelper.STR_DEFAULT_DATE_FORMAT, Locale.FRANCE);

            // Only year, month and day are replaced, so the calendar keeps the current time of
            // day; DatePicker and Calendar both count months from zero, so month goes in
            // unchanged.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);

            // Picking today gives a calendar a moment earlier than the new Calendar.getInstance,
            // so today is accepted and tomorrow is rejected.
            if(myCalendar.after(Calendar.getInstance())) {
                editText.setText("");
                AlertDialog.Builder builder = new AlertDialog.Builder(BenefitFragment.this.v.getContext());
                builder.setMessage("Date de souscription invalide!");

                AlertDialog alert = builder.create();
                alert.show();
            }else{
                // Accepted dates, today or earlier, are written in the configured format.
                editText.setText(sdf.format(myCalendar.getTime()));
            }

        }
    }
}
