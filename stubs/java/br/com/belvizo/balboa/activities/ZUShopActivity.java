/* Replacement for the maker's missing library: the shop of one product, its collection and its language bundle. */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.entities.ZUPromo;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.balboa.store.ZUStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ZUShopActivity extends Activity {

    public static final String PRODUCT = "product";
    protected ZUProduct mProduct;
    protected ZUPromo mPromo;
    protected String priceSingle, priceBundle, priceLanguageBundle;
    private Map<String, Double> prices;

    protected abstract ArrayList<String> productsID();

    protected abstract void didFinishLoadingProducts();

    protected abstract int getLayoutResourceId();

    public abstract void onClickClose(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        mProduct = ZUProductManager.getInstance().getProductWithID(getIntent().getStringExtra(PRODUCT));
        mPromo = mProduct == null ? ZUProductManager.getInstance().currentPromo() : mProduct.getPromo();
        ArrayList<String> skus = productsID();
        for (ZUProduct p : mPromo.products) {
            skus.add(p.getProductID());
        }
        prices = ZUStore.prices(skus);
        if (mProduct != null) {
            priceSingle = price(mProduct.getProductID());
            priceBundle = price(mProduct.getCollection().getCollectionID());
        }
        priceLanguageBundle = price(mPromo.getPromoID());
        didFinishLoadingProducts();
    }

    private String price(String sku) {
        return String.format(Locale.US, "$%.2f", prices.get(sku));
    }

    private int discount(String bundle, List<ZUProduct> products) {
        double alone = 0;
        for (ZUProduct p : products) {
            if (!p.free) {
                alone += prices.get(p.getProductID());
            }
        }
        return (int) Math.round(100 - 100 * prices.get(bundle) / alone);
    }

    protected int discountForCollection() {
        return discount(mProduct.getCollection().getCollectionID(), mProduct.getCollection().products);
    }

    protected int discountForLanguageBundle() {
        return discount(mPromo.getPromoID(), mPromo.products);
    }

    public void onClickBuy(View v) {
        if (ZUStore.purchase(productsID().get(Integer.parseInt((String) v.getTag())))) {
            finish();
        }
    }
}
