package com.ibm.wps.services;

/**
 * Holds the name of the portal service extension point.
 */
public interface PluginService
{
    /**
     * Name of the portal service extension point.
     */
    public static final String PORTAL_SERVICE_EXTENSION_POINT =
            "com.ibm.wps.services.ServiceExtension";
}
