/*
 * Sets up the base legacy onboarding screen for this app by handing over views from its layout:
 * the pager, next and previous buttons, the page-marker row and the drawables for active and
 * inactive markers. The page count is fixed at three, each page comes from a new OnBoardPage, and
 * immersive mode is reapplied on every resume.
 */
package br.com.belvizo.peixonauta;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import br.com.belvizo.balboa.activities.ZULegacyOnBoardActivity;
import br.com.belvizo.balboa.fragments.ZUOnBoardPage;
import br.com.belvizo.balboa.support.ZUFinder;
import br.com.belvizo.peixonauta.fragments.OnBoardPage;

public class OnBoardActivity extends ZULegacyOnBoardActivity {
    @Override
    public ViewPager getViewPager() {
        return ZUFinder.findViewById(this, R.id.ob_pager);
    }

    @Override
    protected ZUOnBoardPage getOnBoardPage() {
        // A fresh page object is returned on each call.
        return new OnBoardPage();
    }

    @Override
    public ImageButton getNextButton() {
        return ZUFinder.findViewById(this, R.id.ob_next);
    }

    @Override
    public ImageButton getPrevButton() {
        return ZUFinder.findViewById(this, R.id.ob_prev);
    }

    @Override
    public LinearLayout getPageMarkersLinearLayout() {
        return ZUFinder.findViewById(this, R.id.ob_page_markers);
    }

    @Override
    public Drawable getActivePageMakerDrawable() {
        return getResources().getDrawable(R.drawable.ob_active_ball);
    }

    @Override
    public Drawable getInactivePageMakerDrawable() {
        return getResources().getDrawable(R.drawable.ob_inactive_ball);
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.enableImmersiveMode(getWindow().getDecorView());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_onboard;
    }

    @Override
    protected int getNumPages() {
        return 3;
    }
}
