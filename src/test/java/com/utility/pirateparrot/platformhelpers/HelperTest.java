/*
 * Tests that Helper reports no access and status -1 until the main looper runs the posted license
 * check. After that, it reports the stub service's refusal, or the invalid-key error when the key
 * is empty.
 */
package com.utility.pirateparrot.platformhelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanvonia.thesunkeyofheavendemoversion.BuildConfig;

import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    /**
     * Same value as ServerManagedPolicy.NOT_LICENSED, the only answer the stub service gives.
     */
    private static final int NOT_LICENSED = 0x0231;
    private static final int ERROR_INVALID_PUBLIC_KEY = 5;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void checkAnswersLaterAndTheServiceRefuses() throws Exception {
        // A real base64 X.509 RSA public key passes the checker's key test, so the request reaches
        // the service.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String key = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());

        Helper helper = new Helper(context, BuildConfig.APPLICATION_ID, "device", key, BuildConfig.DEBUG);
        assertFalse(helper.IsAllowed());
        assertEquals(-1, helper.GetStatus());

        // Runs the check posted to the main looper; without this the status would stay -1.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.IsAllowed());
        assertEquals(NOT_LICENSED, helper.GetStatus());
    }

    @Test
    public void emptyKeyIsAnApplicationError() {
        // An empty key fails the RSA key parse before the service is asked.
        Helper helper = new Helper(context, BuildConfig.APPLICATION_ID, "device", "", BuildConfig.DEBUG);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.IsAllowed());
        assertEquals(ERROR_INVALID_PUBLIC_KEY, helper.GetStatus());
    }
}
