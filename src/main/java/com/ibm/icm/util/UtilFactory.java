package com.ibm.icm.util;

import com.ibm.icm.util.impl.XMLEncoderDecoderImpl;

/**
 * Factory for various system utilities.
 * In particular this factory creates instances of {@link XMLEncoderDecoder}.
 */
public class UtilFactory {
    /** Copyright statement. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";


    /**
     * Gets an instance of {@link XMLEncoderDecoder}.
     * @return An instance of {@link XMLEncoderDecoder}.
     */
    public static XMLEncoderDecoder getXMLEncoderDecoder() {
        // A new instance is created on every call; nothing is cached or shared between callers.
        return new XMLEncoderDecoderImpl();
    }
}
