package com.ibm.wps.ac;

import com.ibm.wps.ac.internal.AccessControlLookupManager;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Map;

/**
 * Static entry point with no state besides the logger; every overload delegates to the federator
 * held by AccessControlLookupManager. Each SETTING_ value equals its field name.
 * SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING is typed Object, not String.
 */
public class ACManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Settings control
     * 
     * Whether an exception should be thrown if the resource that is passed doesn't exist anymore.
     */
    public static final String SETTING_THROW_EXCEPTION_IF_RESOURCE_NOT_FOUND = "SETTING_THROW_EXCEPTION_IF_RESOURCE_NOT_FOUND";

    /**
     * Settings control
     * 
     * The {@link DatabaseDomain} value that should be used for scoping.
     */
    public static final String SETTING_DATABASE_DOMAIN_SCOPE = "SETTING_DATABASE_DOMAIN_SCOPE";

    /**
     * Settings control
     * 
     * The resource that should be used as a terminal resource for path access checking.
     */
    public static final String SETTING_PATH_CHECKING_ROOT_RESOURCE = "SETTING_PATH_CHECKING_ROOT_RESOURCE";

    /**
     * Settings control
     * 
     * The {@link Action} value that should be used as the terminal access level for path access checking.
     */
    public static final String SETTING_PATH_CHECKING_ACTION = "SETTING_PATH_CHECKING_ACTION";

    /**
     * Settings control
     * 
     * Specifies if child entitlements should be pre-fetched
     * when checking resource specific entitlements.
     */
    public final static Object SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING =
        "SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING";

    /**
     * Returns the current access control delegate.
     * 
     * @return the AccessControl delegate.
     */
    public static AccessControl getAccessControl() {
        // The guard skips the entry trace when tracing at level 110 is off; no exit trace is
        // written. Unlike the other overloads, this one declares no checked exception.
        if (logger.isLogging(110))
            logger.entry(110, "getAccessControl");

        // get the access control federator
        return (AccessControlLookupManager.getAccessControlLookup().getAccessControlFederator());
    }

    /**
     * Returns the current AccessControl delegate for the given settings.
     * 
     * @param settings : a Map of settings
     * @return the AccessControl delegate.
     */
    public static AccessControl getAccessControl(Map settings) throws AuthorizationDataException {
        // Checking isLogging first avoids building the Object[] of arguments when tracing is off.
        if (logger.isLogging(110))
            logger.entry(110, "getAccessControl", new Object[] { settings });
        // get the access control federator
        return (AccessControlLookupManager.getAccessControlLookup().getAccessControlFederator(settings));
    }

    /**
     * Returns the current AccessControl delegate for the given database domain.
     * 
     * @param domain : the database domain on which the settings should apply
     * @return the AccessControl delegate.
     */
    public static AccessControl getAccessControl(final DatabaseDomain domain) throws AuthorizationDataException {
        if (logger.isLogging(110))
            logger.entry(110, "getAccessControl", new Object[] { domain });

        // get the access control federator
        return (AccessControlLookupManager.getAccessControlLookup().getAccessControlFederator(domain));
    }

    /**
     * Declared last, but static initialization completes before any outside call to these methods,
     * so logger is never null there.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(ACManager.class);

}
