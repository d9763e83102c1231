/*
 * Declares a Resource that ties together a page instance, a portlet action and a portlet instance
 * by ObjectID. It also holds version and extra data strings and a title and description per
 * Locale.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * Represents a PBAction's association to a page.
 */
public interface PBPageActionAssociation extends Resource {
    int LOD_TITLE = 0;
    int LOD_DESCRIPTION = 1;
    int LOD_N_ENTRIES = 2;
    
    /**
     * The three ids have getters only; PBPageActionAssociationHome.create takes all three.
     */
    ObjectID getPageInstanceObjectID();
    ObjectID getPortletActionObjectID();
    ObjectID getPortletInstanceObjectID();

    String getVersion();
    void setVersion(String version);
    String getExtraData();
    void setExtraData(String extraData);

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
