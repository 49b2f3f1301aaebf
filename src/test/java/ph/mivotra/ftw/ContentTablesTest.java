/*
 * Drives ContentManager directly, with no activity. Each table is opened, written, read back by
 * column index, updated, deleted and closed in turn, and the open call comes before the other
 * calls on that table. Further tests pin the order of the free and premium analysis queries and
 * show which tables use the id as a key and which let it repeat.
 */
package ph.mivotra.ftw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.mivotra.ftw.database.ContentManager;

/** The local content tables as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class ContentTablesTest {

    /**
     * JUnit builds a new instance per test method, so these fields start fresh each test; image is
     * the blob every update writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentManager tables = new ContentManager();
    private final byte[] image = {1, 2, 3};

    /**
     * Collects column 0 from the cursor's current position to its end, so a fresh cursor yields
     * all ids in query order.
     */
    private static List<Long> ids(Cursor cursor) {
        List<Long> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        return ids;
    }

    /**
     * Fails unless the cursor holds exactly one row, then leaves it on that row for column reads.
     */
    private static Cursor first(Cursor cursor) {
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns insertDailyTips's result, which the key test reads as the row id or -1; both logo
     * blobs start null.
     */
    private long insertTip(long id) {
        return tables.insertDailyTips(id, "2026-12-16 20:45:00", "Over 2.5", "3 - 1", "Goals", 1, "Italy", "Torre",
                "Lions FC", "http://x/torre.png", null, "http://x/lions.png", null, "0.25", "0", "YES", "NO", "-0.25", "+0.25");
    }

    @Test
    public void eachTableInsertsSelectsUpdatesDeletesAndCloses() {
        assertTrue(tables.openBannerAdManager(context));
        tables.insertBannerAd(4, "Game result banner", "http://x/b4.png", null, "http://x/go/4");
        assertEquals(1, tables.updateBannerAdImage(4, image));
        // Banner columns by index: 3 is the image blob, 4 the redirect link; selecBannerAd looks
        // up by id or by name.
        assertArrayEquals(image, first(tables.selecBannerAd(4)).getBlob(3));
        assertEquals("http://x/go/4", first(tables.selecBannerAd("Game result banner")).getString(4));
        assertEquals(1, tables.deleteBannerAd(4));
        assertEquals(0, tables.selectAllBannerAds().getCount());
        tables.closeBannerManager();
        assertFalse(tables.isDatabaseOpen());

        assertTrue(tables.openAnalysisListManager(context));
        tables.insertAnalysis(7, "Torre v Lions", "2026-12-16 10:00:00", "Both score", "Over 2.5", "http://x/7.png", null, 0);
        assertEquals(1, tables.updateAnalysisImage(7, image));
        Cursor analysis = first(tables.selectAnalysis(7));
        assertEquals("Over 2.5", analysis.getString(4));
        assertArrayEquals(image, analysis.getBlob(6));
        tables.closeAnalysisListManager();
        assertFalse(tables.isDatabaseOpen());

        assertTrue(tables.openDailyTipsManager(context));
        insertTip(103);
        assertEquals(1, tables.updateDailyTipsHomeImage(103, image));
        assertEquals(1, tables.updateDailyTipsAwayImage(103, new byte[] {9}));
        Cursor tip = first(tables.selectDailyTips(103));
        // Tip columns: 7 home team, 10 home logo blob, 12 away logo blob, so the two updates write
        // separate columns.
        assertEquals("Torre", tip.getString(7));
        assertArrayEquals(image, tip.getBlob(10));
        assertArrayEquals(new byte[] {9}, tip.getBlob(12));
        assertEquals(1, tables.deleteDailyTips(103));
        assertEquals(0, tables.selectAllDailyTips().getCount());
        tables.closeDailyTipsManager();

        assertTrue(tables.openMixParlayManager(context));
        tables.insertMixParlay(11, "Weekend", "Lions", "http://x/1.png", null, "-0.5", "1.90", "Rovers", "http://x/2.png",
                null, "-1", "2.00", "Torre", "http://x/3.png", null, "+0.25", "1.50", "Note", "1", "Europe");
        assertEquals(1, tables.updateMixParlayTeam1Image(11, image));
        assertEquals(1, tables.updateMixParlayTeam2Image(11, image));
        assertEquals(1, tables.updateMixParlayTeam3Image(11, image));
        Cursor parlay = first(tables.selectMixParlay(11));
        // Column 12 is team 3's name and 14 its logo blob; each team's image has its own update.
        assertEquals("Torre", parlay.getString(12));
        assertArrayEquals(image, parlay.getBlob(14));
        assertEquals(1, tables.deleteMixParlay(11));
        assertEquals(0, tables.selectAllMixParlay().getCount());
        tables.closeMixParlayManager();

        assertTrue(tables.openPromoBookieManager(context));
        tables.insertPromoBookie(21, "Lions 2 - 1", "lions", "Home tip", "http://x/21.png", null, "http://x/results/21");
        assertEquals(1, tables.updatePromoBookieImage(21, image));
        Cursor promo = first(tables.selecPromoBookie(21));
        assertArrayEquals(image, promo.getBlob(5));
        assertEquals("http://x/results/21", promo.getString(6));
        assertEquals(1, tables.deletePromoBookie(21));
        assertEquals(0, tables.selectAllPromoBookie().getCount());
        tables.closePromoBookieManager();
        assertFalse(tables.isDatabaseOpen());
    }

    @Test
    public void freeAndPremiumAnalysesComeInOppositeOrdersAndOtherTypesInNeither() {
        tables.openAnalysisListManager(context);
        for (long id = 1; id <= 5; id++) {
            // The type is 0 or 1 by parity and 2 for id 5: ids 1 to 5 get 0, 1, 0, 1, 2.
            tables.insertAnalysis(id, "t" + id, "d", "c", "tips", "http://x/" + id + ".png", null, id == 5 ? 2 : (int) (id + 1) % 2);
        }
        // Free is type 0 ascending (1, 3), premium type 1 descending (4, 2), and type 2 appears in
        // neither.
        assertEquals(List.of(1L, 3L), ids(tables.selectAllAnalysis()));
        assertEquals(List.of(4L, 2L), ids(tables.selectAllPremiumAnalysis()));
        tables.closeAnalysisListManager();
    }

    @Test
    public void theDailyTipIdIsTheKeyAndRefusesARepeat() {
        tables.openDailyTipsManager(context);
        // The first insert returns 42 as its row id; the repeat is refused with -1, leaving one
        // row.
        assertEquals(42, insertTip(42));
        assertEquals(-1, insertTip(42));
        assertEquals(List.of(42L), ids(tables.selectAllDailyTips()));
        tables.closeDailyTipsManager();
    }

    @Test
    public void whereTheIdIsNoKeyARepeatedIdAddsARowThatUpdatesAndDeletesReachToo() {
        tables.openBannerAdManager(context);
        tables.insertBannerAd(1, "first", "http://x/1.png", null, "http://x/go/1");
        tables.insertBannerAd(1, "again", "http://x/1b.png", null, "http://x/go/1b");
        // Both banner rows with id 1 match, so select, update and delete each count 2.
        assertEquals(2, tables.selecBannerAd(1).getCount());
        assertEquals(2, tables.updateBannerAdImage(1, image));
        assertEquals(2, tables.deleteBannerAd(1));
        tables.closeBannerManager();
    }
}
