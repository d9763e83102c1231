package com.ibm.portal.cor.service;

/**
 * Interface for accessing the ThemeListProvider.
 */
public interface ThemeListHome {
	/** JNDI name of the ThemeList implementation */
	public static final String JNDI_NAME = "portal:service/model/cor/ThemeList";

	/**
	 * @return a ThemeListProvider object
	 */
	public ThemeListProvider getThemeListProvider();
}
