/* Replacement for the maker's missing library: the options screen. */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.belvizo.balboa.R;
import br.com.belvizo.balboa.models.managers.ZUProductManager;

public abstract class ZUOptionsActivity extends Activity {

    protected abstract int getLayoutResourceId();

    protected abstract String getAppName();

    public abstract void onClickClose(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        ((TextView) findViewById(R.id.op_app_name)).setText(getAppName());
    }

    public void onClickPlaylist(View v) {
        startActivity(ZUMainActivity.intent(this, "PlaylistActivity"));
    }

    public void onClickDelete(View v) {
        startActivity(ZUMainActivity.intent(this, "DeleteActivity"));
    }

    public void onClickRestore(View v) {
        ZUProductManager.getInstance().restore();
    }
}
