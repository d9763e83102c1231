/*
 * Shared defaults that the compression streams and pool take by implementing this interface: text
 * charset, Base 64 alphabet, deflate level, bit widths and their maximum values.
 */
package com.ibm.wps.state.streams.compression;

import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.charset.Charsets;

import java.nio.charset.Charset;
import java.util.zip.Deflater;

/**
 * Default compression constants.
 */
@Deprecated
public interface Compression {

    // Defaults parameters
    static public final Charset DEFAULT_CHARSET = Charsets.UTF8;

    static public final Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.BASE64;

    static public final int DEFAULT_COMPRESSION =
        Deflater.BEST_COMPRESSION;

    static public final int BITS_IN_BYTE = Byte.SIZE;
    static public final int BITS_IN_SHORT = Short.SIZE;
    static public final int BITS_IN_DWORD = Integer.SIZE;

    /**
     * All-ones masks from the bit widths: (1 << 8) - 1 = 255 and (1 << 16) - 1 = 65535.
     */
    static public final int MAX_BYTE = (1 << BITS_IN_BYTE) - 1;
    static public final int MAX_SHORT = (1 << BITS_IN_SHORT) - 1;
    
    /**
     * The GZIP magic bytes 0x1F, 0x8B read as a little-endian 16-bit value.
     */
    static public final int GZIP_MAGIC = 0x8B1F;
    /**
     * 1 << 8 gives 256 bytes.
     */
    static public final int DEFAULT_BUFFER_SIZE = 1 << 8;

}
