/* Replacement for the maker's missing library: one video of the catalog. */
package br.com.belvizo.balboa.models.entities;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;

import java.util.Set;

public class ZUProduct {

    public final ZUCollection collection;
    public final boolean free;
    private final String productID, name, assets;
    private final int order;

    ZUProduct(ZUCollection collection, JSONObject json) throws JSONException {
        this.collection = collection;
        productID = json.getString("id");
        name = json.getString("name");
        assets = json.getString("assets");
        order = json.getInt("order");
        free = json.optBoolean("free");
    }

    public String getProductID() {
        return productID;
    }

    public String getName() {
        return name;
    }

    public String getAssets() {
        return assets;
    }

    public int getOrder() {
        return order;
    }

    public ZUCollection getCollection() {
        return collection;
    }

    public ZUPromo getPromo() {
        return collection.promo;
    }

    public boolean isPurchased() {
        Set<String> owned = ZUProductManager.getInstance().owned;
        return free || owned.contains(productID) || owned.contains(collection.getCollectionID())
                || owned.contains(getPromo().getPromoID());
    }

    public boolean isDownloaded() {
        return ZUDownloadManager.getInstance().file(this).exists();
    }
}
