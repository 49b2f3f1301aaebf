/*
 * Binds a list of AnalysisListGetSet items to rows inflated from analysis_list_item, one item per
 * position. When no recycled view is passed, getView inflates a row, looks up its child views once
 * and stores them in a ViewHolder set as the row's tag; a recycled row reuses that holder. Each
 * bind sets the title, content and tips text, labels the action button from the mode flag given to
 * the constructor, and hands the item's image URL and image view to an ImageLoader. getCount,
 * getItem and getItemId all index the same list, so the list passed in decides what the list view
 * shows.
 */
package ph.mivotra.ftw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ph.mivotra.ftw.LazyLoader.ImageLoader;
import ph.mivotra.ftw.R;
import ph.mivotra.ftw.getset.AnalysisListGetSet;
import ph.mivotra.ftw.listeners.AnalysisListListener;
import ph.mivotra.ftw.wrappers.ImageViewWrapper;

public class FragmentListAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this empty list with the caller's list, which is kept as passed and
	 * not copied, so later changes to it show up on the next bind.
	 */
	ArrayList<AnalysisListGetSet> analysisArrayList = new ArrayList<AnalysisListGetSet>();

	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	AnalysisListListener parentListener;
	int layout;
	
	/**
	 * A value of 0 labels every row's button READ MORE; any other value labels it SUBSCRIBE.
	 */
	int flagReadMoreORSubscribe;

	public FragmentListAdapter(Context applicationContext,
							   ArrayList<AnalysisListGetSet> analysisArrayList, 
							   AnalysisListListener parentListener,
							   int flagReadMoreORSubscribe) {
		context = applicationContext;
		this.analysisArrayList = analysisArrayList;
		this.flagReadMoreORSubscribe = flagReadMoreORSubscribe;
		// The inflater is obtained once from the given context and reused for every inflated row.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.analysis_list_item, null);
			holder = new ViewHolder();
			// A loader is created only when a row is inflated. Binds of recycled rows use
			// whichever loader was created last, which works because the first getView call always
			// arrives without a recycled view.
			imageLoader = new ImageLoader(this.context);

	
			holder.image = (ImageViewWrapper) convertView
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
			
			holder.readMoreButton.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
				}
			});
			
			holder.TvTextReadMore = (TextView)convertView
					.findViewById(R.id.text_read_more);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvTitel.setText(analysisArrayList.get(position).getTitle());
		holder.tvContent.setText(analysisArrayList.get(position).getContent());
		// A single space is put in front of the tips text before it is shown.
		holder.tvTips.setText(" " +analysisArrayList.get(position).getTips());
		
		if (flagReadMoreORSubscribe==0) { //0: read more 1: subscribe button
			holder.TvTextReadMore.setText("READ MORE");
		}
		else {
			holder.TvTextReadMore.setText("SUBSCRIBE");
		}

		imageLoader.DisplayImage(analysisArrayList.get(position).getImageUrl(),
				holder.image);

		return convertView;

	}
	
	@Override
	public int getCount() {
		return analysisArrayList.size();
	}

	@Override
	public Object getItem(int item) {
		return analysisArrayList.get(item);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the id, so an id stays tied to a row only while the list order
		// does not change.
		return id;
	}

	private class ViewHolder {

		ImageViewWrapper image;
		ProgressBar progressBar;
		TextView tvTitel;
		TextView tvContent;
		TextView tvTips;
		RelativeLayout readMoreButton;
		TextView TvTextReadMore;

	}

}
