/*
 * Checks which page URL AgreementActivity loads for each value of the isSource extra.
 */
package com.obviro.worker.ui.worker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obviro.worker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /**
     * Builds the screen with only isSource set and returns the last URL that the shadow WebView
     * recorded.
     */
    private static String loaded(int isSource) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("isSource", isSource);
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webView);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void loadsThePageChosenBySource() {
        assertEquals("http://www.host.example:9090/html/Appsfxy/term_of_use.html", loaded(1001));
        assertEquals("http://www.host.example:9090/html/Appsfxy/about_our.html", loaded(1003));
        // A source of 0 loads the guarantee page, not either of the pages used for 1001 and 1003.
        assertEquals("http://www.host.example:9090/html/guarantee/index.html", loaded(0));
    }
}
