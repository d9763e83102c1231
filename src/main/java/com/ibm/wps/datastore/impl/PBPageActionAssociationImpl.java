/*
 * Holds one association in memory, linking a page instance, a portlet action and a portlet
 * instance, along with a version, extra data and a title and description for each locale. The
 * three object IDs are set only through package-private setters, and each setter checks the ID's
 * resource type against the matching persister's mapping. Locale text lives in a LocaleDataMap
 * with two slots per locale: the title in slot 0 and the description in slot 1. Before any read or
 * write for a locale that is supported but not yet in memory, the owning persister is asked to
 * load that locale's dependant data. toStringBuffer and equals cover every field on top of the
 * base resource state.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PBPageActionAssociation;

import java.util.Collection;
import java.util.Locale;

public class PBPageActionAssociationImpl extends ResourceImpl implements PBPageActionAssociation,
        ResourceImpl.LocaleDO
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private ObjectID pageInstanceObjectID = null;

    private ObjectID portletActionObjectID = null;

    private ObjectID portletInstanceObjectID = null;

    private String version = null;

    private String extraData = null;

    /**
     * Two slots per locale: index 0 holds the title and index 1 the description, matching the
     * array order built in addLocale.
     */
    private LocaleDataMap localeData = null;

    /**
     * Returns the field itself rather than a copy, so any change made through the returned map
     * changes this object's locale data.
     */
    public DependantMap getLocaleData()
    {
        return localeData;
    }

    public PBPageActionAssociationImpl(PBPageActionAssociationPersister persister)
    {
        super(persister);
        // Created here so localeData is never null for the lifetime of the object; the 2 matches
        // the two slots per locale used below.
        localeData = new LocaleDataMap(2);
    }

    void setPageInstanceObjectID(ObjectID oid)
    {

        // The expected type is taken from the page-instance persister's mapping, so the check
        // follows whatever resource type that mapping reports.
        checkResourceType(oid, PageInstancePersister.getPersister().theMapping.getResourceType());
        pageInstanceObjectID = oid;
    }

    public ObjectID getPageInstanceObjectID()
    {

        return pageInstanceObjectID;
    }

    void setPortletActionObjectID(ObjectID oid)
    {

        // Same pattern as the page-instance setter, with the type taken from the portlet-action
        // persister's mapping.
        checkResourceType(oid, PBPortletActionPersister.getPersister().theMapping
                .getResourceType());
        portletActionObjectID = oid;
    }

    public ObjectID getPortletActionObjectID()
    {

        return portletActionObjectID;
    }

    void setPortletInstanceObjectID(ObjectID oid)
    {

        // Same pattern again, with the type taken from the portlet-instance persister's mapping.
        checkResourceType(oid, PortletInstancePersister.getPersister().theMapping.getResourceType());
        portletInstanceObjectID = oid;
    }

    public ObjectID getPortletInstanceObjectID()
    {

        return portletInstanceObjectID;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String aVersion)
    {
        version = aVersion;
    }

    public String getExtraData()
    {
        return extraData;
    }

    public void setExtraData(String data)
    {
        extraData = data;
    }

    public String getTitle(Locale aLocale)
    {
        // Lazy load: if aLocale is listed as supported but its text is not yet in memory,
        // dependant 0 is read for it. Dependant 0 is the PAGE_ACT_ASC_LOD mapping, the only
        // dependant the persister declares. A null result means nothing could be loaded, and the
        // method returns null instead of reading an empty slot.
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            if (((PBPageActionAssociationPersister) persister).readLazyDependant(
                    0, this, aLocale) == null)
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
            if (((PBPageActionAssociationPersister) persister).readLazyDependant(
                    0, this, aLocale) == null)
            {
                // If the locale's data cannot be loaded, the new title is dropped and no setting
                // changes.
                return;
            }
        }
        localeData.setLocaleSetting(aLocale, 0, aTitle);
    }

    public String getDescription(Locale aLocale)
    {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            // The description shares its locale entry with the title, so the same dependant 0 is
            // loaded; only the slot read differs, 1 instead of 0.
            if (((PBPageActionAssociationPersister) persister).readLazyDependant(
                    0, this, aLocale) == null)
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
            if (((PBPageActionAssociationPersister) persister).readLazyDependant(
                    0, this, aLocale) == null)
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
        // The array order here fixes the slot indices used by the getters and setters: title is 0
        // and description is 1.
        localeData
                .addLocaleSettings(aLocale, new String[] { title, description });
    }

    public void addLocale(Locale aLocale)
    {
        // Registers the locale with both the title and the description set to null.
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
        // The base resource's output comes first, followed by one tab-indented name and value line
        // per field; the locale map prints its own contents.
        super.toStringBuffer(buffer);
        buffer.append("\tpageInstanceObjectID: ");
        printOID(pageInstanceObjectID, buffer);
        newLine(buffer);
        buffer.append("\tportletActionObjectID: ");
        printOID(portletActionObjectID, buffer);
        newLine(buffer);
        buffer.append("\tportletInstanceObjectID: ");
        printOID(portletInstanceObjectID, buffer);
        newLine(buffer);
        buffer.append("\tversion: ").append(version);
        newLine(buffer);
        buffer.append("\textraData: ").append(extraData);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        localeData.printLocaleData(buffer);
        newLine(buffer);
    }

    public boolean equals(Object obj)
    {
        // Null or any other type is unequal. Otherwise the base resource state and each of the six
        // fields below must all agree.
        if (obj instanceof PBPageActionAssociationImpl)
        {
            PBPageActionAssociationImpl other = (PBPageActionAssociationImpl) obj;
            return super.equals(obj) && equal(pageInstanceObjectID, other.pageInstanceObjectID)
                    && equal(portletActionObjectID, other.portletActionObjectID)
                    && equal(portletInstanceObjectID, other.portletInstanceObjectID)
                    && equal(version, other.version) && equal(extraData, other.extraData)
                    && equal(localeData, other.localeData);
        }
        return false;
    }
}
