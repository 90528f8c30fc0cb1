/*
 * Encrypts and decrypts text and byte arrays with AES in CBC mode using PKCS7 padding, keyed by a
 * password and an IV held on the instance. VAR_ENCRYPT_PASSWORD_SET pads the password, splits it
 * into four stored parts and refills the IV. Each encrypt or decrypt call then rejoins the parts,
 * hashes them with SHA-256 to make the key and builds the IV from IV_SPEC. Failures are logged
 * through ANDVC._LOG and become an empty string or null rather than an exception.
 */
package com.lorretec.libraries.andvc;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each call reads the current password parts and IV, so data only decrypts while both match what
 * was in place when it was encrypted.
 */
public class AndroidVariableControl_Encryption {
    /**
     * The four parts are consecutive 8-character quarters of the padded password; every method
     * rejoins them in order 1 to 4 before hashing, so the split never changes the key.
     */
    private String ENCRYPT_PASSWORD_1 = "";
    private String ENCRYPT_PASSWORD_2 = "";
    private String ENCRYPT_PASSWORD_3 = "";
    private String ENCRYPT_PASSWORD_4 = "";
    /**
     * Held by reference: VAR_SET_IV_SPEC stores the caller's array and VAR_ENCRYPT_PASSWORD_SET
     * returns that same array; CBC needs exactly 16 bytes here, otherwise Cipher.init throws and
     * the call logs and fails.
     */
    private byte[] IV_SPEC;

    public byte[] VAR_ENCRYPT_PASSWORD_SET(String NEW_PASSWORD) {
        AndroidVariableControl_String ANDVCS = new AndroidVariableControl_String();
        byte[] RETURN_VALUE = null;

        // Blank passwords or lengths outside 16 to 32 are logged and return null, leaving any
        // earlier key parts and IV untouched.
        if (!ANDVCS.VAR_IS_BLANK(NEW_PASSWORD) && ANDVCS.VAR_LENGTH(NEW_PASSWORD) >= 16 && ANDVCS.VAR_LENGTH(NEW_PASSWORD) <= 32) {
            // Pad the password to 32 characters
            while (ANDVCS.VAR_LENGTH(NEW_PASSWORD) < 32) {
                NEW_PASSWORD += "_";
            }

            // After padding the length is always 32, so KEY_SIZE is 8 and VAR_MID's 1-based starts
            // are 1, 9, 17 and 25; a 20-character password gains 12 underscores, so its last
            // quarter is characters 25 to 32, all padding.
            int KEY_SIZE = (int) ANDVCS.VAR_LENGTH(NEW_PASSWORD) / 4;

            ENCRYPT_PASSWORD_1 = ANDVCS.VAR_MID(NEW_PASSWORD, 1, KEY_SIZE);
            ENCRYPT_PASSWORD_2 = ANDVCS.VAR_MID(NEW_PASSWORD, (1 * KEY_SIZE) + 1, KEY_SIZE);
            ENCRYPT_PASSWORD_3 = ANDVCS.VAR_MID(NEW_PASSWORD, (2 * KEY_SIZE) + 1, KEY_SIZE);
            ENCRYPT_PASSWORD_4 = ANDVCS.VAR_MID(NEW_PASSWORD, (3 * KEY_SIZE) + 1, KEY_SIZE);

            // REFRESH_IV writes into the existing IV_SPEC array, so an array must already have
            // been supplied through VAR_SET_IV_SPEC.
            REFRESH_IV();

            // Keep this array and pass it back through VAR_SET_IV_SPEC later, because decryption
            // needs the same IV bytes.
            RETURN_VALUE = IV_SPEC;
        } else {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_ENCRYPT_PASSWORD_SET", "INVALID ENCRYPTION PASSWORD");
        }

        return RETURN_VALUE;
    }

    public String VAR_ENCRYPT_TEXT(String PLAIN_TEXT) {
        String ENCRYPT_PASSWORD = ENCRYPT_PASSWORD_1 + ENCRYPT_PASSWORD_2 + ENCRYPT_PASSWORD_3 + ENCRYPT_PASSWORD_4;
        String RETURN_VALUE = "";

        // All four parts start empty, so this is true until a valid password has been set.
        if (ENCRYPT_PASSWORD.isEmpty()) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_ENCRYPT_TEXT", "ENCRYPTION PASSWORD NOT SET");
            return RETURN_VALUE;
        }

