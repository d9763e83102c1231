package com.ibm.wps.resolver.mashup;

import com.ibm.portal.MetaData;
import com.ibm.portal.resolver.DigestContext;

import java.util.Map;

/**
 * Mashup context.
 * 
 * @see DigestContext
 */
public interface MashupContext extends DigestContext {

    /**
     * Resets this mashup context to the supplied request metadata.
     * 
     * @param aRequest
     *        Request metadata.
     */
    public void reset(MetaData<String, Map.Entry<String, String>> aRequest);
}
