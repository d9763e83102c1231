package com.ibm.portal.pzn.wcm.managedrules;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Manages returning the instance of the PznWcmAccessHelper, which is loaded
 * reflectively from the WCMLibAccess class.
 */
public class PznWcmAccessHelperManager {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final Logger log = LogFactory.getLog(PznWcmAccessHelperManager.class);

    /**
     * Stays null when loading fails, and getInstance then returns null, so callers must check it.
     */
    static IPznWcmAccessHelper WCM_ACCESS_LIB_HELPER = null;

    static {
        String realClazz = "com.ibm.portal.pzn.wcm.managedrules.WCMLibAccess";
        try {
            // Loaded by name, so nothing here refers to WCMLibAccess at compile time. The class
            // needs an accessible no-argument constructor. This runs once, when this class is
            // initialized.
            WCM_ACCESS_LIB_HELPER = (IPznWcmAccessHelper) Class.forName(realClazz).newInstance();

            log.debug("static initializer", "Using " + realClazz + " ");

        } catch (Exception e) {
            // class could not be loaded; the helper stays null
            log.error(PznWcmAccessHelperManager.class.getName(), "static initializer", "Could not load " + realClazz + " ", e);

        }
    }

    /**
     * 
     * @return IPznWcmAccessHelper instance to use.
     */
    public static IPznWcmAccessHelper getInstance() {
        // Returns the same shared instance on every call.
        return WCM_ACCESS_LIB_HELPER;
    }
}
