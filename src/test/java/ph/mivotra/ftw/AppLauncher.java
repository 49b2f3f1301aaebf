package ph.mivotra.ftw;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the app in Robolectric with the stub server, opens the
 * drawer row given by -Dpage (none by default), then prints what the screen holds and saves it as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        MainActivity main = AppRun.start().get();
        if (System.getProperty("page") != null) {
            AppRun.clickDrawerRow(main, Integer.parseInt(System.getProperty("page")));
        }
        // Let the feeds, images and lists settle.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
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
        System.out.println(out);
        View window = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
