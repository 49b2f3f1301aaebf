/*
 * Runs the app's one screen: a drawer lists the sections, and choosing one builds a page fragment
 * and swaps it into mainFrameLayout. onCreate also starts four feed reads; each finished feed is
 * parsed on the main thread into its local table, and then the page shown is refreshed. Image
 * downloads report back to onImageBitmapDownloaded, which writes the bytes into the matching row,
 * keeps them in imageCache and refreshes again. InAppBilling is configured in onCreate, sees
 * activity results first, and is released in onDestroy.
 */
package ph.mivotra.ftw;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.belrifen.dev.BaseActivity;
import com.belrifen.dev.listeners.ImageBitmapDownloadTaskListener;
import com.belrifen.dev.tasks.ImageBitmapDownloadTask;
import com.belrifen.dev.utilities.HardwareUtility;
import com.belrifen.dev.utilities.Utilities;
import com.belrifen.dev.wrappers.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.mivotra.ftw.adapters.DrawerListAdapter;
import ph.mivotra.ftw.database.ContentManager;
import ph.mivotra.ftw.fragments.AdvertiseFragment;
import ph.mivotra.ftw.fragments.DailyTipsFragment;
import ph.mivotra.ftw.fragments.ExpertAnalysisFragment;
import ph.mivotra.ftw.fragments.ExpertAnalysisListFragment;
import ph.mivotra.ftw.fragments.ExpertAnalysisPremiumListFragment;
import ph.mivotra.ftw.fragments.MixParlayFragment;
import ph.mivotra.ftw.fragments.PromoBookieFragment;
import ph.mivotra.ftw.fragments.SubscriptionFragment;
import ph.mivotra.ftw.getset.AnalysisListGetSet;
import ph.mivotra.ftw.listeners.AnalysisListListener;
import ph.mivotra.ftw.listeners.DailyTipsListener;
import ph.mivotra.ftw.listeners.SubscribeListener;
import ph.mivotra.ftw.utilities.Constants;
import ph.mivotra.ftw.utilities.ServiceHandler;
import ph.mivotra.ftw.wrappers.ImageCache;

/**
 * Hosts the pages in mainFrameLayout, with the drawer to move between them. It reads the feeds
 * into the local tables and stores the images the pages download.
 */
