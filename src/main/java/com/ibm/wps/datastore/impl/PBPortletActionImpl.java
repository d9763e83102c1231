/*
 * Holds one portlet action in memory. It records the owning portlet or servlet descriptor, the
 * action's name, type, version, flags and extra data, and three dependant maps: parameter
 * constants, metadata and localized title and description. The name setter rejects null and empty
 * names, and the portlet-descriptor setter checks the ID's resource type; both setters are
 * package-private, so only code in this package sets them. Before a title or description is read
 * or written for a locale that is supported but not yet in memory, that locale's data is first
 * loaded through the persister. toStringBuffer and equals build on the base resource.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PBPortletAction;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

public class PBPortletActionImpl extends ResourceImpl implements PBPortletAction, ResourceImpl.ParameterDO,
        ResourceImpl.MetaDataDO, ResourceImpl.LocaleDO
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final long serialVersionUID = 3456786562732898292L;
    public ObjectID portletDescriptorObjectID = null;

    public ObjectID servletDescriptorObjectID = null;

    public String actionName = null;

    /**
     * Used when no type is set; setActionType accepts any value, including null.
     */
    public String actionType = "DEFAULT_PORTLET_ACTION";

    public String version = null;

    /**
     * A new action starts active on startup and invoked on multiple match, with all inputs
     * required and discovery turned off, until the setters change these values.
     */
    public boolean activeOnStartup = true;

    public boolean invokeOnMulipleMatch = true;

    public String extraData = null;

    public boolean allowDiscovery = false;

    public boolean allInputsRequired = true;

    public String actionNameParameter = null;

    /**
     * Two slots per locale: index 0 holds the title and index 1 the description.
     */
    public LocaleDataMap localeData = null;

    /**
     * Named constant values, initialized inline so the map is never null; localeData, by contrast,
     * is created by the constructor.
     */
    private ParameterMap parameterConstants = new ParameterMap();

    private ParameterMap metaData = new ParameterMap();

    /**
     * Returns the live map rather than a copy, so changes made through it change this action.
     */
    public DependantMap getLocaleData()
    {
        return localeData;
    }

    public PBPortletActionImpl(PBPortletActionPersister persister)
    {
        super(persister);
        // Creates the locale map before any locale accessor can run, so localeData is never null
        // after construction.
        localeData = new LocaleDataMap(2);
    }

    void setPortletDescriptorObjectID(ObjectID oid)
    {

        // The expected type comes from the portlet-descriptor persister's mapping.
        checkResourceType(oid, PortletDescriptorPersister.getPersister().theMapping
                .getResourceType());
        portletDescriptorObjectID = oid;
    }

    public ObjectID getPortletDescriptorObjectID()
    {

        return portletDescriptorObjectID;
    }

    public ObjectID getServletDescriptorObjectID()
    {
        return servletDescriptorObjectID;
    }

    void setActionName(String aName)
    {
        // Both null and empty names are refused, so any name stored through this setter is
        // non-empty.
        if (aName == null || aName.length() == 0)
        {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }

        actionName = aName;
    }

    public String getActionName()
    {
        return actionName;
    }

    void setActionType(String aType)
    {
        actionType = aType;
    }

    public String getActionType()
    {
        return actionType;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String aVersion)
    {
        version = aVersion;
    }

    /**
     * Returns the map itself; the named metadata accessors below all work on this same object.
     */
    public DependantMap getMetaData()
    {

        return metaData;
    }

    public Enumeration getMetaDataNames()
    {
        return metaData.getParameterNames();
    }

    public String getMetaData(String name)
    {
        // The stored value is cast to String, so a value of any other type in the map would raise
        // a ClassCastException here.
        return (String) metaData.getParameterValue(name);
    }

    public void removeMetaData(String name)
    {
        metaData.removeParameter(name);
    }

    public void removeMetaData()
    {
        // Clears all metadata entries, whereas the overload above removes a single name.
        metaData.removeParameters();
    }

    public void setMetaData(String name, String value)
    {
        metaData.setParameter(name, value);
    }

    public DependantMap getParameterData()
    {

        // Returns the live parameter-constant map; the named accessors below read and change this
        // same object.
        return parameterConstants;
    }

    public Enumeration getParameterConstantNames()
    {
        return parameterConstants.getParameterNames();
    }

    public String getParameterConstantValue(String name)
    {
        // As with metadata, the value is cast to String.
        return (String) parameterConstants.getParameterValue(name);
    }

    public void removeParameterConstant(String name)
    {
        parameterConstants.removeParameter(name);
    }

    public void removeParameterConstants()
    {
        // Removes every parameter constant, whereas removeParameterConstant removes a single name.
        parameterConstants.removeParameters();
    }

    public void setParameterConstant(String name, String value)
    {
        parameterConstants.setParameter(name, value);
    }

    public boolean isActiveOnStartup()
    {
        return activeOnStartup;
    }

    public void setActiveOnStartup(boolean state)
    {
        activeOnStartup = state;
    }

    public boolean isInvokedOnMultipleMatch()
    {
        return invokeOnMulipleMatch;
    }

    public void setInvokedOnMultipleMatch(boolean state)
    {
        invokeOnMulipleMatch = state;
    }

    public String getExtraData()
    {
        return extraData;
    }

    public void setExtraData(String data)
    {
        extraData = data;
    }

    public boolean isAllowDiscovery()
    {
        return allowDiscovery;
    }

    public void setAllowDiscovery(boolean allowDiscovery)
    {
        this.allowDiscovery = allowDiscovery;
    }

    public boolean isAllInputsRequired()
    {
        return allInputsRequired;
    }

    public void setAllInputsRequired(boolean allInputsRequired)
    {
        this.allInputsRequired = allInputsRequired;
    }

    public void setActionNameParameter(String actionNameParameter)
    {
        this.actionNameParameter = actionNameParameter;
    }

    public String getActionNameParameter()
    {
        return actionNameParameter;
    }

    public String getTitle(Locale aLocale)
    {
        // If aLocale is listed as supported but its data is not yet loaded, dependant 0 is read
        // for that locale. A null result makes the method return null rather than read an empty
        // slot.
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            if (((PBPortletActionPersister) persister).readLazyDependant(0,
                    this, aLocale) == null)
            {
                return null;
            }
        }
        return localeData.getLocaleSetting(aLocale, 0);
    }

    public void setTitle(Locale aLocale, String aTitle)
    {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            if (((PBPortletActionPersister) persister).readLazyDependant(0,
                    this, aLocale) == null)
            {
                // When the load fails, the new title is dropped and no setting changes.
                return;
            }
        }
        localeData.setLocaleSetting(aLocale, 0, aTitle);
    }

    public String getDescription(Locale aLocale)
    {
        // The description sits in slot 1 of the same locale entry, so the same load is triggered
        // as for the title.
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            if (((PBPortletActionPersister) persister).readLazyDependant(0,
                    this, aLocale) == null)
            {
                return null;
            }
        }
        return localeData.getLocaleSetting(aLocale, 1);
    }

    public void setDescription(Locale aLocale, String aDescription)
    {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            if (((PBPortletActionPersister) persister).readLazyDependant(0,
                    this, aLocale) == null)
            {
                // As with the title, a failed load drops the new description without changing
                // anything.
                return;
            }
        }
        localeData.setLocaleSetting(aLocale, 1, aDescription);
    }

    public void addLocale(Locale aLocale, String title, String description)
    {
        // The array order fixes the slot indices: the title is 0 and the description is 1.
        localeData.addLocaleSettings(aLocale, new String[] { title, description });
    }

    public void addLocale(Locale aLocale)
    {
        // Registers the locale with both texts set to null.
        addLocale(aLocale, null, null);
    }

    public Collection getLocales()
    {
        return localeData.getSupportedLocales();
    }

    public void removeLocale(Locale aLocale)
    {
        localeData.remove(aLocale);
    }

    public void removeLocales()
    {
        localeData.clear();
    }

    public void toStringBuffer(StringBuffer buffer)
    {
        // The base output comes first, then one tab-indented line per field; the parameter and
        // metadata maps are appended using their own string form.
        super.toStringBuffer(buffer);
        buffer.append("\tportletDescriptorObjectID: ");
        printOID(portletDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\tactionName: ").append(actionName);
        newLine(buffer);
        buffer.append("\tactionType: ").append(actionType);
        newLine(buffer);
        buffer.append("\tversion: ").append(version);
        newLine(buffer);
        buffer.append("\tactiveOnStartup: ").append(activeOnStartup);
        newLine(buffer);
        buffer.append("\tinvokeOnMulipleMatch: ").append(invokeOnMulipleMatch);
        newLine(buffer);
        buffer.append("\textraData: ").append(extraData);
        newLine(buffer);
        buffer.append("\tallowDiscovery: ").append(allowDiscovery);
        newLine(buffer);
        buffer.append("\tallInputsRequired: ").append(allInputsRequired);
        newLine(buffer);
        buffer.append("\tactionNameParameter: ").append(actionNameParameter);
        newLine(buffer);
        buffer.append("\tparameterConstants: ").append(parameterConstants);
        newLine(buffer);
        buffer.append("\tmetaData: ").append(metaData);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        localeData.printLocaleData(buffer);
        newLine(buffer);
    }

    public boolean equals(Object obj)
    {
        // Null or any other type is unequal. Otherwise the base state, each scalar field and all
        // three dependant maps must agree.
        if (obj instanceof PBPortletActionImpl)
        {
            PBPortletActionImpl other = (PBPortletActionImpl) obj;
            return super.equals(obj) && equal(portletDescriptorObjectID, other.portletDescriptorObjectID)
                    && equal(actionName, other.actionName) && equal(actionType, other.actionType)
                    && equal(version, other.version)
                    && activeOnStartup == other.activeOnStartup
                    && invokeOnMulipleMatch == other.invokeOnMulipleMatch
                    && equal(extraData, other.extraData)
                    && allowDiscovery == other.allowDiscovery
                    && allInputsRequired == other.allInputsRequired
                    && equal(actionNameParameter, other.actionNameParameter)
                    && equal(parameterConstants, other.parameterConstants)
                    && equal(metaData, other.metaData) && equal(localeData, other.localeData);
        }
        return false;
    }
}
