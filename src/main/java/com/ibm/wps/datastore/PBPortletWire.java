package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.drafts.ResourceDraft;

import java.util.Enumeration;
import java.util.Locale;

/**
 * A wire links a source portlet instance in its source composition to a target portlet instance in
 * its target composition. Action wires use the parameter endpoints and property wires use the
 * property endpoints. Unlike PBPortletAction and PBPortletParameter, this type extends
 * ResourceDraft, and setOrdinal is documented to work only on a draft. Ordinals count separately
 * within each pair of source composition and source portlet instance. So two wires with different
 * sources can both hold ordinal 0, and a wire moved to another source needs an ordinal valid in
 * that group. A user descriptor OID of "0" marks a default wire, so a user-specific wire must not
 * carry that ID. The parameter constants are keyed by name, and setting an existing name replaces
 * its value rather than adding a second entry.
 */
public interface PBPortletWire extends ResourceDraft, Cloneable, CountableIterableLocalized
{

    /**
     * Index of the title among the localized entries.
     */
    public final static int LOD_TITLE = 0;

    public final static int LOD_DESCRIPTION = 1;

    /**
     * Number of localized entries: title at 0 and description at 1 make 2.
     */
    public final static int LOD_N_ENTRIES = 2;

    /**
     * Get the ObjectID of the user descriptor where this wire is defined. The special
     * "0" ObjectID is reserved for a default wire.
     * @return the ObjectID of the user descriptor where this wire is defined.
     */
    public ObjectID getUserDescriptorObjectID();

    /**
     * Set the ObjectID of the user descriptor where this wire is defined. The special
     * "0" ObjectID is reserved for a default wire.
     */
    public void setUserDescriptorObjectID(ObjectID userDescriptorObjectID);

    /**
     * Gets the relative order of the {@link PortletWire} among all {@link PortletWire}s with the same {@link #getSourceCompositionObjectID()} and {@link #getSourcePortletInstanceObjectID()}.
     * The valid range starts at 0.
     * @return The ordinal for the {@link PortletWire}.
     */
    public int getOrdinal();

    /**
     * Sets the relative order of the {@link PortletWire} among all {@link PortletWire}s with the same {@link #getSourceCompositionObjectID()} and {@link #getSourcePortletInstanceObjectID()}.
     * The valid range starts at 0.
     * <p>
     * <strong>Attention</strong>: Changing this ordinal only works when used in a {@link PortletWireDraft}. <strong>Do not use in {@link PortletWire}!</strong>
     * @param ordinal The new desired position of the {@link PortletWire} among all {@link PortletWire}s with the same {@link #getSourceCompositionObjectID()} and {@link #getSourcePortletInstanceObjectID()}.
     */
    public void setOrdinal(int ordinal);

    /**
     * Get the composition of the source portlet instance.
     * @return the composition of the source portlet instance.
     */
    public ObjectID getSourceCompositionObjectID();

    /**
     * Set the composition of the source portlet instance.
     */
    public void setSourceCompositionObjectID(ObjectID sourceCompositionObjectID);

    /**
     * Get the source portlet instance.
     * @return the source portlet instance.
     */
    public ObjectID getSourcePortletInstanceObjectID();

    /**
     * Set the source portlet instance.
     */
    public void setSourcePortletInstanceObjectID(ObjectID sourcePortletInstanceObjectID);

    /**
     * Get the source portlet parameter (for action wires).
     * @return the source portlet parameter.
     */
    public ObjectID getSourcePortletParameterObjectID();

    /**
     * Set the source portlet parameter (for action wires).
     */
    public void setSourcePortletParameterObjectID(ObjectID sourcePortletParameterObjectID);

    /**
     * Get the source portlet property (for property wires).
     * @return the source portlet property.
     */
    public ObjectID getSourcePortletPropertyObjectID();

    /**
     * Set the source portlet property (for property wires).
     */
    public void setSourcePortletPropertyObjectID(ObjectID sourcePortletPropertyObjectID);

