/* Replacement for the maker's missing library: the home screen's base. */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.belvizo.balboa.addons.videoplayer.ZUPlaylistManager;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ZUMainActivity extends FragmentActivity {

    protected int activeCollection;
    protected boolean didCheckObb;

    protected abstract int getLayoutResourceId();

    public abstract void loadCollection();

    public abstract void openFragment(Fragment f, String tag, boolean backstack);

    public abstract void closeFragments();

    public abstract void openShopOnResume();

    public static Intent intent(Context context, String screen) {
        return new Intent().setClassName(context, context.getPackageName() + "." + screen);
    }

    public static Intent shopIntent(Context context, ZUProduct product) {
        return intent(context, "ShopActivity").putExtra(ZUShopActivity.PRODUCT, product.getProductID());
    }

    /** Plays a downloaded product, or downloads a purchased one; false when it must be bought first. */
    public static boolean play(Activity activity, ZUProduct product) {
        if (product.isDownloaded()) {
            ZUPlaylistManager.getInstance().setItems(new ArrayList<>(Collections.singletonList(product)), 0);
            activity.startActivity(intent(activity, "VideoActivity"));
        } else if (product.isPurchased()) {
            ZUDownloadManager.getInstance().download(product);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(getPackageName() + ".seenOnboard", false)) {
            startActivity(intent(this, "OnBoardActivity"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        didCheckObb = true;
        ZUProductManager.getInstance().restore();
        openShopOnResume();
    }

    protected void openVideo(ZUProduct product) {
        if (!play(this, product)) {
            openShop(product);
        }
    }

    protected void openShop(ZUProduct product) {
        startActivity(shopIntent(this, product));
    }

    public void openPromoModal() {
        startActivity(intent(this, "PromoActivity"));
    }

    public void openPromoActivity() {
        startActivity(intent(this, "PromoActivity"));
    }

    public void onClickCollection(View v) {
        activeCollection = Integer.parseInt((String) v.getTag());
        ViewGroup buttons = (ViewGroup) v.getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setSelected(buttons.getChildAt(i) == v);
        }
        loadCollection();
    }

    public void onClickOptions(View v) {
        startActivity(intent(this, "OptionsActivity"));
    }
}
