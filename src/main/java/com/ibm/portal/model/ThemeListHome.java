package com.ibm.portal.model;

/**
 * Interface to get a {@link ThemeListProvider}.
 * 
 * 
 */
public interface ThemeListHome
{
    /**
     * Invariant JNDI name for a ThemeListProvider.
     * 
     * @deprecated Use {@link #JNDI_NAME} instead.
     * @see #getThemeListProvider()
     */
    @Deprecated
    static final String THEME_LIST_JNDI_NAME = "portal:service/model/ThemeList";

    /**
     * Invariant JNDI name for a ThemeListProvider.
     * 
     * @see #getThemeListProvider()
     */
    static final String JNDI_NAME = "portal:service/model/ThemeList";

    /**
     * Returns a {@link ThemeListProvider}.
     * 
     * @return a {@link ThemeListProvider}.
     */
    ThemeListProvider getThemeListProvider();
}
