/*
 * Lists the downloaded products so the user can delete them, giving the base delete screen its
 * layout, its list view and an adapter built from the product manager's downloaded products. An
 * empty-state view is attached after creation, and immersive mode is reapplied on every resume.
 */
package br.com.belvizo.peixonauta;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import br.com.belvizo.balboa.activities.ZUDeleteContentActivity;
import br.com.belvizo.balboa.adapters.ZUDeleteContentAdapter;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.peixonauta.adapters.DeleteListAdapter;

public class DeleteActivity extends ZUDeleteContentActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_delete;
    }

    @Override
    protected ListView getListViewResourceId() {
        return findViewById(R.id.del_listview);
    }

    @Override
    protected ZUDeleteContentAdapter getAdapter() {
        // A new adapter is built on each call, so it holds the downloaded products as they are at
        // that moment.
        return new DeleteListAdapter(this, ZUProductManager.getInstance().downloadedProducts());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whenever the adapter holds no items, the list shows the del_no_content view in its
        // place.
        getListViewResourceId().setEmptyView(findViewById(R.id.del_no_content));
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
