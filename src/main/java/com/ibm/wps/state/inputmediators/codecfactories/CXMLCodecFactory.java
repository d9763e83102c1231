package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.CompressedXmlFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * Creates compressed XML codecs.
 * 
 */
public class CXMLCodecFactory extends DefaultCodecFactory {
    private static final String COPYRIGHT = "Copyright Example Corp. All rights reserved.";

    /**
     * @param context The context object that is used to obtain additional 
     * dependencies.
     */
    public CXMLCodecFactory(Context context) {
        super(context);
    }
    
    /**
     * @see com.ibm.wps.state.inputmediators.codecfactories.CodecFactory#newCodec(ObjectID)
     */
    public Factory newCodec(ObjectID codecId) {
        // Built fresh on each call from the context's current name mapper. The key manager
        // factories create this same codec type as their delegate.
        return new CompressedXmlFactory(iContext.getNameMapper(), codecId);
    }
}