public class MainActivity extends BaseActivity implements AnalysisListListener, DailyTipsListener,
        SubscribeListener, ImageBitmapDownloadTaskListener {

    /**
     * The analysis the detail page shows. The lists set it before they report a click.
     */
    public static AnalysisListGetSet readAnalisys;
    /**
     * Image bytes by URL, shared by the pages' adapters.
     */
    public static ImageCache imageCache = new ImageCache();

    /**
     * Set in onCreate; onDrawerItemClick and the toggle hooks below read them, so those rely on
     * onCreate having run.
     */
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    /**
     * Also gives the about dialogs their titles, looked up by the clicked row position.
     */
    private DrawerListAdapter drawerListAdapter;
    /**
     * Needs syncState, configuration changes and option clicks passed on from this activity, or
     * the drawer icon stops matching the drawer.
     */
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which look up the views in this layout.
        setContentView(R.layout.main);

        drawerLayout = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerList = (ListView) findViewById(R.id.mainDrawerList);
        drawerListAdapter = new DrawerListAdapter(this);
        drawerList.setAdapter(drawerListAdapter);
        // Every row, header rows included, is passed on by position; onDrawerItemClick decides
        // what a position means.
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDrawerItemClick(position);
            }
        });

        // The same string is used as both the open and the close description for accessibility.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer,
                R.string.app_name, R.string.app_name);
        // Because the toggle listens to the drawer, its icon follows swipes as well as taps.
        drawerLayout.setDrawerListener(drawerToggle);
        // With home enabled, the home tap arrives in onOptionsItemSelected, where the toggle opens
        // or closes the drawer.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        // Configured before the first page loads and before the feeds start.
        InAppBilling.initConfiguration(this);

        // On recreation the fragment manager restores the shown page and its back stack; loading
        // the list again would replace the restored page and push an extra back entry.
        if (savedInstanceState == null) {
            loadFragment(Constants.FRAGMENT_ANALYSIS_LIST);
        }
        // Runs on each create, restored or not, so the tables are refreshed every time the
        // activity is built.
        readFeeds();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after the restored state is applied, so the drawer icon matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's icon right after a configuration change that the activity handles
        // itself.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home tap; anything it does not handle goes to the superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // InAppBilling sees each result first; only results it does not claim reach the superclass
        // and the fragments.
        if (!InAppBilling.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InAppBilling.release();
    }

    /**
     * Maps a drawer row to a page, or to a dialog for the two about rows. Only handled rows reach
     * the closeDrawer call; header positions return early and leave the drawer open.
     */
    private void onDrawerItemClick(int position) {
        switch (position) {
            case DrawerListAdapter.EXPERT_TIPS:
                loadFragment(Constants.FRAGMENT_ANALYSIS_LIST);
                break;
            case DrawerListAdapter.DAILY_TIPS:
                loadFragment(Constants.FRAGMENT_DAILY_TIPS_HOME);
                break;
            case DrawerListAdapter.MIX_PARLAY:
                loadFragment(Constants.FRAGMENT_MIX_PARLAY_1);
                break;
            case DrawerListAdapter.PROMO_BOOKIE:
                loadFragment(Constants.FRAGMENT_PROMO_BOOKIE);
                break;
            case DrawerListAdapter.ADVERTISE_WITH_US:
                loadFragment(Constants.FRAGMENT_ADVERTISE_WITH_US);
                break;
            case DrawerListAdapter.ABOUT_FTW:
                // The dialog title is the clicked row's label, read back from the adapter; no page
                // changes, so the back stack is untouched.
                Utilities.showAlertbox(this, drawerListAdapter.getItem(position), getString(R.string.about_message),
                        null, Constants.FRAGMENT_ABOUT_FTW, null).show();
                break;
            case DrawerListAdapter.ABOUT_THIS_APP:
                Utilities.showAlertbox(this, drawerListAdapter.getItem(position), getString(R.string.about_this_app_message),
                        null, Constants.FRAGMENT_ABOUT_FTW, null).show();
                break;
            default:
                // NAVIGATION and MORE are headers.
                return;
        }
        // Closes the drawer once the page swap or the dialog has been started.
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Builds a new page for the id, swaps it into mainFrameLayout and refreshes it. An id with no
     * case returns before any transaction, so nothing changes. Each page is tagged with its stack
     * name, and the same name labels its back stack entry. onAnalysisFreeItemClick and
     * onAnalysisPremiumItemClick also route through here.
     */
    @Override
    public void loadFragment(int fragmentId) {
        Fragment fragment;
        String stackName;
        switch (fragmentId) {
            case Constants.FRAGMENT_ANALYSIS_LIST:
                fragment = ExpertAnalysisListFragment.newInstance();
                stackName = Constants.FRAGMENT_STACK_ANALYSIS_LIST;
                break;
            case Constants.FRAGMENT_ANALYSIS_PREMIUM_LIST:
                fragment = ExpertAnalysisPremiumListFragment.newInstance();
                stackName = Constants.FRAGMENT_STACK_PREMIUM_ANALYSIS_LIST;
                break;
            case Constants.FRAGMENT_EXPERT_ANALYSIS:
                fragment = ExpertAnalysisFragment.newInstance();
                stackName = Constants.FRAGMENT_STACK_EXPERT_ANALYSIS;
                break;
            case Constants.FRAGMENT_DAILY_TIPS_HOME:
                fragment = DailyTipsFragment.newInstance();
                stackName = Constants.FRAGMENT_STACK_DAILY_TIPS;
                break;
            case Constants.FRAGMENT_MIX_PARLAY_1:
                fragment = MixParlayFragment.newInstance();
                stackName = Constants.FRAGMENT_STACK_MIX_PARLAY;
                break;
            case Constants.FRAGMENT_PROMO_BOOKIE:
                fragment = PromoBookieFragment.newInstance();
                stackName = Constants.FRAGMENT_STACK_PROMO_BOOKIE;
                break;
            case Constants.FRAGMENT_ADVERTISE_WITH_US:
                fragment = AdvertiseFragment.newInstance();
                stackName = Constants.FRAGMENT_STACK_ADVERTISE_WITH_US;
                break;
            case Constants.FRAGMENT_SUBSCRIBE:
                fragment = SubscriptionFragment.newInstance();
                stackName = Constants.FRAGMENT_STACK_SUBSCRIBE;
                break;
            default:
                return;
        }
        // replace removes whatever page is in mainFrameLayout, so only one page is attached there
        // at a time.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction()
                .replace(R.id.mainFrameLayout, fragment, stackName);
        // The first page is the bottom of the stack, so back from it leaves the app.
        if (manager.findFragmentById(R.id.mainFrameLayout) != null) {
            // Example: the list first, then daily tips, then mix parlay pushes two entries; back
            // twice returns to the list, and a third back leaves. Opening the same page twice in a
            // row also pushes two entries.
            transaction.addToBackStack(stackName);
        }
        transaction.commit();
        // Runs the commit now rather than later on the main loop, so refreshViews below finds the
        // new page and not the one just replaced.
        manager.executePendingTransactions();
        // Passes null: no downloaded image goes with this refresh, only the page change.
        refreshViews(null);
    }

    /**
     * Refreshes the page shown, if it lists a local table. downloadingUrl names an image that has
     * just been stored.
     */
    private void refreshViews(String downloadingUrl) {
        // Looked up by container, not by tag, so whichever page is shown is the one refreshed.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
        // A page with no view yet, or no page at all, has nothing to redraw, so nothing is
        // refreshed.
        if (page == null || page.getView() == null) {
            return;
        }
        // Only these three page types are refreshed; any other page, such as the analysis lists,
        // falls through and is left as it is.
        if (page instanceof DailyTipsFragment) {
            ((DailyTipsFragment) page).refreshViews(downloadingUrl);
        } else if (page instanceof MixParlayFragment) {
            ((MixParlayFragment) page).refreshViews(downloadingUrl);
        } else if (page instanceof PromoBookieFragment) {
            ((PromoBookieFragment) page).refreshViews(downloadingUrl);
        }
    }

    @Override
    public void onAnalysisFreeItemClick(int position, long expertAnalysisId) {
        // The detail page reads its analysis from readAnalisys, which the list sets before this
        // call, so no id is handed over.
        loadFragment(Constants.FRAGMENT_EXPERT_ANALYSIS);
    }

    @Override
    public void onAnalysisPremiumItemClick(int position, long expertAnalysisId) {
        // mSubscribed picks the page: subscribers see the analysis, and others get the
        // subscription page, with no purchase started here.
        loadFragment(InAppBilling.mSubscribed ? Constants.FRAGMENT_EXPERT_ANALYSIS : Constants.FRAGMENT_SUBSCRIBE);
    }

    @Override
    public void onInternetConnectionNotAvailable() {
        // Shows a short toast; readFeeds also calls this when it finds no connection.
        Toast.makeText(this, R.string.internet_unavailable_string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSubscribe(String productCode) {
        InAppBilling.subscribeExpert(productCode);
    }

    @Override
    public void onReceiveSubscribeResult(boolean isSubscribed) {
        // Only logs the result; onAnalysisPremiumItemClick reads InAppBilling.mSubscribed, not
        // this value.
        DebugLog.w(this, "onReceiveSubscribeResult isSubscribed:" + isSubscribed + "***");
    }

    /**
     * With no connection nothing starts and one toast is shown; otherwise four tasks start, one
     * per feed. Each stores its own table and refreshes the page when it ends, so the tables fill
     * one at a time and a failed feed does not stop the others.
     */
    private void readFeeds() {
        if (!HardwareUtility.isInternetAvailable(this)) {
            onInternetConnectionNotAvailable();
            return;
        }
        // The type given here is what storeFeed switches on to choose the table and the row
        // format.
        new ReadFeedTask(Constants.READ_HTTP_BANNER_AD).execute(Constants.URL_BANNER_AD);
        new ReadFeedTask(Constants.READ_HTTP_DAILY_TIPS).execute(Constants.URL_DAILY_FREE_TIPS);
        new ReadFeedTask(Constants.READ_HTTP_MIX_PARLAY).execute(Constants.URL_MIX_PARLAY);
        new ReadFeedTask(Constants.READ_HTTP_PROMO_BOOKIE).execute(Constants.URL_PROMO_BOOKIE);
    }

    /**
     * Reads one feed off the main thread; its rows are stored on the main thread, where the pages
     * read the tables.
     */
    private class ReadFeedTask extends AsyncTask<String, Void, String> {

        /**
         * Which feed this task reads; passed on to storeFeed.
         */
        private final int type;

        ReadFeedTask(int type) {
            this.type = type;
        }

        @Override
        protected String doInBackground(String... urls) {
            // Only the network call runs on the worker thread; parsing and database writes wait
            // for onPostExecute.
            return new ServiceHandler().makeServiceCall(urls[0], ServiceHandler.GET);
        }

        @Override
        protected void onPostExecute(String json) {
            DebugLog.w(MainActivity.this, "ReadFeedTask type:" + type + "|received:" + (json != null) + "***");
            // When the read fails nothing is written and no refresh happens, so each table keeps
            // the rows it had.
            if (json != null) {
                storeFeed(type, json);
                // The page shown may belong to another feed; refreshViews chooses by page type, so
                // it may refresh a page whose table did not change.
                refreshViews(null);
            }
        }
    }

    /**
     * Replaces each row of the feed in its table: the row with that id is deleted, then the new one
     * is inserted. A malformed row ends the feed; the rows before it stay stored. Banner and promo
     * images, which their pages do not download, are fetched here.
     */
    private void storeFeed(int type, String json) {
        // A new ContentManager for each call, opened on at most one table; the finally block
        // closes it whatever happens in between.
        ContentManager contentManager = new ContentManager();
        try {
            // A body that is not a JSON array throws here, before any table is opened, so nothing
            // is stored.
            JSONArray rows = new JSONArray(json);
            switch (type) {
                case Constants.READ_HTTP_BANNER_AD:
                    // If the table cannot be opened, the whole feed is skipped with no message.
                    if (contentManager.openBannerAdManager(this)) {
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            long id = row.getLong(ContentManager.BANNER_AD_ID);
                            String imageUrl = row.getString(ContentManager.BANNER_AD_IMAGE_URL);
                            // Delete then insert keeps one row per id: a feed that lists banner 5
                            // again replaces it instead of adding a second banner 5.
                            contentManager.deleteBannerAd(id);
                            // The image column is inserted as null; the download started below
                            // fills it when onImageBitmapDownloaded stores the bytes.
                            contentManager.insertBannerAd(id, row.getString(ContentManager.BANNER_AD_NAME), imageUrl,
                                    null, row.getString(ContentManager.BANNER_AD_REDIRECT_URL));
                            // No ImageView, so the bytes go only to the listener; the type passed
                            // is READ_HTTP_BANNER_AD, the case that writes banner images.
                            new ImageBitmapDownloadTask(this, null, this, id, type, false).execute(imageUrl);
                        }
                    }
                    break;
                case Constants.READ_HTTP_DAILY_TIPS:
                    if (contentManager.openDailyTipsManager(this)) {
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            long id = row.getLong(ContentManager.DAILY_TIPS_ID);
                            contentManager.deleteDailyTips(id);
                            // Both team image columns start as null, and no download starts here,
                            // so they stay null until a download of type FRAGMENT_DAILY_TIPS_HOME
                            // or FRAGMENT_DAILY_TIPS_AWAY for this id reports back. Status is read
                            // as an int.
                            contentManager.insertDailyTips(id, row.getString(ContentManager.DAILY_TIPS_DATE),
                                    row.getString(ContentManager.DAILY_TIPS_TIP),
                                    row.getString(ContentManager.DAILY_TIPS_RESULT),
                                    row.getString(ContentManager.DAILY_TIPS_WINNING_CONTENT),
                                    row.getInt(ContentManager.DAILY_TIPS_STATUS),
                                    row.getString(ContentManager.DAILY_TIPS_TEAM_COUNTRY),
                                    row.getString(ContentManager.DAILY_TIPS_HOME_TEAM),
                                    row.getString(ContentManager.DAILY_TIPS_AWAY_TEAM),
                                    row.getString(ContentManager.DAILY_TIPS_HOME_TEAM_IMAGE_URL), null,
                                    row.getString(ContentManager.DAILY_TIPS_AWAY_TEAM_IMAGE_URL), null,
                                    row.getString(ContentManager.DAILY_TIPS_HOME_TEAM_AO),
                                    row.getString(ContentManager.DAILY_TIPS_AWAY_TEAM_AO),
                                    row.getString(ContentManager.DAILY_TIPS_HOME_TEAM_ARROW),
                                    row.getString(ContentManager.DAILY_TIPS_AWAY_TEAM_ARROW),
                                    row.getString(ContentManager.DAILY_TIPS_HOME_GIVING),
                                    row.getString(ContentManager.DAILY_TIPS_AWAY_GIVING));
                        }
                    }
                    break;
                case Constants.READ_HTTP_MIX_PARLAY:
                    if (contentManager.openMixParlayManager(this)) {
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            long id = row.getLong(ContentManager.MIX_PARLAY_ID);
                            contentManager.deleteMixParlay(id);
                            // The three team image columns start as null and are filled by
                            // downloads of type FRAGMENT_MIX_PARLAY_1, _2 or _3 for this id;
                            // status here is read as a string.
                            contentManager.insertMixParlay(id, row.getString(ContentManager.MIX_PARLAY_TITLE),
                                    row.getString(ContentManager.MIX_PARLAY_TEAM_NAME_1),
                                    row.getString(ContentManager.MIX_PARLAY_TEAM_NAME_1_IMAGE_URL), null,
                                    row.getString(ContentManager.MIX_PARLAY_GIVE_1),
                                    row.getString(ContentManager.MIX_PARLAY_MONEY_LINE_1),
                                    row.getString(ContentManager.MIX_PARLAY_TEAM_NAME_2),
                                    row.getString(ContentManager.MIX_PARLAY_TEAM_NAME_2_IMAGE_URL), null,
                                    row.getString(ContentManager.MIX_PARLAY_GIVE_2),
                                    row.getString(ContentManager.MIX_PARLAY_MONEY_LINE_2),
                                    row.getString(ContentManager.MIX_PARLAY_TEAM_NAME_3),
                                    row.getString(ContentManager.MIX_PARLAY_TEAM_NAME_3_IMAGE_URL), null,
                                    row.getString(ContentManager.MIX_PARLAY_GIVE_3),
                                    row.getString(ContentManager.MIX_PARLAY_MONEY_LINE_3),
                                    row.getString(ContentManager.MIX_PARLAY_NOTE),
                                    row.getString(ContentManager.MIX_PARLAY_STATUS),
                                    row.getString(ContentManager.MIX_PARLAY_TEAM_COUNTRY));
                        }
                    }
                    break;
                case Constants.READ_HTTP_PROMO_BOOKIE:
                    if (contentManager.openPromoBookieManager(this)) {
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            long id = row.getLong(ContentManager.PROMO_BOOKIE_ID);
                            String imageUrl = row.getString(ContentManager.PROMO_BOOKIE_IMAGE_URL);
                            contentManager.deletePromoBookie(id);
                            // Inserted with the image column null; it is filled when the download
                            // below reports back.
                            contentManager.insertPromoBookie(id, row.getString(ContentManager.PROMO_BOOKIE_TITLE),
                                    row.getString(ContentManager.PROMO_BOOKIE_ALIAS),
                                    row.getString(ContentManager.PROMO_BOOKIE_CONTENT), imageUrl, null,
                                    row.getString(ContentManager.PROMO_BOOKIE_REDIRECT_URL));
                            // Tagged FRAGMENT_PROMO_BOOKIE, the value onImageBitmapDownloaded maps
                            // to the promo table.
                            new ImageBitmapDownloadTask(this, null, this, id, Constants.FRAGMENT_PROMO_BOOKIE, false)
                                    .execute(imageUrl);
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            // The error is only printed; onPostExecute still refreshes afterwards, so rows stored
            // before the error are shown.
            e.printStackTrace();
        } finally {
            // Checked because an unknown type or a failed open leaves nothing open to close.
            if (contentManager.isDatabaseOpen()) {
                contentManager.closeDatabase();
            }
        }
    }

    /**
     * Stores a downloaded image in its row, keeps it in imageCache under its URL and refreshes the
     * page. A failed download is left alone, so the page does not ask for it again at once.
     */
    @Override
    public void onImageBitmapDownloaded(Context context, byte[] imageData, String imageUrl, long id, int type) {
        // Logged before the null check, so failed downloads also show in the log.
        DebugLog.w(this, "onImageBitmapDownloaded type:" + type + "|id:" + id + "|imageUrl:" + imageUrl + "***");
        if (imageData == null) {
            return;
        }
        // Each type opens one table and writes one image column of row id. Example: type
        // FRAGMENT_MIX_PARLAY_2 with id 7 writes the team 2 image of mix parlay row 7.
        ContentManager contentManager = new ContentManager();
        switch (type) {
            case Constants.FRAGMENT_DAILY_TIPS_HOME:
                if (contentManager.openDailyTipsManager(this)) contentManager.updateDailyTipsHomeImage(id, imageData);
                break;
            case Constants.FRAGMENT_DAILY_TIPS_AWAY:
                if (contentManager.openDailyTipsManager(this)) contentManager.updateDailyTipsAwayImage(id, imageData);
                break;
            case Constants.FRAGMENT_MIX_PARLAY_1:
                if (contentManager.openMixParlayManager(this)) contentManager.updateMixParlayTeam1Image(id, imageData);
                break;
            case Constants.FRAGMENT_MIX_PARLAY_2:
                if (contentManager.openMixParlayManager(this)) contentManager.updateMixParlayTeam2Image(id, imageData);
                break;
            case Constants.FRAGMENT_MIX_PARLAY_3:
                if (contentManager.openMixParlayManager(this)) contentManager.updateMixParlayTeam3Image(id, imageData);
                break;
            case Constants.FRAGMENT_PROMO_BOOKIE:
                if (contentManager.openPromoBookieManager(this)) contentManager.updatePromoBookieImage(id, imageData);
                break;
            // Banner downloads carry the feed type READ_HTTP_BANNER_AD, as storeFeed passes it,
            // not a page id.
            case Constants.READ_HTTP_BANNER_AD:
                if (contentManager.openBannerAdManager(this)) contentManager.updateBannerAdImage(id, imageData);
                break;
        }
        // Closed only when a case opened it; a type with no case opens nothing.
        if (contentManager.isDatabaseOpen()) {
            contentManager.closeDatabase();
        }
        // Cached by URL even when no row was updated, so pages can still find the image through
        // imageCache.
        imageCache.add(imageUrl, imageData);
        // Passing the URL tells the page which image has arrived.
        refreshViews(imageUrl);
    }
}
