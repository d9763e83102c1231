/*
 * Holds one property of a portlet descriptor as an in-memory data object. Its scalar columns sit
 * in public fields that the PBPortletPropertyPersister mapping reads and writes directly, and its
 * per-locale title and description sit in a LocaleDataMap. The locale getters and setters first
 * let the persister lazily load the locale rows when a supported locale has not been read yet.
 * They then use slot 0 for the title and slot 1 for the description. Namespace and type aliases
 * live in an ordered map beside these columns.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.datastore.PBPortletProperty;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

public class PBPortletPropertyImpl extends ResourceImpl
        implements PBPortletProperty, ResourceImpl.LocaleDO
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final long serialVersionUID = 3456729476492928292L;

    /**
     * Public so the persister mapping can fill it when a row is read; on load it is typed as a
     * portlet definition ID.
     */
    public ObjectID portletDescriptorObjectID;

    public String propertyName;

    public String propertyType;

    public String version;
    public String defaultValue;
    public String javaClass;
    public String namespace;
    public String direction;
    public String xmlBindingType;
    public String typeSchemaLocation;
    public String extraData;

    /**
     * Two string slots per locale, title at 0 and description at 1, in the same order as the TITLE
     * and DESCRIPTION columns of the locale table.
     */
    public LocaleDataMap localeData;

    public DependantMap getLocaleData()
    {
        return localeData;
    }

    public PBPortletPropertyImpl(final PBPortletPropertyPersister aPersister)
    {
        super(aPersister);

        portletDescriptorObjectID = null;
        propertyName = null;
        propertyType = null;

        version = null;
        defaultValue = null;
        javaClass = null;
        namespace = null;
        // These defaults apply to a property built in memory; reading a row from the store
        // replaces both with whatever the columns hold, null included.
        direction = "INOUT";
        xmlBindingType = "JAXB";
        typeSchemaLocation = null;
        extraData = null;

        // Capacity 2 matches the two per-locale values, title and description.
        localeData = new LocaleDataMap(2);
    }

    public ObjectID getPortletDescriptorObjectID()
    {
        return portletDescriptorObjectID;
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public String getPropertyType()
    {
        return propertyType;
    }

    public String getVersion() {
        return  version;
    }

    public void setVersion(String aVersion) {
        version = aVersion;
    }

    public String getDefaultValue() {
        return  defaultValue;
    }

    public void setDefaultValue(String aValue) {
        defaultValue = aValue;
    }

    public String getJavaClass() {
        return  javaClass;
    }

    public void setJavaClass(String aClass) {
        javaClass = aClass;
    }

    public String getNamespace() {
        return  namespace;
    }

    public void setNamespace(String aNamespace) {
        namespace = aNamespace;
    }

    public String getDirection() {
        return  direction;
    }

    public String getXmlBindingType() {
        return  xmlBindingType;
    }

    public String getTypeSchemaLocation() {
        return  typeSchemaLocation;
    }

    public void setTypeSchemaLocation(String location) {
        typeSchemaLocation = location;
    }

    public String getExtraData() {
        return  extraData;
    }

    public void setExtraData(String data) {
        extraData = data;
    }

    public String getTitle(Locale aLocale)
    {
        // If the locale is supported but its rows are not in memory yet, the persister reads them
        // first; a null from that read makes the title null instead of being looked up.
        if(localeData.isSupportedLocaleNotLoaded(aLocale) && ((PBPortletPropertyPersister)persister).readLazyDependant(0, this, aLocale) == null)
        return null;
        
        return localeData.getLocaleSetting(aLocale, 0);
    }

    public void setTitle(
            Locale aLocale,
            String aTitle)
    {
        // When the locale rows cannot be loaded, the new title is dropped silently, so the caller
        // cannot tell an ignored set from a stored one.
        if(localeData.isSupportedLocaleNotLoaded(aLocale) && ((PBPortletPropertyPersister)persister).readLazyDependant(0, this, aLocale) == null)
        return;
        localeData.setLocaleSetting(aLocale, 0, aTitle);
    }

    public String getDescription(Locale aLocale)
    {
        // The lazy read uses the same first argument, 0, as getTitle, since title and description
        // come from one locale row; only the slot passed to getLocaleSetting differs.
        if(localeData.isSupportedLocaleNotLoaded(aLocale) && ((PBPortletPropertyPersister)persister).readLazyDependant(0, this, aLocale) == null)
        return null;
        return localeData.getLocaleSetting(aLocale, 1);
    }

    public void setDescription(
            Locale aLocale,
            String aDescription)
    {
        if(localeData.isSupportedLocaleNotLoaded(aLocale) && ((PBPortletPropertyPersister)persister).readLazyDependant(0, this, aLocale) == null)
        return;
        localeData.setLocaleSetting(aLocale, 1, aDescription);
    }

    public void addLocale(
            Locale aLocale,
            String title,
            String description)
    {
        // The array must stay in title-then-description order so the values land in slots 0 and 1.
        localeData.addLocaleSettings(aLocale, new String[] {
                title, description });
    }

    public void addLocale(Locale aLocale)
    {
        // Adds the locale with a null title and description, which setTitle and setDescription can
        // fill later.
        addLocale(aLocale, null, null);
    }

    public CountableIterableListModel<Locale> getLocales()
    {
        // Unchecked cast that relies on the helper returning a model over the Locale elements it
        // was given.
        return (CountableIterableListModel<Locale>) ListModelHelper.from(localeData.getSupportedLocales());
    }

    /** A property of a portlet descriptor belongs to no servlet descriptor. */
    public ObjectID getServletDescriptorObjectID()
    {
        return null;
    }

    /** A property of a portlet descriptor belongs to no portlet instance. */
    public ObjectID getPortletInstanceObjectID()
    {
        return null;
    }

    /** The namespace and type aliases of this property, each with its active flag. */
    private final Map<QName, Boolean> namespaceTypeAliases = new LinkedHashMap<QName, Boolean>();

    /**
     * QName turns a null namespace into the empty namespace URI and rejects a null alias with
     * IllegalArgumentException.
     */
    public void addNamespaceTypeAlias(String aNamespace, String aTypeAlias, boolean active)
    {
        addNamespaceTypeAlias(new QName(aNamespace, aTypeAlias), active);
    }

    public void addNamespaceTypeAlias(QName namespaceAndTypeAlias, boolean active)
    {
        // Adding an alias that is already present only replaces its active flag, and LinkedHashMap
        // keeps it at its first insertion position.
        namespaceTypeAliases.put(namespaceAndTypeAlias, active);
    }

    public void removeNamespaceTypeAlias(String aNamespace, String aTypeAlias)
    {
        removeNamespaceTypeAlias(new QName(aNamespace, aTypeAlias));
    }

    public void removeNamespaceTypeAlias(QName namespaceAndTypeAlias)
    {
        namespaceTypeAliases.remove(namespaceAndTypeAlias);
    }

    public Collection<QName> getNamespaceTypeAliases()
    {
        // Returns the live key view in insertion order, so removing through it changes this
        // object; the active flags cannot be seen through it.
        return namespaceTypeAliases.keySet();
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
        // After the base class output, each field gets its own tab-indented line, ending with the
        // locale data.
        super.toStringBuffer(buffer);
        buffer.append("\tportletDescriptorObjectID: ");
        printOID(portletDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\tpropertyName: ").append(propertyName);
        newLine(buffer);
        buffer.append("\tpropertyType: ").append(propertyType);
        newLine(buffer);
        buffer.append("\tversion: ").append(version);
        newLine(buffer);
        buffer.append("\tdefaultValue: ").append(defaultValue);
        newLine(buffer);
        buffer.append("\tjavaClass: ").append(javaClass);
        newLine(buffer);
        buffer.append("\tnamespace: ").append(namespace);
        newLine(buffer);
        buffer.append("\tdirection: ").append(direction);
        newLine(buffer);
        buffer.append("\txmlBindingType: ").append(xmlBindingType);
        newLine(buffer);
        buffer.append("\ttypeSchemaLocation: ").append(typeSchemaLocation);
        newLine(buffer);
        buffer.append("\textraData: ").append(extraData);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        localeData.printLocaleData(buffer);
        newLine(buffer);
    }

    public boolean equals(Object obj)
    {
        // A null or an object of any other class gives false before the cast.
        if (!(obj instanceof PBPortletPropertyImpl))
            return false;
        final PBPortletPropertyImpl other = (PBPortletPropertyImpl) obj;
        // Requires the base class equality, then compares every column the persister maps plus
        // localeData; the namespace type aliases play no part, so two objects that differ only in
        // aliases are equal.
        return (super.equals(obj)) && (equal(portletDescriptorObjectID, other.portletDescriptorObjectID))
                && (equal(propertyName, other.propertyName)) && (equal(propertyType, other.propertyType)
                        && (equal(version, other.version)) && (equal(defaultValue, other.defaultValue)
                                && (equal(javaClass, other.javaClass)) && (equal(namespace, other.namespace))
                                && (equal(direction, other.direction)) && (equal(xmlBindingType, other.xmlBindingType)) 
                                && (equal(extraData, other.extraData)) && (equal(typeSchemaLocation, other.typeSchemaLocation)) 
                                && (equal(localeData, other.localeData))
                        ));
    }
}
