/*
 * Declares a Resource for one action of a portlet descriptor. Its name and type are fixed, while
 * the version, four boolean flags, extra data and an action name parameter can be changed. It also
 * keeps a title and description per Locale. Two separate String-to-String maps, metadata and
 * parameter constants, are each listed through an Enumeration of keys.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Enumeration;

/**
 * Metadata describing a specific action offered by a portlet (or multiple).
 */
public interface PBPortletAction extends Resource {

    /**
     * LOD_N_ENTRIES is 2, one past the highest of the indexes before it.
     */
    int LOD_TITLE = 0;
    int LOD_DESCRIPTION = 1;
    int LOD_N_ENTRIES = 2;

    /**
     * String values of the same type as getActionType; PBPortletActionHome.create takes an
     * actionType String.
     */
    String DEFAULT_PORTLET_ACTION = "DEFAULT_PORTLET_ACTION";
    String SIMPLE_PORTLET_ACTION = "SIMPLE_PORTLET_ACTION";
    String PROPERTY_PROVIDER_ACTION = "PROPERTY_PROVIDER_ACTION";
    String STRUTS_ACTION = "STRUTS_ACTION";

    /**
     * Portlet descriptor, action name and type have getters only; the home's create receives all
     * three.
     */
    ObjectID getPortletDescriptorObjectID();
    String getActionName();
    String getActionType();
    String getVersion();
    void setVersion(String version);
    boolean isActiveOnStartup();
    void setActiveOnStartup(boolean activeOnStartup);
    boolean isInvokedOnMultipleMatch();
    void setInvokedOnMultipleMatch(boolean invokedOnMultipleMatch);
    String getExtraData();
    void setExtraData(String extraData);
    boolean isAllowDiscovery();
    void setAllowDiscovery(boolean allowDiscovery);
    boolean isAllInputsRequired();
    void setAllInputsRequired(boolean allInputsRequired);
    void setActionNameParameter(String actionNameParameter);
    String getActionNameParameter();

    String getTitle(java.util.Locale locale);
    void setTitle(java.util.Locale locale, String title);

    String getDescription(java.util.Locale locale);
    void setDescription(java.util.Locale locale, String description);

    void addLocale(java.util.Locale locale, String title, String description);
    void addLocale(java.util.Locale locale);
    Collection getLocales();
    void removeLocale(java.util.Locale locale);
    void removeLocales();

    Enumeration getMetaDataNames();
    String getMetaData(String key);
    void removeMetaData(String key);
    void removeMetaData();
    void setMetaData(String key, String value);

    Enumeration getParameterConstantNames();
    String getParameterConstantValue(String parameterName);
    void removeParameterConstant(String parameterName);
    void removeParameterConstants();
    void setParameterConstant(String parameterName, String value);
}
