/* Replacement for the maker's missing library: plays the playlist's videos one after the other. */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import br.com.belvizo.balboa.addons.videoplayer.ZUPlaylistManager;
import br.com.belvizo.balboa.ads.ZUInterstitialAd;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;

public abstract class ZUVideoActivity extends Activity {

    protected ZUInterstitialAd interstitialAdMob;
    private VideoView video;
    private ImageView cover;
    private int position;

    public abstract int getImageResouce(ZUProduct product);

    public void showInterstialBetweenVideos(boolean didEvent) {
        interstitialAdMob.show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        video = new VideoView(this);
        cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(video, new FrameLayout.LayoutParams(-1, -1, android.view.Gravity.CENTER));
        root.addView(cover, -1, -1);
        setContentView(root);
        ZUInterstitialAd.load(this, ad -> interstitialAdMob = ad);
        video.setOnPreparedListener(mp -> cover.setVisibility(View.GONE));
        video.setOnCompletionListener(mp -> {
            if (++position < ZUPlaylistManager.getInstance().items.size()) {
                showInterstialBetweenVideos(true);
                play();
            } else {
                finish();
            }
        });
        position = ZUPlaylistManager.getInstance().position;
        play();
    }

    private void play() {
        ZUProduct product = ZUPlaylistManager.getInstance().items.get(position);
        cover.setImageResource(getImageResouce(product));
        cover.setVisibility(View.VISIBLE);
        video.setVideoPath(ZUDownloadManager.getInstance().file(product).getPath());
        video.start();
    }
}
