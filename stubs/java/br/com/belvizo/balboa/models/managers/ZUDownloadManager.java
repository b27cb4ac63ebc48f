/* Replacement for the maker's missing library: downloads a product's video from the content URL into app storage. */
package br.com.belvizo.balboa.models.managers;

import android.os.Handler;
import android.os.Looper;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.support.ui.ZUProductView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class ZUDownloadManager {

    private static final ZUDownloadManager instance = new ZUDownloadManager();
    final Map<ZUProduct, ZUProductView> views = new HashMap<>();
    private final Set<ZUProduct> downloading = new HashSet<>();

    public static ZUDownloadManager getInstance() {
        return instance;
    }

    public void register(ZUProduct product, ZUProductView view) {
        views.put(product, view);
    }

    public boolean isDownloadingProduct(ZUProduct product) {
        return downloading.contains(product);
    }

    public File file(ZUProduct product) {
        return new File(ZUProductManager.getInstance().context.getFilesDir(), product.getAssets() + ".mp4");
    }

    public void delete(ZUProduct product) {
        file(product).delete();
    }

    public void download(ZUProduct product) {
        downloading.add(product);
        report(product, ZUProductView::onDowloadStarted);
        String url = ZUConfigManager.getInstance().contentUrl + product.getAssets() + ".mp4";
        new Thread(() -> {
            File part = new File(file(product).getPath() + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException(url + ": " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long bytes = done;
                        if (total <= 0 || 100 * bytes / total != 100 * (bytes - n) / total) {
                            report(product, v -> v.onProgress(bytes, total));
                        }
                    }
                }
                if (!part.renameTo(file(product))) {
                    throw new IOException("rename " + part);
                }
                finish(product, ZUProductView::onDowloadFinished);
            } catch (IOException e) {
                part.delete();
                finish(product, ZUProductView::onDownloadFailed);
            }
        }).start();
    }

    private void finish(ZUProduct product, Consumer<ZUProductView> event) {
        report(product, event);
        new Handler(Looper.getMainLooper()).post(() -> downloading.remove(product));
    }

    private void report(ZUProduct product, Consumer<ZUProductView> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZUProductView view = views.get(product);
            if (view != null) {
                event.accept(view);
            }
        });
    }
}
