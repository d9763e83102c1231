package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.CompressedSerFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * Creates compressed serialization codecs.
 * 
 */
public class CSERCodecFactory extends DefaultCodecFactory {
    private static final String COPYRIGHT = "Copyright Example Corp. All rights reserved.";

    /**
     * @param context The context object that is used to obtain additional 
     * dependencies.
     */
    public CSERCodecFactory(Context context) {
        super(context);
    }
    
    /**
     * @see com.ibm.wps.state.inputmediators.codecfactories.CodecFactory#newCodec(ObjectID)
     */
    public Factory newCodec(ObjectID codecId) {
        // Each call returns a new codec over the context's current name mapper. The codec ID is
        // passed through unchanged.
        return new CompressedSerFactory(iContext.getNameMapper(), codecId);
    }
}
