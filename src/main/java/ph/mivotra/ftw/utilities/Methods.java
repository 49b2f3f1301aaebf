/*
 * Loads a stored banner ad by id into an ImageViewWrapper. It does nothing when the banner store
 * cannot be opened. When the first matching row has image bytes, they are decoded into a bitmap;
 * when it has a redirect link, a tap opens that link in a viewing activity.
 */
package ph.mivotra.ftw.utilities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.belrifen.dev.utilities.Utilities;
import com.belrifen.dev.wrappers.DebugLog;

import ph.mivotra.ftw.database.ContentManager;
import ph.mivotra.ftw.wrappers.ImageViewWrapper;

public class Methods {

    public static void loadBannerAd(final Context context, ImageViewWrapper bannerAdImage, long id) {

        ContentManager contentManager = new ContentManager();

        if (contentManager.openBannerAdManager(context)) {

            // open Cursor

            final Cursor cursor = contentManager.selecBannerAd(id);

            DebugLog.w(context, "loadBannerAd bannerAdId:"+id+"|cursorCount:"+(cursor != null ? cursor.getCount() : 0)+"***");

            // A null cursor or zero rows leaves the image and its click handler as they were. Only
            // the first row is used when several match.
            if (cursor != null && cursor.getCount() > 0) {

                // move to first row of Cursor

                cursor.moveToFirst();

                byte[] imageData = cursor.getBlob(cursor.getColumnIndex("image_data"));
                // The link is copied into a String before the cursor closes, so the click handler
                // still works afterwards.
                final String redirectUrl = cursor.getString(cursor.getColumnIndex("image_redirect_link"));

                if (imageData != null)
                    bannerAdImage.setImageBitmap(Utilities.getBitmapImageFromByteArray(imageData));
                if (redirectUrl != null)
                    bannerAdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                            context.startActivity(browserIntent);
                        }
                    });
            }

            // The cursor and manager are closed before returning, whether or not a row was found.
            if (cursor != null)
                cursor.close();
            contentManager.closeBannerManager();
        }
    }

}
