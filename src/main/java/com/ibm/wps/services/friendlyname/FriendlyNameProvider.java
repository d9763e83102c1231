package com.ibm.wps.services.friendlyname;

import com.ibm.portal.ObjectID;

import java.util.Locale;

/**
 * FriendlyNameProvider implementations provide a human-friendly name and a
 * description for resources. The providers are used by the
 * FriendlyNameService, which selects the provider mapped to the resource type
 * of an object ID.
 */
public interface FriendlyNameProvider {

    /**
     * Get friendly name of the object with object id <code>contentItem</code>
     * in the given locale.
     *
     * @param locale
     *            the desired locale of the friendly name
     * @param contentItem
     *            the object id of the resource
     */
    public abstract String getFriendlyName(Locale locale,
            ObjectID contentItem) throws Exception;

    /**
     * Get description of the object with object id <code>contentItem</code>
     * in the given locale.
     *
     * @param locale
     *            the desired locale of the description
     * @param contentItem
     *            the object id of the resource
     */
    public abstract String getDescription(Locale locale, ObjectID contentItem)
            throws Exception;
}
