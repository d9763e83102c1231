package com.ibm.portal.model;

import com.ibm.content.operations.registry.api.Context;

/**
 * Provides a {@link LocalizedContext} for a {@link Context}.
 * 
 */
public interface CorLocalizedContextHome extends LocalizedContextHome
{
    /**
     * An invariant JNDI name for this interface.
     */
    static final String JNDI_NAME = "portal:service/model/CorLocalizedContextHome";

    /**
     * Returns a {@link LocalizedContext} for a specific {@link Context}.
     * 
     * @param context
     * @return a {@link LocalizedContext}, never <code>null</code>
     */
    LocalizedContext getLocalizedContext( Context context );
}
