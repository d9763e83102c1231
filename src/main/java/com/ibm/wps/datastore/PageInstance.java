/*
 * Defines a stored page node: a Resource that also supplies cache headers. It carries a parent and
 * a separate content parent, and links to a transformation instance, skin, theme and server info.
 * It also holds state flags, per-MIME-type markup settings, per-locale titles and descriptions,
 * named string parameters and an ordinal. Related objects are set by passing page or descriptor
 * objects, but most are read back as ObjectIDs. PageInstanceHome creates and queries these pages.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Enumeration;
import java.util.Locale;

public interface PageInstance extends Resource, CacheHeaderProvider
{
    /**
     * Only a getter is declared for this parent, while the content parent below has its own
     * setters, so the two links are handled separately.
     */
    ObjectID getParentObjectID();

    /**
     * The content parent can be set either from a page object here or from its ObjectID through
     * setContentParentObjectID.
     */
    void setContentParent(PageInstance parentPage);
    ObjectID getContentParentObjectID();
    void setContentParentObjectID(ObjectID contentParentObjectID);

    ObjectID getTransformationInstanceObjectID();
    void setTransformationInstanceObjectID(ObjectID tranformationInstanceObjectID);

    void setActive(boolean active);
    boolean isActive();

    void setAllPortletsAllowed(boolean allPortletsAllowed);
    boolean allPortletsAllowed();

    /**
     * Skin, theme and server info are each set by passing a descriptor or info object, but read
     * back only as an ObjectID.
     */
    ObjectID getSkinObjectID();
    void setSkin(SkinDescriptor skin);
    ObjectID getThemeObjectID();
    void setTheme(ThemeDescriptor theme);

    ObjectID getServerInfoObjectID();
    void setServerInfo(ServerInfo serverInfo);

    boolean isProvided();
    void setProvided(boolean provided);

    /**
     * The explicit and implicit setters take no argument, so the mode is switched by calling one
     * setter or the other rather than by passing a flag.
     */
    boolean isExplicit();
    void setExplicit();
    boolean isImplicit();
    void setImplicit();

    /**
     * No setter is declared here; PageInstanceHome's create methods take the type as an int, and
     * that interface declares TYPE_ constants for it.
     */
    int getType();

    void setSystem(boolean system);
    boolean isSystem();

    void setShared(boolean shared);
    boolean isShared();

    /**
     * Markups are keyed by MIME type string; the one-argument form adds a type without a URL, and
     * the URL and display option below are looked up by the same MIME string.
     */
    void addMarkup(String mime);
    void addMarkup(String mime, String url);
    Enumeration getMarkups();
    boolean supportsMarkup(String mime);
    void removeMarkup(String mime);
    void removeMarkups();

    String getURL(String mime);
    void setURL(String mime, String url);

    /**
     * @return A copy of the markup data as bytes. null if markup not defined
     */
    byte[] getMarkupDataAsBytes(String markup);
    int getDisplayOption(String mime);
    void setDisplayOption(String mime, int displayOption);

    /**
     * Titles and descriptions are keyed by Locale; addLocale registers a locale either with its
     * title and description or on its own.
     */
    String getTitle(Locale titleLocale);
    void setTitle(Locale titleLocale, String title);

    String getDescription(Locale titleLocale);
    void setDescription(Locale titleLocale, String description);

    void addLocale(Locale titleLocale, String title, String description);
    void addLocale(Locale titleLocale);
    Enumeration getLocales();

    /**
     * @return the locales in which all attributes of this page (title, description) are given
     */
    java.util.List<Locale> getSupportedLocales();
    boolean supportsLocale(Locale titleLocale);
    void removeLocale(Locale titleLocale);
    void removeLocales();

    /**
     * Parameters are named string values, listed through getParameterNames and read one at a time
     * with getParameterValue.
     */
    Enumeration getParameterNames();
    void setParameter(String name, String value);
    int getOrdinal();
    void setOrdinal(int ordinal);

    String getParameterValue(String name);
    void removeParameter(String name);
    void removeParameters();
}
