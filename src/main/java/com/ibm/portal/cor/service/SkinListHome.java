package com.ibm.portal.cor.service;

/**
 * Interface for accessing the SkinListProvider.
 */
public interface SkinListHome {
	/** JNDI name of the SkinList implementation */
	public static final String JNDI_NAME = "portal:service/model/cor/SkinList";

	/**
	 * @return a SkinListProvider object
	 */
	public SkinListProvider getSkinListProvider();
}
