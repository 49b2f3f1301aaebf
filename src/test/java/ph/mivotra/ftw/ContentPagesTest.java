/*
 * Tests the tip, parlay and result pages end to end. Each test starts the app against the stub
 * server, waits for feeds and images to reach MainActivity's static image cache, opens a page from
 * the drawer and checks row texts, arrow and image visibility and the links taps open. cacheOnly
 * and recycledForRow1 work together to check that a reused row view shows its new item and is not
 * overwritten by loads begun for its old one. Other tests cut the connection, start twice, or read
 * the stored tables through ContentManager.
 */
package ph.mivotra.ftw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ph.mivotra.ftw.adapters.DrawerListAdapter;
import ph.mivotra.ftw.database.ContentManager;
import ph.mivotra.ftw.wrappers.ImageCache;

/** The pages filled from the stub server through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

    /**
     * Prefix of the image cache keys the tests wait for and trim the cache to.
     */
    private static final String HOST = "http://www.sports-tips.example/uploads/";

    /**
     * Starts the app and waits until the banner images are stored, which comes after all four feeds
     * are stored.
     */
    private static MainActivity startWithBanners() throws Exception {
        MainActivity main = AppRun.start().get();
        AppRun.waitFor(() -> MainActivity.imageCache.containsKey(HOST + "banner/banner_1.png")
                && MainActivity.imageCache.containsKey(HOST + "banner/banner_3.png")
                && MainActivity.imageCache.containsKey(HOST + "banner/banner_4.png"));
        return main;
    }

    /** Opens the page and waits until its last row shows lastText; returns the page's list. */
    private static ListView openPage(MainActivity main, int drawerRow, int listId, int rowCount, String lastText)
            throws Exception {
        AppRun.clickDrawerRow(main, drawerRow);
        ListView list = main.findViewById(listId);
        // A page can show rows before all are bound, so the wait needs both the expected count and
        // the last row's text; rows binds any row not laid out through the adapter.
        AppRun.waitFor(() -> AppRun.rows(list).size() == rowCount
                && AppRun.texts(AppRun.rows(list).get(rowCount - 1)).contains(lastText));
        return list;
    }

    /** Keeps only the given images in the cache, so the other rows load theirs in the background. */
    private static void cacheOnly(String... urls) {
        // The old cache is kept only to copy the chosen entries into a new one that replaces the
        // static field, so every other URL misses and its row has to load it again.
        ImageCache all = MainActivity.imageCache;
        MainActivity.imageCache = new ImageCache();
        for (String url : urls) {
            MainActivity.imageCache.add(url, all.get(url));
        }
    }

    /** Binds row 0 into a new view, then reuses that view for row 1 before row 0's loads end. */
    private static View recycledForRow1(ListView list) throws Exception {
        // Row 0's bind may start image loads aimed at this view; rebinding it for row 1 and then
        // settling lets those loads end, so the returned view shows whatever finished last.
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, row, list);
        AppRun.settle();
        return row;
    }

    @Test
    public void dailyTipsListTheServersTipsWithLogosArrowsAndBanner() throws Exception {
        MainActivity main = startWithBanners();
        ListView list = openPage(main, DrawerListAdapter.DAILY_TIPS, R.id.dailyTipsList, 3, "Harbour United");
        List<View> rows = AppRun.rows(list);

        assertEquals("Dec 16, 2026", AppRun.texts(main.findViewById(R.id.text_latest_date)).get(0));
        assertEquals(List.of("Torre", "0.25 : 0.25", "Lions FC", "Over 2.5 -0.25", "3 - 1"), AppRun.texts(rows.get(0)));
        assertEquals(List.of("Valle CF", "0 : 1", "Rovers", "Away +1", "0 - 2"), AppRun.texts(rows.get(1)));
        // Expected {home, away} arrow visibility per row: row 0 neither, row 1 only away, row 2
        // only home.
        int[][] arrows = {{View.INVISIBLE, View.INVISIBLE}, {View.INVISIBLE, View.VISIBLE}, {View.VISIBLE, View.INVISIBLE}};
        for (int i = 0; i < 3; i++) {
            assertEquals(arrows[i][0], rows.get(i).findViewById(R.id.img_arrow_home).getVisibility());
            assertEquals(arrows[i][1], rows.get(i).findViewById(R.id.img_arrow_away).getVisibility());
        }
        // Logos load in the background after the texts, so they get their own wait.
        AppRun.waitFor(() -> AppRun.rows(list).stream().allMatch(row -> AppRun.showsImage(row, R.id.dailyTipsItemImageHome)
                && AppRun.showsImage(row, R.id.dailyTipsItemImageAway)));
        assertTrue(AppRun.showsImage(main.getWindow().getDecorView(), R.id.dailyTipsBannerAdImage));

        cacheOnly(HOST + "logo/valle.png", HOST + "logo/rovers.png");
        // Only row 1's logos stay cached while row 0's must load again, so the reused view has to
        // end with row 1's texts.
        assertEquals(List.of("Valle CF", "0 : 1", "Rovers", "Away +1", "0 - 2"), AppRun.texts(recycledForRow1(list)));
    }

    @Test
    public void mixParlayShowsThreeTeamsWithLogosMoneyLinesAndTheirProduct() throws Exception {
        MainActivity main = startWithBanners();
        ListView list = openPage(main, DrawerListAdapter.MIX_PARLAY, R.id.mixParlayList, 2, "Three favourites on Saturday.");
        List<View> rows = AppRun.rows(list);

        assertEquals(List.of("Lions FC", "-0.5", "1.9", "Rovers", "-1", "2.0", "Torre", "+0.25", "1.5",
                "1.90 x 2.00 x 1.50 = 5.70", "Three favourites on Saturday."), AppRun.texts(rows.get(1)));
        // The product is printed to two decimals: 2.10 x 1.85 x 1.70 = 6.6045 shows as 6.60, and
        // row 1's 1.9 x 2.0 x 1.5 as 5.70.
        assertEquals("2.10 x 1.85 x 1.70 = 6.60",
                ((android.widget.TextView) rows.get(0).findViewById(R.id.mixParlayItemMoneyLine)).getText().toString());
        AppRun.waitFor(() -> AppRun.rows(list).stream().allMatch(row -> AppRun.showsImage(row, R.id.mixParlayItemTeam1Image)
                && AppRun.showsImage(row, R.id.mixParlayItemTeam2Image) && AppRun.showsImage(row, R.id.mixParlayItemTeam3Image)));
        assertTrue(AppRun.showsImage(main.getWindow().getDecorView(), R.id.mixParlayBannerAdImage));

        cacheOnly(HOST + "logo/lions.png", HOST + "logo/rovers.png", HOST + "logo/torre.png");
        assertEquals(AppRun.texts(rows.get(1)), AppRun.texts(recycledForRow1(list)));
    }

    @Test
    public void gameResultShowsPromosWhoseClaimNowOpensTheirLink() throws Exception {
        MainActivity main = startWithBanners();
        // The promo images are waited for too, so both rows can be checked for an image right
        // away.
        AppRun.waitFor(() -> MainActivity.imageCache.containsKey(HOST + "promo/result_21.png")
                && MainActivity.imageCache.containsKey(HOST + "promo/result_22.png"));
        ListView list = openPage(main, DrawerListAdapter.PROMO_BOOKIE, R.id.promoBookieList, 2, "CLAIM NOW");
        List<View> rows = AppRun.rows(list);

        assertEquals(List.of("Valle CF 0 - 2 Rovers", "The away tip came in at 2.00.", "CLAIM NOW"), AppRun.texts(rows.get(0)));
        assertTrue(AppRun.showsImage(rows.get(0), R.id.promoBookieItemImage) && AppRun.showsImage(rows.get(1), R.id.promoBookieItemImage));
        rows.get(1).findViewById(R.id.promoBookieItemClaimNowButton).performClick();
        // The claim button leaves the app through a view intent carrying its promo's link.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.sports-tips.example/results/21", browser.getDataString());
        assertTrue(AppRun.showsImage(main.getWindow().getDecorView(), R.id.promoBookieBannerAdImage));

        // A row reused for a promo whose image is not cached shows none until it comes.
        cacheOnly((String) list.getAdapter().getItem(0));
        // Item 0's key is the one kept, so row 1's image misses and the reused view must show none
        // instead of row 0's.
        assertFalse(AppRun.showsImage(recycledForRow1(list), R.id.promoBookieItemImage));
    }

    @Test
    public void bannerTapOpensItsRedirectLink() throws Exception {
        MainActivity main = startWithBanners();
        // No wait for the page's rows: startWithBanners already cached the banner, and only the
        // tap's intent is checked.
        AppRun.clickDrawerRow(main, DrawerListAdapter.MIX_PARLAY);
        main.findViewById(R.id.mixParlayBannerAdImage).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.sports-tips.example/go/banner-3", browser.getDataString());
    }

    @Test
    public void withoutConnectionNoRequestIsMadeAndTheUserIsTold() throws Exception {
        AppRun.server();
        AppRun.settle();
        // Baseline taken after earlier runs' tasks settle, so only requests made by this start
        // would raise the count.
        int requests = AppRun.server().requestCount();
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the app must toast and skip every request.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        AppRun.start();
        AppRun.waitFor(() -> ShadowToast.showedToast(context.getString(R.string.internet_unavailable_string)));
        assertEquals(requests, AppRun.server().requestCount());
    }

    /** Rows in the table named by a word: mix, promo or banner. */
    private static int count(String table) {
        // Any word other than mix or promo falls through to the banner table.
        ContentManager contentManager = new ContentManager();
        Context context = RuntimeEnvironment.getApplication();
        Cursor cursor;
        if (table.equals("mix")) {
            contentManager.openMixParlayManager(context);
            cursor = contentManager.selectAllMixParlay();
        } else if (table.equals("promo")) {
            contentManager.openPromoBookieManager(context);
            cursor = contentManager.selectAllPromoBookie();
        } else {
            contentManager.openBannerAdManager(context);
            cursor = contentManager.selectAllBannerAds();
        }
        int count = cursor.getCount();
        contentManager.closeDatabase();
        return count;
    }

    @Test
    public void aSecondStartReplacesRowsInsteadOfRepeatingThem() throws Exception {
        startWithBanners();
        startWithBanners();
        // The feeds hold 2 parlays, 2 promos and 3 banners; appended on the second start they
        // would read 4, 4 and 6.
        assertEquals(List.of(2, 2, 3), List.of(count("mix"), count("promo"), count("banner")));
    }

    private static byte[] homeLogo(long tipId) {
        // Reads one tip row's stored home logo blob, which stays null until a downloaded logo is
        // written back.
        ContentManager contentManager = new ContentManager();
        contentManager.openDailyTipsManager(RuntimeEnvironment.getApplication());
        Cursor tip = contentManager.selectDailyTips(tipId);
        tip.moveToFirst();
        byte[] logo = tip.getBlob(tip.getColumnIndex("home_team_logo_data"));
        contentManager.closeDailyTipsManager();
        return logo;
    }

    @Test
    public void aDownloadedLogoIsStoredAndReadBackFromItsRowOnTheNextBind() throws Exception {
        MainActivity main = AppRun.start().get();
        ListView list = openPage(main, DrawerListAdapter.DAILY_TIPS, R.id.dailyTipsList, 3, "Harbour United");
        // Waits for tip 103's home logo to be written to its row.
        AppRun.waitFor(() -> homeLogo(103) != null);
        // Offline, the page downloads nothing: the logo can only come from its row.
        MainActivity.imageCache = new ImageCache();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListView again = openPage(main, DrawerListAdapter.DAILY_TIPS, R.id.dailyTipsList, 3, "Harbour United");
        // With a new cache and no network, row 0's logo can only come from the stored blob, and
        // the torre.png key reappearing shows the blob is put back into the cache.
        AppRun.waitFor(() -> AppRun.showsImage(AppRun.rows(again).get(0), R.id.dailyTipsItemImageHome)
                && MainActivity.imageCache.containsKey(HOST + "logo/torre.png"));
    }
}
