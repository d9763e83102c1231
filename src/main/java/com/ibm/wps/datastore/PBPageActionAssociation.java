package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/** <p> PBPageActionAssociation indicates that a particular portlet action may be called
 * in the context of a specified page, from a specified portlet instance.
 *
 */
public interface PBPageActionAssociation extends Resource {

    /**
     * Localized entry indices, title 0 and description 1; LOD_N_ENTRIES is their count, 2.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_DESCRIPTION = 1;
    public static final int LOD_N_ENTRIES = 2;

    /**
     * The page instance, portlet action and portlet instance IDs have no setters here; they are
     * supplied to PBPageActionAssociationHome.create.
     */
    public ObjectID getPageInstanceObjectID();

    public ObjectID getPortletActionObjectID();

    public ObjectID getPortletInstanceObjectID();

    public String getVersion();

    public void setVersion(String version);

    public String getExtraData();

    public void setExtraData(String extraData);

    public String getTitle(Locale locale);

    public void setTitle(Locale locale, String title);

    public String getDescription(Locale locale);

    public void setDescription(Locale locale, String description);

    /**
     * Adds all & sets an additional locale container object with content.
     */
    public void addLocale(Locale locale, String title, String description);

    /**
     * Adds an existing additional locale container
     */
    public void addLocale(Locale locale);

    /**
     * Returns a ordered list of the available locale
     * @return is a collection of Locale objects ordered by decreasing match
     * of language, country, variant.
     */
    public Collection<Locale> getLocales();

    /**
     * Removes an existing additional locale container
     */
    public void removeLocale(Locale locale);

    /**
     * Removes all existing additional locale containers
     */
    public void removeLocales();
}
