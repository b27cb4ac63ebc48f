/*
 * Shows one product as a card with its thumbnail, title and purchase or download state, and keeps
 * that state in step with download callbacks. The constructor runs setupInterface, which looks up
 * the child views, picks the starting lock or download indicator from the product, and wires touch
 * and click handling on the thumbnail. The download callbacks and onRestore each call super first.
 * They then change the visibility of the shared indicator views, the progress bar and whether the
 * thumbnail is clickable.
 */
package br.com.belvizo.peixonauta;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.support.ZUFinder;
import br.com.belvizo.balboa.support.ui.ZUProductView;

public class ProductView extends ZUProductView {

    private ImageView thumb, lockedPressed, lock, downloading, pressed;
    private ProgressBar progressBar;

    public ProductView(Context context, ZUProduct product) {
        super(context, product);
        setupInterface();
    }

    private void setupInterface(){
        thumb = ZUFinder.findViewById(this, R.id.hm_thumb);
        lock = ZUFinder.findViewById(this, R.id.hm_lock);
        pressed = ZUFinder.findViewById(this, R.id.hm_pressed);
        lockedPressed = ZUFinder.findViewById(this, R.id.hm_locked_pressed);
        downloading = ZUFinder.findViewById(this, R.id.hm_downloading);
        progressBar = ZUFinder.findViewById(this, R.id.download_progressbar);

        // There are three starting states: purchased and downloaded shows no indicator, purchased
        // but not downloaded shows the download indicator, and not purchased shows the lock.
        if (product.isPurchased()) {
            if (product.isDownloaded()){
                downloading.setVisibility(GONE);
            }else {
                downloading.setVisibility(VISIBLE);
            }
        }else {
            lock.setVisibility(VISIBLE);
        }

        // The thumbnail drawable is found by name, so an asset name "x" resolves to the drawable
        // hm_th_x.
        int id = getResources().getIdentifier("hm_th_" + product.getAssets(), "drawable", getContext().getPackageName());
        thumb.setImageResource(id);
        thumb.setOnClickListener(onClickProductView());
        // The overlay shown while pressed depends on purchase state. Returning false leaves the
        // event unconsumed, so the click listener set above still fires.
        thumb.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (product.isPurchased()) {
                            pressed.setVisibility(VISIBLE);
                        }else{
                            lockedPressed.setVisibility(VISIBLE);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (product.isPurchased()) {
                            pressed.setVisibility(INVISIBLE);
                        }else{
                            lockedPressed.setVisibility(INVISIBLE);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        if (product.isPurchased()) {
                            pressed.setVisibility(INVISIBLE);
                        }else{
                            lockedPressed.setVisibility(INVISIBLE);
                        }
                    }
                    default: {
                        break;
                    }
                }
                return false;
            }
        });

        TextView title = ZUFinder.findViewById(this, R.id.hm_title);
        title.setText(product.getName());

        // A view created while the download manager already has this product in progress goes
        // straight to the downloading state instead of the state chosen above.
        if (ZUDownloadManager.getInstance().isDownloadingProduct(product)){
            onDowloadStarted();
        }
    }

    @Override
    public void onDowloadStarted() {
        super.onDowloadStarted();
        // The thumbnail stops taking clicks while a download runs, and the lock is hidden.
        thumb.setClickable(false);
        lock.setVisibility(INVISIBLE);
        downloading.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onDowloadFinished() {
        super.onDowloadFinished();
        thumb.setClickable(true);
        downloading.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        // The progress is set back to zero so a later download starts from an empty bar.
        progressBar.setProgress(0);
    }

    @Override
    public void onDownloadFailed() {
        super.onDownloadFailed();
        thumb.setClickable(true);
        progressBar.setVisibility(INVISIBLE);
        progressBar.setProgress(0);
        // After a failure the thumbnail is clickable again and the download indicator stays
        // visible, which matches the purchased-but-not-downloaded look.
        downloading.setVisibility(VISIBLE);
    }

    @Override
    public void onProgress(long byteDownloaded, long totalByte){
        super.onProgress(byteDownloaded, totalByte);
        // The byte fraction is scaled to a percent and truncated: 512 of 2048 bytes gives 0.25 *
        // 100 = 25.
        progressBar.setProgress((int) ((1.0d * byteDownloaded / totalByte) * 100));
    }

    @Override
    public void onRestore() {
        super.onRestore();
        // This returns the view to the same look as purchased-but-not-downloaded in
        // setupInterface.
        thumb.setClickable(true);
        downloading.setVisibility(VISIBLE);
        lock.setVisibility(INVISIBLE);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.product_view;
    }
}
