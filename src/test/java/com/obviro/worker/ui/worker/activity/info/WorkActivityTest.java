/*
 * Checks that the trade screen fills its flow layout from the backend stub. Tapping a trade
 * toggles it, and a toast reports its state and the running count of selected trades.
 */
package com.obviro.worker.ui.worker.activity.info;

import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obviro.worker.R;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {

    @Test
    public void showsTheTradesAndTogglesATappedOne() throws Exception {
        // The stub must be running before the activity is built, since the trades are fetched when
        // the screen starts.
        BackendServer.start();
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class).setup().get();
        ViewGroup flow = (ViewGroup) a.findViewById(R.id.flow_work);
        // The trades arrive asynchronously, so five children are awaited before any is touched;
        // the child at index 2 is the one tapped below.
        assertTrue(waitFor(() -> flow.getChildCount() == 5));
        assertEquals("木工", ((TextView) flow.getChildAt(2).findViewById(R.id.tv_work)).getText().toString());

        flow.getChildAt(2).performClick();
        // Idling the main looper runs the work posted by the click, so the toast exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前状态：选中当前选中数量：1", ShadowToast.getTextOfLatestToast());
        // A second tap on the same child must drop the count from 1 back to 0.
        flow.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前状态：没选中当前选中数量：0", ShadowToast.getTextOfLatestToast());
    }
}
