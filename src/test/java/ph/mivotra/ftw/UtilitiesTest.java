/*
 * Exercises the Utilities helper class against real files in the app's files folder, framework
 * assets and raw resources, a small media content provider and an HTTP server on the loopback
 * address. Each test builds its own input, calls one group of helpers and checks both the results
 * and the failure answers (null or false) for missing input. Where a progress callback is passed,
 * the last reported value must be exactly 1. serve starts the server for a test and stopServer
 * shuts it after every test; the request counter lets the bitmap test prove that a cached download
 * is not fetched again. Layout helpers are checked at hdpi density on views measured to 300 x 100
 * by layOut.
 */
package ph.mivotra.ftw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrifen.dev.utilities.Utilities;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Utilities helpers on input made here. Assets and raw resources are the
 * framework's own (the app ships none); the downloads and uploads go to a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilitiesTest {

    /**
     * The Robolectric application; its files and cache folders hold everything the tests write.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final File dir = new File(context.getFilesDir(), "work");
    /**
     * Collects every value a helper reports; tests only check the last one.
     */
    private final List<Float> progress = new ArrayList<>();
    private HttpServer server;
    /**
     * Counts every request the server receives, whatever its path or method.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void stopServer() {
        // Null when the test never called serve.
        if (server != null) {
            server.stop(0);
        }
    }

    /** A server on 127.0.0.1: GET /image.png gives png, POST /upload echoes the body, the rest is 404. */
    private String serve(byte[] png) throws Exception {
        // Port 0 lets the system pick a free port, read back for the returned base URL; a backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // /image.png answers any method with the png bytes, other paths echo the body of a
            // POST, and everything else gets null, which becomes a 404.
            byte[] body = exchange.getRequestURI().getPath().equals("/image.png") ? png
                    : exchange.getRequestMethod().equals("POST") ? exchange.getRequestBody().readAllBytes() : null;
            // A length of -1 sends no body at all, which is what the 404 case needs.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Fills a bitmap of the given size with red and encodes it with Utilities.bitmapToByteArray,
     * so the decode tests start from bytes the helper itself produced.
     */
    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return Utilities.bitmapToByteArray(bitmap);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the stream the caller opened, even if reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** Answers a media query with one row whose _data column holds the file's path, or none for a folder. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPathSegments().size() > 1) {
                cursor.addRow(new Object[] {"/sdcard/DCIM" + uri.getPath() + ".jpg"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void applicationFactsAndMd5() {
        assertEquals(1, Utilities.getApplicationVersionCode(context));
        assertEquals("ph.mivotra.ftw", Utilities.getApplicationPackageName(context));
        assertFalse(Utilities.getApplicationDebuggable(context));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utilities.md5(""));
        // Known MD5 digests, returned as 32 lowercase hex digits.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Utilities.md5("a"));

        // Registers MediaProvider under the authority media.test, so content URIs with that
        // authority reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        assertEquals("/sdcard/DCIM/images/7.jpg",
                Utilities.getMediaRealPathFromURI(context, Uri.parse("content://media.test/images/7")));
        // A cursor with no row gives null, as does an authority that no provider claims.
        assertNull(Utilities.getMediaRealPathFromURI(context, Uri.parse("content://media.test/images")));
        assertNull(Utilities.getMediaRealPathFromURI(context, Uri.parse("content://no.provider/images/7")));
    }

    @Test
    public void textFilesAreWrittenAppendedAndReadBackLineByLine() throws Exception {
        assertTrue(Utilities.writeTextFile(dir.getPath(), "notes.txt", "a\r\nb", false));
        assertTrue(Utilities.writeTextFile(new File(dir, "notes.txt"), "\rc", true));
        // Reading goes line by line and ends each line with \n. The stored text a\r\nb\rc splits
        // at both \r\n and a bare \r into a, b and c, giving a\nb\nc\n.
        assertEquals("a\nb\nc\n", Utilities.readTextFile(dir, "notes.txt"));
        // false overwrites instead of appending, so only new remains, again read back with a
        // trailing \n.
        assertTrue(Utilities.writeTextFile(new File(dir, "notes.txt"), "new", false));
        assertEquals("new\n", Utilities.readTextFile(new File(dir, "notes.txt")));

        // Given a context, the file is named after the package plus .txt; read raw here, it shows
        // no added newline.
        assertTrue(Utilities.writeTextFile(context, dir, "by package", false));
        assertEquals("by package", read(new File(dir, "ph.mivotra.ftw.txt")));
        // A folder that does not exist gives null rather than an empty string.
        assertNull(Utilities.readTextFile(new File(dir, "missing"), "notes.txt"));
        // An empty reader gives an empty string, not null.
        assertEquals("", Utilities.readBufferedReader(new StringReader(""), 4));
    }

    @Test
    public void assetsAndRawResourcesAreReadAndCopied() throws Exception {
        // The asset is read through the framework's own AssetManager, the same path the expected
        // text below takes.
        String readme = Utilities.readAssetFile(context, "geoid_map/README.md", progress::add);
        assertEquals(new String(read(context.getAssets().open("geoid_map/README.md"))), readme);
        // With a delta of 0 the final progress report must be exactly 1 once the whole asset is
        // read.
        assertEquals(1f, progress.get(progress.size() - 1), 0f);
        // A missing asset gives null, and a null callback is accepted.
        assertNull(Utilities.readAssetFile(context, "missing.txt", null));
        // android.R.raw.loaderror is a framework raw resource holding an HTML page.
        String page = Utilities.readRawFile(context, android.R.raw.loaderror, null);
        assertTrue(page.contains("<html"));

        byte[] font = read(context.getAssets().open("images/clock_font.png"));
        assertTrue(Utilities.copyAssetFile(context, "images/clock_font.png", dir.getPath(), "clock.png", null, false));
        assertArrayEquals(font, Files.readAllBytes(new File(dir, "clock.png").toPath()));
        Utilities.writeTextFile(new File(dir, "clock.png"), "kept", false);
        // With the last argument false an existing target is left alone and the call returns
        // false; the kept text proves the file was not touched.
        assertFalse(Utilities.copyAssetFile(context, "images/clock_font.png", dir, "clock.png", null, false));
        assertEquals("kept", read(new File(dir, "clock.png")));
        // With true the existing file is replaced by the asset's bytes.
        assertTrue(Utilities.copyAssetFile(context, "images/clock_font.png", new File(dir, "clock.png"), null, true));
        assertArrayEquals(font, Files.readAllBytes(new File(dir, "clock.png").toPath()));

        List<String> copied = new ArrayList<>();
        File images = new File(dir, "images");
        // Copies every entry listed under the asset folder images and calls the callback once per
        // entry.
        assertTrue(Utilities.copyAssetFolder(context, new File("images"), images, copied::add, false));
        String[] names = context.getAssets().list("images");
        assertEquals(names.length, copied.size());
        assertArrayEquals(font, Files.readAllBytes(new File(images, "clock_font.png").toPath()));
        copied.clear();
        assertTrue(Utilities.copyAssetFolder(context, new File("images"), images, copied::add, false));
        // A second copy into the same folder still returns true and still calls the callback once
        // per entry, now each time with an empty string; the expected list is built as that many
        // empty strings.
        assertEquals(Arrays.asList(new String[names.length]).stream().map(name -> "").toList(), copied);

        assertTrue(Utilities.copyRawFile(context, android.R.raw.loaderror, dir.getPath(), "error.html", null, false));
        assertEquals(page, read(new File(dir, "error.html")));
        // Raw resources follow the same rule: an existing target with false is refused.
        assertFalse(Utilities.copyRawFile(context, android.R.raw.loaderror, dir, "error.html", null, false));
    }

    @Test
    public void zipHoldsEachFileByNameAndRefusesTwoOfOneName() throws Exception {
        Utilities.writeTextFile(dir.getPath(), "a.txt", "alpha", false);
        Utilities.writeTextFile(new File(dir, "sub").getPath(), "b.txt", "beta", false);
        File zip = new File(dir, "out.zip");
        // Entries are named by the file name alone, so sub/b.txt is stored as b.txt.
        assertTrue(Utilities.zip(new File[] {new File(dir, "a.txt"), new File(dir, "sub/b.txt")}, zip, progress::add));
        try (ZipFile file = new ZipFile(zip)) {
            assertEquals("beta", new String(read(file.getInputStream(file.getEntry("b.txt")))));
            assertEquals(2, file.size());
        }
        // The last progress report after zipping must be exactly 1.
        assertEquals(1f, progress.get(progress.size() - 1), 0f);

        Utilities.writeTextFile(new File(dir, "sub").getPath(), "a.txt", "other", false);
        // a.txt and sub/a.txt would both become the entry a.txt, so zip returns false.
        assertFalse(Utilities.zip(new File[] {new File(dir, "a.txt"), new File(dir, "sub/a.txt")}, zip, null));
    }

    @Test
    public void filesAreSavedDownloadedAndUploaded() throws Exception {
        dir.mkdirs();
        File saved = new File(dir, "saved.bin");
        assertTrue(Utilities.saveFile(new byte[] {1, 2}, saved, null, false));
        // The target now exists and overwriting is off, so the save is refused and the first bytes
        // stay.
        assertFalse(Utilities.saveFile(new byte[] {3}, saved, null, false));
        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(saved.toPath()));
        // Null data fails even with overwriting on.
        assertFalse(Utilities.saveFile(null, new File(dir, "none.bin"), null, true));

        byte[] png = png(4, 4);
        String base = serve(png);
        File downloaded = new File(dir, "image.png");
        assertTrue(Utilities.downloadFile(base + "/image.png", downloaded, progress::add));
        // The downloaded file holds exactly the bytes the server sent.
        assertArrayEquals(png, Files.readAllBytes(downloaded.toPath()));
        // A 404 makes the download return false.
        assertFalse(Utilities.downloadFile(base + "/missing.png", new File(dir, "missing.png"), null));

        Utilities.writeTextFile(dir.getPath(), "report.txt", "match report", false);
        progress.clear();
        String echo = Utilities.uploadFile(context, new File(dir, "report.txt").getPath(), base + "/upload", progress::add);
        // The part header names the field file and gives the file's full absolute path as
        // filename, not just its name.
        assertTrue(echo.contains("name=\"file\";filename=\"" + new File(dir, "report.txt").getAbsolutePath() + "\""));
        // The file's content sits on its own line in the echoed request body.
        assertTrue(echo.contains("\nmatch report\n"));
        assertEquals(1f, progress.get(progress.size() - 1), 0f);
        // A file that does not exist gives null, with no need for a callback.
        assertNull(Utilities.uploadFile(context, new File(dir, "missing.txt").getPath(), base + "/upload", null));
    }

    @Test
    public void bitmapsAreDecodedSampledAndFetched() throws Exception {
        byte[] large = png(800, 600);
        // 800 x 600 halves twice before neither half exceeds 100 x 200: a sample size of 4.
        assertEquals(200, Utilities.bitmapDecode(large, 100, 200).getWidth());
        // A target of 0 x 0 applies no sampling, so the full 800 px width comes back.
        assertEquals(800, Utilities.bitmapDecode(large, 0, 0).getWidth());
        dir.mkdirs();
        File file = new File(dir, "large.png");
        Files.write(file.toPath(), large);
        // With a 300 x 300 target, 800 x 600 halves only once, to 400 x 300: a sample size of 2.
        assertEquals(400, Utilities.bitmapDecode(file, 300, 300).getWidth());
        // A missing file decodes to null.
        assertNull(Utilities.bitmapDecode(new File(dir, "missing.png"), 10, 10));
        assertEquals(80, Utilities.bitmapDecode(context.getResources(), R.drawable.img_splash_logo, 50, 50).getWidth());

        Bitmap logo = Utilities.getBitmapImageFromResource(context, R.drawable.ic_launcher);
        assertEquals(48, logo.getWidth());
        // Encoding to bytes and decoding back keeps the 48 px size.
        assertEquals(48, Utilities.getBitmapImageFromByteArray(Utilities.bitmapToByteArray(logo)).getHeight());
        // A null bitmap gives null bytes.
        assertNull(Utilities.bitmapToByteArray(null));
        assertNotNull(Utilities.getBitmapImageFromAsset(context, "images/clock_font.png"));
        assertNull(Utilities.getBitmapImageFromAsset(context, "missing.png"));

        String url = serve(png(6, 3)) + "/image.png";
        assertEquals(6, Utilities.getBitmapImageFromUrl(url, null).getWidth());
        // A 404 gives a null bitmap.
        assertNull(Utilities.getBitmapImageFromUrl(url.replace("image", "missing"), null));
        File cache = context.getCacheDir();
        // The image is saved in the cache folder under the md5 of its URL, checked next, and then
        // decoded; 0 x 0 keeps the full size.
        assertEquals(3, Utilities.getBitmapImageFromUrlToFile(url, cache, 0, 0, null).getHeight());
        assertTrue(new File(cache, Utilities.md5(url)).exists());
        int fetched = requests.get();
        assertEquals(3, Utilities.getBitmapImageFromUrlToFile(url, cache, 0, 0, null).getHeight());
        // The second call finds the md5-named file and decodes it without contacting the server,
        // so the request count stays the same.
        assertEquals(fetched, requests.get());
    }

    /** Rows of a fixed height in px. */
    private static BaseAdapter rows(int count, int height) {
        return new BaseAdapter() {
            @Override public int getCount() { return count; }
            @Override public Object getItem(int position) { return position; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                // Any helper that asks for a row past the count fails the test here.
                if (position < 0 || position >= count) {
                    throw new IndexOutOfBoundsException("position " + position);
                }
                View row = new View(parent.getContext());
                // The minimum height makes every row measure at least this tall.
                row.setMinimumHeight(height);
                return row;
            }
        };
    }

    /**
     * Measures exactly 300 x 100 and lays the view out, which gives a grid its column count.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void viewsAreSizedToTheirRowsAndToTheDensity() {
        ListView list = new ListView(context);
        list.setLayoutParams(new ViewGroup.LayoutParams(300, 100));
        list.setDividerHeight(2);
        list.setAdapter(rows(5, 100));
        layOut(list);
        // Five rows of 100 px plus four dividers of 2 px: 500 + 8 = 508.
        assertEquals(508, Utilities.setListViewMaximumHeight(list).getLayoutParams().height);

        GridView grid = new GridView(context);
        grid.setLayoutParams(new ViewGroup.LayoutParams(300, 100));
        grid.setNumColumns(3);
        grid.setAdapter(rows(7, 30));
        layOut(grid);
        // Seven items in three columns fill three rows: 3 x 30 = 90, and the 5 passed in brings it
        // to 95.
        assertEquals(95, Utilities.setGridViewMaximumHeight(grid, 5).getLayoutParams().height);
        // Not yet measured, a grid has no column count: each item is taken as a row.
        GridView unmeasured = new GridView(context);
        unmeasured.setLayoutParams(new ViewGroup.LayoutParams(300, 100));
        unmeasured.setAdapter(rows(3, 30));
        // Three items taken as three rows give the same 3 x 30 + 5 = 95.
        assertEquals(95, Utilities.setGridViewMaximumHeight(unmeasured, 5).getLayoutParams().height);

        ImageView image = new ImageView(context);
        Utilities.setImageScaleIndependentDensity(context, image, 25, 48);
        // At hdpi the scale is 1.5: 25 gives 37.5, cut to 37 px, and 48 gives 72 px.
        assertEquals(37, image.getMaxHeight());
        assertEquals(72, image.getMinimumWidth());

        // The extension is dropped before the name is looked up in R.drawable; an unknown name
        // gives -1.
        assertEquals(R.drawable.ic_launcher, Utilities.getImageResourceIdFromString(R.drawable.class, "ic_launcher.png"));
        assertEquals(-1, Utilities.getImageResourceIdFromString(R.drawable.class, "no_such_art.jpg"));
    }

    /** Records the callbacks as "kind:dialogId". */
    private final List<String> clicks = new ArrayList<>();
    private final Utilities.AlertDialogListener listener = new Utilities.AlertDialogListener() {
        @Override public void onAlertboxPositiveButtonClick(int dialogId) { clicks.add("yes:" + dialogId); }
        @Override public void onAlertboxNegativeButtonClick(int dialogId) { clicks.add("no:" + dialogId); }
        @Override public void onAlertboxNeutralButtonClick(int dialogId) { clicks.add("ok:" + dialogId); }
    };

    /**
     * Looks up a framework resource by name and type; getIdentifier gives 0 when there is none.
     */
    private int internal(String name, String type) {
        return context.getResources().getIdentifier(name, type, "android");
    }

    @Test
    public void alertBoxesShowTheirMessageAndReportTheirButtons() {
        // The framework's media controller layout has the TextView and the ImageButtons these look up.
        int layout = internal("media_controller", "layout");
        // Dialog id 1 comes back in the callback; clicking the single button dismisses the dialog
        // and reports it as neutral, ok:1 in the final list.
        Dialog single = Utilities.showAlertbox(context, layout, internal("time", "id"), null, internal("pause", "id"),
                "Saved", 1, listener, 0);
        single.show();
        assertEquals("Saved", ((TextView) single.findViewById(internal("time", "id"))).getText().toString());
        single.findViewById(internal("pause", "id")).performClick();
        assertFalse(single.isShowing());
        // Layout 0 gives null instead of a dialog.
        assertNull(Utilities.showAlertbox(context, 0, 0, null, 0, "none", 1, listener, 0));

        Dialog twoButtons = Utilities.showAlertbox(context, layout, internal("time", "id"), null, internal("ffwd", "id"),
                internal("rew", "id"), "Quit?", 2, listener, 0, 0);
        twoButtons.show();
        // The second button id given is the negative one, so it reports no:2 and dismisses the
        // dialog.
        twoButtons.findViewById(internal("rew", "id")).performClick();
        assertFalse(twoButtons.isShowing());

        // A standard AlertDialog with title and message; its neutral button reports ok:3.
        AlertDialog message = (AlertDialog) Utilities.showAlertbox(context, "About", "Tips daily", null, 3, listener);
        message.show();
        assertEquals("Tips daily", shadowOf(message).getMessage().toString());
        message.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // AlertDialog delivers button clicks through a message on the main looper, so the looper
        // must be idled before the callback is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // With the dialog id placed before the listener, this form shows a question whose positive
        // button reports yes:4.
        AlertDialog question = (AlertDialog) Utilities.showAlertbox(context, "Quit", "Leave now?", 4, listener, null);
        question.show();
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One callback per dialog, in the order the buttons were clicked.
        assertEquals(List.of("ok:1", "no:2", "ok:3", "yes:4"), clicks);
    }
}
