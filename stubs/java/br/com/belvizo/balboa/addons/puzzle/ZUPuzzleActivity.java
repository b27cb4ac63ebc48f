/* Replacement for the maker's missing library: the jigsaw puzzle's screen. */
package br.com.belvizo.balboa.addons.puzzle;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class ZUPuzzleActivity extends Activity {

    protected abstract int getLayoutResourceId();

    public abstract Drawable getPuzzleImage();

    public abstract ViewGroup getContainerView();

    public abstract void onPuzzleFinished();

    public abstract int getLevel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
    }

    public void setupPuzzle(int pieces) {
        ZUPuzzleManager.setup(this, pieces);
    }

    public void setupInterface() {
        getContainerView().getChildAt(0).invalidate();
    }

    public float getStrokeWidth() {
        return 2 * getResources().getDisplayMetrics().density;
    }

    public int getStrokeColor() {
        return Color.WHITE;
    }

    public void enableImmersiveMode(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
