package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.CompressedXmlDictFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * Creates dictionary based compressed XML codecs.
 * 
 */
public class CXMLDictCodecFactory extends DefaultCodecFactory {
    private static final String COPYRIGHT = "Copyright Example Corp. All rights reserved.";

    /**
     * @param context The context object that is used to obtain additional 
     * dependencies.
     */
    public CXMLDictCodecFactory(Context context) {
        super(context);
    }
    
    /**
     * @see com.ibm.wps.state.inputmediators.codecfactories.CodecFactory#newCodec(ObjectID)
     */
    public Factory newCodec(ObjectID codecId) {
        // Each call creates a separate codec instance. The name mapper is fetched from the context
        // on every call and is not cached here.
        return new CompressedXmlDictFactory(iContext.getNameMapper(), codecId);
    }
}
