/*
 * Options screen from the base class with this app's layout and name; close acts as back, and
 * immersive mode is reapplied on each resume.
 */
package br.com.belvizo.peixonauta;

import android.view.View;

import br.com.belvizo.balboa.activities.ZUOptionsActivity;

public class OptionsActivity extends ZUOptionsActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_options;
    }

    @Override
    protected String getAppName() {
        // The name comes from string resources, so it follows the device language.
        return getString(R.string.app_name);
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.enableImmersiveMode(getWindow().getDecorView());
    }

    @Override
    public void onClickClose(View v) {
        onBackPressed();
    }

}
