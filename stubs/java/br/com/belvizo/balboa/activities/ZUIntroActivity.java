/* Replacement for the maker's missing library: the intro screen, which the catalog does not configure. */
package br.com.belvizo.balboa.activities;

import android.app.Activity;

public abstract class ZUIntroActivity extends Activity {

    public static boolean hasPlayedIntro;
}
