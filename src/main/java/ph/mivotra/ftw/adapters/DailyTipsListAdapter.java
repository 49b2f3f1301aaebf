/*
 * Shows daily tip rows from a database Cursor: team names, result, odds as "home : away", the tip
 * with its home-giving value, two arrows and two team logos. For each logo getView looks up
 * MainActivity.imageCache by the logo's URL; on a hit it calls onLargeBlobLoaded at once,
 * otherwise it starts a LoadLargeBlobTask on the logo's blob column with this adapter as listener.
 * onLargeBlobLoaded drops results for views rebound to another row, fills all texts and either
 * shows and caches the blob or, with no blob, reports a missing connection or starts one download
 * per URL. The cursor's position is shared state that every method moves before reading.
 */
package ph.mivotra.ftw.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrifen.dev.listeners.ImageBitmapDownloadTaskListener;
import com.belrifen.dev.listeners.LoadLargeBlobTaskListener;
import com.belrifen.dev.tasks.ImageBitmapDownloadTask;
import com.belrifen.dev.tasks.LoadLargeBlobTask;
import com.belrifen.dev.utilities.HardwareUtility;
import com.belrifen.dev.utilities.Utilities;
import com.belrifen.dev.wrappers.DebugLog;

import java.util.ArrayList;

import ph.mivotra.ftw.MainActivity;
import ph.mivotra.ftw.R;
import ph.mivotra.ftw.listeners.DailyTipsListener;
import ph.mivotra.ftw.utilities.Constants;

public class DailyTipsListAdapter extends BaseAdapter implements LoadLargeBlobTaskListener {
	private LayoutInflater inflater;
	/**
	 * Shared by all methods; each moves it to the row it needs first, so after any call it points
	 * at the last row read.
	 */
	private Cursor cursor;
	private DailyTipsListener parentListener;
	private ImageBitmapDownloadTaskListener listener;
	/**
	 * URLs with a download started; added when a task is started and removed only through
	 * removeDownloadingUrl, so a URL left here is not requested again.
	 */
	private ArrayList<String> downloadingUrls;
	
	public DailyTipsListAdapter(Context context, Cursor cursor, DailyTipsListener parentListener, ImageBitmapDownloadTaskListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.cursor = cursor;
		this.parentListener = parentListener;
		this.listener = listener;
		this.downloadingUrls = new ArrayList<String>();
	}
	
	/**
	 * Only swaps the reference; rows change once the list view asks for them again, e.g. after
	 * notifyDataSetChanged.
	 */
	public void setCursor(Cursor cursor) {
		DebugLog.w(this.inflater.getContext(), "setCursor cursorCount:" + cursor.getCount() + "***");
		this.cursor = cursor;
	}
	
	public void removeDownloadingUrl(String url) {
		DebugLog.w(this.inflater.getContext(), "removeDownloadingUrl imageUrl:" + url + "***");
		this.downloadingUrls.remove(url);
	}
	
	@Override
	public int getCount() {
		return this.cursor.getCount();
	}

	@Override
	public String getItem(int position) {
		this.cursor.moveToPosition(position);
		return this.cursor.getString(this.cursor.getColumnIndex("date"));
	}

