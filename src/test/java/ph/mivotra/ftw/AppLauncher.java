/*
 * Runs the app once for a person to look at, not to assert on. AppRun.start brings up
 * MainActivity, then the optional page, fragment and row properties, each parsed as an int, steer
 * it around a settle. The drawer rows, the main frame's shown texts and any showing dialog are
 * printed as indented lines, and the decor view is drawn into a PNG. The drawer click comes before
 * the fragment load, so with both set the loaded fragment is the page that stays.
 */
package ph.mivotra.ftw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the app in Robolectric with the stub server, then, when
 * asked, clicks drawer row -Dpage, loads page -Dfragment (a Constants.FRAGMENT_* id) and clicks row
 * -Drow of the page's list. It prints what the screen and an open dialog hold and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** Lets the feeds, images and lists settle, a frame at a time. */
    private static void settle() throws InterruptedException {
        // Each of the 100 rounds moves the paused main looper 20 ms and then sleeps 20 ms of real
        // time, so about 2 s of each pass and results posted by background threads get run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search with children in index order; a ListView is returned before its own
     * children are searched, and null comes back when no list lies below view.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        MainActivity main = AppRun.start().get();
        if (System.getProperty("page") != null) {
            AppRun.clickDrawerRow(main, Integer.parseInt(System.getProperty("page")));
        }
        if (System.getProperty("fragment") != null) {
            main.loadFragment(Integer.parseInt(System.getProperty("fragment")));
        }
        settle();
        if (System.getProperty("row") != null) {
            ListView list = firstList(main.findViewById(R.id.mainFrameLayout));
            int row = Integer.parseInt(System.getProperty("row"));
            // A fresh view is bound through the adapter because the row may not be laid out yet;
            // the position also serves as the id. -Drow needs a page that holds a list.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            settle();
        }
        ListView drawer = main.findViewById(R.id.mainDrawerList);
        StringBuilder out = new StringBuilder("Drawer:");
        for (View row : AppRun.rows(drawer)) {
            out.append("\n  ").append(String.join(" ", AppRun.texts(row)));
        }
        out.append("\nScreen:");
        for (String text : AppRun.texts(main.findViewById(R.id.mainFrameLayout))) {
            out.append("\n  ").append(text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already dismissed, so only a showing one is
        // printed.
        if (dialog != null && dialog.isShowing()) {
            out.append("\nDialog:");
            for (String text : AppRun.texts(dialog.getWindow().getDecorView())) {
                out.append("\n  ").append(text);
            }
        }
        System.out.println(out);
        View window = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; native graphics mode makes draw put
        // real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
