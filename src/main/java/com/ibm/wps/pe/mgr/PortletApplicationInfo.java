/*
 * Read access to an application's name, portlets and portlet applications.
 */
package com.ibm.wps.pe.mgr;

import java.util.List;

public interface PortletApplicationInfo {

	String getName();
	List getPortlets();
	List getPortletApplications();
}
