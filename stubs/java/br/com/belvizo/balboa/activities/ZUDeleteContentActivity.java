/* Replacement for the maker's missing library: the screen that deletes downloads. */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import br.com.belvizo.balboa.adapters.ZUDeleteContentAdapter;

public abstract class ZUDeleteContentActivity extends Activity {

    protected abstract int getLayoutResourceId();

    protected abstract ListView getListViewResourceId();

    protected abstract ZUDeleteContentAdapter getAdapter();

    public abstract void onClickClose(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        getListViewResourceId().setAdapter(getAdapter());
    }
}
