package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.drafts.DeletionMarker;
import com.ibm.wps.datastore.drafts.ResourceDraft;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * A page with a parent and a content parent; an optional theme, skin, transformation and server
 * info; per-markup URLs, data and display options; localized texts; and free-form parameters. The
 * plain parent has no setter here, and only the content parent can be changed, either by object or
 * by OID. setType expects the TYPE_ constants of PageInstanceHome, 101 to 106, not a zero-based
 * index. The type is Cloneable, but isProvided may not carry over to a copy, so read that flag
 * from the original page. setExplicit and setImplicit take no argument, so the state is changed
 * only by calling one or the other.
 */
public interface PageInstance extends ResourceDraft, DeletionMarker, CacheHeaderProvider, Cloneable, CountableIterableLocalized
{
    /**
     * 0x100000 = 1024 × 1024 = 1,048,576. It is the size limit named for markup data, which the
     * accessors below pass as byte arrays.
     */
    public final static int MAX_MARKUP_DATA_SIZE = 0x100000;

    /** @return The object ID of the parent page. */
    public ObjectID getParentObjectID();

    /**
     * Sets the parent page. 
     * @param parent The parent page. If null, then it will detach the parent.
     */
    public void setContentParent(PageInstance parent);

    /** @return The object ID of the content parent page. */
    public ObjectID getContentParentObjectID();

    /** Set the content parent page. */
    public void setContentParentObjectID(ObjectID parentPageOID);

    /**
     * @return Object ID of the transformation instance.
     * <code>null</code> if there is none.
     */
    public ObjectID getTransformationInstanceObjectID();

    /**
     * Set the transformation instance.
     */
    public void setTransformationInstanceObjectID(ObjectID oid);

    /** @param active The active property to set. */
    public void setActive(boolean active);

    /** @return Returns the active property. */
    public boolean isActive();

    public void setAllPortletsAllowed(boolean allPortletsAllowed);
    /**
     * This getter lacks the "is" prefix, so JavaBeans introspection does not pair it with
     * setAllPortletsAllowed as one property. Call both methods by name.
     */
    public boolean allPortletsAllowed();

    /**
     * Get the associated skin object ID.
     * 
     * @return The skin used by this page. Returns <code>null</code> if this page has no associated skin
     */
    public ObjectID getSkinObjectID();

    /**
     * Set the skin used by this page
     * 
     * @param descriptor
     *            The object to be associated with this page
     * @see #getSkinObjectID
     */

    public void setSkin(SkinDescriptor descriptor);

    /** @return The theme used by this page. Returns <code>null</code> if this page has no theme. */
    public ObjectID getThemeObjectID();

    /**
     * Set the theme used by this page
     * @param index The object to be associated with this page
     */ 
    public void setTheme(ThemeDescriptor index);

    /**
     * Set the theme used by this page (by Object ID)
     * @param index The object ID of the theme associated with this page
     * @see #getThemeObjectID
     */
    public void setThemeObjectID(ObjectID index);

    /**
     * Gets the object ID of the {@link ServerInfo} associated with a page. The associated {@link ServerInfo}
     * stores the absolute URL for that size and the base path of the URLs to the resources associated with this page.
     * If no {@code ServerInfo} is associated with the page, access to the resources happens relative to the host name.
     * @return The objectID of the associated {@link ServerInfo}. If no associated {@code ServerInfo} provide {@code null}.
     */
    public ObjectID getServerInfoObjectID();

    /**
     * Sets the {@link ServerInfo} associated with a page.
     * The associated {@link ServerInfo} stores the absolute URL for that size and the base path of the URLs to the resources
     * associated with this page.
     * If a {@code null} serverInfo parameter is provided, the association of the corresponding {@code ServerInfo}
     * is deleted.
     * Calling this method with a serverInfo parameter of the same type as the one already associated results in
     * a {@link IllegalArgumentException}.
     * @param serverInfo {@code ServerInfo} to be associated with the page.
     * @throws IllegalArgumentException in the case of adding a second {@code ServerInfo} of the
     * same or one of the allowed types. Allowed is one each of the types: <i>intranet</i> or <i>extranet</i>
     * and one <i>local</i> can be associated at any given time.
     */
    public void setServerInfo(ServerInfo serverInfo);

    /**
     * @return true if and only if its content was provided by the OBPM 
     * portlet. Caution: this flag may not be propagated to copies, you must
     * check the original for this flag.
     */
    public boolean isProvided();

    /**
     * @param isProvided Sets the provided flag. If false, the obpm flag is also
     * set to false.     
     * @see #isProvided 
     */
    public void setProvided(boolean isProvided);

    /**
     * @return true if is this page is an explicitly defined node; false otherwise.
     * @see #setExplicit()
     * @see #setImplicit()
     */
    public boolean isExplicit();

    /**
     * Sets this node to be explicitly defined.
     * @see #isExplicit()
     */
    public void setExplicit();
    
    /**
     * @return true if is this page is an implicitly defined node; false otherwise.
     * @see #setExplicit()
     * @see #setImplicit()
     */
    public boolean isImplicit();

