/*
 * Describes a device class as a resource with a name and per-locale titles and descriptions, which
 * can be set one at a time, added together per locale, or removed for one locale or all of them;
 * DeviceClassDescriptorHome finds instances by name and creates them.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;

import java.util.Locale;

/**
 * 
 * 
 * @embeddable.supported 
 */
public interface DeviceClassDescriptor extends Resource, Cloneable, CountableIterableLocalized
{

    final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 " + "and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - " + "All Rights reserved. "
            + "US Government Users Restricted Rights" + " - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule " + "Contract with IBM Corp.";

    /**
     * 
     * @embeddable.supported 
     */
    String getName();

    /**
     * 
     * @embeddable.supported 
     */
    void setName(String name);

    /**
     * 
     * @embeddable.supported
     */
    void setTitle(Locale locale, String title);

    /**
     * 
     * @embeddable.supported 
     */
    void setDescription(Locale locale, String description);

    /**
     * 
     * @embeddable.supported
     * */
    void addLocale(Locale locale, String title, String description);

    /**
     * 
     * @embeddable.supported 
     */
    void removeLocale(Locale locale);

    /**
     * 
     * @embeddable.supported 
     */
    void removeLocales();

}
