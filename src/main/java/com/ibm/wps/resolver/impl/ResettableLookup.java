package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.Lookup;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * This interface defines the abstraction for the class that is able to reset itself.
 * 
 * @see com.ibm.portal.resolver.Lookup
 */
public interface ResettableLookup extends Lookup {

    /**
     * Sets the information on the current lookup instance
     * @param uri URI of the target
     * @param pageID
     * @param params
     * @param pageProtected
     * @param selfURL
     * @param context
     * @throws IOException
     */
    void reset(URI uri, String pageID, Map<String, String[]> params, boolean pageProtected, boolean selfURL, Context context)
    throws IOException;
}