    /**
     * Sets this node to be implicitly defined.
     * @see #isImplicit()
     */
    public void setImplicit();

    /**
     * Get the page type.  One of the valid page types from 
     * PageInstanceHome
     */
    public int getType();

    /**
     * Set the page type.
     * @param type One of the valid page types from PageInstanceHome
     * @see com.ibm.wps.datastore.PageInstanceHome
     */
    public void setType(int type);
    
    /**
     * Modify the system status of the page. Only system page contents can
     * be viewed by regular users. Also, a system page can be moved from under the
     * content root, where it is typically hidden, (although with the right view permissions,
     * it can be viewed).
     * @param value The system status of the page to set.
     */
    public void setSystem(boolean value);

    /**
    * Get the page system status.
    * @return Returns the page system status.
    * @see #setSystem(boolean)
    */
    public boolean isSystem();
    
    /**
     * Share / un-share the page with the aggregated navigation
     * @param shared true when the page should be shared
     */
    public void setShared(boolean shared);
    
    /**
     * Get the page shared with the aggregated navigation status
     * @return true when page is shared
     */
    public boolean isShared();

    /**
     * Adds a new markup to a page. After calling this method,
     * one should call the method setURL to bind a URL to the markup.
     * @see #setURL
     */
    public void addMarkup(String markup);

    /**
     * Takes the markup together with its URL. The single-argument addMarkup leaves the URL to a
     * later setURL call.
     */
    public void addMarkup(String markup, String url);

    /**
     * Use this method to obtain a list of all markups supported by this page 
     * definition.
     * @return An iterator over markup refs for which URLs are defined for this page
     * @see #addMarkup(String markup, String url)
     */
    public Enumeration<String> getMarkups();

    /**
     * Test if a given markup is supported by this page definition. 
     * @return true if the markupRef is supported by this page instance.
     */
    public boolean supportsMarkup(String markup);

    /**
     * Remove a markup for which a URL is defined. Does nothing if the markup is
     * not defined.
     */
    public void removeMarkup(String markup);

    /**
     * Removes all markups and their URLs defined in this page definition.
     */
    public void removeMarkups();

    /**
     * @return The URL defined in this page definition for the markup.
     * @see #setURL
     */
    public String getURL(String markup);

    /**
     * @see #getURL
     */
    public void setURL(String markup, String url);

    /**
     * @return A copy of the markup data as bytes. null if markup not defined
     * @see #setMarkupDataAsBytes
     */
    public byte[] getMarkupDataAsBytes(String markup);

    /**
     * @see #getMarkupDataAsBytes
     */
    public void setMarkupDataAsBytes(String markup, byte[] data, int offset, int length);

    /**
     * @see #getMarkupDataAsBytes
     */
    public void setMarkupDataAsBytes(String markup, byte[] data);

    /**
     * Get the display option for the markup. The integer returned is a backend specific
     * open ended constant, which should be compared with specific Home used in connection
     * with this resource. See, for example, OBPMHome.DO_REPLACE_PORTLETS
     * @param markup The markup of interest.
     * @return The display option defined for the given markup.
     * @see #setDisplayOption
     */
    public int getDisplayOption(String markup);

    /**
     * Set the display option for the markup.
     * @param m The markup of interest.
     * @param displayOption The display option to set for the markup.
     * @see #getDisplayOption
     */
    public void setDisplayOption(String m, int displayOption);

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
     * Use this method to determine if the obpm instance supports a locale in the real
     * current sense - that it has a title and description for the locale directly
     * specified.
     * @return <code>true</code> iff the obpm resource is supported in the given locale.
     */
    public boolean supportsLocale(java.util.Locale locale);

    /**
     * Use this method to obtain a list (searchables) of locales supported by this resource.
     * The locales list may contain subclasses and reference descriptors.
     * A resource is supported if all it's attributes are supported
     * in the given locale (title, description, forward reference).
     * @return A list of locales supported by this resource.
     */
    public java.util.List<Locale> getSupportedLocales();

    /**
     * Remove a locale - removes all information about titles, descriptions and locales.
     * Does nothing if the locale is not defined.
     */
    public void removeLocale(Locale l);

    /**
     * Removes all locales and their titles and descriptions defined in this resource.
     * @see #removeLocale
     */
    public void removeLocales();

    /**
     * @return Iterator over the parameter names, returns null if there are no parameters
     * @see #setParameter
     */
    public Enumeration<String> getParameterNames();

    /**
     * Sets the value of a given parameter.
     * If null is passed in for the value, then the parameter is removed.
     * @see #getParameterValue
     */
    public void setParameter(String name, String value);

    /** Get the displayed ordinal order for this page */
    public int getOrdinal();

    /** Set the displayed ordinal order for this page */
    public void setOrdinal(int ordinal);

    /**
     * @return The value of the parameter, returns null if there is no such parameter or the value is null.
     * @see #getParameterNames
     */
    public String getParameterValue(String name);

    /**
     * Removes a parameter.
     * Does nothing if the parameter does not exist.
     */
    public void removeParameter(String name);

    /**
     * Remove all parameters from the page.
     */
    public void removeParameters();
}
