package com.ibm.wps.pe.om.definition;

import com.ibm.portal.ObjectID;

import java.io.IOException;

import javax.portlet.UnavailableException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Enhancements to the object model web application definition.
 */
public interface WebApplicationDefinition extends org.apache.pluto.om.servlet.WebApplicationDefinition
{
	/**
	 * Returns the application's Portal guid.
	 * @return the application's Portal guid.
	 */
	public String getGuid();
	/**
	 * Returns the flag determining if the web application is active. 
	 * @return the flag determining if the web application is active
	 */
	public boolean isActive();	
	/**
	 * Returns <code>true</code> if the web application can be removed.
	 */
	public boolean isRemoveable();
	
	/**
	 * Returns the file name of the web application installation file
	 */
	public String getFileName();

	/**
	 * Return an Integer whose value of the major version number found for the <version> element in the portlet application
	 * deployment descriptor.
	 */
	public Integer getMajorVersion();
	
	/**
	 * Return an Integer whose value of the minor version number found for the <version> element in the portlet application
	 * deployment descriptor. 
	 */
	public Integer getMinorVersion();
	
	/**
	 * Determines whether a portlet of the application wants an anonymous session or not.
	 */
	public boolean needsAnonymousSession();

    /**
     * Provides the flag, which allows to determine if the application is standard compliant or not. 
     * @return boolean value
     */
    public boolean isStandard();	
	
	/**
	 * Returns a reference to the class loader associated to the web application.
	 * @return a reference to the class loader associated to the web application.
	 * @throws UnavailableException if there was a problem with starting the application.
	 */
	public ClassLoader getClassLoader() throws UnavailableException;

	/**
	 * Invalidates the http session in the context of the jetspeed request/response objects. 
	 * @param request the portlet container's request wrapper surrogating as the original request received by the servlet container.
	 * @param response the portlet container's response wrapper surrogating as the original response received by the servlet container 
	 * @throws ServletException generic servlet exception thrown by invoke of invalidate session
	 * @throws IOException about real I/O problems
	 * @throws UnavailableException if there was a problem with starting the application.
	 */
	public void invalidateSession(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException, UnavailableException;

	/**
	 * Clones the portlet session from the source to the target session scope in the web module.
     * 
     * @param request the portlet container's request wrapper surrogating as the original request received by the servlet container.
     * @param response the portlet container's response wrapper surrogating as the original response received by the servlet container 
     * @param sourceSessionScope the source session scope
     * @param targetSessionScope the target session scope
     * @throws ServletException generic servlet exception thrown while cloning the session
     * @throws IOException about real I/O problems
     * @throws UnavailableException if there was a problem with cloning the session in the application.
     */
    public void clonePortletSessionInWebModule(HttpServletRequest request, HttpServletResponse response,
        ObjectID sourceSessionScope, ObjectID targetSessionScope)  throws ServletException, IOException, UnavailableException;
    
    
}
