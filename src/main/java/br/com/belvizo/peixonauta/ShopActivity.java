/*
 * Shop screen that offers one product three ways: on its own, with its collection, or through the
 * language-bundle promo. onCreate fills the static parts (name, thumbnail, collection title) from
 * mProduct. productsID gives the superclass three store IDs to query, and didFinishLoadingProducts
 * puts the resulting prices and discount descriptions on the matching buttons. Immersive mode is
 * reapplied on each resume.
 */
package br.com.belvizo.peixonauta;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.belvizo.balboa.activities.ZUShopActivity;
import br.com.belvizo.balboa.support.ZUFinder;

import java.util.ArrayList;

public class ShopActivity extends ZUShopActivity {

    @Override
    protected ArrayList<String> productsID(){
        // The IDs go in this order: single product, its collection, then its promo. There is one
        // for each buy option filled in didFinishLoadingProducts.
        ArrayList<String> all = new ArrayList<>();
        all.add(mProduct.getProductID());
        all.add(mProduct.collection.getCollectionID());
        all.add(mProduct.getPromo().getPromoID());

        return all;
    }

    @Override
    protected void didFinishLoadingProducts() {
        TextView buyButton = ZUFinder.findViewById(this, R.id.sh_single_button);
        buyButton.setText(priceSingle);

        buyButton = ZUFinder.findViewById(this, R.id.sh_col_bt);
        buyButton.setText(priceBundle);

        buyButton = ZUFinder.findViewById(this, R.id.sh_all_bt);
        buyButton.setText(priceLanguageBundle);

        TextView textView = ZUFinder.findViewById(this, R.id.sh_col_desc);
        // Both descriptions use the collection_desc format with a count and a discount. The
        // collection count comes from getTotalProducts(false).
        textView.setText(getString(R.string.collection_desc, mProduct.getCollection().getTotalProducts(false), discountForCollection()));

        textView = ZUFinder.findViewById(this, R.id.sh_all_desc);
        textView.setText(getString(R.string.collection_desc, mProduct.getPromo().getTotalProducts(), discountForLanguageBundle()));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_shop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupInterface();
    }

    @Override
    public void onResume(){
        super.onResume();
        Application.enableImmersiveMode(getWindow().getDecorView());
    }

    private void setupInterface(){
        TextView textView = ZUFinder.findViewById(this, R.id.sh_single_title);
        textView.setText(mProduct.getName());

        ImageView thumb = ZUFinder.findViewById(this, R.id.sh_thumb);
        // The shop thumbnail is picked by name with the sh_th_ prefix, separate from the hm_th_
        // art used on product cards.
        int id = getResources().getIdentifier("sh_th_" + mProduct.getAssets(), "drawable", getPackageName());
        thumb.setImageResource(id);

        textView = ZUFinder.findViewById(this, R.id.sh_col_title);
        textView.setText(getString(R.string.collection_title, mProduct.getCollection().getName()));
    }

    @Override
    public void onClickClose(View view) {
        onBackPressed();
    }
}
