/*
 * Lists the household members of the questionnaire held by the hosting QuestionnaireActivity and
 * opens a section screen for the member tapped. The "from" argument picks that screen: 0
 * demographic, 1 education, 2 health, 3 employment; it is also handed to IndividuAdapter. Before
 * opening, the member's age in whole years is computed from the birth date and passed with the
 * member in the new fragment's arguments. The options menu's add action opens
 * DemographiqueFragment with empty arguments.
 */
package de.valnofen.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.valnofen.DAO.IndividuDAO;
import de.valnofen.DAO.QuestionnaireDAO;
import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.adapter.IndividuAdapter;
import de.valnofen.entity.Individu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement
 * the {@link ListeIndividusFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ListeIndividusFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ListeIndividusFragment extends Fragment {

    /**
     * Section selector read from the "from" argument. Without arguments or without that key it
     * stays 0, which opens the demographic screen.
     */
    public int from;
    /**
     * Filled in onCreateView and given to the adapter, so a clicked position indexes the same list
     * the user sees.
     */
    List<Individu> individus;
    View v;
    private ListView listView;
    private IndividuDAO individuDAO;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public ListeIndividusFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ListeIndividusFragment.
     */
    public static ListeIndividusFragment newInstance(String param1, String param2) {
        ListeIndividusFragment fragment = new ListeIndividusFragment();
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

        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
        }
        Log.i("FROM", String.valueOf(from));
        // Opened on create and closed in onDetach.
        individuDAO = new IndividuDAO(getActivity());
        individuDAO.open();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        QuestionnaireDAO questionnaireDAO = new QuestionnaireDAO(getActivity());
        questionnaireDAO.open();
        questionnaireDAO.close();
        v = inflater.inflate(R.layout.fragment_liste_individus, container, false);
        listView = (ListView) v.findViewById(R.id.list_individus);
        Log.i("ID QUESTIONNAIRE ", String.valueOf(((QuestionnaireActivity) getActivity()).questionnaire.getId()));
        // Members are read through the activity's questionnaireDAO for its current questionnaire.
        individus = ((QuestionnaireActivity) getActivity()).questionnaireDAO.getIndividusFromQuestionnaire(((QuestionnaireActivity) getActivity()).questionnaire);
        Log.i("SIZE INDIVIDUS LIST", String.valueOf(individus.size()));
        IndividuAdapter individuAdapter = new IndividuAdapter(getActivity(), individus);
        individuAdapter.from = from;
        listView.setAdapter(individuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Individu individu = individus.get(position);

                //Calcul de l'age du membre
                int age = 0;
                Calendar now = Calendar.getInstance();
                Calendar dateNaissance = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd", Locale.FRANCE);
                try {
                    // A blank birth date leaves age at 0.
                    if (StringUtils.isNotBlank(individu.getDate_naissance())){
                        dateNaissance.setTime(sdf.parse(individu.getDate_naissance()));
                        // Plain year difference, lowered by one below when this year's birthday
                        // has not yet come.
                        age = now.get(Calendar.YEAR) - dateNaissance.get(Calendar.YEAR);
                        // One year less while this year's birthday is still to come
                        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                                < dateNaissance.get(Calendar.MONTH) * 100 + dateNaissance.get(Calendar.DAY_OF_MONTH)) {
                            // Month times 100 plus day orders days within a year because a day
                            // never reaches 100. With today at month index 2 day 10 (210) and
                            // birth at month index 5 day 20 (520), 210 < 520, so a difference of
                            // 40 years becomes 39.
                            age--;
                        }
                    }
                } catch (ParseException e) {
                    // A birth date that fails to parse leaves age at 0, and the screen still
                    // opens.
                    e.printStackTrace();
                }


                // The member and the age travel to the next fragment under the keys "individu" and
                // "age".
                Bundle bundle = new Bundle();
                bundle.putParcelable("individu", individu);
                bundle.putInt("age", age);
                // Any from value other than 0 to 3 opens nothing on click.
                if (from == 1) {
                    EducationFragment educationFragment = new EducationFragment();
                    educationFragment.setArguments(bundle);
                    FragmentManager fragmentManager = getFragmentManager();
                    // Replaces the content container without adding a back stack entry.
                    fragmentManager.beginTransaction().replace(R.id.content, educationFragment).commit();
                    ((QuestionnaireActivity) getActivity()).fragment = educationFragment;
                } else if (from == 2) {
                    SanteFragment santeFragment = new SanteFragment();
                    santeFragment.setArguments(bundle);
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content, santeFragment).commit();
                    ((QuestionnaireActivity) getActivity()).fragment = santeFragment;

                } else if (from == 0) {
                    DemographiqueFragment demographiqueFragment = new DemographiqueFragment();
                    demographiqueFragment.setArguments(bundle);
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content, demographiqueFragment).commit();

                } else if (from == 3) {
                    EmploiFragment emploiFragment = new EmploiFragment();
                    emploiFragment.setArguments(bundle);
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content, emploiFragment).commit();
                    ((QuestionnaireActivity) getActivity()).fragment = emploiFragment;

                }
            }
        });





        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Closes the DAO opened in onCreate.
        individuDAO.close();
        mListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Shows the add-member icon on the shared favorite item and hides the second item.
        MenuItem item = menu.findItem(R.id.action_favorite);
        item.setIcon(R.drawable.ic_account_plus);
        item.setVisible(true);
        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                DemographiqueFragment fragment = new DemographiqueFragment();
                FragmentManager fragmentManager = getFragmentManager();
                Bundle bundle = new Bundle();
                // The empty arguments carry no "individu", so the demographic screen starts
                // without an existing member.
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
