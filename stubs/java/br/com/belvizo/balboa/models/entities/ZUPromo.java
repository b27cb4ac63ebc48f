/* Replacement for the maker's missing library: the bundle of all videos of one language. */
package br.com.belvizo.balboa.models.entities;

import java.util.ArrayList;

public class ZUPromo {

    public final String language;
    public final ArrayList<ZUProduct> products = new ArrayList<>();
    private final String promoID;

    public ZUPromo(String promoID, String language) {
        this.promoID = promoID;
        this.language = language;
    }

    public String getPromoID() {
        return promoID;
    }

    public int getTotalProducts() {
        return products.size();
    }
}
