/*
 * Persists one session in a private SharedPreferences file. save encrypts the token with AES-GCM
 * under a key kept in the Android Keystore and writes the IV plus ciphertext as Base64, beside the
 * plain expiry, phone and save time. load reverses this, and clear wipes the file. Both save and
 * load get the key through getOrCreateKey, so if that key is replaced, older ciphertext fails to
 * decrypt in load.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/** [SessionStoreApi] that keeps the session token AES-GCM encrypted under an Android Keystore key. */
public final class SessionStore implements SessionStoreApi {

    public static final SessionStoreCompanion Companion = new SessionStoreCompanion();
    public final SharedPreferences preferences;

    public SessionStore(Context context) {
        // load, save and clear all use this file name, so renaming it orphans any session already
        // saved.
        this.preferences = context.getSharedPreferences("kart_tenant_session", Context.MODE_PRIVATE);
    }

    /** Generates the 256-bit AES/GCM wrapping key in the Android Keystore (purposes 3 = encrypt | decrypt). */
    public static SecretKey createKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            NoSuchProviderException {
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("kart_tenant_session_wrap", 3).setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding").setKeySize(256).build();
        generator.init(spec);
        return generator.generateKey();
    }

    /** Returns the wrapping key, replacing an unusable keystore entry; null when the keystore fails. */
    public static SecretKey getOrCreateKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded, with a null parameter, before its aliases or
            // entries can be read.
            keyStore.load(null);
            if (!keyStore.containsAlias("kart_tenant_session_wrap")) {
                return createKey();
            }
            KeyStore.Entry entry = keyStore.getEntry("kart_tenant_session_wrap", null);
            if (entry instanceof KeyStore.SecretKeyEntry) {
                SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                if (secretKey != null) {
                    return secretKey;
                }
            }
            // An entry under the alias that is not a usable secret key is removed and regenerated;
            // anything encrypted under the old key can no longer be read.
            keyStore.deleteEntry("kart_tenant_session_wrap");
            return createKey();
        } catch (Throwable e) {
            // Any keystore failure yields null, which save and load turn into
            // KeystoreKeyException(null).
            return null;
        }
    }

    public final void clear() {
        // Removes every key in this preferences file, not only the four session keys; commit
        // writes synchronously.
        preferences.edit().clear().commit();
    }

    public final StoredSession load() {
        try {
            SharedPreferences sp = this.preferences;
            String encrypted = sp.getString("session_enc", null);
            if (encrypted == null) {
                // Nothing saved is not an error: load returns null without touching the keystore.
                return null;
            }
            int expiresIn = sp.getInt("expires_in", -1);
            String phone = sp.getString("phone", null);
            if (phone == null) {
                // A ciphertext without a phone is treated as corrupt, so the whole file is cleared
                // before returning null.
                clear();
                return null;
            }
            long savedAt = sp.getLong("saved_at", 0L);
            SecretKey key = getOrCreateKey();
            if (key == null) {
                throw new KeystoreKeyException(null);
            }
            String sessionToken;
            try {
                // Stored layout: 12-byte GCM IV followed by the ciphertext (Base64 NO_WRAP)
                byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
                byte[] iv = kotlin.collections.ArraysKt.copyOfRange(data, 0, 12);
                byte[] cipherText = kotlin.collections.ArraysKt.copyOfRange(data, 12, data.length);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
                byte[] plain = cipher.doFinal(cipherText);
                sessionToken = new String(plain, kotlin.text.Charsets.UTF_8);
            } catch (Exception e) {
                // Any decode, slicing or decryption failure is wrapped with its cause. Examples
                // are data shorter than 12 bytes, or a GCM tag mismatch after the key was
                // replaced.
                throw new KeystoreKeyException(e);
            }
            return new StoredSession(sessionToken, expiresIn, phone, savedAt);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void save(int expiresIn, String sessionToken, String phone) {
        try {
            SecretKey key = getOrCreateKey();
            if (key == null) {
                throw new KeystoreKeyException(null);
            }
            byte[] bytes = sessionToken.getBytes(kotlin.text.Charsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The keystore picks the IV
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] cipherText = cipher.doFinal(bytes);
            int ivLength = iv.length;
            int cipherLength = cipherText.length;
            // Example: with a 12-byte IV and a 20-byte token, GCM yields 36 bytes (20 plus a
            // 16-byte tag). combined is then 48 bytes, and its Base64 string 64 characters. load
            // reads the first 12 bytes as the IV, so it relies on that IV length.
            byte[] combined = Arrays.copyOf(iv, ivLength + cipherLength);
            System.arraycopy(cipherText, 0, combined, ivLength, cipherLength);

            // All four values go in one commit, with saved_at set to the current time in
            // milliseconds.
            preferences.edit()
                    .putString("session_enc", Base64.encodeToString(combined, Base64.NO_WRAP))
                    .putInt("expires_in", expiresIn)
                    .putString("phone", phone)
                    .putLong("saved_at", System.currentTimeMillis())
                    .commit();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable be thrown unchanged. The method never
        // returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
