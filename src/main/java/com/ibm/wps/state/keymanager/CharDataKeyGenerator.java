/*
 * Hands out short character keys from a per-instance sequence counter. Each newObject call encodes
 * the next counter value as base-16 digits, lowest digit first, maps each digit onto the letters
 * 'A' to 'P', and wraps the result in a KeyImpl. The counter is serialized with the generator, but
 * the scratch buffer is rebuilt on deserialization.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class CharDataKeyGenerator
    extends InstantiatorAdapter
    implements Serializable
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger LOGGER
        = LogManager.getLogManager().getLogger(CharDataKeyGenerator.class);

    // The next sequence number to be used in key generation:
    private int counter;

    // The serialized key:
    protected transient char[] buffer;

    private static final char OFFSET = 'A';
    /**
     * An int needs at most 8 hex digits, so 16 slots leave room to spare.
     */
    private static final int  SIZE   = 16;

    public CharDataKeyGenerator() {
        counter = 1;
        buffer = new char[SIZE];
    }

    /**
     * Synchronized because the counter increment and the writes into the shared buffer must not
     * interleave between callers.
     */
    public synchronized Object newObject() throws IllegalAccessException,
        InstantiationException, ExceptionInInitializerError, SecurityException {
        // Example: counter 31 (0x1F) writes 'A'+15 = 'P', then 'A'+1 = 'B', giving "PB" of length
        // 2; the first key, from counter 1, is "B".
        int c = counter++;
        int i = 0;
        while (c > 0) {
            buffer[i++] = (char)(OFFSET + (c&0xF));
            c >>= 4;
        }
        return new KeyImpl(buffer, 0, i);
    }

    private void readObject(final ObjectInputStream aIn)
        throws IOException, ClassNotFoundException {
        // buffer is transient and therefore null after default deserialization; newObject would
        // fail without this reallocation.
        aIn.defaultReadObject();
        // reinitialize the transient buffer after deserialization:
        buffer = new char[SIZE];
    }
}
