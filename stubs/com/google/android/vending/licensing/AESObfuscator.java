// Stands in for the License Verification Library, which no registry here serves:
// obfuscates what the policy stores with an AES key derived from the salt, the
// application id and the device id, so that text stored under another package
// or device does not unobfuscate.
package com.google.android.vending.licensing;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESObfuscator {
    private static final String CIPHER = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        try {
            char[] password = (applicationId + '\n' + deviceId).toCharArray();
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            byte[] derived = factory.generateSecret(new PBEKeySpec(password, salt, 1024, 256)).getEncoded();
            key = new SecretKeySpec(derived, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot derive the obfuscation key", e);
        }
    }

    public String obfuscate(String original) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(original.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot obfuscate", e);
        }
    }

    /** Throws when the text was not obfuscated with this salt, application id and device id. */
    public String unobfuscate(String obfuscated) throws GeneralSecurityException {
        byte[] in;
        try {
            in = Base64.getDecoder().decode(obfuscated);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Not obfuscated text", e);
        }
        if (in.length < IV_LENGTH) {
            throw new GeneralSecurityException("Not obfuscated text");
        }
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
