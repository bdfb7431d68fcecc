/*
 * Robolectric test that opens a new questionnaire screen through TestData (a connected user,
 * village 1 with address ranges, stored lookup lists) and checks its drawer routing. The screen
 * must start on the household identification section and hide the control-result entry. Then each
 * drawer entry in the table is picked in turn, and the fragment in the content container must be
 * that entry's class.
 */
package de.valnofen;

import android.support.design.widget.NavigationView;
import android.view.Menu;

import de.valnofen.fragments.AlimentationFragment;
import de.valnofen.fragments.AnimauxFragment;
import de.valnofen.fragments.BenefitFragment;
import de.valnofen.fragments.CommoditeFragment;
import de.valnofen.fragments.CosommationAlimentaireFragment;
import de.valnofen.fragments.DepensesFragment;
import de.valnofen.fragments.EquipementFragment;
import de.valnofen.fragments.IdentificationMenageFragment;
import de.valnofen.fragments.ListeIndividusFragment;
import de.valnofen.fragments.ObservationFragment;
import de.valnofen.fragments.SourceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The Robolectric runner provides the Android framework and an application context on the plain
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    @Test
    public void aNewQuestionnaireOpensOnIdentificationAndEachDrawerEntryOpensItsSection() throws Exception {
        QuestionnaireActivity activity = TestData.newQuestionnaire(RuntimeEnvironment.getApplication());
        assertEquals(IdentificationMenageFragment.class, TestData.section(activity).getClass());

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.nav_control_result).isVisible());
        // Each row pairs a drawer menu id with the fragment class expected for it. The last row
        // goes back to identification, so reopening the first section after leaving it is checked
        // too.
        Object[][] sections = {
                {R.id.nav_demographique, ListeIndividusFragment.class},
                {R.id.nav_comidites, CommoditeFragment.class},
                {R.id.nav_equipements, EquipementFragment.class},
                {R.id.nav_animaux, AnimauxFragment.class},
                {R.id.nav_depenses, DepensesFragment.class},
                {R.id.nav_benefit, BenefitFragment.class},
                {R.id.nav_depenses_alimentation, AlimentationFragment.class},
                {R.id.nav_depenses_consommation_alimentation, CosommationAlimentaireFragment.class},
                {R.id.nav_source_revenue, SourceFragment.class},
                {R.id.nav_observation, ObservationFragment.class},
                {R.id.nav_identification_menage, IdentificationMenageFragment.class},
        };
        for (Object[] section : sections) {
            // The id comes back from the Object row as a boxed Integer, hence the cast.
            // openSection idles the main looper before reading the container, so the pending
            // fragment transaction has run.
            assertEquals(section[1], TestData.openSection(activity, (Integer) section[0]).getClass());
        }
    }
}
