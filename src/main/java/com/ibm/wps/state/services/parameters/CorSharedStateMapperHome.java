package com.ibm.wps.state.services.parameters;

import com.ibm.content.operations.registry.api.Context;

/**
 * A <code>CorSharedStateMapperHome</code> provides SharedStateMappers for
 * a given context.
 * <p>
 * It is looked up under the JNDI name <code>portal:service/state/CorSharedStateMapper</code>
 */
public interface CorSharedStateMapperHome
{
    /**
     * Lookups must use this exact string, so changing it breaks every caller that looks up the
     * home by name.
     */
    public final static String JNDI_NAME = "portal:service/state/CorSharedStateMapper";
    
    /**
     * Returns a SharedStateMapper for the given context.
     *
     * @param context A {@link com.ibm.content.operations.registry.api.Context Context}
     *
     * @return The SharedStateMapper.
     */

    public SharedStateMapper getSharedStateMapper(Context context);
}
