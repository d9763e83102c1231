package com.ibm.portal.model;

/**
 * Interface to get a {@link LanguageListProvider}.
 * 
 * 
 */
public interface LanguageListHome
{
    /**
     * Invariant JNDI name for a LanguageListProvider.
     * 
     * @see #getLanguageListProvider()
     * @deprecated Use {@link #JNDI_NAME} instead.
     */
    @Deprecated
    static final String LANGUAGE_LIST_JNDI_NAME = "portal:service/model/LanguageList";


    /**
     * Invariant JNDI name for a LanguageListProvider.
     * 
     * @see #getLanguageListProvider()
     */
    static final String JNDI_NAME = "portal:service/model/LanguageList";

    /**
     * Returns a {@link LanguageListProvider}.
     * 
     * @return a {@link LanguageListProvider}.
     */
    LanguageListProvider getLanguageListProvider();
}
