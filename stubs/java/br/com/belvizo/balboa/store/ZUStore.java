/*
 * Stand-in for the app store's billing service, which is not rebuilt here: it prices the SKUs it is
 * asked about from the small list below, a purchase always answers not paid, and nothing is owned
 * unless a test's own call adds a SKU to owned.
 */
package br.com.belvizo.balboa.store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZUStore {

    public static final Set<String> owned = new HashSet<>();
    private static final Map<String, Double> PRICES = new HashMap<>();

    static {
        String pt = "br.com.belvizo.peixonauta.pt.";
        for (String product : new String[]{"oreidosduendes", "opeixedourado", "atartaruga", "obarcoazul", "opolvo",
                "abaleia", "otubarao"}) {
            PRICES.put(pt + product, 0.99);
        }
        PRICES.put(pt + "colecao1", 0.99);
        PRICES.put(pt + "colecao2", 1.49);
        PRICES.put(pt + "colecao3", 0.99);
        PRICES.put(pt + "colecao4", 1.99);
        PRICES.put(pt + "todos", 4.99);
        PRICES.put("br.com.belvizo.peixonauta.en.thebluewhale", 0.99);
        PRICES.put("br.com.belvizo.peixonauta.en.collection1", 0.99);
        PRICES.put("br.com.belvizo.peixonauta.en.all", 0.99);
    }

    public static Map<String, Double> prices(List<String> skus) {
        Map<String, Double> prices = new HashMap<>();
        for (String sku : skus) {
            if (PRICES.containsKey(sku)) {
                prices.put(sku, PRICES.get(sku));
            }
        }
        return prices;
    }

    public static boolean purchase(String sku) {
        return false;
    }

    public static Set<String> restore() {
        return new HashSet<>(owned);
    }
}
