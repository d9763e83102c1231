/*
 * Checks encrypt and decrypt round trips with a given key and with a null key, and the rules
 * validateKey applies to keys.
 */
package com.ibm.ws.wmm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WmmCryptTest {

    @Test
    public void encryptsWithAKeyAndDecryptsOnlyWithTheSameKey() {
        String key = "0123456789abcdef";
        String encrypted = wmm_crypt.encrypt("secret", key);
        assertEquals("secret", wmm_crypt.decrypt(encrypted, key));
        // Decrypting with a different key does not give back secret.
        assertFalse("secret".equals(wmm_crypt.decrypt(encrypted, null)));
        assertEquals("secret", wmm_crypt.decrypt(wmm_crypt.encrypt("secret", null), null));
        // The hex form is the hex of the platform-charset bytes of encrypt's output.
        assertEquals(wmm_crypt.bytesToHexString(encrypted.getBytes()), wmm_crypt.encryptToHexString("secret", key));
        assertNull(wmm_crypt.decrypt("not encrypted", key));
    }

    @Test
    public void keysAreSixteenHexDigitsWithLettersAndDigitsAndShortRuns() {
        // Passes: sixteen hex digits mixing letters and digits, with runs of five. Fails: a run of
        // six zeros, an all-digit key, a g, and fifteen characters.
        assertTrue(wmm_crypt.validateKey("00000a1111122222"));
        assertFalse(wmm_crypt.validateKey("000000a111112222"));
        assertFalse(wmm_crypt.validateKey("0123456789012345"));
        assertFalse(wmm_crypt.validateKey("0123456789abcdeg"));
        assertFalse(wmm_crypt.validateKey("0123456789abcde"));
    }
}
