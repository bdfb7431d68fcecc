/*
 * Swaps the fragment in a given container for a new individuals-list or demographic fragment
 * through this fragment's own manager, so the helper must be attached when either method is
 * called.
 */
package de.valnofen.helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.valnofen.fragments.DemographiqueFragment;
import de.valnofen.fragments.ListeIndividusFragment;

/**
 * Helper class between differents fragments
 */
public class FragmentHelper extends Fragment {

    public void goToListOfIndividuFragment(int res, int fragmentFrom) {
        Fragment fragment = new ListeIndividusFragment();
        FragmentManager fragmentManager = getFragmentManager();
        Bundle bundle = new Bundle();
        // The caller's origin code goes into the new fragment's arguments under the key "from".
        bundle.putInt("from", fragmentFrom);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(res, fragment).commit();
    }

    public void goToDemographiqueFragment(int res) {
        Fragment fragment = new DemographiqueFragment();
        FragmentManager fragmentManager = getFragmentManager();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(res, fragment).commit();
    }
}
