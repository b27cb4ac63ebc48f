/*
 * Adapter for the playlist over the product list that the caller passes in; it stores that list
 * reference directly. Each row shows the product's pl_th_ thumbnail and name on alternating
 * background colours.
 */
package br.com.belvizo.peixonauta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.peixonauta.R;

import java.util.ArrayList;

public class PlaylistAdapter extends BaseAdapter {

    private ArrayList<ZUProduct> playable;
    private Context context;

    public PlaylistAdapter(Context context, ArrayList<ZUProduct> all) {
        this.context = context;
        this.playable = all;
    }

    @Override
    public int getCount() {
        return playable.size();
    }

    @Override
    public Object getItem(int position) {
        return playable.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item ID is the position itself, so an ID follows the slot, not the product, if the
        // list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZUProduct product = (ZUProduct) getItem(position);

        // A new row is inflated on every call and convertView is ignored, so nothing carries over
        // from a previously shown row.
        convertView = LayoutInflater.from(context).inflate(R.layout.row_playlist, parent, false);

        ImageView thumb = convertView.findViewById(R.id.pl_thumb);
        int id = context.getResources().getIdentifier("pl_th_" + product.getAssets(), "drawable", context.getPackageName());
        thumb.setImageResource(id);

        TextView title = convertView.findViewById(R.id.pl_title);
        title.setText(product.getName());

        // This uses the same alternation as the delete list: even positions get pl_row_bg_1 and
        // odd positions get pl_row_bg_2.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.pl_row_bg_1));
        }else{
            convertView.setBackgroundColor(context.getResources().getColor(R.color.pl_row_bg_2));
        }

        return convertView;
    }
}
