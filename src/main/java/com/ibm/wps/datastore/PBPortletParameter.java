package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/** <p> PBPortletParameter represents the configuration data of a parameter
 * of a portlet action or of a portlet property and provides access to it.</p>
 */
public interface PBPortletParameter extends Resource {

    /**
     * Localized entry indices, title 0 and description 1; LOD_N_ENTRIES is their count, 2.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_DESCRIPTION = 1;
    public static final int LOD_N_ENTRIES = 2;

    /**
     * Invocation binding types, as returned by getInvocationBindingType; the value is passed to
     * PBPortletParameterHome.create and has no setter.
     */
    public final static String REQUEST_ATTRIBUTE = "REQUEST_ATTRIBUTE";

    public final static String REQUEST_PARAMETER = "REQUEST_PARAMETER";

    public final static String ACTION_PARAMETER = "ACTION_PARAMETER";

    public final static String SESSION = "SESSION";

    /**
     * A parameter belongs to a portlet action or a portlet property; PBPortletParameterHome.create
     * takes both, and its finders select by one of them.
     */
    public ObjectID getPortletActionObjectID();

    public ObjectID getPortletPropertyObjectID();

    public String getParameterName();

    public String getVersion();

    public void setVersion(String version);

    public String getInvocationBindingType();

    public String getExtraData();

    public void setExtraData(String extraData);

    public boolean isPresentIfNull();

    public void setPresentIfNull(boolean presentIfNull);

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
