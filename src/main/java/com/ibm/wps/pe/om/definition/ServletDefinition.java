package com.ibm.wps.pe.om.definition;

import java.util.Enumeration;

import javax.portlet.WindowState;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * Definition of a portlet servlet.
 * @see org.apache.pluto.om.servlet.ServletDefinition
 */
public interface ServletDefinition extends org.apache.pluto.om.servlet.ServletDefinition, com.ibm.portal.Identifiable,
        com.ibm.portal.TimeStamped, com.ibm.portal.admin.MarkupCapable {

    /**
     * Copyright
     */
    public static final String COPYRIGHT =
          "Licensed Materials - Property of IBM, "
        + "5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /** @return the portal's object ID of this servlet definition */
    public com.ibm.portal.ObjectID getId();

    public WebApplicationDefinition getWebApplicationDefinition();

    public boolean supportsPortletMode(javax.portlet.PortletMode portletMode) throws com.ibm.portal.ModelException;

    /** @return whether the portlet mode is supported for the MIME type */
    public boolean supportsPortletMode(javax.portlet.PortletMode portletMode, String mimeType) throws com.ibm.portal.ModelException;

    public com.ibm.portal.IterableListModel<PublicRenderParameter> getPublicRenderParameters();

    public PublicRenderParameter getPublicRenderParameter(String identifier);

    public PublicRenderParameter getPublicRenderParameter(javax.xml.namespace.QName name);

    public com.ibm.portal.portletmodel.PortletPreferences getPortletPreferencesLayer();

    public com.ibm.portal.MetaData getInitParameters();

    public com.ibm.portal.MetaData getMetaData();

    public com.ibm.portal.ListModel<javax.portlet.PortletMode> getPortletModes() throws com.ibm.portal.ModelException;

    /** @return the portlet modes supported for the markup */
    public com.ibm.portal.ListModel<javax.portlet.PortletMode> getPortletModes(String markupName) throws com.ibm.portal.ModelException;

    public boolean supportsWindowState(javax.portlet.WindowState windowState) throws com.ibm.portal.ModelException;

    /** @return whether the window state is supported for the markup */
    public boolean supportsWindowState(javax.portlet.WindowState windowState, String markupName) throws com.ibm.portal.ModelException;

    public com.ibm.portal.ListModel<java.util.Locale> getLocales();

    public String getTitle(java.util.Locale locale);
    
    /**
     * Returns the name of the abstract portlet.
     * 
     * @return String the name of the abstract portlet
     */
    public String getAbstractPortletName();
    
    /**
     * true if the entity is active, false otherwise
     * @return true if the entity is active, false otherwise
     */
    public boolean isActive();

    /**
     * Return an enumeration of the window states supported by this portlet.
     * @return an Enumeration of the window states supported by this portlet.
     */
    public Enumeration getSupportedStates();
    
    /**
     * Return whether this portlet supports the given legacy PortletWindow.State.
     * @param state the PortletWindow.State to check
     * @return true if the window state is supported else false
     */
    public boolean supportsState(PortletWindow.State state);

    
    /**
     * Return whether this portlet supports the given WindowState.
     * @param state the WindowState to check
     * @return true if the window state is supported else false
     */
    public boolean supportsState(WindowState state);
    
    
    /**
     * Returns the listener flags of this portlet.
     * @return an integer flag
     */
    public int getListeners();
    
    /**
     * Return the URL-pattern for the portlet servlet.
     * @return the URL-pattern for the portlet servlet.
     */
    public String getServletMapping();
    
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
     * Returns a boolean that indicates whether this portlet uses a shared cache.
     * 
     * @return  boolean indicating shared cache usage.
     */
    public boolean isSharedCache();
    
    /**
     * Returns the cache expiration of this portlet.
     * 
     * @return the cache expiration
     */
    public int getCacheExpiration();
    
    /**
     * Returns a set of the content types supported by the portlet and the supported 
     * modes per content type.
     * 
     * @return set of supported content types
     */
     public ContentTypeSet getContentTypeSet();
     
     /**
      * Returns the name of the resource bundle associated with this portlet.
      * 
      * @return The name of the resource bundle
      */
     public String getResourceBundleName();
     
     /**
      * If a portlet validator has been defined in the JSR168 deployment
      * descriptor, return its name so that the portlet class loader can
      * later load the class.
      * 
      * @return the name of the portlet validator defined in the JSR168 deployment
      * descriptor, or null if none is defined.
      */
     public String getValidatorClassName();
    
    /**
     * Returns whether this is a standard portlet servlet definition.
     * 
     * @return true if this is a standard definition
     */
    public boolean isStandard();

    /**
     * Return whether the portlet's remote cache setting is dynamic.
     */
    public boolean getRemoteCacheDynamic();

    /**
     * Return the scope of the portlet's remote cache setting.
     */
    public com.ibm.wps.util.RemoteCacheInfo.Scope getRemoteCacheScope();

    /**
     * Return whether the portlet's preferences may be layered (not in compatibility mode).
     */
    public boolean supportsPreferenceHierarchies();

    /**
     * The portlet name is the servlet name.
     */
    public String getPortletName();
    

    /**
     * Returns the dispatcher to this servlet in its own web application.
     */
    public javax.servlet.RequestDispatcher getRequestDispatcher() throws javax.portlet.UnavailableException;
}
