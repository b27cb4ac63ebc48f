/* Replacement for the maker's missing library: the catalog (assets/catalog.json) and what the store says is owned. */
package br.com.belvizo.balboa.models.managers;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.belvizo.balboa.models.entities.ZUCollection;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.entities.ZUPromo;
import br.com.belvizo.balboa.store.ZUStore;
import br.com.belvizo.balboa.support.ui.ZUProductView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.function.Predicate;

public class ZUProductManager {

    private static final ZUProductManager instance = new ZUProductManager();
    public Set<String> owned = new HashSet<>();
    Context context;
    private final ArrayList<ZUCollection> collections = new ArrayList<>();
    private final ArrayList<ZUPromo> promos = new ArrayList<>();

    public static ZUProductManager getInstance() {
        return instance;
    }

    public void load(Context context) {
        this.context = context.getApplicationContext();
        collections.clear();
        promos.clear();
        owned = new HashSet<>();
        try (InputStream in = context.getAssets().open("catalog.json")) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            ZUConfigManager.getInstance().load(json.getJSONObject("config"));
            JSONArray languages = json.getJSONArray("languages");
            for (int i = 0; i < languages.length(); i++) {
                JSONObject language = languages.getJSONObject(i);
                ZUPromo promo = new ZUPromo(language.getString("promo"), language.getString("language"));
                promos.add(promo);
                JSONArray all = language.getJSONArray("collections");
                for (int j = 0; j < all.length(); j++) {
                    collections.add(new ZUCollection(promo, all.getJSONObject(j)));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public ArrayList<ZUCollection> collectionsWithLanguage(String language) {
        ArrayList<ZUCollection> all = new ArrayList<>();
        for (ZUCollection c : collections) {
            if (c.promo.language.equals(language)) {
                all.add(c);
            }
        }
        return all;
    }

    public ArrayList<ZUProduct> productsWithCollection(ZUCollection collection) {
        return collection.products;
    }

    private ArrayList<ZUProduct> products(Predicate<ZUProduct> filter) {
        ArrayList<ZUProduct> all = new ArrayList<>();
        for (ZUPromo promo : promos) {
            for (ZUProduct p : promo.products) {
                if (filter.test(p)) {
                    all.add(p);
                }
            }
        }
        return all;
    }

    public ArrayList<ZUProduct> downloadedProducts() {
        return products(ZUProduct::isDownloaded);
    }

    public ArrayList<ZUProduct> playableProducts() {
        return products(p -> p.isPurchased() && p.isDownloaded());
    }

    public ArrayList<ZUProduct> playableProductsWithLanguage(String language) {
        return products(p -> p.isPurchased() && p.isDownloaded() && p.getPromo().language.equals(language));
    }

    public ZUProduct getProductWithID(String id) {
        ArrayList<ZUProduct> found = products(p -> p.getProductID().equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    public ZUPromo currentPromo() {
        for (ZUPromo promo : promos) {
            if (promo.language.equals(ZUConfigManager.getInstance().language)) {
                return promo;
            }
        }
        return null;
    }

    public boolean shouldShowPromo() {
        return !owned.contains(currentPromo().getPromoID());
    }

    public void restore() {
        Map<ZUProduct, ZUProductView> views = ZUDownloadManager.getInstance().views;
        ArrayList<ZUProduct> locked = new ArrayList<>();
        for (ZUProduct p : views.keySet()) {
            if (!p.isPurchased()) {
                locked.add(p);
            }
        }
        owned = ZUStore.restore();
        for (ZUProduct p : locked) {
            if (p.isPurchased()) {
                views.get(p).onRestore();
            }
        }
    }
}
