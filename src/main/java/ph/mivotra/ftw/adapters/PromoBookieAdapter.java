/*
 * Shows bookie promotions read from a Cursor, each row with an image, a title, content text and a
 * claim button that opens the row's hyperlink. getView collects the row's views into an array and
 * passes them to onLargeBlobLoaded, along with whatever MainActivity.imageCache holds under the
 * row's image_link. That method binds the image, texts and click handler from the cursor row. In
 * this adapter no code starts a blob load or a download, so a row's image shows only when its
 * bytes are already in the cache.
 */
package ph.mivotra.ftw.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrifen.dev.listeners.ImageBitmapDownloadTaskListener;
import com.belrifen.dev.listeners.LoadLargeBlobTaskListener;
import com.belrifen.dev.utilities.Utilities;
import com.belrifen.dev.wrappers.DebugLog;

import java.util.ArrayList;

import ph.mivotra.ftw.MainActivity;
import ph.mivotra.ftw.R;
import ph.mivotra.ftw.wrappers.ImageViewWrapper;

public class PromoBookieAdapter extends BaseAdapter implements LoadLargeBlobTaskListener {

	private LayoutInflater inflater;
	private Cursor cursor;
	private ImageBitmapDownloadTaskListener listener;
	private ArrayList<String> downloadingUrls;
	
	@SuppressWarnings("deprecation")
	public PromoBookieAdapter(Context context, Cursor cursor, ImageBitmapDownloadTaskListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.cursor = cursor;
		this.listener = listener;
		this.downloadingUrls = new ArrayList<String>();
	}
	
	/**
	 * Only swaps the cursor. The new cursor must be non-null, because its count is logged first.
	 */
	public void setCursor(Cursor cursor) {
		DebugLog.w(this.inflater.getContext(), "setCursor cursorCount:" + cursor.getCount() + "***");
		this.cursor = cursor;
	}
	
	/**
	 * Removes the first matching entry; a URL that is not listed is ignored.
	 */
	public void removeDownloadingUrl(String imageUrl) {
		DebugLog.w(this.inflater.getContext(), "removeDownloadingUrl imageUrl:" + imageUrl + "***");
		this.downloadingUrls.remove(imageUrl);
	}
	
	@Override
	public int getCount() {
		return this.cursor.getCount();
	}

	@Override
	public String getItem(int position) {
		this.cursor.moveToPosition(position);
		// The item is the row's image URL, which getView uses as the image cache key.
		return this.cursor.getString(this.cursor.getColumnIndex("image_link"));
	}

	@Override
	public long getItemId(int position) {
		this.cursor.moveToPosition(position);
		return this.cursor.getLong(this.cursor.getColumnIndex("id"));
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
        if (convertView == null) {
        	
        	convertView = this.inflater.inflate(R.layout.promo_bookie_item, null);
        	holder = new ViewHolder();
        	
        	holder.image = (ImageViewWrapper)convertView.findViewById(R.id.promoBookieItemImage);
        	holder.progressBar = (ProgressBar)convertView.findViewById(R.id.promoBookieItemProgress);
        	holder.title = (TextView)convertView.findViewById(R.id.promoBookieItemTitle);
        	holder.content = (TextView)convertView.findViewById(R.id.promoBookieItemContent);
        	holder.claimNowButton = (RelativeLayout)convertView.findViewById(R.id.promoBookieItemClaimNowButton);

        	convertView.setTag(holder);
        	
        } else {
        	
            holder = (ViewHolder) convertView.getTag();
        }

        // A position at or past the cursor's count skips binding, so a recycled row keeps its
        // previous content.
        if (position < getCount()) {
	        try {
	        	
	        	// The callback reads views by index: 0 is the image, 1 the progress bar, 2 the
	        	// title, 3 the content and 4 the claim button.
	        	View views[] = {
	        			holder.image,
	        			holder.progressBar,
	        			holder.title,
	        			holder.content,
	        			holder.claimNowButton};

	        	String imageUrl = getItem(position);
	        	// Called directly with type -1, which is only logged. On a cache miss the blob is
	        	// null, so the image view is cleared.
	        	onLargeBlobLoaded(
	        			convertView.getContext(),
	        			MainActivity.imageCache.get(imageUrl),
	        			-1,
	        			position,
	        			views);
	        } catch (Exception e) {
	        	
	        	e.printStackTrace();
	        	
	        }
        }
	    
		return convertView;

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLargeBlobLoaded(Context context,
			byte[] blob,
			int type,
			int cursorPosition,
			View[] views) {

		DebugLog.w(context, "onLargeBlobLoaded" +
				" type:" + type +
				"|cursorPosition:" + cursorPosition +
				"|viewsLength:" + views.length +
				"|blobNotNull:" + (blob != null) + "***");
		
		// No position tag is checked, so the views are always bound to the row at cursorPosition.
		this.cursor.moveToPosition(cursorPosition);
		
		String imageUrl = this.cursor.getString(this.cursor.getColumnIndex("image_link"));
		
		if (blob != null) {
			
			views[0].setVisibility(View.VISIBLE);
			((ImageView)views[0]).setImageBitmap(Utilities.getBitmapImageFromByteArray(blob));
			views[1].setVisibility(View.GONE);
			
    		// The blob is added to the cache only if its URL is not yet a key.
    		if (!MainActivity.imageCache.containsKey(imageUrl)) {
    			
    			MainActivity.imageCache.add(imageUrl, blob);
    		}
		}
		else {
			
			((ImageView)views[0]).setImageDrawable(null);
		}
		
    	// The progress bar ends up hidden whether or not a blob was found.
    	views[1].setVisibility(View.GONE);
	    
	    ((TextView)views[2]).setText(this.cursor.getString(this.cursor.getColumnIndex("title")));
	    ((TextView)views[3]).setText(this.cursor.getString(this.cursor.getColumnIndex("content")));
		// The link is read on each bind, so the new listener, which replaces any earlier one on a
		// recycled button, opens this row's link.
		final String redirectUrl = this.cursor.getString(this.cursor.getColumnIndex("hyperlink"));
    	views[4].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				 // The hyperlink is parsed as stored and opened with ACTION_VIEW through the
				 // context passed in. If no installed app can handle it, startActivity throws when
				 // the button is clicked.
				 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
		         context.startActivity(browserIntent);
			}
		});
	}
	
   /**
    * Holds the child views found once per inflated row, so recycled rows reuse them without new
    * lookups.
    */
   private class ViewHolder {
        ImageViewWrapper image;
        ProgressBar progressBar;
        TextView title;
        TextView content;
        RelativeLayout claimNowButton;
   }
}
