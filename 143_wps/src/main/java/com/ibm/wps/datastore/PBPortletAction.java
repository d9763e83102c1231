package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Enumeration;
import java.util.Locale;

/**
 * This class represents a combination of a portlet action in the page builder In this context, a
 * portlet action is the concept of having a portlet that can accept and parse an action name and
 * process a specific function. Portlet descriptors have default actions, such as create, view,
 * edit, help, list, and delete. These fixed actions are likely to be defined for specific generic
 * portlets, for example a generic help portlet, or a generic list portlet. However, specific
 * portlets have custom actions defined in the portlet descriptor. In general these custom actions
 * are provisioned as a group of portlets, for example JCR. Some portlet actions are common to a
 * group and some are specific to a portlet or set of portlets. In the page builder, all these
 * actions are described using this concept.
 */

public interface PBPortletAction extends Resource, CountableIterableLocalized
{

    /**
     * Index of the title among the localized entries. LOD_N_ENTRIES below counts the indices
     * defined here.
     */
    public final static int LOD_TITLE = 0;

    public final static int LOD_DESCRIPTION = 1;

    /**
     * Number of localized entries, equal to the LOD_ indices above: title at 0 and description at
     * 1 make 2. Another localized field would take index 2 and raise this count to 3.
     */
    public final static int LOD_N_ENTRIES = 2;
    
    /**
     * These are the four action type values that getActionType returns, and each string equals its
     * constant name. Compare a type read back with equals rather than ==, because it need not be
     * the same String instance as the constant.
     */
    public final static  String  DEFAULT_PORTLET_ACTION = "DEFAULT_PORTLET_ACTION";

    public final static  String  SIMPLE_PORTLET_ACTION = "SIMPLE_PORTLET_ACTION";

    public final static  String  PROPERTY_PROVIDER_ACTION = "PROPERTY_PROVIDER_ACTION";

    public final static  String  STRUTS_ACTION = "STRUTS_ACTION";

    /**
     * @return The portlet descriptor for this action or null if none.
     */
    public ObjectID getPortletDescriptorObjectID();

    /**
     * @return The servlet descriptor for this action or null if none.
     */
    public ObjectID getServletDescriptorObjectID();

    /**
    * Get the {@link PortletInstance} object ID, if any, of the portlet instance
    * for which this action is defined.
    * 
    * @return The {@link PortletInstance} object ID, if any, of the portlet for which this action is defined; otherwise <code>null</code>.
    */
    public ObjectID getPortletInstanceObjectID();

    /**
     * Paired with the owning portlet descriptor, servlet descriptor or portlet instance, this name
     * is the key for the findByActionName... lookups in PBPortletActionHome.
     */
    public String getActionName();

    /**
     * @return One of {@value #DEFAULT_PORTLET_ACTION}, {@value #SIMPLE_PORTLET_ACTION},
     *         {@value #PROPERTY_PROVIDER_ACTION} or {@value #STRUTS_ACTION}.
     */
    public String getActionType();

    /**
     * A plain string whose format this interface does not impose.
     */
    public String getVersion();

    public void setVersion(String version);

    public boolean isActiveOnStartup();

    public void setActiveOnStartup(boolean b);

    public boolean isInvokedOnMultipleMatch();

    public void setInvokedOnMultipleMatch(boolean b);

    /**
     * @return the actionNameParameter
     */
    public String getActionNameParameter();

    /**
     * @param actionNameParameter the actionNameParameter to set
     */
    public void setActionNameParameter(String actionNameParameter);

    /**
     * An opaque string that this interface does not interpret. PBPortletParameter,
     * PBPortletProperty and PBPortletWire carry the same accessor pair.
     */
    public String getExtraData();

    public void setExtraData(String string);

    /**
     * @return Whether this {@link PBPortletAction} may be discovered by {@link PortalURLActionProvider}s.
     */
    public boolean isAllowDiscovery();

    /**
     * Set whether discovery of this action by {@link PortalURLActionProvider}s shall be allowed.
     * 
     * @param b <code>true</code> if this action is discoverable; otherwise <code>false</code>.
     */
    public void setAllowDiscovery(boolean b);

    /**
     * @return if for the execution of the action the values of all {@link PBPortletParameter}s have to be set;
     *         otherwise <code>false</code>
     */
    public boolean isAllInputsRequired();

    /**
     * Set if for the execution of the action the values of all {@link PBPortletParameter}s have to be set.
     *
     * @param allInputsRequired the new value of the flag
     */
    public void setAllInputsRequired(final boolean allInputsRequired);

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
     * @return An Iterator over the names of the parameter constants of this portlet action.
     */
    public Enumeration<String> getParameterConstantNames();

    /**
     * @return The value of the given parameter constant, or null if the parameter constant is not
     *         defined.
     */
    public String getParameterConstantValue(String name);

    /**
     * Remove the given parameter constant from this portlet action. Does nothing if no such
     * parameter constant exists in this portlet action.
     */
    public void removeParameterConstant(String name);

    /**
     * Remove all constant parameters from this portlet action.
     */
    public void removeParameterConstants();

    /**
     * Set a given constant parameter. If a parameter with the given name is already specified, its
     * current value is overridden.
     */
    public void setParameterConstant(String name, String value);

}
