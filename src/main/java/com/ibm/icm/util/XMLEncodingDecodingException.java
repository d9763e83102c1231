package com.ibm.icm.util;

/**
 * Exception used by implementations of {@link XMLEncoderDecoder}
 * to indicate an encoding/decoding error.
 */
public class XMLEncodingDecodingException extends Exception {
    /** Copyright statement. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";


    /**
     * Constructor.
     */
    public XMLEncodingDecodingException() {
    }

    /**
     * Constructor.
     * @param message Exception message.
     */
    public XMLEncodingDecodingException(String message) {
        // The message is passed to Exception, so getMessage returns it; the no-argument
        // constructor leaves it null.
        super(message);
    }
}
