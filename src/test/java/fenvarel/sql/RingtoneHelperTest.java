/*
 * Checks RingtoneHelper on the Robolectric app's database: ids returned by inserts, lookups by
 * category, name and show name, the favourite flag set and cleared by show name, and the 45-row
 * seed that deleteAllSongs clears.
 */
package fenvarel.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RingtoneHelperTest {
    /**
     * The ids asserted below start at 1, so each test relies on an empty table.
     */
    private final RingtoneHelper songs = new RingtoneHelper(RuntimeEnvironment.getApplication());

    @Test
    public void favouritesRoundTripWithTheLookups() {
        // Arguments go name, category, favourite flag, show name, as the lookups below read them
        // back.
        assertEquals(1, songs.insertData(new Ringtones("ringtone0", "1", "0", "Ringtone 1")));
        assertEquals(2, songs.insertData(new Ringtones("ringtone1", "1", "0", "Ringtone 2")));
        songs.insertData(new Ringtones("ringtone2", "2", "0", "Ringtone 3"));
        // Only the two rows of category "1" come back, in insert order.
        assertEquals(Arrays.asList("ringtone0", "ringtone1"), songs.getNameByCat("1"));
        assertEquals(Arrays.asList("Ringtone 1", "Ringtone 2"), songs.getShowNameByCat("1"));
        assertTrue(songs.getNameByCat("9").isEmpty());
        assertEquals("ringtone1", songs.getNameByShowName("Ringtone 2"));
        // An unknown show name gives null rather than an empty value.
        assertNull(songs.getNameByShowName("Unknown"));

        // The flag turns "1" here and back to "0" on removeFavourites, both keyed by show name.
        songs.addFavourites("Ringtone 2");
        assertEquals("1", songs.getFavByShowName("Ringtone 2"));
        assertEquals("1", songs.getFavByName("ringtone1"));
        assertEquals(Arrays.asList("ringtone1"), songs.getNameByFavourites("1"));
        assertEquals(Arrays.asList("Ringtone 2"), songs.getShowNameByFavourites("1"));

        songs.removeFavourites("Ringtone 2");
        assertEquals("0", songs.getFavByName("ringtone1"));
        assertTrue(songs.getNameByFavourites("1").isEmpty());
        assertNull(songs.getFavByShowName("Unknown"));
        assertNull(songs.getFavByName("unknown"));
    }

    @Test
    public void getAllSongsCarriesShowNamesUntilDeleteAll() {
        songs.insertSongs();
        List<Ringtones> all = songs.getAllSongs();
        assertEquals(45, all.size());
        // Index 43 is the 44th row: names count from ringtone0 while show names count from
        // Ringtone 1.
        assertEquals("ringtone44", all.get(43).getName());
        assertEquals("Ringtone 44", all.get(43).getshowName());
        // deleteAllSongs returns how many rows it removed.
        assertEquals(45, (int) songs.deleteAllSongs());
        assertTrue(songs.getAllSongs().isEmpty());
    }
}
