/* Replacement for the maker's missing library: a product's tile, told of its download. */
package br.com.belvizo.balboa.support.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;

public abstract class ZUProductView extends RelativeLayout {

    public interface OnProductClickListener {
        void openVideoWithProduct(ZUProduct product);

        void openShopWithProduct(ZUProduct product);
    }

    protected ZUProduct product;
    public OnProductClickListener onProductClickListener;

    public ZUProductView(Context context, ZUProduct product) {
        super(context);
        this.product = product;
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this);
        ZUDownloadManager.getInstance().register(product, this);
    }

    protected OnClickListener onClickProductView() {
        return v -> {
            if (product.isPurchased()) {
                onProductClickListener.openVideoWithProduct(product);
            } else {
                onProductClickListener.openShopWithProduct(product);
            }
        };
    }

    public void onDowloadStarted() {
    }

    public void onDowloadFinished() {
    }

    public void onDownloadFailed() {
    }

    public void onProgress(long byteDownloaded, long totalByte) {
    }

    public void onRestore() {
    }

    protected abstract int getLayoutResourceId();
}
