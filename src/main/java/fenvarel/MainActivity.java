package fenvarel;

import fenvarel.sql.RingtoneHelper;
import fenvarel.utils.Const;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the ringtone list of the first category and holds the one player that previews play on.
 */
public class MainActivity extends Activity {
    // A player from the start, since binding and GenralFragment.onPause call it before any play.
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Set in onStart from the fragment, so it stays null until the first onStart has run.
     */
    public static ExpandableRecyclerViewAdapter mAdapter;

    GenralFragment fragment;
    InterstitialAd interstitial;
    /**
     * Counts play taps for this activity object only, and starts again at 0 when the activity is
     * made anew.
     */
    int adClicks = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Seeds on the first start only, since a second insertSongs adds a copy of every row.
        RingtoneHelper songHelper = new RingtoneHelper(this);
        if (songHelper.getAllSongs().isEmpty()) {
            songHelper.insertSongs();
        }

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.full));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        // Loads one ad up front so the first tap that reaches the count has one to show.
        interstitial.loadAd(new AdRequest.Builder().build());

        fragment = new GenralFragment();
        fragment.setIndex(0);
        getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment has made its list and adapter by now.
        mAdapter = fragment.recycleAdapterRegular;
    }

    /**
     * Called on every play tap: every Const.AdClickCnt-th tap shows the interstitial when one is
     * loaded; the next one loads when it closes.
     */
    public void showAd() {
        adClicks++;
        // With a count of 4, taps 4, 8, 12 and so on show the ad. A tap that reaches the count
        // while no ad is loaded shows nothing, and that turn is lost.
        if (adClicks % Const.AdClickCnt == 0 && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
