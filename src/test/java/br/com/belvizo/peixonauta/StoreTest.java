/*
 * Robolectric tests for shop prices, for when the promo opens on resume, and for restore. Tests
 * mark products as owned by adding IDs to the static set ZUStore.owned, and the @After method
 * clears it so that ownership does not carry into the next test.
 */
package br.com.belvizo.peixonauta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.balboa.store.ZUStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Prefix of the "pt" product IDs; an asset or collection name follows it.
     */
    private static final String PT = "br.com.belvizo.peixonauta.pt.";

    @After
    public void ownNothing() {
        ZUStore.owned.clear();
    }

    @Test
    public void shopShowsPricesAndDiscountsAndAnUnpaidPurchaseLeavesTheProductLocked() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        ZUProduct octopus = ZUProductManager.getInstance().getProductWithID(PT + "opolvo");
        home.openVideo(octopus);
        ShopActivity shop = Screens.next(home, ShopActivity.class);
        assertEquals("O Polvo", Screens.text(shop, R.id.sh_single_title));
        assertEquals("Coleção Fundo do Mar", Screens.text(shop, R.id.sh_col_title));
        // Single, collection and all-videos prices go into one string, so one comparison checks
        // all three.
        assertEquals("$0.99 $1.99 $4.99", Screens.text(shop, R.id.sh_single_button) + " "
                + Screens.text(shop, R.id.sh_col_bt) + " " + Screens.text(shop, R.id.sh_all_bt));
        assertEquals("3 vídeos com 33% de desconto", Screens.text(shop, R.id.sh_col_desc));
        assertEquals("9 vídeos com 28% de desconto", Screens.text(shop, R.id.sh_all_desc));
        // With nothing added to owned, buying keeps the shop open and the product unpurchased.
        shop.findViewById(R.id.sh_single_button).performClick();
        shop.findViewById(R.id.sh_all_bt).performClick();
        assertFalse(shop.isFinishing());
        assertFalse(octopus.isPurchased());
    }

    @Test
    public void promoOpensOnResumeAfterTheFirstAndNotRightAfterAPromo() {
        String seen = "br.com.belvizo.peixonauta.seenOnboard";
        // Marking onboarding as seen keeps it from being started, so only promos show up as
        // started activities.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("br.com.belvizo.peixonauta", 0)
                .edit().putBoolean(seen, true).commit();
        MainActivity.isComingBackFromShop = false;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // On creation nothing opens, the first resume opens the promo, the resume after returning
        // from it opens nothing, and the next resume opens it again.
        String[] expected = {null, "PromoActivity", null, "PromoActivity"};
        for (String screen : expected) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            android.content.Intent next = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(screen, next == null ? null : next.getComponent().getShortClassName().substring(1));
            // pause().resume() acts as a return to home without recreating it.
            home.pause().resume();
        }
        // Owning the all-videos bundle stops the promo from opening.
        ZUStore.owned.add(PT + "todos");
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void restoreOfAnOwnedCollectionUnlocksItsTiles() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tile = Screens.tile(home, "O Polvo");
        // Owning the collection and then restoring from options unlocks the tile already built, in
        // place: lock hidden, download marker shown.
        ZUStore.owned.add(PT + "colecao4");
        Robolectric.buildActivity(OptionsActivity.class).setup().get().onClickRestore(null);
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.hm_lock).getVisibility());
        assertEquals(View.VISIBLE, tile.findViewById(R.id.hm_downloading).getVisibility());
        // A product from another collection stays unpurchased.
        assertFalse(ZUProductManager.getInstance().getProductWithID(PT + "atartaruga").isPurchased());
    }
}
