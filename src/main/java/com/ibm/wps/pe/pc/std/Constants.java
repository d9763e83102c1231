package com.ibm.wps.pe.pc.std;

/**
 * <p>Constants used by portlet invokers</p>
 * 
 */
public class Constants {

	/**
	 * <p>The name under which a portlet's entity changes are passed.<p>
	 */
	public static final String PORTLET_ENTITY_CHANGES = "com.ibm.wps.pe.pc.std.PortletEntityChanges";
}
