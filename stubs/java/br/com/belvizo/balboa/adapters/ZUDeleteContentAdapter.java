/* Replacement for the maker's missing library: the rows of downloaded products. */
package br.com.belvizo.balboa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;

import java.util.ArrayList;

public abstract class ZUDeleteContentAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    private final ArrayList<ZUProduct> products;

    public ZUDeleteContentAdapter(Context context, ArrayList<ZUProduct> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected View.OnClickListener deleteContentListener(ZUProduct product) {
        return v -> {
            ZUDownloadManager.getInstance().delete(product);
            products.remove(product);
            notifyDataSetChanged();
        };
    }
}
