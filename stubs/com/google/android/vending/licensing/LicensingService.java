// A plain stand-in for Google Play's licensing service, which cannot be had here.
// It always refuses: every request is answered NOT_LICENSED.
package com.google.android.vending.licensing;

final class LicensingService {
    private LicensingService() {}

    static int checkLicense(String packageName) {
        return ServerManagedPolicy.NOT_LICENSED;
    }
}
