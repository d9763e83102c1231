package com.ibm.wps.state.streams.url;

/**
 * Description: Common constants for URL encoding and decoding
 */
public interface Constants {
    int BUFFER_SIZE = 64;
    int NUM_NIBBLE = 4;
    /**
     * LO_MASK is 0x0F (low nibble), HI_MASK is 0xF0 and BYTE_MASK is 0xFF.
     */
    int LO_MASK = (1 << NUM_NIBBLE) - 1;
    int HI_MASK = LO_MASK << NUM_NIBBLE;
    int NUM_BYTES = 1 << 8;
    int BYTE_MASK = NUM_BYTES - 1;

    int ENCODED_LEN = 3;
    char ESCAPE_CHAR = '%';

}
