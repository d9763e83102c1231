package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.JAXPFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * Creates JAXP based codecs.
 * 
 */
public class JAXPCodecFactory extends DefaultCodecFactory {
    private static final String COPYRIGHT = "Copyright Example Corp. All rights reserved.";

    /**
     * @param context The context object that is used to obtain additional 
     * dependencies.
     */
    public JAXPCodecFactory(Context context) {
        super(context);
    }
    
    /**
     * @see com.ibm.wps.state.inputmediators.codecfactories.CodecFactory#newCodec(ObjectID)
     */
    public Factory newCodec(ObjectID codecId) {
        // A new codec is created per call with the context's current name mapper and the given
        // codec ID.
        return new JAXPFactory(iContext.getNameMapper(), codecId);
    }
}
