/*
 * Starts the app through its launcher and splash, then checks the splash delay, the first two
 * headers, the 45 seeded rows and that a second start adds no copies.
 */
package fenvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import fenvarel.sql.RingtoneHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheSeededListOnceAfterItsWait() throws Exception {
        long start = System.currentTimeMillis();
        MainActivity main = (MainActivity) StartApp.launch();
        // launch waits in real time for the splash to start its next screen, so the wall clock
        // shows the delay.
        assertTrue(System.currentTimeMillis() - start >= 1000);

        for (int i = 0; i < 2; i++) {
            TextView title = main.fragment.recyclerview.getChildAt(i).findViewById(R.id.header_title);
            assertEquals("Ringtone " + (i + 1), title.getText().toString());
        }
        // One header row per song while no row is open.
        assertEquals(45, main.fragment.recyclerview.getCount());

        // A second start finds the rows seeded already.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(45, new RingtoneHelper(main).getAllSongs().size());
    }
}
