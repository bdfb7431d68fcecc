package de.valnofen;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListeQuestionnairesActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withNobodyConnectedTheLoginScreenOpens() {
        ActivityController<ListeQuestionnairesActivity> controller = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup();
        TestData.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void listsTheConnectedUsersQuestionnaires() {
        int idUser = TestData.connectedUser(context);
        TestData.villageWithRanges(context, idUser, 2);
        ListeQuestionnairesActivity activity = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_questionnaires);
        TestData.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }
}
