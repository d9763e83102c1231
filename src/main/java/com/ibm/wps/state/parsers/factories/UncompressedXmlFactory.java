/*
 * Supplies XmlFactoryBase with a Base64 codec in the URL alphabet and no compression; all reader
 * and writer logic comes from the base class.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.codecs.Base64Codec;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.xml.NameMapper;

/**
 * XML factory using an uncompressed, URL-safe Base64 encoding.
 */

public class UncompressedXmlFactory extends XmlFactoryBase
{

    private static final String _COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger( UncompressedXmlFactory.class );

    public UncompressedXmlFactory(NameMapper nameMapper, ObjectID objectID)
    {
        // Each factory instance gets its own codec, created here.
        super(new Base64Codec( Base64Alphabet.URL ), nameMapper, objectID);
    }
}
