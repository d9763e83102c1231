package com.ibm.portal.model;

/**
 * Interface to get a {@link SkinListProvider}.
 * 
 * 
 */
public interface SkinListHome
{
    /**
     * Invariant JNDI name for a SkinListProvider.
     * 
     * @see #getSkinListProvider()
     * @deprecated Use {@link #JNDI_NAME} instead.
     */
    @Deprecated
    static final String SKIN_LIST_JNDI_NAME = "portal:service/model/SkinList";

    /**
     * Invariant JNDI name for a SkinListProvider.
     * 
     * @see #getSkinListProvider()
     */
    static final String JNDI_NAME = "portal:service/model/SkinList";

    /**
     * Returns a {@link SkinListProvider}.
     * 
     * @return a {@link SkinListProvider}.
     */
    SkinListProvider getSkinListProvider();
}