        try {
            MessageDigest SHA = MessageDigest.getInstance("SHA-256");
            SHA.update(ENCRYPT_PASSWORD.getBytes("UTF-8"));
            byte[] KEY_BYTE_ARRAY = new byte[32];
            // SHA-256 always yields 32 bytes, so the key is a 256-bit AES key whatever the
            // password length.
            System.arraycopy(SHA.digest(), 0, KEY_BYTE_ARRAY, 0, KEY_BYTE_ARRAY.length);
            Cipher CIPHER;
            SecretKeySpec S_KEY_SPEC;
            AlgorithmParameterSpec APS_SPEC;

            CIPHER = Cipher.getInstance("AES/CBC/PKCS7Padding");
            S_KEY_SPEC = new SecretKeySpec(KEY_BYTE_ARRAY, "AES");
            APS_SPEC = GET_IV_SPEC();

            CIPHER.init(Cipher.ENCRYPT_MODE, S_KEY_SPEC, APS_SPEC);

            byte[] SRC_BYTE_ARRAY = CIPHER.doFinal(PLAIN_TEXT.getBytes("UTF-8"));

            // Base64.DEFAULT wraps long output with line breaks; VAR_DECRYPT_TEXT decodes with the
            // same flag, and any failure above leaves the empty string.
            RETURN_VALUE = new String(Base64.encode(SRC_BYTE_ARRAY, Base64.DEFAULT), "UTF-8");
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_ENCRYPT_TEXT", ERR.toString());
        }

