// Stands in for the License Verification Library, which no registry here serves:
// asks the licensing service whether this package is licensed and answers through
// the callback, always later, on the main looper.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class LicenseChecker {
    private final Context context;
    private final ServerManagedPolicy policy;
    private final boolean validPublicKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
        this.context = context;
        this.policy = policy;
        // A bad key is reported later through applicationError; the library's LicenseChecker
        // throws IllegalArgumentException from its constructor instead.
        this.validPublicKey = isRsaPublicKey(encodedPublicKey);
    }

    /**
     * With allowCached, a LICENSED answer that the policy has recorded answers
     * without asking the service; otherwise the service is always asked.
     */
    public void checkAccess(LicenseCheckerCallback callback, boolean allowCached) {
        mainHandler.post(() -> {
            if (!validPublicKey) {
                callback.applicationError(LicenseCheckerCallback.ERROR_INVALID_PUBLIC_KEY);
                return;
            }
            if (allowCached && policy.allowAccess()) {
                callback.allow(ServerManagedPolicy.LICENSED);
                return;
            }
            int answer = LicensingService.checkLicense(context.getPackageName());
            policy.processServerResponse(answer);
            if (policy.allowAccess()) {
                callback.allow(answer);
            } else {
                callback.dontAllow(answer);
            }
        });
    }

    private static boolean isRsaPublicKey(String encodedPublicKey) {
        try {
            byte[] encoded = Base64.getDecoder().decode(encodedPublicKey);
            KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
            return true;
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }
}
