package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.Base64XmlFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * Creates Base64 encoded XML codecs.
 * 
 */
public class Base64XMLCodecFactory extends DefaultCodecFactory {
    private static final String COPYRIGHT = "Copyright Example Corp. All rights reserved.";

    /**
     * @param context The context object that is used to obtain additional 
     * dependencies.
     */
    public Base64XMLCodecFactory(Context context) {
        super(context);
    }
    
    /**
     * @see com.ibm.wps.state.inputmediators.codecfactories.CodecFactory#newCodec(ObjectID)
     */
    public Factory newCodec(ObjectID codecId) {
        // A new codec is built on every call, using whatever name mapper the context returns at
        // that moment, and tagged with the requested ID.
        return new Base64XmlFactory(iContext.getNameMapper(), codecId);
    }
}