	@Override
	public long getItemId(int position) {
		this.cursor.moveToPosition(position);
		return this.cursor.getLong(this.cursor.getColumnIndex("id"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.daily_tips_list_item, null);
			holder = new ViewHolder();
			
			holder.imageHome = (ImageView) convertView.findViewById(R.id.dailyTipsItemImageHome);
			holder.imageAway = (ImageView) convertView.findViewById(R.id.dailyTipsItemImageAway);
			holder.homeProgress = (ProgressBar) convertView.findViewById(R.id.dailyTipsItemImageHomeProgress);
			holder.awayProgress = (ProgressBar) convertView.findViewById(R.id.dailyTipsItemImageAwayProgress);
			holder.imageArrowHome = (ImageView) convertView.findViewById(R.id.img_arrow_home);
			holder.imageArrowAway = (ImageView) convertView.findViewById(R.id.img_arrow_away);
			
			holder.homeName = (TextView) convertView.findViewById(R.id.dailyTipsItemHomeName);
			holder.awayName = (TextView) convertView.findViewById(R.id.dailyTipsItemAwayName);
			holder.result = (TextView) convertView.findViewById(R.id.dailyTipsItemResult);
			holder.score = (TextView) convertView.findViewById(R.id.dailyTipsItemScore);
			holder.tips = (TextView) convertView.findViewById(R.id.dailyTipsItemTips);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Skips binding when the list asks for a position beyond the cursor's count.
		if (position < this.getCount()) {
			try {
				// Both arrays share indexes 2 to 8 (names, result, score, tips, arrows) and differ
				// only at 0 and 1 (the side's logo and spinner), so a row's texts are filled
				// twice, once per side.
				View[] viewsHome = { holder.imageHome, holder.homeProgress, holder.homeName, holder.awayName, holder.result, holder.score, holder.tips, holder.imageArrowHome, holder.imageArrowAway};
				View[] viewsAway = { holder.imageAway, holder.awayProgress, holder.homeName, holder.awayName, holder.result, holder.score, holder.tips, holder.imageArrowHome, holder.imageArrowAway};
				
				// Puts the cursor on this row before both logo URLs are read.
				this.cursor.moveToPosition(position);
				// The row's position, so a late load for a row this view no longer shows is dropped
				holder.homeName.setTag(position);
				
				String imageUrlHome = this.cursor.getString(this.cursor.getColumnIndex("home_team_logo_link"));
				if (MainActivity.imageCache.containsKey(imageUrlHome)) {
					this.onLargeBlobLoaded(convertView.getContext(), MainActivity.imageCache.get(imageUrlHome), Constants.FRAGMENT_DAILY_TIPS_HOME, position, viewsHome);
				} else {
					// The task is handed the shared cursor plus this position and the blob column
					// index to read.
					new LoadLargeBlobTask(convertView.getContext(), this.cursor, Constants.FRAGMENT_DAILY_TIPS_HOME, this, viewsHome).execute(position, this.cursor.getColumnIndex("home_team_logo_data"));
				}
				
				// If the home logo was a cache hit, onLargeBlobLoaded moved the cursor back to
				// this same position, so this still reads the row being bound.
				String imageUrlAway = this.cursor.getString(this.cursor.getColumnIndex("away_team_logo_link"));
				if (MainActivity.imageCache.containsKey(imageUrlAway)) {
					this.onLargeBlobLoaded(convertView.getContext(), MainActivity.imageCache.get(imageUrlAway), Constants.FRAGMENT_DAILY_TIPS_AWAY, position, viewsAway);
				} else {
					new LoadLargeBlobTask(convertView.getContext(), this.cursor, Constants.FRAGMENT_DAILY_TIPS_AWAY, this, viewsAway).execute(position, this.cursor.getColumnIndex("away_team_logo_data"));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return convertView;
	}
	
	private class ViewHolder {
		ImageView imageHome;
		ImageView imageAway;
		ProgressBar homeProgress;
		ProgressBar awayProgress;
		ImageView imageArrowHome;
		ImageView imageArrowAway;
		
		TextView homeName;
		TextView awayName;
		TextView result;
		TextView score;
		TextView tips;
	}

	@Override
	public void onLargeBlobLoaded(Context context, final byte[] blob, int type, int cursorPosition, final View[] views) {
		DebugLog.w(context, "onLargeBlobLoaded type:" + type + "|cursorPosition:" + cursorPosition + "|viewsLength:" + views.length + "|blobNotNull:" + (blob != null) + "***");
		// views[2] is homeName, tagged with the position it now shows; e.g. a load begun for
		// position 3 whose view was rebound to 10 finds tag 10 and is dropped; a missing tag also
		// fails the check.
		if (!Integer.valueOf(cursorPosition).equals(views[2].getTag())) {
			return;
		}
		// Re-seeks because other rows' binds and loads may have moved the shared cursor since this
		// load began.
		this.cursor.moveToPosition(cursorPosition);
		String imageUrlHome = this.cursor.getString(this.cursor.getColumnIndex("home_team_logo_link"));
		String imageUrlAway = this.cursor.getString(this.cursor.getColumnIndex("away_team_logo_link"));
		
		// With a blob, the logo is shown and its spinner hidden, and the blob is cached under this
		// side's URL if not already present.
		if (blob != null) {
			views[0].setVisibility(View.VISIBLE);
			((ImageView) views[0]).setImageBitmap(Utilities.getBitmapImageFromByteArray(blob));
			views[1].setVisibility(View.GONE);
			
			// The type says which side's URL the blob belongs to.
			switch (type) {
			case Constants.FRAGMENT_DAILY_TIPS_HOME:
				if (!MainActivity.imageCache.containsKey(imageUrlHome)) {
					MainActivity.imageCache.add(imageUrlHome, blob);
				}
				break;
			case Constants.FRAGMENT_DAILY_TIPS_AWAY:
				if (!MainActivity.imageCache.containsKey(imageUrlAway)) {
					MainActivity.imageCache.add(imageUrlAway, blob);
				}
				break;
			}
		} else {
			// With no connection and a listener set, only the listener is told and no download
			// starts; the texts below are still filled.
			if (!HardwareUtility.isInternetAvailable(context) && this.parentListener != null) {
				this.parentListener.onInternetConnectionNotAvailable();
			} else {
				// The logo is hidden and its spinner shown while a download may be running.
				views[0].setVisibility(View.GONE);
				views[1].setVisibility(View.VISIBLE);
				
				switch (type) {
				case Constants.FRAGMENT_DAILY_TIPS_HOME:
					// Only the first row to need a URL starts a task; a second row with the same
					// logo keeps its spinner and its ImageView is handed to no task.
					if (!this.downloadingUrls.contains(imageUrlHome)) {
						new ImageBitmapDownloadTask(context, (ImageView) views[0], this.listener, this.getItemId(cursorPosition), Constants.FRAGMENT_DAILY_TIPS_HOME, false).execute(imageUrlHome);
						this.downloadingUrls.add(imageUrlHome);
					}
					break;
				case Constants.FRAGMENT_DAILY_TIPS_AWAY:
					if (!this.downloadingUrls.contains(imageUrlAway)) {
						new ImageBitmapDownloadTask(context, (ImageView) views[0], this.listener, this.getItemId(cursorPosition), Constants.FRAGMENT_DAILY_TIPS_AWAY, false).execute(imageUrlAway);
						this.downloadingUrls.add(imageUrlAway);
					}
					break;
				}
			}
		}
		
		((TextView) views[2]).setText(this.cursor.getString(this.cursor.getColumnIndex("home_team")));
		((TextView) views[3]).setText(this.cursor.getString(this.cursor.getColumnIndex("away_team")));
		((TextView) views[4]).setText(this.cursor.getString(this.cursor.getColumnIndex("result")));
		((TextView) views[5]).setText(this.cursor.getString(this.cursor.getColumnIndex("home_team_ao")) + " : " + this.cursor.getString(this.cursor.getColumnIndex("away_team_ao")));
		((TextView) views[6]).setText(this.cursor.getString(this.cursor.getColumnIndex("tip")) + " " + this.cursor.getString(this.cursor.getColumnIndex("home_giving")));
		
		// Only the exact text "YES" shows the arrow; any other value hides it with INVISIBLE, so
		// it keeps its space in the layout.
		if (this.cursor.getString(this.cursor.getColumnIndex("home_team_arrow")).equals("YES")) {
			views[7].setVisibility(View.VISIBLE);
		} else {
			views[7].setVisibility(View.INVISIBLE);
		}
		
		if (this.cursor.getString(this.cursor.getColumnIndex("away_team_arrow")).equals("YES")) {
			views[8].setVisibility(View.VISIBLE);
		} else {
			views[8].setVisibility(View.INVISIBLE);
		}
	}

}
