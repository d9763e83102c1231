/*
 * Declares a Resource for one wiring parameter that refers to a portlet action and a portlet
 * property by ObjectID. Its name and invocation binding type are fixed. The version, extra data
 * and present-if-null flag can be changed, and a title and description are kept per Locale.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * Wiring parameter of a PBPortletAction.
 */
public interface PBPortletParameter extends Resource {
    int LOD_TITLE = 0;
    int LOD_DESCRIPTION = 1;
    int LOD_N_ENTRIES = 2;
    
    /**
     * String constants of the same type as getInvocationBindingType, which has no setter;
     * PBPortletParameterHome.create takes that value as invocationBindingType.
     */
    String REQUEST_ATTRIBUTE = "REQUEST_ATTRIBUTE";
    String REQUEST_PARAMETER = "REQUEST_PARAMETER";
    String ACTION_PARAMETER = "ACTION_PARAMETER";
    String SESSION = "SESSION";

    ObjectID getPortletActionObjectID();
    ObjectID getPortletPropertyObjectID();

    String getParameterName();
    String getVersion();
    void setVersion(String version);
    String getInvocationBindingType();
    String getExtraData();
    void setExtraData(String extraData);
    boolean isPresentIfNull();
    void setPresentIfNull(boolean set);

    String getTitle(java.util.Locale locale);
    void setTitle(java.util.Locale locale, String title);
    String getDescription(java.util.Locale locale);
    void setDescription(java.util.Locale locale, String description);
    void addLocale(java.util.Locale locale, String title, String description);
    void addLocale(java.util.Locale locale);
    Collection getLocales();
    void removeLocale(java.util.Locale locale);
    void removeLocales();
}
