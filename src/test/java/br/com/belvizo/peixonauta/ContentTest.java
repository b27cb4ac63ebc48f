/*
 * Robolectric tests for downloading, playing and deleting videos. serve() runs a JDK HttpServer on
 * a free loopback port and points the content URL at it. download() taps a home tile and pumps the
 * main looper until the download manager stops reporting the product. downloaded() writes a file
 * where the manager looks, so that the playlist and delete screens find the product without any
 * network.
 */
package br.com.belvizo.peixonauta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUConfigManager;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * 100,000 zero bytes; their content matters only for comparing against what lands on disk.
     */
    private static final byte[] VIDEO = new byte[100_000];
    private HttpServer server;

    private static ZUProduct product(String assets) {
        // IDs join a fixed prefix with the language and asset name passed here, such as
        // pt.aestreladomar.
        return ZUProductManager.getInstance().getProductWithID("br.com.belvizo.peixonauta." + assets);
    }

    private static File downloaded(String assets) throws Exception {
        // Writing straight to the manager's file path skips the network; the tests that use this
        // expect the product to count as downloaded.
        File file = ZUDownloadManager.getInstance().file(product(assets));
        Files.write(file.toPath(), VIDEO);
        return file;
    }

    /** Serves VIDEO at the path and 404 for anything else, and points the content URL at it. */
    private void serve(String path) throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals(path);
            // A length of -1 tells HttpServer that no body follows; a 200 response declares the
            // exact VIDEO length up front.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? VIDEO.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(found ? VIDEO : new byte[0]);
            }
        });
        server.start();
        // The paths passed to serve() assume the app appends the asset's file name to this base.
        ZUConfigManager.getInstance().contentUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Clicks the tile and runs the main thread's events until its download ends; the highest progress shown. */
    private static int download(MainActivity home, String title, ZUProduct product) throws Exception {
        View thumb = Screens.tile(home, title).findViewById(R.id.hm_thumb);
        ProgressBar bar = Screens.tile(home, title).findViewById(R.id.download_progressbar);
        thumb.performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int progress = 0;
        // The limit is ten seconds of wall clock. The transfer runs off the main thread, so the
        // loop sleeps while the looper is idle and otherwise runs one task at a time.
        for (long end = System.currentTimeMillis() + 10_000; ZUDownloadManager.getInstance().isDownloadingProduct(product); ) {
            assertTrue(System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
                // Progress is sampled after every task and the highest value is kept, so 100 means
                // the bar reached full at some point.
                progress = Math.max(progress, bar.getProgress());
                // While the bar shows, the thumb must not be clickable, and vice versa.
                assertEquals(bar.getVisibility() != View.VISIBLE, thumb.isClickable());
            }
        }
        return progress;
    }

    @Test
    public void freeTileDownloadsItsVideoShowingProgress() throws Exception {
        serve("/aestreladomar.mp4");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZUProduct star = product("pt.aestreladomar");
        // The served path matches, so progress must reach 100 and leave an exact copy of VIDEO on
        // disk.
        assertEquals(100, download(home, "A Estrela do Mar", star));
        assertArrayEquals(VIDEO, Files.readAllBytes(ZUDownloadManager.getInstance().file(star).toPath()));
        View tile = Screens.tile(home, "A Estrela do Mar");
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.hm_downloading).getVisibility());
        assertTrue(tile.findViewById(R.id.hm_thumb).isClickable());
        tile.findViewById(R.id.hm_thumb).performClick();
        // Once the file is downloaded, a tap opens the video screen instead of downloading again.
        Screens.next(home, VideoActivity.class);
    }

    @Test
    public void downloadThatTheServerRefusesFails() throws Exception {
        // Every other path gets a 404, so the download ends without a file.
        serve("/other.mp4");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZUProduct star = product("pt.aestreladomar");
        download(home, "A Estrela do Mar", star);
        assertFalse(star.isDownloaded());
        View tile = Screens.tile(home, "A Estrela do Mar");
        // A failed download leaves the tile as it was before: marker visible, bar hidden, thumb
        // clickable again.
        assertEquals(View.VISIBLE, tile.findViewById(R.id.hm_downloading).getVisibility());
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.download_progressbar).getVisibility());
        assertTrue(tile.findViewById(R.id.hm_thumb).isClickable());
    }

    @Test
    public void playlistPlaysFromTheTappedRowToTheEndAndFiltersByLanguage() throws Exception {
        File first = downloaded("pt.osduendesbrilhantes");
        File second = downloaded("en.thegoldfish");
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        ListView list = playlist.findViewById(R.id.pl_listview);
        // Both written files count. Tapping row 0 plays that row's file, each completion moves on
        // to the next row, and after the last one the video screen finishes.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        VideoActivity video = Screens.next(playlist, VideoActivity.class);
        VideoView view = (VideoView) ((ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(first.getPath(), shadowOf(view).getVideoPath());
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals(second.getPath(), shadowOf(view).getVideoPath());
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        // An anonymous TextView tagged "en" acts as the language button; its tag picks the
        // language, which leaves only the English row.
        playlist.onClickLanguage(new TextView(playlist) {{ setTag("en"); }});
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("The Goldfish", ((ZUProduct) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void deleteRemovesFileAndRowThenShowsNoContent() throws Exception {
        File first = downloaded("pt.osduendesbrilhantes");
        downloaded("en.thegoldfish");
        DeleteActivity delete = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        ListView list = delete.findViewById(R.id.del_listview);
        // getView builds a fresh row for position 0 each time; its delete button removes that
        // product's file and shrinks the list from 2 to 1, then 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.del_button).performClick();
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.del_button).performClick();
        assertEquals(0, list.getAdapter().getCount());
        // An empty list shows the no-content view and leaves no product downloaded.
        assertEquals(View.VISIBLE, delete.findViewById(R.id.del_no_content).getVisibility());
        assertTrue(ZUProductManager.getInstance().downloadedProducts().isEmpty());
    }
}
