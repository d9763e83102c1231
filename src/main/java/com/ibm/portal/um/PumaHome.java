package com.ibm.portal.um;

import javax.servlet.ServletRequest;

/**
 * Instances of this inteface are the starting point to access the PUMA API. 
 * <p>
 * To get an instance of <code>PumaHome</code> you must lookup the JNDI named PumaHome.JNDI_NAME,
 * which is included in the WebSphere Portal service namespace.
 * <pre>
 * // Declare reference to PUMA 
 * PumaHome pumaHome = null;
 * 
 * // Lookup PUMA Home factory 
 * try {
 *   Context jndiContext = new javax.naming.InitialContext();
 *   pumaHome = (PumaHome) jndiContext.lookup("portal:service/usermanagement/Puma");
 * } 
 * catch (Exception e) {
 * // handle exception
 * }
 * </pre>
 * After that you may access PumaProfile, PumaLocator or PumaController by the following methods:
 * <table>
 * <tr><th>Method of this object</th><th>Result object</th><th>description</th></tr>
 * <tr><td>getProfile</td><td>PumaProfile</td><td>Access to PUMA profile information</td></tr>
 * <tr><td>getLocator</td><td>PumaLocator</td><td>Search capabilities against PUMA</td></tr>
 * <tr><td>getController</td><td>PumaController</td><td>Access to any PUMA profile operations</td></tr>
 * </table>
 * </p>
 */
public interface PumaHome {

/**
 * Name of JNDI component to access Puma. You must use this constant to lookup the PumaHome object.
 */
	public final static String JNDI_NAME = "portal:service/usermanagement/Puma";

/**
 * Returns a PumaProfile which can be used to query with details about the PUMA profile.
 * @param request The servlet request associated with the caller.
 * @return Returns an <code>PumaProfile</code> instance.
 */
	PumaProfile getProfile(ServletRequest request);
	
/**
 * Returns a PumaLocator which can be used to access search capabilities.
 * @param request Servlet Request
 * @return Returns an <code>PumaLocator</code> instance.
 */
	PumaLocator getLocator(ServletRequest request);
	
/**
 * Returns a PumaController which can be used to access profile operations.
 * @param request Servlet Request
 * @return Returns an <code>PumaController</code> instance.
 */
	PumaController getController(ServletRequest request);

	/** The profile of the current user, for code that runs in the portal without a request at hand. */
	PumaProfile getProfile();

	/** The locator of the current user's scope, without a request at hand. */
	PumaLocator getLocator();

	/** The controller of the current user's scope, without a request at hand. */
	PumaController getController();

	/** The user management environment: virtual principals and store settings. */
	PumaEnvironment getEnvironment();
}
