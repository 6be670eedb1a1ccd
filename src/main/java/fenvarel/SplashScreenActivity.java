/*
 * Splash screen that starts loading an interstitial ad, then waits on a background thread for five
 * seconds when a network connection is active and one second otherwise. After the wait it either
 * shows the ad or goes straight to MainActivity on the UI thread. When the ad is shown,
 * MainActivity starts after the ad is closed. Pressing back finishes the activity and ends the
 * process.
 */
package fenvarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends Activity {
    AdRequest adRequest;
    TextView mainTxt;

    private InterstitialAd iad;

    /**
     * True only when there is an active network and it reports itself connected; with no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
        // System.exit ends the whole process, not only this activity.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main1);
        mainTxt = findViewById(R.id.mainTxt);

        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.full));
        adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
        // The thread starts after loadAd, so the ad loads during the wait.
        new LoadThread().start();

    }

    class LoadThread extends Thread {

        @Override
        public void run() {
            try {
                if (isNetworkAvailable(getApplicationContext())) {
                    // The longer wait when online gives the ad more time to finish loading before
                    // the check.
                    sleep(5000);
                } else {
                    sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Placed in finally so the next step runs even if the sleep is interrupted;
                // runOnUiThread is needed because showing the ad and starting an activity must
                // happen on the UI thread.
                runOnUiThread(new SubThread());
            }
        }

        class SubThread implements Runnable {

            @Override
            public void run() {
                // The load state is checked only once after the wait; an ad that is not ready yet
                // is skipped and MainActivity opens directly.
                if (iad.isLoaded()) {
                    iad.show();
                } else {
                    finish();
                    startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                }
                // When a shown ad is closed, the splash finishes and MainActivity is started, the
                // same exit as the no-ad path.
                iad.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                    }
                });
            }
        }
    }
}
