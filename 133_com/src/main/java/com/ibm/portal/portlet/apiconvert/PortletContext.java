/*
 * Presents a legacy Jetspeed portlet context as a javax.portlet context and also as the portal's
 * internal context type. Resources, MIME types, real paths, attributes, init parameters and
 * logging all forward to the wrapped legacy context, so attributes set here are visible to legacy
 * code using the same context. Dispatchers come back through APIConverterFactory, which ties them
 * to the same legacy context, and named dispatchers are refused. The application definition and
 * servlet context are read from the internal context that PortletUtils finds for the legacy one.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.wps.Version;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.std.core.InternalPortletContext;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;

import javax.servlet.ServletContext;

 class PortletContext implements javax.portlet.PortletContext, InternalPortletContext {

    private static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Built once when the class loads by joining the server name and version with a slash, so a
     * name N and version V give "N/V". Every instance returns this same string.
     */
    private static final String SERVER_INFO = new StringBuffer().append( Version.SERVER_NAME ).append("/").append( Version.SERVER_VERSION ).toString();
    private org.apache.jetspeed.portlet.PortletContext jetspeedContext;
    
    PortletContext(org.apache.jetspeed.portlet.PortletContext  jetspeedContext){
        this.jetspeedContext = jetspeedContext;
    }
    
    public java.lang.String getServerInfo() {
        return SERVER_INFO; 
    }
    
    public javax.portlet.PortletRequestDispatcher getRequestDispatcher(java.lang.String path) {
        // The path is not checked here; it is stored in the dispatcher and used only when include
        // runs.
        return APIConverterFactory.getInstance().getPortletRequestDispatcher(jetspeedContext,path);
    }

    public javax.portlet.PortletRequestDispatcher getNamedDispatcher(java.lang.String name) {
        // Throws for every name, so callers must dispatch by path through getRequestDispatcher
        // instead.
        throw new UnsupportedOperationException("Named disptchers are not supported in the legacy API");        
    }

    public InputStream getResourceAsStream(java.lang.String path){
        return jetspeedContext.getResourceAsStream(path); 
    }

    /**
     * Together with getMinorVersion, fixed at 1 and 0, so the wrapper always reports API version
     * 1.0 whatever the wrapped legacy context is.
     */
    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public java.lang.String getMimeType(java.lang.String file) {
        return jetspeedContext.getMimeType(file);
    }

    public java.lang.String getRealPath(java.lang.String path) {
        return jetspeedContext.getRealPath(path);
    }

    public Set getResourcePaths(java.lang.String path) {
        return jetspeedContext.getResourcePaths(path);
    }
    
    public URL getResource(java.lang.String path) throws MalformedURLException {
        return jetspeedContext.getResource(path);
    }

    public java.lang.Object getAttribute(java.lang.String name) {
        return jetspeedContext.getAttribute( name);
    }

    public Enumeration getAttributeNames() {
        return  jetspeedContext.getAttributeNames();
    }
   
    public java.lang.String getInitParameter(java.lang.String name) {
        return jetspeedContext.getInitParameter( name );
    }

    public Enumeration getInitParameterNames() {
        return jetspeedContext.getInitParameterNames();
    }

    public void log(java.lang.String msg) {
        jetspeedContext.log(msg);
    }

    public void log(java.lang.String message, java.lang.Throwable throwable) {
        jetspeedContext.log( message, throwable );
    }

    public void removeAttribute(java.lang.String name) {
        jetspeedContext.removeAttribute( name );
    }

    public void setAttribute(java.lang.String name, java.lang.Object object) {
        jetspeedContext.setAttribute( name, object );
    }

   	 public java.lang.String getPortletContextName(){
		return jetspeedContext.getServletContextName();
	}
	
	public PortletApplicationDefinition getPortletApplicationDefinition(){
		return PortletUtils.getInternalContext( jetspeedContext ).getPortletApplicationDefinition();
	}  
	
	public ServletContext getServletContext(){
		return PortletUtils.getInternalContext( jetspeedContext ).getServletContext();
	}
}
