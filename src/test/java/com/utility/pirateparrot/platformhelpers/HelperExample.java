package com.utility.pirateparrot.platformhelpers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvonia.thesunkeyofheavendemoversion.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the game's part: mvn -B -q test -Dtest=HelperExample -Dkey=... [-Ddevice=...] [-Ddebug=true]
 */
@RunWith(RobolectricTestRunner.class)
public class HelperExample {
    @Test
    public void run() {
        // Boolean.getBoolean is true only when the system property reads "true", ignoring case.
        boolean debug = BuildConfig.DEBUG || Boolean.getBoolean("debug");
        // A missing -Dkey gives an empty key, which HelperTest shows ends in status 5.
        Helper helper = new Helper(RuntimeEnvironment.getApplication(), BuildConfig.APPLICATION_ID,
                System.getProperty("device", ""), System.getProperty("key", ""), debug);
        // No answer has come yet, because the checker answers only through the main looper.
        System.out.println("right after construction: IsAllowed() = " + helper.IsAllowed()
                + ", GetStatus() = " + helper.GetStatus());

        // The game's next frames: the main looper runs and the check answers.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after the check answered: IsAllowed() = " + helper.IsAllowed()
                + ", GetStatus() = " + helper.GetStatus());
    }
}
