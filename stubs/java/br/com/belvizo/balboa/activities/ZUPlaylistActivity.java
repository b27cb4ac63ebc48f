/* Replacement for the maker's missing library: the playlist screen. */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public abstract class ZUPlaylistActivity extends Activity {

    protected abstract int getLayoutResourceId();

    protected abstract ListView getListViewResourceId();

    protected abstract void updatePlaylistData(String filter);

    public abstract void onClickClose(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
    }

    public void onClickLanguage(View v) {
        updatePlaylistData((String) v.getTag());
    }
}
