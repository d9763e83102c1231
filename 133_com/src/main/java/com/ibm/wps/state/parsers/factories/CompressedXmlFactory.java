/*
 * Supplies XmlFactoryBase with a CompressedCodec, so XML state goes through that codec.
 * CompressedXmlDictFactory builds on this class.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.codecs.CompressedCodec;
import com.ibm.wps.state.xml.NameMapper;

public class CompressedXmlFactory extends XmlFactoryBase
{
    public CompressedXmlFactory(NameMapper aNameMapper, ObjectID aID)
    {
        // Built with its no-argument constructor, so the alphabet and charset are whatever
        // CompressedCodec uses by default, rather than passed in as CompressedDeltaFactory does.
        super(new CompressedCodec(), aNameMapper, aID);
    }

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44,"+
            " (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved."+
            " US Government Users Restricted Rights - Use, duplication or disclosure restricted"+
            " by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CompressedXmlFactory.class);
}
