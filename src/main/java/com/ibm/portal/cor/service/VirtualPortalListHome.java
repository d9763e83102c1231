package com.ibm.portal.cor.service;

/**
 * Interface for accessing the VirtualPortalListProvider.
 */
public interface VirtualPortalListHome {
	/** JNDI name of the VirtualPortalList implementation */
	public static final String JNDI_NAME = "portal:service/model/cor/VirtualPortalList";

	/**
	 * @return a VirtualPortalListProvider object
	 */
	public VirtualPortalListProvider getVirtualPortalListProvider();
}
