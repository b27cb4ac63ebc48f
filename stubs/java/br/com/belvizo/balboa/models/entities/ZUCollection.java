/* Replacement for the maker's missing library: a collection of videos in one language. */
package br.com.belvizo.balboa.models.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ZUCollection {

    public final ZUPromo promo;
    public final ArrayList<ZUProduct> products = new ArrayList<>();
    private final String collectionID, name;

    public ZUCollection(ZUPromo promo, JSONObject json) throws JSONException {
        this.promo = promo;
        collectionID = json.getString("id");
        name = json.getString("name");
        JSONArray all = json.getJSONArray("products");
        for (int i = 0; i < all.length(); i++) {
            products.add(new ZUProduct(this, all.getJSONObject(i)));
        }
        promo.products.addAll(products);
    }

    public String getCollectionID() {
        return collectionID;
    }

    public String getName() {
        return name;
    }

    public int getTotalProducts(boolean withFree) {
        int total = 0;
        for (ZUProduct p : products) {
            if (withFree || !p.free) {
                total++;
            }
        }
        return total;
    }
}
