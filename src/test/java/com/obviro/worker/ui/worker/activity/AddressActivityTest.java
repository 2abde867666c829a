/*
 * Walks AddressActivity's two-level pick, province and then city. Each level loads from
 * BackendServer, so waitFor runs the main looper until the list has changed.
 */
package com.obviro.worker.ui.worker.activity;

import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.obviro.worker.R;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Test
    public void picksAProvinceThenACityAndReturnsIt() throws Exception {
        BackendServer.start();
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lv_address);
        // The first level has two entries, and the one at index 1 is the province picked next.
        assertTrue(waitFor(() -> list.getCount() == 2));
        assertEquals("广东省", list.getItemAtPosition(1));

        shadowOf(list).performItemClick(1);
        // The city list also has two rows, so the check also needs the row text to know the list
        // has really changed.
        assertTrue(waitFor(() -> list.getCount() == 2 && "深圳市".equals(list.getItemAtPosition(1))));
        shadowOf(list).performItemClick(1);

        // Picking a city finishes the screen with its Regionid and with the province and city
        // joined by a space.
        assertTrue(a.isFinishing());
        assertEquals(4403, shadowOf(a).getResultIntent().getIntExtra("Regionid", 0));
        assertEquals("广东省 深圳市", shadowOf(a).getResultIntent().getStringExtra("address"));
    }
}
