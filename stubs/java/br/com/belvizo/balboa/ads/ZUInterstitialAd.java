/* Stand-in for the ad network's interstitial, which is not rebuilt here: there is no ad network, so no ad ever fills. */
package br.com.belvizo.balboa.ads;

import android.app.Activity;

import java.util.function.Consumer;

public class ZUInterstitialAd {

    public static void load(Activity activity, Consumer<ZUInterstitialAd> onLoaded) {
    }

    public void show(Activity activity) {
    }
}
