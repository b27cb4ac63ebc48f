/* Replacement for the maker's missing library: the offer of the current language's bundle. */
package br.com.belvizo.balboa.activities;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ZUPromoActivity extends ZUShopActivity {

    @Override
    protected ArrayList<String> productsID() {
        return new ArrayList<>(Collections.singletonList(mPromo.getPromoID()));
    }
}
