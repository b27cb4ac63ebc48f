/*
 * List adapter for the delete screen. Each row shows a product's thumbnail and name on alternating
 * background colours, plus a button whose listener, from the superclass's deleteContentListener,
 * acts on that row's product.
 */
package br.com.belvizo.peixonauta.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.belvizo.balboa.adapters.ZUDeleteContentAdapter;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.support.ZUFinder;
import br.com.belvizo.peixonauta.R;

import java.util.ArrayList;

public class DeleteListAdapter extends ZUDeleteContentAdapter {

    public DeleteListAdapter(Context context, ArrayList<ZUProduct> playable) {
        super(context, playable);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZUProduct product = (ZUProduct) getItem(position);

        if (convertView == null) {
            // A recycled row is reused as it is and only a null convertView is inflated, so every
            // field below is rewritten on each call to replace the old row's data.
            convertView = inflater.inflate(R.layout.row_delete, null);
        }
        ImageView thumb = ZUFinder.findViewById(convertView, R.id.del_thumb);
        int id = context.getResources().getIdentifier("pl_th_" + product.getAssets(), "drawable", context.getPackageName());
        thumb.setImageResource(id);

        TextView title = ZUFinder.findViewById(convertView, R.id.del_title);
        title.setText(product.getName());

        // Even positions get pl_row_bg_1 and odd ones get pl_row_bg_2, so position 3 gets
        // pl_row_bg_2.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.pl_row_bg_1));
        }else{
            convertView.setBackgroundColor(context.getResources().getColor(R.color.pl_row_bg_2));
        }

        ImageButton buttonDel = ZUFinder.findViewById(convertView, R.id.del_button);
        // The listener is replaced on every call, so a reused row deletes the product it now
        // shows, not the one it held before.
        buttonDel.setOnClickListener(deleteContentListener(product));

        return convertView;
    }
}
