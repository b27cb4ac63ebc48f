/*
 * Home screen: shows the products of the active collection as product views, a logo card that
 * flips to a random logo and back, falling snow in the bubbles view, and fragments opened over the
 * content. loadCollection rebuilds the product rows on every resume, and clicking a product opens
 * its video or the promo modal. On resume, openShopOnResume uses shared preferences and the static
 * isComingBackFromShop flag to decide whether to show the promo modal. The shop and promo entry
 * points set that flag, so the resume that follows them skips the promo once.
 */
package br.com.belvizo.peixonauta;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.belvizo.balboa.activities.ZUIntroActivity;
import br.com.belvizo.balboa.activities.ZUMainActivity;
import br.com.belvizo.balboa.models.entities.ZUCollection;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUConfigManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.balboa.support.ZUFinder;
import br.com.belvizo.balboa.support.ui.ZUProductView;
import br.com.belvizo.peixonauta.fragments.AlbumFragment;
import br.com.belvizo.peixonauta.ui.SnowFallView;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends ZUMainActivity {

    /**
     * True while the card back is shown; onClickLogo ignores taps then, and the delayed flipCard
     * call reads it to flip back.
     */
    private boolean mShowingBack = false;
    /**
     * Static, so it outlives an instance; while true, the next qualifying resume skips the promo
     * and clears it.
     */
    public static boolean isComingBackFromShop = true;
    /**
     * Number of the logo on the card back, 1 to 14 once set, kept static so the next flip can
     * avoid repeating it.
     */
    static int logo = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    public void loadCollection() {

        List<ZUCollection> collections = ZUProductManager.getInstance().collectionsWithLanguage(Application.mLanguage);
        // activeCollection is 1-based: a value of 4 picks collections.get(3).
        List<ZUProduct> products = ZUProductManager.getInstance().productsWithCollection(collections.get(activeCollection - 1));

        LinearLayout vc1 = ZUFinder.findViewById(this, R.id.hm_videos_container);
        vc1.removeAllViews();
        LinearLayout vc2 = ZUFinder.findViewById(this, R.id.hm_videos_container2);
        LinearLayout vc3 = ZUFinder.findViewById(this, R.id.hm_videos_container3);
        // Layouts without the second container put every product in the first row; when it exists,
        // the third is expected too.
        if(vc2 != null) {
            vc2.removeAllViews();
            vc3.removeAllViews();
        }

        final HorizontalScrollView hsv = findViewById(R.id.hm_horizontal_scroll);
        Animation fade = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fade.setDuration(1200);
        hsv.startAnimation(fade);
        // Scrolling back to the left edge shows the newly loaded collection from its first
        // product.
        hsv.fullScroll(View.FOCUS_LEFT);

        for (ZUProduct p : products) {
            ZUProductView productView = new ProductView(this, p);
            productView.onProductClickListener = new ZUProductView.OnProductClickListener() {
                @Override
                public void openVideoWithProduct(ZUProduct product) {
                    openVideo(product);
                }

                @Override
                public void openShopWithProduct(ZUProduct product) {
                    // The shop action opens the promo modal rather than a shop for this product.
                    openPromoModal();
                }
            };

            if(vc2 == null) {
                vc1.addView(productView);
            }
            else {
                // Products are split by order: below 5 in the first row, 5 to 9 in the second, 10
                // and up in the third, so order 7 goes to the second.
                if(p.getOrder() < 5) {
                    vc1.addView(productView);
                }
                else if(p.getOrder() < 10) {
                    vc2.addView(productView);
                }
                else {
                    vc3.addView(productView);
                }
            }
        }

        fade = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fade.setDuration(1200);
        hsv.startAnimation(fade);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 means no collection has been chosen yet, so collection 4 becomes the default.
        if(activeCollection == 0) {
            activeCollection = 4;
        }

        // set active collection flag
        LinearLayout col = findViewById(R.id.hm_col_container);
        for (int i = 0; i < col.getChildCount(); i++) {
            // Each child's tag must be a numeric string; the child whose number equals
            // activeCollection is marked selected.
            int c = Integer.parseInt((String) col.getChildAt(i).getTag());
            col.getChildAt(i).setSelected(c == activeCollection);
        }

        // flip card
        if (savedInstanceState == null) {
            // Added only on a fresh start, because on recreation the fragment manager restores the
            // card itself.
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.hm_logo, new CardFrontFragment())
                    .commit();
        }

        SnowFallView sv = new SnowFallView(this);
        RelativeLayout bubbles = findViewById(R.id.bubbules_view);
        // The container is cleared so only one snow view is present.
        bubbles.removeAllViews();
        bubbles.addView(sv);
    }

    @Override
    public void onResume() {
        Application.enableImmersiveMode(getWindow().getDecorView());
        super.onResume();
        // The product rows are rebuilt on every resume, so they match the current active
        // collection.
        loadCollection();
    }

    @Override
    public void openFragment(Fragment f, String tag, boolean backstack) {
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        if(isTablet) {
            // On tablets a blackout view fades in behind the fragment; closeFragments fades it out
            // again.
            findViewById(R.id.blackout).animate().alpha(1f);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if(backstack) {
            ft.addToBackStack(tag);
        }

        // The promo fragment appears with no enter animation but slides down on exit and pop;
        // other fragments slide up on entry.
        if(tag.equals("promo")) {
            ft.setCustomAnimations(0, R.anim.slide_down,
                    0, R.anim.slide_down);
        }
        else {
            ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down,
                    R.anim.slide_up, R.anim.slide_down);
        }
        ft.replace(R.id.frag_container, f, tag);
        ft.show(f);
        // Allowing state loss keeps the commit from throwing if it runs after the activity has
        // saved its state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void closeFragments() {
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        if(isTablet) {
            findViewById(R.id.blackout).animate().alpha(0f);
        }

        // Pops one back-stack entry, so it closes the top fragment only if that fragment was
        // opened with backstack true.
        getSupportFragmentManager().popBackStack();
    }

    public void onClickGame(View v) {
        AlbumFragment f = new AlbumFragment();
        openFragment(f, "album", true);
    }

    @Override
    protected void openVideo(ZUProduct product) {
        super.openVideo(product);
    }

    public void onClickLogo(View v) {
        if(!mShowingBack) {
            // A tap while the back is shown is ignored, so the timed flip is the only way back to
            // the front.
            flipCard();
        }
    }

    private void flipCard() {
        // Second call, from the timer: plays the down whistle and pops the entry the first flip
        // added, bringing the front back.
        if (mShowingBack) {
            MediaPlayer whistle = MediaPlayer.create(this, R.raw.slide_whistle_down);
            whistle.setAudioStreamType(AudioManager.STREAM_MUSIC);
            whistle.start();

            getFragmentManager().popBackStack();

            mShowingBack = false;
            return;
        }

        // Flip to the back.

        getFragmentManager()
                .beginTransaction()

                        // Defined in XML
                .setCustomAnimations(
                        R.animator.card_flip_right_in,
                        R.animator.card_flip_right_out,
                        R.animator.card_flip_left_in,
                        R.animator.card_flip_left_out)

                        // Replace container w/ this fragment & backstack
                .addToBackStack(null)
                .replace(R.id.hm_logo, new CardBackFragment())
                .commit();

        // hack boolean flag
        mShowingBack = true;

        // flip effects
        MediaPlayer whistle = MediaPlayer.create(this, R.raw.slide_whistle_up);
        whistle.setAudioStreamType(AudioManager.STREAM_MUSIC);
        whistle.start();

        // After 1500 ms the timer calls flipCard again, which now sees mShowingBack true; the call
        // runs on the Timer's own thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                flipCard();
            }
        };
        Timer pendingTask = new Timer();
        pendingTask.schedule(task, 1500);

    }

    /* Card Front Fragment */

    public static class CardFrontFragment extends android.app.Fragment {

        @Override
        public View onCreateView(LayoutInflater inf, ViewGroup c, Bundle s) {
            return inf.inflate(R.layout.fragment_card_front, c, false);
        }
    }

    /* END of Card Front Fragment */

    /* Card Back Fragment */

    public static class CardBackFragment extends android.app.Fragment {

        @Override
        public View onCreateView(LayoutInflater inf, ViewGroup c, Bundle s) {
            View v = inf.inflate(R.layout.fragment_card_back, c, false);

            // pick a logo other than the current one and other than the first
            Random r = new Random();
            int n;
            int l;
            do {
                // n is 0 to 13, so l is 1 to 14; the loop rejects 1 and the previous logo, so with
                // logo 5 it draws until l is 2 to 4 or 6 to 14.
                n = r.nextInt(14);
                l = n + 1;
            } while (l == logo || n == 0);
            logo = l;

            // The constant name is built from the number, so logo must stay within 1 to 14 to
            // match a constant.
            Logo e = Logo.valueOf("LOGO" + logo);
            ImageView logoView = v.findViewById(R.id.hm_logo_flip);
            logoView.setImageResource(e.logoResource);

            return v;
        }
    }

    /* END of Card Back Fragment */

    /* Enums */

    private enum Logo {
        /**
         * Maps each logo number to its drawable; CardBackFragment finds the constants by name.
         */
        LOGO1(R.drawable.hm_logo_01),
        LOGO2(R.drawable.hm_logo_02),
        LOGO3(R.drawable.hm_logo_03),
        LOGO4(R.drawable.hm_logo_04),
        LOGO5(R.drawable.hm_logo_05),
        LOGO6(R.drawable.hm_logo_06),
        LOGO7(R.drawable.hm_logo_07),
        LOGO8(R.drawable.hm_logo_08),
        LOGO9(R.drawable.hm_logo_09),
        LOGO10(R.drawable.hm_logo_10),
        LOGO11(R.drawable.hm_logo_11),
        LOGO12(R.drawable.hm_logo_12),
        LOGO13(R.drawable.hm_logo_13),
        LOGO14(R.drawable.hm_logo_14);

        public final int logoResource;

        Logo(int r) {
            logoResource = r;
        }
    }

    @Override
    protected void openShop(ZUProduct product) {
        // Marks that the shop was opened, so the promo check on the next resume skips once.
        isComingBackFromShop = true;
        super.openShop(product);
    }

    @Override
    public void openShopOnResume() {
        boolean isClean = true;
        // No promo is shown while an intro is configured and has not yet played.
        if(ZUConfigManager.getInstance().hasIntro() && !ZUIntroActivity.hasPlayedIntro) {
            isClean = false;
        }

        if(isClean && didCheckObb && ZUProductManager.getInstance().shouldShowPromo()) {
            SharedPreferences p = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // The promo needs onboarding or the tutorial to have been seen; the preferences file
            // is named after the package and every key carries it as prefix.
            if (p.getBoolean(getPackageName() + ".seenOnboard", false) ||
                    p.getBoolean(getPackageName() + ".seenTutorial", false)) {

                // The first qualifying resume only clears the first-time flag and shows no promo.
                if(p.getBoolean(getPackageName() + ".isShopFirstTime", true)) {
                    // is first initialization
                    p.edit().putBoolean(getPackageName() + ".isShopFirstTime", false).apply();
                }
                else if (isComingBackFromShop) {
                    // Returning from the shop or promo clears the flag without showing the promo,
                    // so it reappears only on a later resume.
                    isComingBackFromShop = false;
                }
                else {
                    // is not first initialization, show with delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openPromoModal();
                        }
                    }, 300);
                }
            }
        }

    }

    @Override
    public void openPromoModal() {
        // Set before the modal opens, so the resume after closing it does not reopen the promo.
        isComingBackFromShop = true;
        super.openPromoModal();
    }

    @Override
    public void openPromoActivity() {
        isComingBackFromShop = true;
        super.openPromoActivity();
    }
}
