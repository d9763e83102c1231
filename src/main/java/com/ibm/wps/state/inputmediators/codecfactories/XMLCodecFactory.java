/*
 * Produces uncompressed XML codecs. Each newCodec call returns a new UncompressedXmlFactory built
 * with the name mapper from DefaultCodecFactory.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.UncompressedXmlFactory;
import com.ibm.wps.state.xml.Factory;

public class XMLCodecFactory extends DefaultCodecFactory
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public XMLCodecFactory(CodecFactory.Context context)
    {
        super(context);
    }

    /**
     * Create a new codec instance of type {@link com.ibm.wps.state.parsers.factories.UncompressedXmlFactory}.
     */
    @Override
    public Factory newCodec(ObjectID codecID)
    {
        // A new factory per codec ID. Only the ID varies between calls.
        return new UncompressedXmlFactory(getNameMapper(), codecID);
    }
}
