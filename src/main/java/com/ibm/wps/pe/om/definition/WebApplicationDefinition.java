package com.ibm.wps.pe.om.definition;

/**
 * Definition of a web application.
 * @see org.apache.pluto.om.servlet.WebApplicationDefinition
 */
public interface WebApplicationDefinition extends org.apache.pluto.om.servlet.WebApplicationDefinition, com.ibm.portal.Identifiable, com.ibm.portal.TimeStamped {

    /** Copyright */
    public static final String COPYRIGHT =
          "Licensed Materials - Property of IBM, "
        + "5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /** @return the portal's object ID of this web application */
    public com.ibm.portal.ObjectID getId();

    /** Gets the guid of the web application */
    public String getGuid();

    /** true if the entity is active, false otherwise */
    public boolean isActive();

    /**
     * Determines if the web application can be removed.
     */
    public boolean isRemoveable();

    /** Gets the file name of the web application */
    public String getFileName();
    
    /**
     * Gets the major version of this object.
     * 
     * @return the major version
     */
    public Integer getMajorVersion();
    
    /**
     * Gets the minor version of this object.
     * 
     * @return the minor version
     */
    public Integer getMinorVersion();

	/**
	 * Determines whether a portlet of the application wants an anonymous session or not.
	 */
	public boolean needsAnonymousSession();
    
    /**
     * Determines if this object is a standard web application definition.
     * 
     * @return <code>true</code> if this object is a standard definition
     */
    public boolean isStandard();
    
    /**
     * Returns the class loader of this definition.
     * 
     * @return this object's class loader
     */
    public ClassLoader getClassLoader() throws javax.portlet.UnavailableException;

    /**
     * Returns the portlet API the application is written to.
     */
    public com.ibm.portal.portlet.PortletAPIVersion getAPIVersion();

    /**
     * Returns the servlet context of the running application.
     */
    public javax.servlet.ServletContext getServletContext() throws javax.portlet.UnavailableException;

    /**
     * Returns the public render parameter that the application declares under the identifier.
     */
    public PublicRenderParameter getPublicRenderParameter(String identifier);
    
}
