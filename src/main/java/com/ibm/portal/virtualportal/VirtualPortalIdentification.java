package com.ibm.portal.virtualportal;

import com.ibm.portal.ObjectID;

/**
 * Identifies the current virtual portal that is the objects have the possibility to belong to.
 */

public interface VirtualPortalIdentification
{
	/**
	 * The JNDI name of the current VirtualPortalIdentification.
	 */
	static final String JNDI_NAME = "portal:service/virtualportal/VirtualPortalIdentification";

	/**
	 * Returns true if there exists a virtual portal on the thread context.
	 * 
	 * @return true if there exists a virtual portal on the thread context
	 */
	public boolean isVirtualPortalIDSet();

	/**
	 * Returns a virtual portal ID from the current thread context.
	 * 
	 * @return a virtual portal ID from the current thread context
	 */
	public ObjectID getVirtualPortalID();

}
