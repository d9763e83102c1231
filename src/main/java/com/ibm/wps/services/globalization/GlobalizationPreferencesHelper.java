/*
 * Looks up the GlobalizationPreferencesService once, when the class initializes, and keeps it with
 * a logger in static final fields.
 */
package com.ibm.wps.services.globalization;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;

/**
 * Helper class holding the GlobalizationPreferencesService.
 */
public class GlobalizationPreferencesHelper {

    /**
     * The cast fails at class initialization if the ServiceManager returns another type.
     */
    private static final GlobalizationPreferencesService cService = (GlobalizationPreferencesService) ServiceManager
            .getService(GlobalizationPreferencesService.class);

    private static final Logger logger = LogManager.getLogManager().getLogger(GlobalizationPreferencesHelper.class);

}
