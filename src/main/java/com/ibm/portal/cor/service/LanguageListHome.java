package com.ibm.portal.cor.service;

/**
 * Interface for accessing the LanguageListProvider.
 */
public interface LanguageListHome {

	/** JNDI name of the LanguageList implementation */
	public static final String JNDI_NAME = "portal:service/model/cor/LanguageList";

	/** @return a LanguageListProvider object */
	public LanguageListProvider getLanguageListProvider();

}
