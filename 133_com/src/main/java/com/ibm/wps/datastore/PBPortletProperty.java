/*
 * Declares a Resource for one property of a portlet descriptor. Its name, type, direction and XML
 * binding type are fixed. The version, default value, Java class, namespace, schema location and
 * extra data can be changed, and a title and description are kept per Locale.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * Metadata about a property of a portlet.
 */
public interface PBPortletProperty extends Resource {
    int LOD_TITLE = 0;
    int LOD_DESCRIPTION = 1;
    int LOD_N_ENTRIES = 2;

    /**
     * String values of the same type as getDirection, which has no setter.
     */
    String IN = "IN";
    String OUT = "OUT";
    String INOUT = "INOUT";

    /* XML binding types */

    String JAXB = "JAXB";
    String CUSTOM = "CUSTOM";

    /**
     * Like the direction, the descriptor id has no setter; PBPortletPropertyHome.create takes it
     * together with name, type, default value and Java class.
     */
    ObjectID getPortletDescriptorObjectID();

    String getPropertyName();
    String getPropertyType();

    String getVersion();
    void setVersion(String version);
    String getDefaultValue();
    void setDefaultValue(String defaultValue);
    String getJavaClass();
    void setJavaClass(String javaClass);
    String getNamespace();
    void setNamespace(String namespace);
    String getDirection();

    String getXmlBindingType();
    String getTypeSchemaLocation();
    void setTypeSchemaLocation(String typeSchemaLocation);

    String getExtraData();
    void setExtraData(String extraData);

    String getTitle(java.util.Locale locale);
    void setTitle(java.util.Locale locale, String title);
    String getDescription(java.util.Locale locale);
    void setDescription(java.util.Locale locale, String description);
    void addLocale(java.util.Locale locale, String title, String description);
    void addLocale(java.util.Locale locale);
    Collection getLocales();
    void removeLocale(java.util.Locale locale);
    void removeLocales();
}
