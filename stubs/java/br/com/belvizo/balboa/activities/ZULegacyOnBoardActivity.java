/* Replacement for the maker's missing library: the onboarding pager. */
package br.com.belvizo.balboa.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.belvizo.balboa.fragments.ZUOnBoardPage;

public abstract class ZULegacyOnBoardActivity extends FragmentActivity {

    public abstract ViewPager getViewPager();

    protected abstract ZUOnBoardPage getOnBoardPage();

    public abstract ImageButton getNextButton();

    public abstract ImageButton getPrevButton();

    public abstract LinearLayout getPageMarkersLinearLayout();

    public abstract Drawable getActivePageMakerDrawable();

    public abstract Drawable getInactivePageMakerDrawable();

    protected abstract int getLayoutResourceId();

    protected abstract int getNumPages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        ViewPager pager = getViewPager();
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return getNumPages();
            }

            @Override
            public Fragment getItem(int position) {
                ZUOnBoardPage page = getOnBoardPage();
                page.page = position;
                return page;
            }
        });
        LinearLayout markers = getPageMarkersLinearLayout();
        for (int i = 0; i < getNumPages(); i++) {
            markers.addView(new ImageView(this));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPage(position);
            }
        });
        markPage(pager.getCurrentItem());
        getPrevButton().setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        getNextButton().setOnClickListener(v -> {
            if (pager.getCurrentItem() < getNumPages() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                        .putBoolean(getPackageName() + ".seenOnboard", true).apply();
                finish();
            }
        });
    }

    private void markPage(int position) {
        LinearLayout markers = getPageMarkersLinearLayout();
        for (int i = 0; i < markers.getChildCount(); i++) {
            ((ImageView) markers.getChildAt(i)).setImageDrawable(
                    i == position ? getActivePageMakerDrawable() : getInactivePageMakerDrawable());
        }
    }
}
