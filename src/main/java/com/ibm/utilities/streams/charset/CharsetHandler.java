package com.ibm.utilities.streams.charset;

import java.nio.charset.Charset;

/**
 * Receives the charset that the data it handles is encoded in.
 */
public interface CharsetHandler {

    /**
     * Sets the charset, which may be null, and returns the one set before.
     */
    Charset setCharset(Charset aCharset);

}
