/*
 * Drives MainActivity's ringtone list in Robolectric by clicking views inside its rows. It checks
 * how rows open and close, how the shared MediaPlayer starts, switches and stops, when the
 * interstitial shows, what the three set-as buttons write, and that pausing stops playback. tap()
 * idles the main looper after each click, so work the click posted runs before the next lookup.
 */
package fenvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenvarel.utils.Const;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneListTest {
    /**
     * Kept so a test can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The host decodes no audio: every source plays as one second of sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.fragment.recyclerview;
        // Lets the list lay out its first rows, which row() and text() read.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // getChildAt counts only the views on screen, so the list position is made relative to the
        // first visible one; position 3 with position 0 at the top is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
        idle();
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * Only the header at this position, or none for -1, shows the equalizer and ic_pause.
     */
    private void assertPlayingRow(int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i);
            // Turns the child index back into a list position; -1 matches no row, so every header
            // must show the idle marks.
            boolean playing = i + list.getFirstVisiblePosition() == position;
            assertEquals(playing ? View.VISIBLE : View.GONE, header.findViewById(R.id.equalizer_view).getVisibility());
            ImageView play = header.findViewById(R.id.btn_play);
            // getCreatedFromResId tells which drawable resource the button was last given.
            assertEquals(playing ? R.drawable.ic_pause : R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tapOpensOneRowAtATime() {
        tap(0, R.id.relativeFull);
        // Opening a header adds one child row right after it: 45 headers become 46 rows, with the
        // child at position 1.
        assertEquals(46, list.getCount());
        assertEquals("Ringtone 1", text(1, R.id.txt));

        // Ringtone 3 sits below the open child; opening it closes Ringtone 1.
        tap(3, R.id.relativeFull);
        // Still 46, because one child went away as the other came in.
        assertEquals(46, list.getCount());
        assertEquals("Ringtone 2", text(1, R.id.header_title));
        assertEquals("Ringtone 3", text(3, R.id.txt));

        // Tapping the open header again closes it, leaving headers only, so Ringtone 4 is back at
        // position 3.
        tap(2, R.id.relativeFull);
        assertEquals(45, list.getCount());
        assertEquals("Ringtone 4", text(3, R.id.header_title));
    }

    @Test
    public void playTapPlaysSwitchesAndStops() {
        tap(0, R.id.btn_play);
        // Held so its state can be read after the switch puts a new player in
        // MainActivity.mediaPlayer.
        MediaPlayer first = MainActivity.mediaPlayer;
        assertTrue(first.isPlaying());
        assertTrue(first.isLooping());
        assertEquals(R.raw.ringtone0, shadowOf(first).getSourceResId());
        assertPlayingRow(0);

        tap(1, R.id.btn_play);
        // The old player has been released, and the new row plays on a fresh one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        assertEquals(R.raw.ringtone1, shadowOf(MainActivity.mediaPlayer).getSourceResId());
        assertPlayingRow(1);

        // A second tap on the playing row stops playback and leaves no row marked.
        tap(1, R.id.btn_play);
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        assertPlayingRow(-1);
    }

    @Test
    public void everyFourthPlayTapShowsTheInterstitial() {
        // Each play tap calls showAd; the ad stays loaded up to the tap that brings the count to
        // Const.AdClickCnt, on a new activity whose count starts at 0.
        for (int taps = 0; taps < Const.AdClickCnt; taps++) {
            assertTrue(activity.interstitial.isLoaded());
            // No idle here, so the close that show() posts waits for the idle below.
            row(0).findViewById(R.id.btn_play).performClick();
        }
        // Shown and used up; the next one loads when it closes.
        assertFalse(activity.interstitial.isLoaded());
        // Runs the posted onAdClosed, whose loadAd makes the ad ready again.
        idle();
        assertTrue(activity.interstitial.isLoaded());
    }

    @Test
    public void childButtonsSetTheRowAsEachDefaultSound() {
        tap(0, R.id.relativeFull);
        int[] buttons = {R.id.relativeViewRingtone, R.id.relativeViewNotification, R.id.relativeViewAlaram};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] toasts = {"Ringtone has been set...", "Notification tone has been set...", "Alarm tune has been set..."};
        // The set buttons copy the row's raw sound to this file before registering it.
        File copy = new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/ringtone0.mp3");
        for (int i = 0; i < buttons.length; i++) {
            tap(1, buttons[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The copy must hold the whole raw resource, byte for byte in length.
            assertEquals(activity.getResources().openRawResourceFd(R.raw.ringtone0).getLength(), copy.length());
            // Each tap adds one insert, so tap i is checked against insert statement i.
            InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(i);
            assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
            assertEquals(activity.getString(R.string.app_name), insert.getContentValues().getAsString(MediaStore.Audio.Media.ARTIST));
            // The default is the row that this tap inserted.
            String inserted = RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]).toString();
            assertTrue(inserted.startsWith(insert.getUri() + "/"));
        }
    }

    @Test
    public void leavingPausesAndAResumeShowsNoRowPlaying() {
        tap(0, R.id.btn_play);
        // Pausing reaches the fragment's onPause, which stops the shared player.
        controller.pause();
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        controller.resume();
        // Lets the list draw again after the resume.
        idle();
        assertPlayingRow(-1);
    }
}
