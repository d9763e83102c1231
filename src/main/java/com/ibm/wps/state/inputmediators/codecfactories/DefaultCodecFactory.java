package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.util.Properties;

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

    private NameMapper iNameMapper;

    /**
     * @return the name mapper set by {@link #setNameMapper(NameMapper)}, else the context's
     */
    protected NameMapper getNameMapper() {
        return iNameMapper != null ? iNameMapper : iContext.getNameMapper();
    }

    protected void setNameMapper(NameMapper nameMapper) {
        iNameMapper = nameMapper;
    }

    /**
     * Reads the factory's settings. The base factory has none; subclasses that are
     * initializable extend it.
     */
    public void init(Properties props) throws InvalidPropertyException, MissingPropertyException,
            SelectorException {
    }
}