        return RETURN_VALUE;
    }

    public byte[] VAR_ENCRYPT_BYTE_ARRAY(byte[] SRC_BYTE_ARRAY) {
        String ENCRYPT_PASSWORD = ENCRYPT_PASSWORD_1 + ENCRYPT_PASSWORD_2 + ENCRYPT_PASSWORD_3 + ENCRYPT_PASSWORD_4;
        byte[] RETURN_VALUE = null;

        if (ENCRYPT_PASSWORD.isEmpty()) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_ENCRYPT_BYTE_ARRAY", "ENCRYPTION PASSWORD NOT SET");
            return RETURN_VALUE;
        }

        try {
            MessageDigest SHA = MessageDigest.getInstance("SHA-256");
            SHA.update(ENCRYPT_PASSWORD.getBytes("UTF-8"));
            byte[] KEY_BYTE_ARRAY = new byte[32];
            System.arraycopy(SHA.digest(), 0, KEY_BYTE_ARRAY, 0, KEY_BYTE_ARRAY.length);
            Cipher CIPHER;
            SecretKeySpec S_KEY_SPEC;
            AlgorithmParameterSpec APS_SPEC;

            CIPHER = Cipher.getInstance("AES/CBC/PKCS7Padding");
            S_KEY_SPEC = new SecretKeySpec(KEY_BYTE_ARRAY, "AES");
            APS_SPEC = GET_IV_SPEC();

            CIPHER.init(Cipher.ENCRYPT_MODE, S_KEY_SPEC, APS_SPEC);

            // Raw ciphertext with no Base64 step; null is returned if anything above throws.
            RETURN_VALUE = CIPHER.doFinal(SRC_BYTE_ARRAY);
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_ENCRYPT_BYTE_ARRAY", ERR.toString());
        }

        return RETURN_VALUE;
    }

    public String VAR_DECRYPT_TEXT(String ENCRYPTED_TEXT) {
        String ENCRYPT_PASSWORD = ENCRYPT_PASSWORD_1 + ENCRYPT_PASSWORD_2 + ENCRYPT_PASSWORD_3 + ENCRYPT_PASSWORD_4;
        String RETURN_VALUE = "";

        // Errors from hashing, Base64 decoding or doFinal, including a key or IV different from
        // the encrypting one, are logged and leave the empty string.
        try {
            MessageDigest SHA = MessageDigest.getInstance("SHA-256");
            SHA.update(ENCRYPT_PASSWORD.getBytes("UTF-8"));
            byte[] KEY_BYTE_ARRAY = new byte[32];
            System.arraycopy(SHA.digest(), 0, KEY_BYTE_ARRAY, 0, KEY_BYTE_ARRAY.length);
            Cipher CIPHER;
            SecretKeySpec S_KEY_SPEC;
            AlgorithmParameterSpec APS_SPEC;

            CIPHER = Cipher.getInstance("AES/CBC/PKCS7Padding");
            S_KEY_SPEC = new SecretKeySpec(KEY_BYTE_ARRAY, "AES");
            APS_SPEC = GET_IV_SPEC();

            CIPHER.init(Cipher.DECRYPT_MODE, S_KEY_SPEC, APS_SPEC);

            byte[] SRC_BYTE_ARRAY = Base64.decode(ENCRYPTED_TEXT, Base64.DEFAULT);
            byte[] DEC_BYTE_ARRAY = CIPHER.doFinal(SRC_BYTE_ARRAY);

            RETURN_VALUE = new String(DEC_BYTE_ARRAY, "UTF-8");
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_DECRYPT_TEXT", ERR.toString());
        }

        return RETURN_VALUE;
    }

    public byte[] VAR_DECRYPT_BYTE_ARRAY(byte[] ENCRYPTED_BYTE_ARRAY) {
        String ENCRYPT_PASSWORD = ENCRYPT_PASSWORD_1 + ENCRYPT_PASSWORD_2 + ENCRYPT_PASSWORD_3 + ENCRYPT_PASSWORD_4;
        byte[] RETURN_VALUE = null;

        try {
            MessageDigest SHA = MessageDigest.getInstance("SHA-256");
            SHA.update(ENCRYPT_PASSWORD.getBytes("UTF-8"));
            byte[] KEY_BYTE_ARRAY = new byte[32];
            System.arraycopy(SHA.digest(), 0, KEY_BYTE_ARRAY, 0, KEY_BYTE_ARRAY.length);
            Cipher CIPHER;
            SecretKeySpec S_KEY_SPEC;
            AlgorithmParameterSpec APS_SPEC;

            CIPHER = Cipher.getInstance("AES/CBC/PKCS7Padding");
            S_KEY_SPEC = new SecretKeySpec(KEY_BYTE_ARRAY, "AES");
            APS_SPEC = GET_IV_SPEC();

            CIPHER.init(Cipher.DECRYPT_MODE, S_KEY_SPEC, APS_SPEC);

            byte[] SRC_BYTE_ARRAY = ENCRYPTED_BYTE_ARRAY;
            // Null is returned when decryption throws.
            RETURN_VALUE = CIPHER.doFinal(SRC_BYTE_ARRAY);
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_ENCRYPT", ERR.toString());
        }

        return RETURN_VALUE;
    }

    private void REFRESH_IV() {
        // Only indices 0 to 14 are overwritten, each with a value from VAR_RANDOM(1, 250) that is
        // also logged; any byte from index 15 on keeps its earlier value.
        for (int IV_CTR = 0; IV_CTR < 15; IV_CTR++) {
            int RND_RESULT =  ANDVC._NUM.VAR_RANDOM(1, 250);
            ANDVC._LOG.LOG_INFO("IV SPEC", RND_RESULT);
            IV_SPEC[IV_CTR] = (byte) RND_RESULT;
        }
    }

    /**
     * Keeps the reference rather than a copy, so later changes to the caller's array, including
     * those made by REFRESH_IV, are seen on both sides.
     */
    public void VAR_SET_IV_SPEC(byte[] SRC_IV_SPEC) {
        try {
            IV_SPEC = SRC_IV_SPEC;
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_SET_IV_SPEC", ERR.toString());
        }
    }

    /**
     * Built fresh on every call, so each cipher uses whatever IV_SPEC holds at that moment.
     */
    private AlgorithmParameterSpec GET_IV_SPEC() {
        return new IvParameterSpec(IV_SPEC);
    }
}
