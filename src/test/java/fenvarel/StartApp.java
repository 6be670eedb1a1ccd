package fenvarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in Robolectric, its host: launches the launcher activity that
 * AndroidManifest.xml names, lets the splash run out, follows it to MainActivity and prints the
 * titles of the rows that the list shows. Its name is outside Surefire's test patterns, so only
 * the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Starts the app as its launcher would and returns the screen that the splash opens.
     */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Follows whichever activity the manifest marks as launcher, so no splash class is named
        // here.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Intent next = null;
        // Sleeps in real time between idles and gives up after 15 seconds. If the splash starts
        // nothing by then, next stays null and the lookup below throws NullPointerException.
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            // Runs the splash's posted work that is due by now.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Lets the new screen's posted work run before callers read its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = (MainActivity) launch();
        System.out.println("Started " + main.getClass().getName() + "; the list shows:");
        // Only rows that have a view, the ones on screen, are printed.
        for (int i = 0; i < main.fragment.recyclerview.getChildCount(); i++) {
            View row = main.fragment.recyclerview.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.header_title)).getText());
        }
    }
}
