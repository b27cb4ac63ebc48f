/*
 * Loads the product catalog when the process starts, keeps the configured language in a static
 * field for other screens, and offers a helper that hides the system bars.
 */
package br.com.belvizo.peixonauta;

import android.view.View;

import br.com.belvizo.balboa.models.managers.ZUConfigManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;

public class Application extends android.app.Application {

    public static String mLanguage;

    @Override
    public void onCreate() {
        super.onCreate();
        ZUProductManager.getInstance().load(this);
        mLanguage = ZUConfigManager.getInstance().language;
    }

    public static void enableImmersiveMode(View decorView) {
        // Sticky immersive lets bars swiped into view hide again by themselves, and the LAYOUT
        // flags keep content from jumping when they show.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
