package com.zaltetro.lib.ui.activity;

import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import com.obviro.worker.App;
import com.zaltetro.lib.utils.KFSettingsManager;

import helpdesk.HelpdeskServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KFChatTest {
    private HelpdeskServer helpdesk;

    @Before
    public void setUp() throws Exception {
        helpdesk = HelpdeskServer.start();
    }

    @Test
    public void theVisitorLogsInAtStartUp() {
        ((App) RuntimeEnvironment.getApplication()).initWKF();
        assertTrue(waitFor(() -> KFSettingsManager.getSettingsManager(RuntimeEnvironment.getApplication()).getUsername().startsWith("visitor")));
    }
}
