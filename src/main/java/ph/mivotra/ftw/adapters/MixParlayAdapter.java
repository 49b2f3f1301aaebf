/*
 * Shows mix parlay rows read from a Cursor, each with three teams, their logos, scores and money
 * lines, and a combined money line. getView binds a row through onLargeBlobLoaded, once per team.
 * A logo already in MainActivity.imageCache is passed in directly; otherwise a LoadLargeBlobTask
 * reads the team's stored blob and calls back with it. The callback draws the logo, starts an
 * ImageBitmapDownloadTask when there is no blob, and rebinds all texts from the cursor row. The
 * cursor is shared by getView, getItem, getItemId and the callback, and each moves it before
 * reading, so none relies on where another left it.
 */
package ph.mivotra.ftw.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrifen.dev.listeners.ImageBitmapDownloadTaskListener;
import com.belrifen.dev.listeners.LoadLargeBlobTaskListener;
import com.belrifen.dev.tasks.ImageBitmapDownloadTask;
import com.belrifen.dev.tasks.LoadLargeBlobTask;
import com.belrifen.dev.utilities.FormatUtility;
import com.belrifen.dev.utilities.Utilities;
import com.belrifen.dev.wrappers.DebugLog;

import java.util.ArrayList;

import ph.mivotra.ftw.MainActivity;
import ph.mivotra.ftw.R;
import ph.mivotra.ftw.utilities.Constants;

public class MixParlayAdapter extends BaseAdapter implements LoadLargeBlobTaskListener {

	private LayoutInflater inflater;
	private Cursor cursor;
	private ImageBitmapDownloadTaskListener listener;
	/**
	 * URLs whose download has started and has not yet been cleared by removeDownloadingUrl. While
	 * a URL is listed, a null blob for it clears the logo but starts no second download.
	 */
	private ArrayList<String> downloadingUrls;
	
	public MixParlayAdapter(Context context, Cursor cursor, ImageBitmapDownloadTaskListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.cursor = cursor;
		this.listener = listener;
		this.downloadingUrls = new ArrayList<String>();
	}
	
	/**
	 * Only swaps the cursor, and nothing here asks the list view to redraw. The new cursor must be
	 * non-null, because its count is logged first.
	 */
	public void setCursor(Cursor cursor) {
		DebugLog.w(this.inflater.getContext(), "setCursor cursorCount:" + cursor.getCount() + "***");
		this.cursor = cursor;
	}
	