    /**
     * Get the composition of the target portlet instance.
     * @return the composition of the target portlet instance.
     */
    public ObjectID getTargetCompositionObjectID();

    /**
     * Set the composition of the target portlet instance.
     */
    public void setTargetCompositionObjectID(ObjectID targetCompositionObjectID);

    /**
     * Get the target portlet instance.
     * @return the target portlet instance.
     */
    public ObjectID getTargetPortletInstanceObjectID();

    /**
     * Set the target portlet instance.
     */
    public void setTargetPortletInstanceObjectID(ObjectID targetPortletInstanceObjectID);

    /**
     * Get the target portlet parameter (for action wires).
     * @return the target portlet parameter.
     */
    public ObjectID getTargetPortletParameterObjectID();

    /**
     * Set the target portlet parameter (for action wires).
     */
    public void setTargetPortletParameterObjectID(ObjectID targetPortletParameterObjectID);

    /**
     * Get the target portlet property (for property wires).
     * @return the target portlet property.
     */
    public ObjectID getTargetPortletPropertyObjectID();

    /**
     * Set the target portlet property (for property wires).
     */
    public void setTargetPortletPropertyObjectID(ObjectID targetPortletPropertyObjectID);

    /**
     * @see com.ibm.wps.datastore.Resource#getVersion
     */
    public String getVersion();

    /**
     * @see com.ibm.wps.datastore.Resource#setVersion
     */
    public void setVersion(String version);

    /**
     * Get the extra data property value.
     * @return The extra data property value.
     */
    public String getExtraData();

    /**
     * Set the extra data property value.
     */
    public void setExtraData(String extraData);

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
     * Get whether this wire is transitional. If transitional, the page is switched to before passing 
     * the wire's data (e.g. on action wire execution, performs an internal redirect to target page and
     * then parameters obtained from action are passed to that page)
     * @return true is this wire is transitional.
     */
    public boolean isSwitchToPage();

    /**
     * Set whether this wire is transitional. If transitional, the page is switched to before passing 
     * the wire's data (e.g. on action wire execution, performs an internal redirect to target page and
     * then parameters obtained from action are passed to that page). Default value is <code>false</code>.
     */
    public void setSwitchToPage(boolean switchToPage);

    /**
     * Returns whether the switching between (sub)pages should happen immediately during the event handling
     * phase or wait for the next redirect.
     * 
     * @return <code>true</code> if the switch to the sub-page on action must be done immediately
     */
    boolean isImmediateSwitch();

    /**
     * @see #isImmediateSwitch()
     */
    void setImmediateSwitch(boolean pImmediateSwitch);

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

    /**
     * @return Iterator over the meta data (meta-attributes).
     */
    public Enumeration<String> getMetaDataNames();

    /**
     * @return The meta-attribute with the given name, null if there is no such attribute
     * @see #setMetaData
     */
    public String getMetaData(String name);

    /**
     * Remove the meta-attribute with the given name, if it exists.
     */
    public void removeMetaData(String name);

    /**
     * Removes all meta-attributes.
     */
    public void removeMetaData();

    /**
     * Set the meta-attribute with the given name.
     * 
     * @see #getMetaData
     */
    public void setMetaData(String name, String value);

    /**
     * @return An Iterator over the names of the parameter constants of this portlet wire.
     */
    public Enumeration<String> getParameterConstantNames();

    /**
     * @return The value of the given parameter constant, or null if the parameter constant is not
     *         defined.
     */
    public String getParameterConstantValue(String name);

    /**
     * Remove the given parameter constant from this portlet wire. Does nothing if no such parameter
     * constant exists in this portlet wire.
     */
    public void removeParameterConstant(String name);

    /**
     * Remove all constant parameters from this portlet wire.
     */
    public void removeParameterConstants();

    /**
     * Set a given constant parameter. If a parameter with the given name is already specified, its
     * current value is overridden.
     */
    public void setParameterConstant(String name, String value);

}
