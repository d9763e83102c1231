package com.ibm.wps.state.streams.base64;

/**
 * Constants shared by the Base64 streams.
 */
/*
 * Buffer sizes:
 *      3 bytes --> 4 Characters, no padding required
 *      2 bytes --> 4 Characters, 1 padding byte
 *      1 byte  --> 4 Characters, 2 padding bytes
 */
@Deprecated
public interface Constants {

    /**
     * The number of bytes belonging to a tuple.
     */
    int BYTE_TUPLE = 3;

    /**
     * The number of characters belonging to a tuple.
     */
    int CHAR_TUPLE = 4;

    /**
     * The number of characters contained in all base64 alphabets.
     */
    int ALPHABET_SIZE = 64;

    /**
     * The number of available bytes.
     */
    int NUM_BYTES = 256;
}
