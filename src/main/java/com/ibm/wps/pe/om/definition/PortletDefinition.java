package com.ibm.wps.pe.om.definition;

/**
 * Definition of a portlet.
 * @see org.apache.pluto.om.portlet.PortletDefinition
 */
public interface PortletDefinition extends org.apache.pluto.om.portlet.PortletDefinition, com.ibm.portal.Identifiable,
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

    /** @return the portal's object ID of this portlet definition */
    public com.ibm.portal.ObjectID getId();

    public ServletDefinition getServletDefinition();

    public com.ibm.portal.portletmodel.PortletPreferences getPortletPreferencesLayer();

    /**
     * true if the entity is active, false otherwise
     * 
     * @return boolean flag
     */
    public boolean isActive();

    /** @return the locales that the portlet supports */
    public com.ibm.portal.ListModel<java.util.Locale> getLocales();
    
    /**
     * Returns whether this is a standard portlet definition.
     * 
     * @return true if this is a standard portlet definition
     */
    public boolean isStandard();

    public int getCacheExpiration();

    public com.ibm.wps.util.RemoteCacheInfo.Scope getRemoteCacheScope();

    public boolean getRemoteCacheDynamic();

    public com.ibm.portal.MetaData getMetaData();

    public String getTitle(java.util.Locale locale);

    public String getKeywords(java.util.Locale locale);

    public com.ibm.portal.ListModel<javax.portlet.PortletMode> getPortletModes() throws com.ibm.portal.ModelException;

    /** @return the portlet modes supported for the markup */
    public com.ibm.portal.ListModel<javax.portlet.PortletMode> getPortletModes(String markup) throws com.ibm.portal.ModelException;

    public boolean supportsPortletMode(javax.portlet.PortletMode portletMode) throws com.ibm.portal.ModelException;

    /** @return whether the portlet mode is supported for the markup */
    public boolean supportsPortletMode(javax.portlet.PortletMode portletMode, String markup) throws com.ibm.portal.ModelException;

    /** @return the provider of the portlet's communication endpoints (its actions and properties) */
    public com.ibm.portal.portletmodel.CommunicationEndpointProvider getEndpointProvider();
    
    
}
