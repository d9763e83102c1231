package com.ibm.wps.state.inputmediators.codecfactories;

/**
 * This class serves as a base class for all codec factories.
 * 
 */
public abstract class DefaultCodecFactory implements CodecFactory {
    private static final String COPYRIGHT = "Copyright Example Corp. All rights reserved.";
    
    protected final Context iContext;

    /**
     * @param context The context producer. It must be defined, not null.
     */
    public DefaultCodecFactory(Context context) {
        // The context is not checked here. Most newCodec implementations call methods on it, so a
        // null context fails only when a codec is requested.
        iContext = context;
    }
}
