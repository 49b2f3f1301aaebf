/*
 * Shows premium analysis entries in recycled analysis_list_item rows, filling title, content, tips
 * and an image, with the button label chosen by a flag given to the constructor. The row's
 * ViewHolder sits in the row's tag, and the button's tag carries the row's current position,
 * re-set on each bind. The one click listener, attached when the row is inflated, looks up the
 * entry at the tagged position, stores it in MainActivity.readAnalisys and then calls the
 * listener's premium-item callback with that position and its id.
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

public class AnalysisListPremiumAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	AnalysisListListener parentListener;
	int layout;
	/**
	 * 0 gives "READ MORE" on each row's button; any other value gives "SUBSCRIBE".
	 */
	int flagReadMoreORSubscribe;
	/**
	 * Overwritten in the constructor by the caller's list reference, so items added to that list
	 * show up here after the list view redraws.
	 */
	ArrayList<AnalysisListGetSet> premiumAnalysisArrayList = new ArrayList<AnalysisListGetSet>();
	/**
	 * A new loader is made whenever a row is inflated; every later bind uses the latest one.
	 */
	ImageLoader imageLoader;

	public AnalysisListPremiumAdapter(Context applicationContext,
			ArrayList<AnalysisListGetSet> analysisListGetSets,
			AnalysisListListener onAnalysisListListener, int getFlagSubscribeORReadMore) {
		context = applicationContext;
		premiumAnalysisArrayList = analysisListGetSets;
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
			// Set only when the row is created; a reused row keeps this listener, which works out
			// the row from the button's tag at click time.
			holder.readMoreButton.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if (parentListener != null){
						// the row may have been recycled, so read its current position from the tag
						int clickedPosition = (Integer) v.getTag();
						//remember which analysis the read more screen should display, once subscribed
						MainActivity.readAnalisys = premiumAnalysisArrayList.get(clickedPosition);
						parentListener.onAnalysisPremiumItemClick(clickedPosition,
								getItemId(clickedPosition));
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		// Must be updated on every bind, reused rows included, or a click would open the entry the
		// view first showed.
		holder.readMoreButton.setTag(position);
		holder.tvTitel.setText(premiumAnalysisArrayList.get(position).getTitle());
		holder.tvContent.setText(premiumAnalysisArrayList.get(position).getContent());
		
		// The tips text is shown after one leading space.
		holder.tvTips.setText(" " + premiumAnalysisArrayList.get(position).getTips());
		//this code below determine if the button is subscribin premium or read more
		
		if (flagReadMoreORSubscribe==0){
			holder.TvTextReadMore.setText("READ MORE");
		}else{
			holder.TvTextReadMore.setText("SUBSCRIBE");
		}
		
		imageLoader.DisplayImage(premiumAnalysisArrayList.get(position).getImageUrl(),
				holder.image);
		
		return convertView;
	}

	@Override
	public int getCount() {
		return premiumAnalysisArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return premiumAnalysisArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, so both arguments of the click callback carry the same value.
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
