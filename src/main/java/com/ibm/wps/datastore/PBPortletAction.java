package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

/** <p>PBPortletAction represents the configuration data of a portlet
 * action or Struts action.
 *
 */
public interface PBPortletAction extends Resource {

    /**
     * Localized entry indices, title 0 and description 1; LOD_N_ENTRIES is their count, 2.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_DESCRIPTION = 1;
    public static final int LOD_N_ENTRIES = 2;

    /**
     * Action type values returned by getActionType; the type is passed to the PBPortletActionHome
     * create methods and has no setter here.
     */
    public static final String DEFAULT_PORTLET_ACTION = "DEFAULT_PORTLET_ACTION";
    public static final String SIMPLE_PORTLET_ACTION = "SIMPLE_PORTLET_ACTION";
    public static final String PROPERTY_PROVIDER_ACTION = "PROPERTY_PROVIDER_ACTION";
    public static final String STRUTS_ACTION = "STRUTS_ACTION";

    /**
     * An action is created against either a portlet descriptor or a servlet descriptor, through
     * the two create methods of PBPortletActionHome.
     */
    public ObjectID getPortletDescriptorObjectID();

    public ObjectID getServletDescriptorObjectID();

    /**
     * Name and type have no setters; they come from the create call.
     */
    public String getActionName();

    public String getActionType();


    /**
     * Returns an un-interpreted version value of this metadata element.
     */
    public String getVersion();

    public void setVersion(String version);


    public boolean isActiveOnStartup();

    public void setActiveOnStartup(boolean active);

    public boolean isInvokedOnMultipleMatch();

    public void setInvokedOnMultipleMatch(boolean invokedOnMultipleMatch);

    public String getExtraData();

    public void setExtraData(String extraData);

    public boolean isAllowDiscovery();

    public void setAllowDiscovery(boolean allowDiscovery);

    public boolean isAllInputsRequired();

    public void setAllInputsRequired(boolean allInputsRequired);

    public void setActionNameParameter(String parameterName);

    public String getActionNameParameter();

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

    /**
     * Metadata and parameter constants are separate sets of String name/value pairs. The
     * enumerations are raw, so callers cast each name to String.
     */
    public Enumeration getMetaDataNames();

    public String getMetaData(String name);

    public void removeMetaData(String name);

    public void removeMetaData();

    public void setMetaData(String name, String value);

    public Enumeration getParameterConstantNames();

    public String getParameterConstantValue(String name);

    public void removeParameterConstant(String name);

    public void removeParameterConstants();

    public void setParameterConstant(String name, String value);
}
