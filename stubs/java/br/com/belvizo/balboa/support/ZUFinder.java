/* Replacement for the maker's missing library: typed view look-ups. */
package br.com.belvizo.balboa.support;

import android.app.Activity;
import android.view.View;

@SuppressWarnings("unchecked")
public class ZUFinder {

    public static <T extends View> T findViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }
}
