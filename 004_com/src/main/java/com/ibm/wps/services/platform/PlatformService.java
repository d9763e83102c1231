package com.ibm.wps.services.platform;

/**
 * <p>
 * General PlatformService class
 * </p>
 */
public abstract class PlatformService extends com.ibm.wps.services.Service
{
    /**
     * Returns platform identifier
     * @return platform identifier
     */
    public abstract String getIdentifier();
}
