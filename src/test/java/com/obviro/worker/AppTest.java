/*
 * Checks that App.onCreate reads the user stored under "userInfo" back into App.mUserInfo and
 * fills App.images.
 */
package com.obviro.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.utils.IUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startRestoresTheStoredUser() {
        UserInfo stored = new UserInfo();
        stored.setMobileno("13800000001");
        stored.setTocken("t1");
        IUtils.setObject(RuntimeEnvironment.getApplication(), "userInfo", stored);
        // Clearing the static user first proves that onCreate restored it, and that it was not
        // left over from another test.
        App.mUserInfo = null;

        ((App) RuntimeEnvironment.getApplication()).onCreate();

        assertEquals("13800000001", App.mUserInfo.getMobileno());
        assertEquals("t1", App.mUserInfo.getTocken());
        assertFalse(App.images.isEmpty());
    }
}
