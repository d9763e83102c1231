package com.ibm.wps.services.bundle;

import com.ibm.wps.services.Service;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The Bundle service provides a way of getting hold of {@link ResourceBundle}s.
 *
 * @see com.ibm.wps.services.ServiceManager ServiceManager for information
 * about getting a hold of the service.
 * @see ResourceBundle
  */

@Deprecated
public abstract class BundleService extends Service {

    /**
     * Still reached through the Bundle helper. An implementation must be registered with
     * ServiceManager under BundleService.class, because that class is the lookup key.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    ////////////////////////////////////////////////////////////////////////
    // ::: Methods
    ////////////////////////////////////////////////////////////////////////

    /**
     * Get a ResourceBundle for the specified locale.
     * @param bundle is the name of the bundle to load
     * @param locale is the locale of the bundle.
     * @param loader if a non-<code>null</code> value, the classloader to look
     * for the bundle in.
     * @return ResourceBundle for the specified locale
     */
    public abstract ResourceBundle getBundle(String bundle, Locale locale, ClassLoader loader);
}
