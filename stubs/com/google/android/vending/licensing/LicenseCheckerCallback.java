// Stands in for the License Verification Library, which no registry here serves:
// the callback through which LicenseChecker answers its caller.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    /** The key handed to LicenseChecker is not a base64 X.509 RSA public key. */
    int ERROR_INVALID_PUBLIC_KEY = 5;

    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
