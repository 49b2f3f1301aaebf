/*
 * Tests the free and premium analysis lists, the detail page they open and the subscription flow.
 * The free list fills at start, the free banner swaps in the premium list, and IabHelper's static
 * purchases decide, through InAppBilling.mSubscribed, whether a premium row opens its analysis or
 * the subscription page. Other tests cut the connection, hold background tasks until the activity
 * is gone, reuse a row view and serve a truncated feed from a second stub server. The list and
 * click helpers wait for bound rows and run the main looper so fragment changes land before the
 * asserts.
 */
package ph.mivotra.ftw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ph.mivotra.ftw.fragments.ExpertAnalysisFragment;
import ph.mivotra.ftw.fragments.ExpertAnalysisPremiumListFragment;
import ph.mivotra.ftw.fragments.SubscriptionFragment;
import ph.mivotra.ftw.utilities.Constants;
import stubserver.StubServer;

/** The analysis lists, the detail page and the subscription behind the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExpertAnalysisTest {

    /**
     * Purchases live in static state on IabHelper; cleared after each test, they cannot make a
     * later test start as a subscriber.
     */
    @After
    public void dropPurchases() {
        IabHelper.clearPurchases();
    }

    /** Waits until the shown analysis list holds its rows, the last with lastTitle. */
    private static ListView list(MainActivity main, int rows, String lastTitle) throws Exception {
        ListView list = main.findViewById(R.id.analysisList);
        // Both the count and the last title are needed, since rows can appear before the last is
        // bound.
        AppRun.waitFor(() -> AppRun.rows(list).size() == rows
                && AppRun.texts(AppRun.rows(list).get(rows - 1)).contains(lastTitle));
        return list;
    }

    private static void click(ListView list, int position) {
        // Idling the main looper lets the fragment change the click starts commit before the
        // caller asserts.
        list.performItemClick(AppRun.rows(list).get(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freeListRowsAndReadMoreOpenThatAnalysis() throws Exception {
        MainActivity main = AppRun.start().get();
        // No drawer click: the free list is the page shown right after start.
        ListView list = list(main, 3, "Torre v Lions FC");
        assertEquals(List.of("Lions FC v Harbour United",
                "Lions have won their last four at home and Harbour travel without their captain.", " Lions FC -0.5",
                "READ MORE"), AppRun.texts(AppRun.rows(list).get(0)));
        // Child 0 is the laid-out row, where the background image load shows up.
        AppRun.waitFor(() -> list.getChildCount() > 0 && AppRun.showsImage(list.getChildAt(0), R.id.analysisListItemImage));

        click(list, 1);
        assertTrue(AppRun.page(main) instanceof ExpertAnalysisFragment);
        assertEquals(List.of("EXPERT ANALYSIS", "Valle CF v Rovers", " Rovers -1",
                "Rovers press high and Valle give the ball away under pressure."), AppRun.texts(AppRun.page(main).getView()));
        AppRun.waitFor(() -> AppRun.showsImage(AppRun.page(main).getView(), R.id.expertAnalysisImage));

        main.onBackPressed();
        // The list is looked up and waited for again after going back, before its READ MORE button
        // is used.
        ListView again = list(main, 3, "Torre v Lions FC");
        AppRun.rows(again).get(2).findViewById(R.id.analysisListItemReadMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Torre v Lions FC", AppRun.texts(AppRun.page(main).getView()).get(1));
    }

    @Test
    public void premiumListFromTheBannerAsksAnUnpaidUserToSubscribe() throws Exception {
        MainActivity main = AppRun.start().get();
        list(main, 3, "Torre v Lions FC");
        main.findViewById(R.id.imgFreeAnalysisBanner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.page(main) instanceof ExpertAnalysisPremiumListFragment);
        ListView premium = list(main, 2, "Nord v Ouest: the return leg");
        assertEquals("PREMIUM ANALYSIS", AppRun.texts(AppRun.page(main).getView()).get(0));
        assertEquals(View.GONE, main.findViewById(R.id.imgFreeAnalysisBanner).getVisibility());
        // For this unpaid user the fourth text of a premium row reads SUBSCRIBE.
        assertEquals("SUBSCRIBE", AppRun.texts(AppRun.rows(premium).get(0)).get(3));

        click(premium, 0);
        assertTrue(AppRun.page(main) instanceof SubscriptionFragment);
    }

    @Test
    public void premiumAnalysisOpensOnceThePurchaseIsOwned() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // The purchase is recorded under the same string the device id is set to, before start,
        // and InAppBilling reports the user subscribed once started.
        IabHelper.addPurchase(new Purchase(InAppBilling.SKU_BECOME_1MONTH_EXPERT, "device-7"));
        MainActivity main = AppRun.start().get();
        assertTrue(InAppBilling.mSubscribed);

        main.loadFragment(Constants.FRAGMENT_ANALYSIS_PREMIUM_LIST);
        ListView premium = list(main, 2, "Nord v Ouest: the return leg");
        AppRun.rows(premium).get(1).findViewById(R.id.analysisListItemReadMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.page(main) instanceof ExpertAnalysisFragment);
        assertEquals("Nord v Ouest: the return leg", AppRun.texts(AppRun.page(main).getView()).get(1));
    }

    @Test
    public void oneMonthStartsAPurchaseThatEndsUnpaid() throws Exception {
        MainActivity main = AppRun.start().get();
        // The log line from start's purchase check shows the user counted as unpaid.
        assertTrue(ShadowLog.getLogsForTag("InAppBilling").stream().anyMatch(log -> log.msg.equals("User is NOT PURCHASED")));

        main.loadFragment(Constants.FRAGMENT_SUBSCRIBE);
        main.findViewById(R.id.image_one_month).performClick();
        // Tapping the one-month image starts a purchase whose finish log says the SKU stays
        // unpaid; the user stays unsubscribed and on the subscription page.
        assertTrue(ShadowLog.getLogsForTag("InAppBilling").stream()
                .anyMatch(log -> log.msg.startsWith("Purchase finished") && log.msg.contains("1month150expert stays unpaid")));
        assertFalse(InAppBilling.mSubscribed);
        assertTrue(AppRun.page(main) instanceof SubscriptionFragment);
    }

    @Test
    public void offlineListsMakeNoRequestAndSayWhy() throws Exception {
        AppRun.server();
        AppRun.settle();
        // Baseline after earlier tasks settle, so any request from this run would raise the count.
        int requests = AppRun.server().requestCount();
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity main = AppRun.start().get();
        main.loadFragment(Constants.FRAGMENT_ANALYSIS_PREMIUM_LIST);
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity's own toast, then one from each list.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("You don't have internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, AppRun.server().requestCount());
        // With no connection the list never gets an adapter.
        assertEquals(null, ((ListView) main.findViewById(R.id.analysisList)).getAdapter());
    }

    @Test
    public void closingTheAppWhileTheListsLoadIsNoCrash() throws Exception {
        ActivityController<MainActivity> controller = AppRun.start();
        AppRun.settle();
        // Holds the tasks back, so the lists' requests end after their pages have gone.
        CountDownLatch hold = new CountDownLatch(1);
        // The serial executor runs one task at a time, so this blocking task keeps every AsyncTask
        // queued after it waiting until hold is counted down.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        controller.get().loadFragment(Constants.FRAGMENT_ANALYSIS_LIST);
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().loadFragment(Constants.FRAGMENT_ANALYSIS_PREMIUM_LIST);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is destroyed while the lists' tasks are still queued, and no dialog may be
        // left showing.
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Released now, the queued tasks finish against pages that are gone; the test passes if
        // settling them throws nothing.
        hold.countDown();
        AppRun.settle();
    }

    @Test
    public void aRecycledRowReportsItsNewPosition() throws Exception {
        MainActivity main = AppRun.start().get();
        ListView list = list(main, 3, "Torre v Lions FC");
        // The view bound for row 0 is rebound for row 2, and READ MORE must then open row 2's
        // analysis, not row 0's.
        View row = list.getAdapter().getView(0, null, list);
        View recycled = list.getAdapter().getView(2, row, list);
        recycled.findViewById(R.id.analysisListItemReadMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Torre v Lions FC", AppRun.texts(AppRun.page(main).getView()).get(1));
    }

    @Test
    public void aPartialAnswerKeepsTheRowsParsedSoFar() throws Exception {
        // Brings the first stub server up and sets the proxy port property before that value is
        // saved.
        AppRun.server();
        String port = System.getProperty("http.proxyPort");
        StubServer partial = StubServer.start(0, Paths.get("src/test/resources/partial-feeds.txt"));
        // The proxy now points at the second server, so the start below is served from the partial
        // feed file.
        System.setProperty("http.proxyPort", String.valueOf(partial.port()));
        try {
            MainActivity main = AppRun.start().get();
            // The truncated answer still yields its one whole row.
            ListView list = list(main, 1, "Whole analysis");
            AppRun.waitFor(() -> partial.requestCount() >= 1);
            assertEquals(1, list.getAdapter().getCount());
        } finally {
            // Restored in finally so later tests go back through the first server.
            System.setProperty("http.proxyPort", port);
        }
    }
}
