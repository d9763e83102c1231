/*
 * Makes VpID codecs. Each newCodec call returns a new VpIDFactory for the given codec ID, using
 * only the constructor context passed to DefaultCodecFactory.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.VpIDFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * <P> This factory implements the logic for VpID codecs.
 * 
 * <p> Returns a {@link com.ibm.wps.state.parsers.factories.VpIDFactory}
 *
 */

public class VpIDCodecFactory extends DefaultCodecFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    public VpIDCodecFactory(CodecFactory.Context context) 
    {
        super(context);
    }
    
    /** @see CodecFactory#newCodec(ObjectID) */
    @Override
    public Factory newCodec(ObjectID codecID)
    {
        // Only the ID is passed. Unlike the XML and delta factories, no name mapper reaches the
        // codec.
        return new VpIDFactory(codecID);
    }
    
}
