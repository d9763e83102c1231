package com.ibm.etools.portal.server.tools.v5;

/**
 * Interface defining the IDs of WebSphere server types.
 */
public interface IWebSphereServerType {

	/**
	 * These IDs are declared as byte, so any new ID must fit in -128..127.
	 */
	final byte BASE_V5 = 17;
	final byte EE_V5   = 18;
	
}
