/*
 * Creates a VpIDDisabledFactory for each codec ID. Unlike the XML, SER and WML factories here, it
 * passes only the ID and no name mapper.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.VpIDDisabledFactory;
import com.ibm.wps.state.xml.Factory;

public class VpIDCodecDisabledFactory extends DefaultCodecFactory
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	public VpIDCodecDisabledFactory(CodecFactory.Context context)
	{
		super(context);
	}

    /** @see CodecFactory#newCodec(ObjectID) */
    @Override
    public Factory newCodec(ObjectID codecId)
    {
        // A new factory per call, built from the codec ID alone.
        return new VpIDDisabledFactory(codecId);
    }
}
