/*
 * Lists playable products and starts the chosen one: each resume reloads the list unfiltered, and
 * updatePlaylistData fills the list view with a new adapter and click handler. A click hands the
 * whole shown list and the tapped position to the playlist manager, then opens the video screen.
 */
package br.com.belvizo.peixonauta;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.belvizo.balboa.activities.ZUPlaylistActivity;
import br.com.belvizo.balboa.addons.videoplayer.ZUPlaylistManager;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.peixonauta.adapters.PlaylistAdapter;

import java.util.ArrayList;

public class PlaylistActivity extends ZUPlaylistActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_playlist;
    }

    @Override
    protected ListView getListViewResourceId() {
        return findViewById(R.id.pl_listview);
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.enableImmersiveMode(getWindow().getDecorView());
        // An empty filter loads every playable product.
        updatePlaylistData("");
    }

    @Override
    public void onClickClose(View view) {
        onBackPressed();
    }

    @Override
    protected void updatePlaylistData(String filter) {
        ArrayList<ZUProduct> products;
        // A null or empty filter means all playable products; any other value is passed on as a
        // language.
        if(filter != null && !filter.equals("")) {
            products = ZUProductManager.getInstance().playableProductsWithLanguage(filter);
        }
        else {
            products = ZUProductManager.getInstance().playableProducts();
        }
        // Each call sets a new adapter and listener, so rows and click targets always match the
        // last filter.
        getListViewResourceId().setAdapter(new PlaylistAdapter(PlaylistActivity.this, products));
        getListViewResourceId().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The manager receives the full shown list and the tapped position before
                // VideoActivity starts.
                ZUPlaylistManager.getInstance().setItems(products, i);
                Intent it = new Intent(getApplicationContext(), VideoActivity.class);
                startActivity(it);
            }
        });
    }
}
