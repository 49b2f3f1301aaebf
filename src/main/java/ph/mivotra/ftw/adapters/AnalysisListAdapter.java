/*
 * Binds a list of analysis entries to recycled analysis_list_item rows, filling title, content,
 * tips and an image, and labelling each row's button from a flag fixed at construction. Each row's
 * views are found once and kept in a ViewHolder stored as the row's tag. The button's click
 * listener is attached only when a row is first inflated, and the button's tag is re-set to the
 * row's position on every bind. A click stores the tagged entry in MainActivity.readAnalisys and
 * then passes the position and its id to the listener's free-item callback.
 */
package ph.mivotra.ftw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ph.mivotra.ftw.LazyLoader.ImageLoader;
import ph.mivotra.ftw.MainActivity;
import ph.mivotra.ftw.R;
import ph.mivotra.ftw.getset.AnalysisListGetSet;
import ph.mivotra.ftw.listeners.AnalysisListListener;

public class AnalysisListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	AnalysisListListener parentListener;
	int layout;
	/**
	 * A value of 0 labels every button "READ MORE"; any other value labels them "SUBSCRIBE".
	 */
	int flagReadMoreORSubscribe;
	/**
	 * The constructor replaces this empty list with the caller's list reference, so count and
	 * items follow that same list object.
	 */
	ArrayList<AnalysisListGetSet> freeAnalysisArrayList = new ArrayList<AnalysisListGetSet>();
	/**
	 * Re-created each time a new row is inflated; recycled rows load images through whichever
	 * loader was created last.
	 */
	ImageLoader imageLoader;

	public AnalysisListAdapter(Context applicationContext,
			ArrayList<AnalysisListGetSet> analysisListGetSets,
			AnalysisListListener onAnalysisListListener, int getFlagSubscribeORReadMore) {
		context = applicationContext;
		freeAnalysisArrayList = analysisListGetSets;
		flagReadMoreORSubscribe = getFlagSubscribeORReadMore;
		parentListener = onAnalysisListListener;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.analysis_list_item, null);
			holder = new ViewHolder();
			imageLoader = new ImageLoader(context);
			holder.image = (ImageView) convertView
					.findViewById(R.id.analysisListItemImage);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.analysisListItemProgress);
			holder.tvTitel = (TextView) convertView
					.findViewById(R.id.analysisListItemTitle);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.analysisListItemContent);
			holder.tvTips = (TextView) convertView
					.findViewById(R.id.analysisListItemTips);
			holder.readMoreButton = (RelativeLayout) convertView
					.findViewById(R.id.analysisListItemReadMore);
			holder.TvTextReadMore = (TextView) convertView
					.findViewById(R.id.text_read_more);			
			// Attached once per inflated row and kept as the view is reused, so it cannot capture
			// position and must read it from the button's tag.
			holder.readMoreButton.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if (parentListener != null){
						// the row may have been recycled, so read its current position from the tag
						int clickedPosition = (Integer) v.getTag();
						//remember which analysis the read more screen should display
						MainActivity.readAnalisys = freeAnalysisArrayList.get(clickedPosition);
						parentListener.onAnalysisFreeItemClick(clickedPosition,
								getItemId(clickedPosition));
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		// Runs for both new and recycled rows; without it, a reused row's button would report the
		// position it was first bound to.
		holder.readMoreButton.setTag(position);
		holder.tvTitel.setText(freeAnalysisArrayList.get(position).getTitle());
		holder.tvContent.setText(freeAnalysisArrayList.get(position).getContent());
		
		// A single space is put before the tips text.
		holder.tvTips.setText(" " + freeAnalysisArrayList.get(position).getTips());
		//this code below determine if the button is subscribin premium or read more
		
		if (flagReadMoreORSubscribe==0){
			holder.TvTextReadMore.setText("READ MORE");
		}else{
			holder.TvTextReadMore.setText("SUBSCRIBE");
		}
		
		imageLoader.DisplayImage(freeAnalysisArrayList.get(position).getImageUrl(),
				holder.image);
		
		return convertView;
	}

	@Override
	public int getCount() {
		return freeAnalysisArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return freeAnalysisArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so the click callback receives the same number as position and id.
		return position;
	}

	private class ViewHolder {
		ImageView image;
		ProgressBar progressBar;
		TextView tvTitel;
		TextView tvContent;
		TextView tvTips;
		RelativeLayout readMoreButton;
		TextView TvTextReadMore;		
	}	
}
