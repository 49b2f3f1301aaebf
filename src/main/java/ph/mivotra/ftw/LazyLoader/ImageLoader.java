package ph.mivotra.ftw.LazyLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.belrifen.dev.utilities.Utilities;

import java.io.File;

/**
 * Shows an image from its URL, loaded off the main thread and kept on file in the app's cache
 * folder.
 */
public class ImageLoader {

    private final File cacheFolder;

    public ImageLoader(Context context) {
        cacheFolder = context.getCacheDir();
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // A recycled row may be bound to another URL before this load ends.
        imageView.setTag(url);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return Utilities.getBitmapImageFromUrlToFile(url, cacheFolder, 0, 0, null);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && url.equals(imageView.getTag()))
                    imageView.setImageBitmap(bitmap);
            }
        }.execute();
    }
}
