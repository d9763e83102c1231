package com.ibm.portal.cor.service;

/**
 * Interface for accessing the MarkupListProvider.
 */
public interface MarkupListHome {

	/** JNDI name of the MarkupList implementation */
	public static final String JNDI_NAME = "portal:service/model/cor/MarkupList";

	/** @return a MarkupListProvider object */
	public MarkupListProvider getMarkupListProvider();

}
