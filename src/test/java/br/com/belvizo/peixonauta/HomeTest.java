/*
 * Robolectric tests for the home screen and the screens it opens: collection rows, locked tiles
 * and the promo, the logo flip, the puzzle album, onboarding and the options menu. titles() joins
 * a row's titles with semicolons, so one string comparison checks both content and order. Screens
 * finds tiles by title and opens the activities that were started.
 */
package br.com.belvizo.peixonauta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String titles(LinearLayout row) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Each tile adds its hm_title text and ';', so two tiles give "X;Y;" with a trailing
            // separator.
            s.append(((TextView) row.getChildAt(i).findViewById(R.id.hm_title)).getText()).append(';');
        }
        return s.toString();
    }

    @Test
    public void launchShowsFourthCollectionInRowsByOrder() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On launch the fourth collection, index 3, is shown across three rows holding two, one
        // and one tiles.
        assertEquals("A Estrela do Mar;O Polvo;", titles(home.findViewById(R.id.hm_videos_container)));
        assertEquals("A Baleia;", titles(home.findViewById(R.id.hm_videos_container2)));
        assertEquals("O Tubarão;", titles(home.findViewById(R.id.hm_videos_container3)));
        assertTrue(((ViewGroup) home.findViewById(R.id.hm_col_container)).getChildAt(3).isSelected());
        // The locked tile shows hm_lock, while a tile not yet downloaded shows hm_downloading.
        assertEquals(View.VISIBLE, Screens.tile(home, "O Polvo").findViewById(R.id.hm_lock).getVisibility());
        assertEquals(View.VISIBLE, Screens.tile(home, "A Estrela do Mar").findViewById(R.id.hm_downloading).getVisibility());
        // Collections are filtered by language code: four for "pt", while "en" ones carry English
        // names.
        assertEquals(4, ZUProductManager.getInstance().collectionsWithLanguage("pt").size());
        assertEquals("Fish", ZUProductManager.getInstance().collectionsWithLanguage("en").get(0).getName());
    }

    @Test
    public void collectionButtonRebuildsRowsAndMarksItself() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup buttons = home.findViewById(R.id.hm_col_container);
        // Button 1 refills the first row with two titles and empties the second, and the selection
        // moves from button 3 to button 1.
        buttons.getChildAt(1).performClick();
        assertEquals("O Peixe Dourado;A Tartaruga;", titles(home.findViewById(R.id.hm_videos_container)));
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.hm_videos_container2)).getChildCount());
        assertTrue(buttons.getChildAt(1).isSelected());
        assertFalse(buttons.getChildAt(3).isSelected());
    }

    @Test
    public void lockedTileOpensPromoWithBundlePriceAndDiscount() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains any activity started at launch, so that the next read sees only the promo.
        shadowOf(home).getNextStartedActivity();
        Screens.tile(home, "O Polvo").findViewById(R.id.hm_thumb).performClick();
        PromoActivity promo = Screens.next(home, PromoActivity.class);
        assertEquals("$4.99", Screens.text(promo, R.id.pr_button));
        // The promo shows the all-videos bundle, 9 videos at $4.99 with 28% off; clicking buy
        // leaves it open.
        assertEquals("Todos os 9 vídeos com 28% de desconto", Screens.text(promo, R.id.pr_desc));
        promo.findViewById(R.id.pr_button).performClick();
        assertFalse(promo.isFinishing());
    }

    @Test
    public void logoFlipsToAnotherLogoAndBack() throws Exception {
        // Gives every media source empty info, because Robolectric's MediaPlayer fails on sources
        // it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.hm_logo)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flip picks a logo numbered 2 to 14, so the back face never shows hm_logo_01.
        assertTrue(MainActivity.logo >= 2 && MainActivity.logo <= 14);
        ImageView back = home.findViewById(R.id.hm_logo_flip);
        assertNotEquals(R.drawable.hm_logo_01, shadowOf(back.getDrawable()).getCreatedFromResId());
        // A real sleep followed by a second of looper time lets the flip-back finish, after which
        // the flip view is gone.
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, home.findViewById(R.id.hm_logo_flip));
    }

    @Test
    public void albumShowsTwentyFourPuzzlesAndOpensTheTappedOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        home.onClickGame(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView album = home.findViewById(R.id.recycler);
        assertEquals(24, album.getAdapter().getItemCount());
        // Child 2 is the third item and starts puzzle 3, so album positions map to 1-based puzzle
        // numbers.
        album.getChildAt(2).performClick();
        assertEquals(3, shadowOf(home).getNextStartedActivity().getIntExtra(GameActivity.PUZZLE_IMAGE, 0));
    }

    @Test
    public void onboardingPagesToTheEndAndIsNotShownAgain() throws Exception {
        OnBoardActivity onboard = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        LinearLayout markers = onboard.findViewById(R.id.ob_page_markers);
        assertEquals(3, markers.getChildCount());
        // An empty file at the product's path is enough for the onboarding video button to open
        // the video screen.
        File video = ZUDownloadManager.getInstance().file(
                ZUProductManager.getInstance().getProductWithID("br.com.belvizo.peixonauta.pt.osduendesbrilhantes"));
        assertTrue(video.createNewFile());
        onboard.getNextButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After one tap on next, the second marker uses the active ball drawable.
        assertEquals(R.drawable.ob_active_ball, shadowOf(((ImageView) markers.getChildAt(1)).getDrawable()).getCreatedFromResId());
        onboard.findViewById(R.id.ob_bt).performClick();
        Screens.next(onboard, VideoActivity.class);
        onboard.getNextButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mais de 26 vídeos para assistir!", Screens.text(onboard, R.id.ob_text));
        // Tapping next on the last of the 3 pages finishes onboarding, and a later home launch
        // starts nothing, which shows the seen flag was saved.
        onboard.getNextButton().performClick();
        assertTrue(onboard.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void optionsShowAppNameAndOpenPlaylistAndDelete() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        home.onClickOptions(null);
        OptionsActivity options = Screens.next(home, OptionsActivity.class);
        assertEquals("Peixonauta", Screens.text(options, R.id.op_app_name));
        options.onClickPlaylist(null);
        Screens.next(options, PlaylistActivity.class);
        options.onClickDelete(null);
        Screens.next(options, DeleteActivity.class);
        options.onClickClose(null);
        assertTrue(options.isFinishing());
    }
}
