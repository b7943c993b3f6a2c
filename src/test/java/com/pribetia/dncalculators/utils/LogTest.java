/*
 * Calls the utils Log.w wrapper and reads Robolectric's captured log. The first entry under tag
 * DCal must be a warning with the message unchanged.
 */
package com.pribetia.dncalculators.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @Test
    public void writesUnderTheTagDCal() {
        Log.w("rate missing");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("DCal").get(0);
        assertEquals(android.util.Log.WARN, item.type);
        assertEquals("rate missing", item.msg);
    }

}
