/*
 * Drives the app screen by screen in one run. It starts three local servers and points the login
 * and sync URLs at the survey server. Each turn of the loop builds the activity that the previous
 * screen started, waits until it has settled, then prints and captures it. Depending on the login
 * and logout properties, it may also fill in the login form or log out once. The servers are
 * stopped in a finally block whatever happens.
 */
package de.valnofen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.valnofen.helper.ConfigurationHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import server.ControllerServer;
import server.DataSourceServer;
import server.SurveyServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine, with Robolectric as its host (README):
 * {@code mvn -B test -Dtest=AppStart [-Dlogin=agent:secret [-Dlogout=online|offline]]}. It starts
 * the stand-in servers on loopback, points the app's server fields at them, launches the launcher
 * activity, follows the screens it opens (logging in with -Dlogin; with -Dlogout, logging out from
 * the list and in again, offline with the network off), and for each prints its visible texts and
 * writes a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        SurveyServer survey = new SurveyServer("stubs/server/survey-data.json", 0);
        // on the ports of the app's URL templates: the user types 127.0.0.1 in the server dialog
        ControllerServer controller = new ControllerServer(9090);
        DataSourceServer dataSource = new DataSourceServer(9096);
        // The static URL fields are overwritten before any activity starts, so LoginActivity posts
        // to this server.
        ConfigurationHelper.URL_LOGIN = survey.url(SurveyServer.LOGIN_PATH);
        ConfigurationHelper.URL_SYNC = survey.url(SurveyServer.SYNC_PATH);
        // the user accepts the storage permission that the list screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            Activity activity = Robolectric.buildActivity(ListeQuestionnairesActivity.class).setup().get();
            String login = System.getProperty("login");
            String logout = System.getProperty("logout");
            // At most six screens are followed, and the loop ends early when a screen starts no
            // further activity.
            for (int screen = 0; activity != null && screen < 6; screen++) {
                // A final copy for the lambdas, since activity itself is reassigned at the end of
                // each turn.
                final Activity current = activity;
                // Other screens count as ready at once. The list screen is ready when it has
                // started another activity or its questionnaire list has an adapter.
                TestData.waitFor(() -> !(current instanceof ListeQuestionnairesActivity)
                        || shadowOf(current).peekNextStartedActivity() != null
                        || ((android.widget.ListView) current.findViewById(R.id.list_questionnaires)).getAdapter() != null);
                show(activity, screen);
                // The login value is split at the first colon only, so "agent:a:b" gives the
                // username agent and the password a:b.
                if (activity instanceof LoginActivity && login != null) {
                    ((EditText) activity.findViewById(R.id.edit_username)).setText(login.split(":", 2)[0]);
                    ((EditText) activity.findViewById(R.id.edit_password)).setText(login.split(":", 2)[1]);
                    activity.findViewById(R.id.btn_login).performClick();
                    // Either outcome of the click ends the wait: the next activity was started, or
                    // a toast such as a refusal was shown.
                    TestData.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
                    if (ShadowToast.getLatestToast() != null) {
                        System.out.println("message: " + ShadowToast.getTextOfLatestToast());
                    }
                    // The credentials are kept only when a logout is asked for, so the login
                    // screen reached after it is filled again. Otherwise, the next login screen is
                    // left alone.
                    login = logout == null ? null : login;
                } else if (activity instanceof ListeQuestionnairesActivity && logout != null && shadowOf(activity).peekNextStartedActivity() == null) {
                    // This branch runs only when the list has not already started another screen,
                    // and only once, since logout is cleared below.
                    if (logout.equals("offline")) {
                        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
                        // Clears the active network, so the following login runs with the network
                        // off.
                        network.setActiveNetworkInfo(null);
                        System.out.println("(network off)");
                    }
                    shadowOf(activity).clickMenuItem(R.id.action_favorite);
                    System.out.println("(logged out)");
                    logout = null;
                }
                // getNextStartedActivity also removes the intent. The next activity is built from
                // that intent, so its extras reach the new screen.
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = next == null ? null : (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            survey.stop();
            controller.stop();
            dataSource.stop();
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        // Runs the work queued on the main thread, such as posted toasts or adapter updates,
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName());
        printTexts(root);
        // 480 x 800 dp at the density of a phone, where the words on the icons can be read
        float density = activity.getResources().getDisplayMetrics().density;
        // With the xxhdpi qualifier the density is 3, so the bitmap is 1440 by 2400 pixels.
        int width = Math.round(480 * density);
        int height = Math.round(800 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint. A missing hint becomes the string "null",
            // which the next check drops, along with a text that is literally "null".
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            if (!"null".equals(shown)) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
        // Each adapter item is also printed through its toString, whether or not a row view exists
        // for it.
        if (view instanceof android.widget.AdapterView) {
            android.widget.Adapter adapter = ((android.widget.AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println("  - " + adapter.getItem(i));
            }
        }
    }
}
