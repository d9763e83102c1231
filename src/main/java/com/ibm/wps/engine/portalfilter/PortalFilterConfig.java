package com.ibm.wps.engine.portalfilter;

import java.util.Enumeration;

import javax.servlet.ServletContext;

/**
 * <p>
 * Passed by Portal into a Portal Filter during initialization time.
 * Hereby the filter can read the initial configuration parameter gained from deployment descriptors. 
 * </p>
 */

public interface PortalFilterConfig
{
	/**
	 * Implicitly public static final, like every interface field. By the contract below, names
	 * from getInitParameterNames exist, so getInitParameter returns non-null for them and null
	 * only for unknown names.
	 */
	String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returns the filter-name of this filter as defined in the deployment descriptor.
	 * 
	 * @return filter-name value
	 */
	public String getFilterName();


	/**
	 * Returns a reference to the servlet context in which the caller is executing.
	 * 
	 * @return the ServletContext object
	 */
	public ServletContext getServletContext();


	/**
	 * Returns a <code>String</code> contain the value of the named initialization parameter,
	 * or null if the parameter does not exist.
	 * 
	 * @param name   a <code>String</code> specifying the name of the initialization parameter
	 * @return a <code>String</code> containing the value of the initialization parameter
	 */
	public String getInitParameter(String name);
	
	
	/**
	 * Returns the names of the servlet's initialization parameters as an <code>Enumeration</code>
	 * of <code>String</code> objects, or an empty <code>Enumeration</code> if the servlet has no
	 * initialization parameters.
	 * @return an <code>Enumeration</code> of <code>String</code> objects containing the names of 
	 *         the servlet's initialization parameters
	 */
	public Enumeration getInitParameterNames();
}
