/*
 * Builds FragmentListAdapter rows under Robolectric and checks their texts, their image and the
 * button label picked by the constructor's last argument: 0 gives READ MORE, while 1 and 2 give
 * SUBSCRIBE.
 */
package ph.mivotra.ftw;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.mivotra.ftw.adapters.FragmentListAdapter;
import ph.mivotra.ftw.getset.AnalysisListGetSet;

/** FragmentListAdapter binds analysis rows, every one with the same button label. */
@RunWith(RobolectricTestRunner.class)
public class FragmentListAdapterTest {

    @Test
    public void bindsAnalysisRowsWithTheLabelItsFlagGives() throws Exception {
        AppRun.server();
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<AnalysisListGetSet> analyses = new ArrayList<>();
        analyses.add(new AnalysisListGetSet(1, "Lions FC v Harbour United", "2026-12-14 10:00:00", "Four home wins.",
                "http://www.sportstips.example/uploads/analysis/analysis_1.png", "Lions FC -0.5"));
        ListView parent = new ListView(context);

        FragmentListAdapter readMore = new FragmentListAdapter(context, analyses, null, 0);
        View row = readMore.getView(0, null, parent);
        // Texts come in view order: title, description, tip, button. The tip carries a leading
        // space, so the expected string keeps it.
        assertEquals(List.of("Lions FC v Harbour United", "Four home wins.", " Lions FC -0.5", "READ MORE"), AppRun.texts(row));
        // The image is set some time after getView returns, so the check polls until a drawable
        // appears instead of asserting at once.
        AppRun.waitFor(() -> ((ImageView) row.findViewById(R.id.analysisListItemImage)).getDrawable() != null);

        // Added after the adapter was built; the count of 2 below shows the adapter reads this
        // same list and not a copy.
        analyses.add(new AnalysisListGetSet(2, "Valle CF v Rovers", "2026-12-15 10:00:00", "Rovers press.",
                "http://www.sportstips.example/uploads/analysis/analysis_2.png", "Rovers -1"));
        assertEquals(2, readMore.getCount());
        for (int flag : new int[] {1, 2}) {
            FragmentListAdapter other = new FragmentListAdapter(context, analyses, null, flag);
            // Index 3 is the button label, read from the row of the second item.
            assertEquals("SUBSCRIBE", AppRun.texts(other.getView(1, null, parent)).get(3));
        }
    }
}
