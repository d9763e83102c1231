package com.ibm.portal.model;

/**
 * Interface to get a {@link MarkupListProvider}.
 * 
 * 
 */
public interface MarkupListHome
{
    /**
     * Invariant JNDI name for a MarkupListProvider.
     * 
     * @see #getMarkupListProvider()
     * @deprecated Use {@link #JNDI_NAME} instead.
     */
    @Deprecated
    static final String MARKUP_LIST_MODEL_JNDI_NAME = "portal:service/model/MarkupList";

    /**
     * Invariant JNDI name for a MarkupListProvider.
     * 
     * @see #getMarkupListProvider()
     */
    static final String JNDI_NAME = "portal:service/model/MarkupList";

    /**
     * Returns a {@link MarkupListProvider}.
     * 
     * @return a {@link MarkupListProvider}.
     */
    MarkupListProvider getMarkupListProvider();
}
