package com.ibm.wps.config;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Helpers of the configuration engine.
 */
public class ConfigEngineUtils {

    private static ClassLoader resources = null;

    private ConfigEngineUtils() {
    }

    /**
     * Makes the resources (such as message bundles) of one more library, a jar, zip or folder,
     * visible to the engine's thread: the libraries are chained in the order they were added,
     * before the engine's own class path, and the chain becomes the thread's context class
     * loader, where bundle look-ups (java.util.logging among them) find them.
     */
    public static synchronized void loadAdditionalResources(URL library) {
        ClassLoader parent = resources != null ? resources : Thread.currentThread().getContextClassLoader();
        if (parent == null) {
            parent = ConfigEngineUtils.class.getClassLoader();
        }
        resources = new URLClassLoader(new URL[] { library }, parent);
        Thread.currentThread().setContextClassLoader(resources);
    }
}
