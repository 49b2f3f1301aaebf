/*
 * Lists the daily tips held in the local database and shows the date of the first row above the
 * list. The host activity must implement both DailyTipsListener and
 * ImageBitmapDownloadTaskListener, which are handed to the list adapter. The page loads no data in
 * its own lifecycle methods: refreshViews is public and must be called after onViewCreated has
 * found the views. Each call opens the tips store, reads every row, and either rebinds the
 * existing adapter or creates the first one.
 */
package ph.mivotra.ftw.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrifen.dev.listeners.ImageBitmapDownloadTaskListener;
import com.belrifen.dev.wrappers.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ph.mivotra.ftw.R;
import ph.mivotra.ftw.adapters.DailyTipsListAdapter;
import ph.mivotra.ftw.database.ContentManager;
import ph.mivotra.ftw.listeners.DailyTipsListener;
import ph.mivotra.ftw.utilities.Methods;
import ph.mivotra.ftw.wrappers.ImageViewWrapper;

public class DailyTipsFragment extends Fragment {
    private TextView textLatestDate;
    private ListView listView;
    private DailyTipsListener listener;
    private ImageBitmapDownloadTaskListener imageDownloadListener;

    public static DailyTipsFragment newInstance() {
        DailyTipsFragment myFragment = new DailyTipsFragment();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.e(activity, "onAttach");
        // Both casts throw ClassCastException if the host activity lacks either interface.
        listener = (DailyTipsListener) activity;
        imageDownloadListener = (ImageBitmapDownloadTaskListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.e(getActivity(), "onCreateView");
        return inflater.inflate(R.layout.daily_tips_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.e(getActivity(), "onViewCreated");

        TextView pageTitle = (TextView) view.findViewById(R.id.dailyTipsPageTitle);
        pageTitle.setText(getActivity().getString(R.string.daily_tips_string));

        textLatestDate = (TextView) view.findViewById(R.id.text_latest_date);

        listView = (ListView) view.findViewById(R.id.dailyTipsList);

        ImageViewWrapper bannerAdImage = (ImageViewWrapper) view.findViewById(R.id.dailyTipsBannerAdImage);
        Methods.loadBannerAd(getActivity(), bannerAdImage, 1L);
    }

    /**
     * Needs a cursor with at least one row, because it reads row 0 for the date; refreshViews only
     * calls it after checking the count.
     */
    private void setAdapter(Cursor cursor, String downloadingUrl) {
        DebugLog.w(getActivity(), "setAdapter cursorCount:" + cursor.getCount() + "|downloadingUrl:" + downloadingUrl + "***");
        if (listView.getAdapter() != null) {
            DailyTipsListAdapter adapter = (DailyTipsListAdapter) listView.getAdapter();
            adapter.setCursor(cursor);
            // A non-empty url is removed from the adapter through removeDownloadingUrl before the
            // list is redrawn; null or empty skips this step.
            if (downloadingUrl != null && !downloadingUrl.contentEquals("")) {
                adapter.removeDownloadingUrl(downloadingUrl);
            }
            adapter.notifyDataSetChanged();
        } else {
            DailyTipsListAdapter adapter = new DailyTipsListAdapter(getActivity(), cursor, listener, imageDownloadListener);
            listView.setAdapter(adapter);
        }

        // The first row's date is taken as the latest, so the order in which selectAllDailyTips
        // returns rows decides which date is shown.
        cursor.moveToPosition(0);
        String latestDateStr = cursor.getString(cursor.getColumnIndex("date"));

        SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Defaults to the current time, which is what appears if the stored text does not parse.
        Date latestDate = new Date();
        try {
            latestDate = sourceDateFormat.parse(latestDateStr);
        } catch (ParseException exception) {
            Log.e("DailyTipsFragment", exception.getMessage());
        }
        // Drops the time of day and spells the month as a short name in the default locale.
        SimpleDateFormat destinationFormat = new SimpleDateFormat("MMM dd, yyyy");
        latestDateStr = destinationFormat.format(latestDate);

        textLatestDate.setText(latestDateStr);
    }

    public void refreshViews(String downloadingUrl) {
        ContentManager contentManager = new ContentManager();
        if (contentManager.openDailyTipsManager(getActivity())) {
            Cursor cursor = contentManager.selectAllDailyTips();
            // An empty result is closed here and the list keeps whatever it showed before.
            if (cursor.getCount() != 0) {
                setAdapter(cursor, downloadingUrl);
            } else {
                cursor.close();
            }
            contentManager.closeDailyTipsManager();
        }
    }

}
