package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Locale;

/**
 * This class represents a combination of a portlet parameter in the page builder. The portlet
 * parameter is the actual binding of a parameter used in the action of a portlet. For example, the
 * special action "do" has a parameter called "page" and are used as /do/page.
 */

public interface PBPortletParameter extends Resource, CountableIterableLocalized
{

    /**
     * Index of the title among the localized entries. LOD_N_ENTRIES counts these indices.
     */
    public final static int LOD_TITLE = 0;

    public final static int LOD_DESCRIPTION = 1;

    /**
     * Number of localized entries: title at 0 and description at 1 make 2.
     */
    public final static int LOD_N_ENTRIES = 2;

    /**
     * These are the invocation binding types returned by getInvocationBindingType. For request and
     * session bindings, the parameter name equals the property name. For ACTION_PARAMETER it is
     * the path segment after the slash, for example "page" in /do/page.
     */
    public final static String REQUEST_ATTRIBUTE = "REQUEST_ATTRIBUTE";

    public final static String REQUEST_PARAMETER = "REQUEST_PARAMETER";

    /**
     * This is the only binding that takes its name from the action path rather than from the
     * property.
     */
    public final static String ACTION_PARAMETER = "ACTION_PARAMETER";

    public final static String SESSION = "SESSION";

    /**
     * @return The {@link PortletAction} for which this {@link PortletParameter} was defined.
     */
    public ObjectID getPortletActionObjectID();

    /**
     * @return The property corresponding to this parameter.
     */
    public ObjectID getPortletPropertyObjectID();

    /**
     * Get the name of the parameter. For request and session parameters, this is the same name as
     * the property. For action parameters this is the name after the slash. For example, /do/page
     * would make the page the portlet parameter and "page" the name of this parameter. For example,
     * for getting and setting request parameters, get and set request attributes.
     * 
     * @return The name of the parameter.
     */
    public String getParameterName();

    /**
     * A plain version string that this interface does not interpret.
     */
    public String getVersion();

    public void setVersion(String version);

    /**
     * @return One of {@value #REQUEST_ATTRIBUTE}, {@value #REQUEST_PARAMETER}, {@value #ACTION_PARAMETER}
     *         or {@value #SESSION}.
     */
    public String getInvocationBindingType();

    /**
     * An opaque string that this interface does not interpret.
     */
    public String getExtraData();

    public void setExtraData(String string);

    /**
     * Should this parameter be present (with a null value) if the property is null?
     * 
     * @return Whether the parameter is present if the property is null.
     */
    public boolean isPresentIfNull();

    /**
     * Set whether this parameter should be present if the property is null.
     * 
     * @see #isPresentIfNull()
     */
    public void setPresentIfNull(boolean presentIfNull);

    /**
     * @return The title in the given locale. <code>null</code> if there is no title for the given
     *         locale.
     * @see #setTitle
     */
    public String getTitle(Locale locale);

    /**
     * Set the title for a given locale.
     * 
     * @see #getTitle
     */
    public void setTitle(Locale locale, String title);

    /**
     * @return The description in the given locale. <code>null</code> if there is no title for the
     *         given locale.
     * @see #setDescription
     */
    public String getDescription(Locale locale);

    /**
     * Set the description for a given locale.
     * 
     * @see #getDescription
     */
    public void setDescription(Locale locale, String description);

    /**
     * Add a locale, title and description to this resource.
     * 
     * @see #getTitle
     * @see #getDescription
     */
    public void addLocale(Locale l, String title, String description);

    /**
     * Add a locale without specifying the title or description.
     */
    public void addLocale(Locale l);

    /**
     * @return Iterator over the locales of the title and description.
     */
    public CountableIterableListModel<Locale> getLocales();

    /**
     * Removes the title and description for a given locale if it exists.
     */
    public void removeLocale(Locale l);

    /**
     * Removes all titles and descriptions.
     */
    public void removeLocales();

}
