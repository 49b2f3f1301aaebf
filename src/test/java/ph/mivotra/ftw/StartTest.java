/*
 * Starts the app under Robolectric and checks what the user first sees: MainActivity's drawer
 * entries and the expert analysis page with its free section, and SplashActivity's three-second
 * delay before it opens MainActivity and finishes. The splash timer runs on virtual time, advanced
 * by idling the main looper, so no real waiting happens.
 */
package ph.mivotra.ftw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ph.mivotra.ftw.fragments.ExpertAnalysisListFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWithDrawerAndFreeAnalysisList() throws Exception {
        MainActivity main = AppRun.start().get();

        ListView drawer = main.findViewById(R.id.mainDrawerList);
        // The texts of all drawer rows are flattened into one list in row order, so renaming,
        // adding or reordering any entry fails this check.
        assertEquals("[NAVIGATION, EXPERT ANALYSIS, DAILY TIPS, MIX PARLAY, GAME RESULT, MORE, ADVERTISE WITH US, "
                + "ABOUT FTW, ABOUT THIS APP]", AppRun.rows(drawer).stream().map(AppRun::texts).flatMap(t -> t.stream())
                .toList().toString());
        // The first page put in the main frame is the expert analysis list.
        assertTrue(AppRun.page(main) instanceof ExpertAnalysisListFragment);
        assertTrue(AppRun.texts(main.findViewById(R.id.mainFrameLayout)).contains("FREE ANALYSIS"));
    }

    @Test
    public void splashWaitsThreeSecondsAndStopsItsTimerWhenClosedEarly() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 2900 ms of looper time is just short of the delay, so nothing may have started yet; the
        // next 100 ms reaches 3000 ms and must fire the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class).setup();
        // Tearing the activity down before the delay ends must cancel the pending start: after 5 s
        // of idle time nothing is started and the activity was never finished by the timer.
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
        assertFalse(closed.get().isFinishing());
    }
}
