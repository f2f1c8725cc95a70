package com.utility.pirateparrot.platformhelpers;

import android.content.Context;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class Helper {
    // Placeholder salt; replace with the app's own 20 random bytes.
    private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Stays -1 until a callback runs; each callback overwrites it with the reason code it
     * receives.
     */
    private int checkStatus = -1;

    private boolean allowed = false;

    public Helper(Context context, String packageName, String deviceIdentifier, String base64ThirdPartyKey, boolean debug) {
        AESObfuscator aesObfuscator = new AESObfuscator(SALT, packageName, deviceIdentifier);
        ServerManagedPolicy serverManagedPolicy = new ServerManagedPolicy(context, aesObfuscator);
        LicenseChecker checker = new LicenseChecker(
                context, serverManagedPolicy,
                base64ThirdPartyKey);

        // The result arrives through this callback later, so the fields may still hold their
        // initial values when the constructor returns.
        checker.checkAccess(new LicenseCheckerCallback() {
            @Override
            public void allow(int reason) {
                checkStatus = reason;
                allowed = true;
            }

            @Override
            public void dontAllow(int reason) {
                checkStatus = reason;
                allowed = false;
            }

            @Override
            public void applicationError(int reason) {
                // An application error counts as a denial, but its reason code still reaches
                // GetStatus.
                checkStatus = reason;
                allowed = false;
            }
        }, !debug);
    }

    public boolean IsAllowed()
    {
        return allowed;
    }

    public int GetStatus()
    {
        return checkStatus;
    }

}
