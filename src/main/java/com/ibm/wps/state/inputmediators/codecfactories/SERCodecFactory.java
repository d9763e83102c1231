/*
 * Produces 'Uncompressed SER' codecs. Each newCodec call returns a new UncompressedSerFactory for
 * the given codec ID, built with the name mapper that DefaultCodecFactory provides.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.UncompressedSerFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * A factory for codecs which implements the 'Uncompressed SER' logic.
 */
public class SERCodecFactory extends DefaultCodecFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public SERCodecFactory(CodecFactory.Context context) {
        super(context);
    }

    /**
     * Creates a new codec of type {@link com.ibm.wps.state.parsers.factories.UncompressedSerFactory}.
     */
    @Override
    public Factory newCodec(ObjectID codecID) {
        // The mapper comes from the superclass through getNameMapper on each call. The codec ID is
        // passed through unchanged.
        return new UncompressedSerFactory(getNameMapper(), codecID);
    }
}
