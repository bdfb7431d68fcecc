/*
 * Shows, in a ListView, the consistency messages saved with the questionnaire of the hosting
 * QuestionnaireActivity, and hides two action items while it is shown. Each onCreateView parses
 * the questionnaire's reasons text into Message objects and hands them to MessageAdapter. The host
 * must also implement OnFragmentInteractionListener, which onAttach checks.
 */
package de.valnofen.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.valnofen.QuestionnaireActivity;
import de.valnofen.R;
import de.valnofen.adapter.MessageAdapter;
import de.valnofen.entity.param.Message;

import java.util.List;

/**
 * Lists the messages of the questionnaire's last consistency check, which
 * ListeQuestionnairesActivity stores in reasons as the Gson JSON of a message list.
 */
public class MessageListFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public MessageListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_list, container, false);
        ListView listView = (ListView) v.findViewById(R.id.list_messages);
        // The cast means the fragment works only inside QuestionnaireActivity, whose questionnaire
        // must already be set.
        String reasons = ((QuestionnaireActivity) getActivity()).questionnaire.getReasons();
        // The TypeToken carries the generic List<Message> type to Gson. A null or empty reasons
        // gives a null list.
        List<Message> messages = new Gson().fromJson(reasons, new TypeToken<List<Message>>() {}.getType());
        listView.setAdapter(new MessageAdapter(getActivity(), messages));
        return v;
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
        mListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when an id is missing, so both items must be in the host's menu.
        menu.findItem(R.id.action_favorite).setVisible(false);
        menu.findItem(R.id.action_favorite_bis).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
