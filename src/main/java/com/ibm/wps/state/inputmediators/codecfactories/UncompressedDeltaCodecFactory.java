/*
 * Returns, for each codec ID, a new Base64XmlFactory built with the name mapper from
 * DefaultCodecFactory.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.Base64XmlFactory;
import com.ibm.wps.state.xml.Factory;

public class UncompressedDeltaCodecFactory extends DefaultCodecFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public UncompressedDeltaCodecFactory(CodecFactory.Context context)
    {
        super(context);
    }

    /**
     * Create a new codec instance of type {@link com.ibm.wps.state.parsers.factories.Base64XmlFactory}.
     */
    @Override
    public Factory newCodec(ObjectID codecID)
    {
        // The mapper is fetched through getNameMapper on each call. The codec ID is passed through
        // unchanged, so the returned factory is tied to the ID it was requested for.
        return new Base64XmlFactory(getNameMapper(), codecID);
    }
}
