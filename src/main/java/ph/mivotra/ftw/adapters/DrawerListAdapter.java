/*
 * Supplies a fixed nine-entry navigation drawer whose positions are named by the int constants.
 * Rows are recycled through a ViewHolder kept in the row's tag. The NAVIGATION and MORE positions
 * render as section labels; every other position renders as a normal row with its text and an icon
 * picked per position.
 */
package ph.mivotra.ftw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ph.mivotra.ftw.R;

public class DrawerListAdapter extends BaseAdapter {
	/**
	 * Each constant is an index into DRAWER_LIST and also the row's id, so these must stay in step
	 * with that array's order; e.g. EXPERT_TIPS is 1, which shows "EXPERT ANALYSIS".
	 */
	public static final int NAVIGATION = 0;
	public static final int EXPERT_TIPS = 1;
	public static final int DAILY_TIPS = 2;
	public static final int MIX_PARLAY = 3;
	public static final int PROMO_BOOKIE = 4;
	public static final int MORE = 5;
	
	public static final int ADVERTISE_WITH_US = 6;
	public static final int ABOUT_FTW = 7;
	public static final int ABOUT_THIS_APP = 8;
	/**
	 * The array's length sets the drawer's row count, and each entry's text is what the row at
	 * that index shows.
	 */
	private static final String[] DRAWER_LIST = new String[] { "NAVIGATION", "EXPERT ANALYSIS", "DAILY TIPS", "MIX PARLAY", "GAME RESULT", "MORE", "ADVERTISE WITH US", "ABOUT FTW", "ABOUT THIS APP" };
	private LayoutInflater inflater;

	public DrawerListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return DRAWER_LIST.length;
	}

	@Override
	public String getItem(int position) {
		return DRAWER_LIST[position];
	}

	@Override
	public long getItemId(int position) {
		// Id equals position, so drawer click handling can compare against the constants above.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.drawer_item, null);
			holder = new ViewHolder();
			holder.normalLayout = (RelativeLayout) convertView.findViewById(R.id.drawerItemLayoutNormal);
			holder.icon = (ImageView) convertView.findViewById(R.id.drawerItemIcon);
			holder.name = (TextView) convertView.findViewById(R.id.drawerItemName);
			holder.labelLayout = (RelativeLayout) convertView.findViewById(R.id.drawerItemLayoutLabel);
			holder.labelName = (TextView) convertView.findViewById(R.id.drawerItemLabelName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Skips binding for any position at or past the nine entries.
		if (position < this.getCount()) {
			// Both layouts' visibility is set on every bind because a recycled row may have last
			// shown the other kind.
			if (position == NAVIGATION || position == MORE) {
				holder.normalLayout.setVisibility(View.GONE);
				holder.labelLayout.setVisibility(View.VISIBLE);
				
				holder.labelName.setText(DRAWER_LIST[position]);
			} else {
				holder.normalLayout.setVisibility(View.VISIBLE);
				holder.labelLayout.setVisibility(View.GONE);
				
				holder.name.setText(this.getItem(position));
				// NAVIGATION and MORE never reach this switch; a position with no case would keep
				// the icon a recycled row showed before.
				switch (position) {
					case EXPERT_TIPS:
						holder.icon.setImageResource(R.drawable.ic_expert_analysis);
						break;
					case DAILY_TIPS:
						holder.icon.setImageResource(R.drawable.ic_daily_tips);
						break;
					case MIX_PARLAY:
						holder.icon.setImageResource(R.drawable.ic_mix_parlay);
						break;
					case PROMO_BOOKIE:
						holder.icon.setImageResource(R.drawable.ic_promo_bookie);
						break;
					case ADVERTISE_WITH_US:
						holder.icon.setImageResource(R.drawable.ic_advertise_with_us);
						break;
					case ABOUT_FTW:
						holder.icon.setImageResource(R.drawable.ic_about_ftw);
						break;
					case ABOUT_THIS_APP:
						holder.icon.setImageResource(R.drawable.ic_about_this_app);
						break;
				}
			}
		}

		return convertView;
	}

	private class ViewHolder {
		RelativeLayout normalLayout;
		ImageView icon;
		TextView name;
		RelativeLayout labelLayout;
		TextView labelName;
	}

}