	/**
	 * ArrayList.remove drops the first matching entry, so a later null blob for this URL can start
	 * a new download; a URL that is not listed is ignored.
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
		// Moves the shared cursor to the row and returns its title column, not a row object.
		this.cursor.moveToPosition(position);
		return this.cursor.getString(this.cursor.getColumnIndex("title"));
	}

	@Override
	public long getItemId(int position) {
		this.cursor.moveToPosition(position);
		// Ids come from the row's id column, so they follow the stored rows rather than list
		// positions.
		return this.cursor.getLong(this.cursor.getColumnIndex("id"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
        if (convertView == null) {
        	
        	// Child views are looked up only when a row is inflated; recycled rows get them back
        	// from the ViewHolder tag.
        	convertView = this.inflater.inflate(R.layout.mix_parlay_item, null);
        	holder = new ViewHolder();
        	
        	holder.moneyLine = (TextView)convertView.findViewById(R.id.mixParlayItemMoneyLine);
        	holder.noteView = (TextView)convertView.findViewById(R.id.mixParlayItemNote);
        	holder.team1Image = (ImageView)convertView.findViewById(R.id.mixParlayItemTeam1Image);
        	holder.team1Name = (TextView)convertView.findViewById(R.id.mixParlayItemTeam1Name);
        	holder.team2Image = (ImageView)convertView.findViewById(R.id.mixParlayItemTeam2Image);
        	holder.team2Name = (TextView)convertView.findViewById(R.id.mixParlayItemTeam2Name);
        	holder.team3Image = (ImageView)convertView.findViewById(R.id.mixParlayItemTeam3Image);
        	holder.team3Name = (TextView)convertView.findViewById(R.id.mixParlayItemTeam3Name);
        	holder.team1Score = (TextView)convertView.findViewById(R.id.mixParlayItemTeam1Score);
        	holder.team1MoneyLine = (TextView)convertView.findViewById(R.id.mixParlayItemTeam1MoneyLine);
        	holder.team2Score = (TextView)convertView.findViewById(R.id.mixParlayItemTeam2Score);
        	holder.team2MoneyLine = (TextView)convertView.findViewById(R.id.mixParlayItemTeam2MoneyLine);
        	holder.team3Score = (TextView)convertView.findViewById(R.id.mixParlayItemTeam3Score);
        	holder.team3MoneyLine = (TextView)convertView.findViewById(R.id.mixParlayItemTeam3MoneyLine);

        	convertView.setTag(holder);
        	
        } else {
        	
            holder = (ViewHolder) convertView.getTag();
        }

        // A position at or past the cursor's count skips binding, so a recycled row keeps whatever
        // it showed before.
        if (position < getCount()) {
	        try {
	        	
	        	// The onLargeBlobLoaded callback reads views by index, so this order is its
	        	// contract: 0 is the money line text, 1 the note, 2, 4 and 6 the team logos, 3, 5
	        	// and 7 the names, 8, 10 and 12 the scores, and 9, 11 and 13 the team money lines.
	        	View views[] = {
	        			holder.moneyLine,
	        			holder.noteView,
	        			holder.team1Image,
	        			holder.team1Name,
	        			holder.team2Image,
	        			holder.team2Name,
	        			holder.team3Image,
	        			holder.team3Name,
	        			holder.team1Score,
	        			holder.team1MoneyLine,
	        			holder.team2Score,
	        			holder.team2MoneyLine,
	        			holder.team3Score,
	        			holder.team3MoneyLine
	        			};

	        	// The three logo URLs below are read from this row and serve as cache keys.
	        	this.cursor.moveToPosition(position);
	        	// The row's position, so a late load for a row this view no longer shows is dropped
	        	holder.moneyLine.setTag(position);
	        	String imageUrlTeam1 = this.cursor.getString(this.cursor.getColumnIndex("team_1_logo_link"));
	        	String imageUrlTeam2 = this.cursor.getString(this.cursor.getColumnIndex("team_2_logo_link"));
	        	String imageUrlTeam3 = this.cursor.getString(this.cursor.getColumnIndex("team_3_logo_link"));
	        	
	        	// On a cache hit the logo is bound right away. On a miss a LoadLargeBlobTask reads
	        	// the team_1_data column and reports back through onLargeBlobLoaded with the same
	        	// type. Types FRAGMENT_MIX_PARLAY_1 to 3 select team 1, 2 and 3.
	        	if (MainActivity.imageCache.containsKey(imageUrlTeam1)) {

	        		
	        		// Because onLargeBlobLoaded repositions the cursor to this same position, the
	        		// cursor still points at this row for the next team's lookup.
	        		onLargeBlobLoaded(
		        			convertView.getContext(),
		        			MainActivity.imageCache.get(imageUrlTeam1),
		        			Constants.FRAGMENT_MIX_PARLAY_1,
		        			position,
		        			views);
	        	
	        	} else {
	        	
		        	// The task receives the cursor, the row position and the blob column index,
		        	// and reports back to this adapter with the same type and views array. Its
		        	// result is kept only if the moneyLine tag still holds this position.
		        	new LoadLargeBlobTask(
		        			convertView.getContext(),
		        			this.cursor,
		        			Constants.FRAGMENT_MIX_PARLAY_1,
		        			this,
		        			views)
		
		        			.execute(
		        					position,
		        					this.cursor.getColumnIndex("team_1_data")
		        					);
	        	}
	        	
	        	if (MainActivity.imageCache.containsKey(imageUrlTeam2)) {

	        		
	        		onLargeBlobLoaded(
		        			convertView.getContext(),
		        			MainActivity.imageCache.get(imageUrlTeam2),
		        			Constants.FRAGMENT_MIX_PARLAY_2,
		        			position,
		        			views);
	        	
	        	} else {
	        	
		        	new LoadLargeBlobTask(
		        			convertView.getContext(),
		        			this.cursor,
		        			Constants.FRAGMENT_MIX_PARLAY_2,
		        			this,
		        			views)
		
		        			.execute(
		        					position,
		        					this.cursor.getColumnIndex("team_2_data")
		        					);
	        	}
	        	
	        	if (MainActivity.imageCache.containsKey(imageUrlTeam3)) {

	        		
	        		onLargeBlobLoaded(
		        			convertView.getContext(),
		        			MainActivity.imageCache.get(imageUrlTeam3),
		        			Constants.FRAGMENT_MIX_PARLAY_3,
		        			position,
		        			views);
	        	
	        	} else {
	        	
		        	new LoadLargeBlobTask(
		        			convertView.getContext(),
		        			this.cursor,
		        			Constants.FRAGMENT_MIX_PARLAY_3,
		        			this,
		        			views)
		
		        			.execute(
		        					position,
		        					this.cursor.getColumnIndex("team_3_data")
		        					);
	        	}
	        	
	        } catch (Exception e) {
	        	
	        	// Any exception while binding is printed, and the row is returned with whatever
	        	// had been bound before the failure.
	        	e.printStackTrace();
	        	
	        }
        }
	    
		return convertView;

	}

	/**
	 * A non-null blob is decoded into the logo view for the given type and cached under its URL. A
	 * null blob clears that logo and starts a download, unless one for that URL is already running.
	 * A load for a position the row no longer shows is dropped. A type outside FRAGMENT_MIX_PARLAY_1
	 * to 3 skips the logos, but the texts are still bound from the row at cursorPosition.
	 */
	@Override
	public void onLargeBlobLoaded(
			Context context,
			byte[] blob,
			int type,
			int cursorPosition,
			View[] views) {

		DebugLog.w(context, "onLargeBlobLoaded" +
				" type:" + type +
				"|cursorPosition:" + cursorPosition +
				"|viewsLength:" + views.length +
				"|blobNotNull:" + (blob != null) + "***");
		// views[0] is the moneyLine text, whose tag holds the position its row last bound. For
		// example, a load started for position 3 that arrives after the view was recycled for
		// position 9 finds tag 9 and returns without touching any view.
		if (!Integer.valueOf(cursorPosition).equals(views[0].getTag())) {
			return;
		}
		
		// Tasks call back later, after other calls may have moved the shared cursor, so it is
		// repositioned before any column is read.
		this.cursor.moveToPosition(cursorPosition);
		
		switch (type) {
		
			case Constants.FRAGMENT_MIX_PARLAY_1: {
				
				String imageUrl = this.cursor.getString(this.cursor.getColumnIndex("team_1_logo_link"));
		    	if (blob != null) {

		    		((ImageView)views[2]).setImageBitmap(Utilities.getBitmapImageFromByteArray(blob));
		    		
		    		// Each URL is added once. A cache hit in getView comes back here with the
		    		// cached blob and skips the add.
		    		if (!MainActivity.imageCache.containsKey(imageUrl)) {
		    			
		    			MainActivity.imageCache.add(imageUrl, blob);
		    		}
		    	}
		    	else {
		    	
		    		((ImageView)views[2]).setImageDrawable(null);
			    	// The logo stays blank until the download's listener delivers it, because that
			    	// listener is not this adapter.
			    	if (!this.downloadingUrls.contains(imageUrl)) {
			    		
				    	// The download gets the target logo view, the listener given at
				    	// construction, the row's id and this team's type, with false as the final
				    	// argument.
				    	new ImageBitmapDownloadTask(
				    			context,
				    			(ImageView) views[2],
				    			this.listener,
				    			this.cursor.getLong(this.cursor.getColumnIndex("id")),
				    			Constants.FRAGMENT_MIX_PARLAY_1,
				    			false
				    			).execute(imageUrl);
				    	
				    	// The URL is recorded right after the task is started, so repeated binds
				    	// of the row while it is loading find it listed.
				    	this.downloadingUrls.add(imageUrl);
			    	}
		    	}
		    	
				break;
			}
			case Constants.FRAGMENT_MIX_PARLAY_2: {
				
				// Same handling as team 1, using the team 2 logo column and views[4].
				String imageUrl = this.cursor.getString(this.cursor.getColumnIndex("team_2_logo_link"));
		    	if (blob != null) {

		    		((ImageView)views[4]).setImageBitmap(Utilities.getBitmapImageFromByteArray(blob));
		    		
		    		if (!MainActivity.imageCache.containsKey(imageUrl)) {
		    			
		    			MainActivity.imageCache.add(imageUrl, blob);
		    		}
		    	} 
		    	else {
		    	
		    		((ImageView)views[4]).setImageDrawable(null);
			    	if (!this.downloadingUrls.contains(imageUrl)) {
			    		
				    	new ImageBitmapDownloadTask(
				    			context,
				    			(ImageView) views[4],
				    			this.listener,
				    			this.cursor.getLong(this.cursor.getColumnIndex("id")),
				    			Constants.FRAGMENT_MIX_PARLAY_2,
				    			false
				    			).execute(imageUrl);
				    	
				    	this.downloadingUrls.add(imageUrl);
			    	}
		    	}
		    	
				break;
			}
			case Constants.FRAGMENT_MIX_PARLAY_3: {
				
				// Same handling as team 1, using the team 3 logo column and views[6].
				String imageUrl = this.cursor.getString(this.cursor.getColumnIndex("team_3_logo_link"));
		    	if (blob != null) {

		    		((ImageView)views[6]).setImageBitmap(Utilities.getBitmapImageFromByteArray(blob));
		    		
		    		if (!MainActivity.imageCache.containsKey(imageUrl)) {
		    			
		    			MainActivity.imageCache.add(imageUrl, blob);
		    		}
		    	} 
		    	else {
		    	
		    		((ImageView)views[6]).setImageDrawable(null);
			    	if (!this.downloadingUrls.contains(imageUrl)) {
			    		
				    	new ImageBitmapDownloadTask(
				    			context,
				    			(ImageView) views[6],
				    			this.listener,
				    			this.cursor.getLong(this.cursor.getColumnIndex("id")),
				    			Constants.FRAGMENT_MIX_PARLAY_3,
				    			false
				    			).execute(imageUrl);
				    	
				    	this.downloadingUrls.add(imageUrl);
			    	}
		    	}
		    	
				break;
			}
		}
		
	    // All texts are rebound on every call, so a row whose three logos each come back sets them
	    // up to three times per bind, each time from the row at cursorPosition.
	    double moneyLine1 = this.cursor.getDouble(this.cursor.getColumnIndex("money_line_1"));
	    double moneyLine2 = this.cursor.getDouble(this.cursor.getColumnIndex("money_line_2"));
	    double moneyLine3 = this.cursor.getDouble(this.cursor.getColumnIndex("money_line_3"));
	    // The combined money line is the product of the three, for example 1.5, 2 and 1.8 give 5.4
	    // before formatting. Each factor and the total go through FormatUtility.getFormattedNumber
	    // with 2 as the second argument, while the per-team money line views get the raw double's
	    // string.
	    double moneyLineTotal = (moneyLine1 * moneyLine2 * moneyLine3);
		String noteString = this.cursor.getString(this.cursor.getColumnIndex("note"));
		String teamName1String = this.cursor.getString(this.cursor.getColumnIndex("team_name_1"));
		String teamName2String = this.cursor.getString(this.cursor.getColumnIndex("team_name_2"));
		String teamName3String = this.cursor.getString(this.cursor.getColumnIndex("team_name_3"));
		// Scores are taken from the give_1 to give_3 columns and shown as stored.
		String scoreTeam1 = this.cursor.getString(this.cursor.getColumnIndex("give_1"));
		String scoreTeam2 = this.cursor.getString(this.cursor.getColumnIndex("give_2"));
		String scoreTeam3 = this.cursor.getString(this.cursor.getColumnIndex("give_3"));
		
		((TextView)views[0])
		.setText(
				FormatUtility.getFormattedNumber(moneyLine1, 2)
				+ " x " +
				FormatUtility.getFormattedNumber(moneyLine2, 2)
				+ " x " +
				FormatUtility.getFormattedNumber(moneyLine3, 2) 
				+ " = " +
				FormatUtility.getFormattedNumber(moneyLineTotal, 2)
				
				);
		((TextView)views[1]).setText(noteString);
		((TextView)views[3]).setText(teamName1String);
		((TextView)views[5]).setText(teamName2String);
		((TextView)views[7]).setText(teamName3String);
		((TextView)views[8]).setText(scoreTeam1);
		((TextView)views[10]).setText(scoreTeam2);
		((TextView)views[12]).setText(scoreTeam3);
		((TextView)views[9]).setText(moneyLine1+"");
		((TextView)views[11]).setText(moneyLine2+"");
		((TextView)views[13]).setText(moneyLine3+"");
	}
	
   /**
    * Keeps a row's child views so recycled rows need no lookups. getView copies them into the
    * fixed-order array that the callback indexes.
    */
   private class ViewHolder {
        TextView noteView;
        TextView moneyLine;
        ImageView team1Image;
        TextView team1Name;
        ImageView team2Image;
        TextView team2Name;
        ImageView team3Image;
        TextView team3Name;
        TextView team1Score;
        TextView team1MoneyLine;
        TextView team2Score;
        TextView team2MoneyLine;
        TextView team3Score;
        TextView team3MoneyLine;
   }
}
