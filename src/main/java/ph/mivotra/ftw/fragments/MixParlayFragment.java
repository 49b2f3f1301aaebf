/*
 * Shows a titled list of mix parlay rows read from the local database, plus a banner image loaded
 * for banner id 3 when the view is built. The host activity is cast to an image download listener
 * on attach, and that listener goes to the adapter when the first one is made. refreshViews is
 * called from outside: it opens the store, queries all rows and either creates the adapter or
 * swaps its cursor. It needs onViewCreated to have set listView first.
 */
package ph.mivotra.ftw.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrifen.dev.listeners.ImageBitmapDownloadTaskListener;
import com.belrifen.dev.wrappers.DebugLog;

import ph.mivotra.ftw.R;
import ph.mivotra.ftw.adapters.MixParlayAdapter;
import ph.mivotra.ftw.database.ContentManager;
import ph.mivotra.ftw.utilities.Methods;
import ph.mivotra.ftw.wrappers.ImageViewWrapper;

public class MixParlayFragment extends Fragment {

    private ImageBitmapDownloadTaskListener imageDownloadListener;

    private ListView listView;

    public static MixParlayFragment newInstance() {
        MixParlayFragment f = new MixParlayFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        DebugLog.e(activity, "onAttach");

        // The host activity must implement ImageBitmapDownloadTaskListener, or this cast throws
        // ClassCastException during attach.
        imageDownloadListener = (ImageBitmapDownloadTaskListener)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        DebugLog.e(getActivity(), "onCreateView");
        
        return inflater.inflate(R.layout.mix_parlay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DebugLog.e(getActivity(), "onViewCreated");

        TextView pageTitle = (TextView)view.findViewById(R.id.mixParlayPageTitle);
        pageTitle.setText(getActivity().getString(R.string.mix_parlay_string));

        listView = (ListView)view.findViewById(R.id.mixParlayList);

        ImageViewWrapper bannerAdImage = (ImageViewWrapper)view.findViewById(R.id.mixParlayBannerAdImage);

        Methods.loadBannerAd(getActivity(), bannerAdImage, 3);
    }

    /**
     * With an adapter present, the new cursor replaces the old one, and a non-null, non-empty
     * downloadingUrl is passed to removeDownloadingUrl before notifyDataSetChanged redraws. On the
     * first call a new adapter is built, so downloadingUrl is ignored then.
     */
    private void setAdapter(Cursor cursor, String downloadingUrl) {

        DebugLog.w(getActivity(), "setAdapter cursorCount:"+cursor.getCount()+"|downloadingUrl:"+downloadingUrl+"***");

        if (listView.getAdapter() != null) {

            MixParlayAdapter adapter = (MixParlayAdapter)listView.getAdapter();
            adapter.setCursor(cursor);
            if (downloadingUrl != null && !downloadingUrl.contentEquals("")) {
                adapter.removeDownloadingUrl(downloadingUrl);
            }
            adapter.notifyDataSetChanged();

        } else {

            listView.setAdapter(new MixParlayAdapter(getActivity(), cursor, imageDownloadListener));

        }
    }

    public void refreshViews(String downloadingUrl) {

        ContentManager contentManager = new ContentManager();

        if (contentManager.openMixParlayManager(getActivity())) {

            Cursor cursor = contentManager.selectAllMixParlay();
            // An empty result is closed at once and the list keeps what it showed before. A
            // non-empty cursor is not closed here because it is handed to the adapter.
            if (cursor.getCount() != 0) {
                setAdapter(cursor, downloadingUrl);
            } else {
                cursor.close();
            }

            contentManager.closeMixParlayManager();
        }
    }

}
