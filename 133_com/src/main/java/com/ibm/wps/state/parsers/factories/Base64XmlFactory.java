/*
 * Supplies XmlFactoryBase with a Base64EncCodec, so XML state handled through the base class goes
 * through that Base64 codec.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.codecs.Base64EncCodec;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.xml.NameMapper;

public class Base64XmlFactory extends XmlFactoryBase
{
    public Base64XmlFactory(NameMapper aNameMapper, ObjectID aID)
    {
        // The alphabet and charset are fixed to the URL alphabet and UTF-8. Unlike
        // Base64DeltaFactory, no constructor lets a caller choose others.
        super(new Base64EncCodec(Base64Alphabet.URL,Charsets.UTF8), aNameMapper, aID);
    }

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44,"+
            " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."+
            " US Government Users Restricted Rights - Use, duplication or disclosure restricted"+
            " by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64XmlFactory.class);
}
