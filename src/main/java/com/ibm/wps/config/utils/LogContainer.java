package com.ibm.wps.config.utils;

import java.util.logging.Logger;

/**
 * Gives the configuration engine's classes their java.util.logging loggers, with the message
 * bundle their texts come from.
 */
public class LogContainer {

    private LogContainer() {
    }

    /**
     * @return the logger named after the class, resolving its messages through the named bundle
     * (looked up through the thread's context class loader, where
     * ConfigEngineUtils.loadAdditionalResources puts the bundle libraries)
     */
    public static Logger getLogger(Class clazz, String resourceBundleName) {
        return Logger.getLogger(clazz.getName(), resourceBundleName);
    }
}
