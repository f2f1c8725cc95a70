// Stands in for the License Verification Library, which no registry here serves:
// records the licensing service's last answer, obfuscated, in SharedPreferences,
// and allows access only while that recorded answer is LICENSED.
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.GeneralSecurityException;

public class ServerManagedPolicy {
    public static final int LICENSED = 0x0100;
    public static final int NOT_LICENSED = 0x0231;

    private static final String PREFERENCES = "com.google.android.vending.licensing.ServerManagedPolicy";
    private static final String LAST_RESPONSE = "lastResponse";

    private final SharedPreferences preferences;
    private final AESObfuscator obfuscator;

    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
    }

    public void processServerResponse(int response) {
        preferences.edit()
                .putString(LAST_RESPONSE, obfuscator.obfuscate(Integer.toString(response)))
                .apply();
    }

    public boolean allowAccess() {
        String stored = preferences.getString(LAST_RESPONSE, null);
        if (stored == null) {
            return false;
        }
        try {
            // Only LICENSED allows here; the library's policy also allows RETRY within retry
            // limits.
            return Integer.parseInt(obfuscator.unobfuscate(stored)) == LICENSED;
        } catch (GeneralSecurityException | NumberFormatException e) {
            return false;
        }
    }
}
