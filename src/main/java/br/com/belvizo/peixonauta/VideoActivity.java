/*
 * Video player that supplies each product's artwork by drawable name (pl_th_ plus the asset name).
 * It passes interstitial display on to the superclass only when interstitialAdMob is set and
 * otherwise skips it.
 */
package br.com.belvizo.peixonauta;

import br.com.belvizo.balboa.activities.ZUVideoActivity;
import br.com.belvizo.balboa.models.entities.ZUProduct;

public class VideoActivity extends ZUVideoActivity {

    @Override
    public int getImageResouce(ZUProduct product){
        return getResources().getIdentifier("pl_th_" + product.getAssets(), "drawable", getPackageName());
    }

    @Override
    public void showInterstialBetweenVideos(boolean didEvent) {
        if (interstitialAdMob != null){
            super.showInterstialBetweenVideos(didEvent);
        }
    }
}
