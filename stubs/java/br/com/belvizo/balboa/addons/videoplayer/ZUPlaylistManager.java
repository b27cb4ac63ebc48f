/* Replacement for the maker's missing library: what the video screen plays. */
package br.com.belvizo.balboa.addons.videoplayer;

import br.com.belvizo.balboa.models.entities.ZUProduct;

import java.util.ArrayList;

public class ZUPlaylistManager {

    private static final ZUPlaylistManager instance = new ZUPlaylistManager();
    public ArrayList<ZUProduct> items = new ArrayList<>();
    public int position;

    public static ZUPlaylistManager getInstance() {
        return instance;
    }

    public void setItems(ArrayList<ZUProduct> items, int position) {
        this.items = items;
        this.position = position;
    }
}
