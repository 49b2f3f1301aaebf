/*
 * Checks the drawer's routing. Each page row puts the expected fragment in the main frame with its
 * heading as first text, header rows change neither the page nor the latest dialog, and the two
 * about rows open alert dialogs with their title and message. Each click goes through
 * AppRun.clickDrawerRow, which idles the main looper so the change is done before the asserts.
 */
package ph.mivotra.ftw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ph.mivotra.ftw.adapters.DrawerListAdapter;
import ph.mivotra.ftw.fragments.AdvertiseFragment;
import ph.mivotra.ftw.fragments.DailyTipsFragment;
import ph.mivotra.ftw.fragments.ExpertAnalysisListFragment;
import ph.mivotra.ftw.fragments.MixParlayFragment;
import ph.mivotra.ftw.fragments.PromoBookieFragment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void eachRowOpensItsPageAndHeadersDoNothing() throws Exception {
        MainActivity main = AppRun.start().get();
        // Each entry: drawer position, fragment class expected in the main frame, first shown text
        // of that page.
        Object[][] rows = {
                {DrawerListAdapter.DAILY_TIPS, DailyTipsFragment.class, "DAILY TIPS"},
                {DrawerListAdapter.MIX_PARLAY, MixParlayFragment.class, "MIX PARLAY"},
                {DrawerListAdapter.PROMO_BOOKIE, PromoBookieFragment.class, "GAME RESULT"},
                {DrawerListAdapter.ADVERTISE_WITH_US, AdvertiseFragment.class, "ADVERTISE WITH US"},
                {DrawerListAdapter.EXPERT_TIPS, ExpertAnalysisListFragment.class, "FREE ANALYSIS"}};
        for (Object[] row : rows) {
            AppRun.clickDrawerRow(main, (Integer) row[0]);
            assertEquals(row[1], AppRun.page(main).getClass());
            assertEquals(row[2], AppRun.texts(AppRun.page(main).getView()).get(0));
        }

        // The current page and latest dialog are kept so assertSame can show by identity that the
        // header clicks replaced neither.
        Fragment shown = AppRun.page(main);
        Object dialog = ShadowAlertDialog.getLatestAlertDialog();
        AppRun.clickDrawerRow(main, DrawerListAdapter.NAVIGATION);
        AppRun.clickDrawerRow(main, DrawerListAdapter.MORE);
        assertSame(shown, AppRun.page(main));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void advertiseShowsItsMessageAndAboutRowsShowTheirTexts() throws Exception {
        MainActivity main = AppRun.start().get();
        AppRun.clickDrawerRow(main, DrawerListAdapter.ADVERTISE_WITH_US);
        // The page's text is compared with the string resource, not a copy of it.
        assertEquals(main.getString(R.string.advertise_with_us_message),
                ((TextView) main.findViewById(R.id.advertiseContent)).getText().toString());

        AppRun.clickDrawerRow(main, DrawerListAdapter.ABOUT_FTW);
        ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("ABOUT FTW", about.getTitle().toString());
        assertEquals(main.getString(R.string.about_message), about.getMessage().toString());

        // Closed as a user would before tapping the next row.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        AppRun.clickDrawerRow(main, DrawerListAdapter.ABOUT_THIS_APP);
        about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("ABOUT THIS APP", about.getTitle().toString());
        assertEquals(main.getString(R.string.about_this_app_message), about.getMessage().toString());
    }
}
