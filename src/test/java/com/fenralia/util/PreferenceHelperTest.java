/*
 * Writes one value of each kind through the shared PreferenceHelper instance and reads each back
 * with a default that differs from the stored value, so a failed read would show. It then checks
 * what absent keys return.
 */
package com.fenralia.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Login, city history and first-start flags are kept through PreferenceHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceHelperTest {

    @Test
    public void valuesComeBackAndMissingKeysGiveTheDefaults() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("login_account", "13800000000");
        prefs.putInt("versionCode", 12);
        prefs.putBoolean("isFirstIn", false);
        prefs.putLong("appLoginOutTime", 42L);
        // The entries hold '|' and Chinese text, and the list must come back equal in both content
        // and order.
        prefs.putStringList("history", Arrays.asList("1|北京", "2|上海"));

        assertEquals("13800000000", prefs.getString("login_account", ""));
        assertEquals(12, prefs.getInt("versionCode", 0));
        assertEquals(false, prefs.getBoolean("isFirstIn", true));
        assertEquals(42L, prefs.getLong("appLoginOutTime", 0L));
        assertEquals(Arrays.asList("1|北京", "2|上海"), prefs.getStringList("history"));
        // The one-argument getters give empty results for a missing key: an empty string, and an
        // empty list rather than null, so callers can take size() at once.
        assertEquals("", prefs.getString("missing"));
        assertEquals(true, prefs.getBoolean("missingFlag", true));
        assertEquals(0, prefs.getStringList("missingList").size());
    }
}
