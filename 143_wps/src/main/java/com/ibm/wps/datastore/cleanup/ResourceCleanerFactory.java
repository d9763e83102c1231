/*
 * Hands out ResourceCleaner instances, one per CleanupMode, loading each implementation
 * reflectively from its fully qualified class name, so this class needs no compile-time reference
 * to those implementations. getResourceCleaner looks in the cache under the class lock and, on a
 * miss, calls createCleaner and stores the result, so later calls for the same mode share one
 * instance. The no-argument overload asks for NORMAL_CLEANUP.
 */
package com.ibm.wps.datastore.cleanup;

import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class ResourceCleanerFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ResourceCleanerFactory.class);

    private static final String DEFAULT_IMPL_CLASS_NAME = "com.ibm.wps.datastore.impl.ResourceCleanerImpl";

    private static final String DESTROY_PROJECT_DRAFTS_IMPL_CLASS_NAME = "com.ibm.wps.datastore.impl.ResourceCleanerForDraftsImpl";

    private static final String PUBLISH_IMPL_CLASS_NAME = "com.ibm.wps.datastore.impl.ResourceCleanerForPublishingImpl";

    private static final String DESTROY_ALL_IMPL_CLASS_NAME = "com.ibm.wps.datastore.impl.ResourceCleanerEliminateAllImpl";

    // one cached cleaner instance per cleanup mode
    private static Map<CleanupMode, ResourceCleaner> resMap = new HashMap<CleanupMode, ResourceCleaner>(7);

    public enum CleanupMode { NORMAL_CLEANUP, PUBLISHED_ONLY, DESTROY_PROJECT_DRAFTS, DESTROY_ALL };

    public static ResourceCleaner getResourceCleaner() {
        return getResourceCleaner(CleanupMode.NORMAL_CLEANUP);
    }

    public static ResourceCleaner getResourceCleaner(CleanupMode cleanupMode) {

        ResourceCleaner res;
        // Holding one lock across both the get and the put stops two threads from each creating a
        // cleaner for the same mode.
        synchronized (ResourceCleanerFactory.class) {
            res = resMap.get(cleanupMode);
            if (res == null) {
                res = createCleaner(cleanupMode);
                resMap.put(cleanupMode, res);
            }
        }

        return res;
    }

    private static ResourceCleaner createCleaner(CleanupMode cleanupMode) {
        ResourceCleaner res = null;
        try {
            // Modes are compared by calling equals on the constants, so a null mode falls through
            // to the default class; for example DESTROY_ALL loads the eliminate-all class, while
            // NORMAL_CLEANUP or null loads the default one.
            if (CleanupMode.DESTROY_PROJECT_DRAFTS.equals(cleanupMode)) {
                res = (ResourceCleaner) Class.forName(DESTROY_PROJECT_DRAFTS_IMPL_CLASS_NAME).newInstance();
            } else if (CleanupMode.PUBLISHED_ONLY.equals(cleanupMode)) {
                res = (ResourceCleaner) Class.forName(PUBLISH_IMPL_CLASS_NAME).newInstance();
            } else if (CleanupMode.DESTROY_ALL.equals(cleanupMode)) {
                res = (ResourceCleaner) Class.forName(DESTROY_ALL_IMPL_CLASS_NAME).newInstance();
            } else {
                res = (ResourceCleaner) Class.forName(DEFAULT_IMPL_CLASS_NAME).newInstance();
            }
        } catch (Exception e) {
            logger.message(100, "getResourceCleanerForEliminateAll", DataStoreMessages.CLEANUP_ERROR_0, e);
        }

        return res;
    }

}
