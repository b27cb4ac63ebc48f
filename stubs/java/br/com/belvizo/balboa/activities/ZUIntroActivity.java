/* Replacement for the maker's library br.com.belvizo.balboa, which cannot be had: the intro screen, which the catalog does not configure. */
package br.com.belvizo.balboa.activities;

import android.app.Activity;

public abstract class ZUIntroActivity extends Activity {

    public static boolean hasPlayedIntro;
}
