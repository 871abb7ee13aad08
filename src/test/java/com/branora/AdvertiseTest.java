/*
 * Checks that loading the interstitial with display and then calling disp_ad shows it exactly
 * once, counted from the log lines under the InterstitialAd tag.
 */
package com.branora;

import static org.junit.Assert.assertEquals;

import com.branora.advertise.Advertise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Advertise: the interstitial is loaded by display and shown by disp_ad. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseTest {

    @Test
    public void displayLoadsInterstitialAndDispAdShowsIt() {
        Advertise.display(RuntimeEnvironment.getApplication());
        new Advertise().disp_ad();
        int shown = 0;
        // Only lines with the exact shown message for the configured ad unit are counted, so one
        // load followed by one show must give a count of one.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            if (item.msg.equals("Interstitial shown: ca-app-pub-0000000000000000/0000000000")) shown++;
        }
        assertEquals(1, shown);
    }
}
