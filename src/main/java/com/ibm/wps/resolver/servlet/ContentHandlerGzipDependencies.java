/*
 * Default service lookup for the content handler gzip filter, used by its no-argument constructor.
 * Each getter looks the service up again on every call: the configuration service through
 * ServiceManager, the shared DefaultObjectPoolFactory, and the registered CC/PP ProfileFactory.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

import javax.ccpp.ProfileFactory;

public class ContentHandlerGzipDependencies implements
        ContentHandlerGzip.Parameters
{
    /**
     * @see com.ibm.wps.resolver.servlet.ContentHandlerGzip.Parameters#getConfigService()
     */
    public ConfigService getConfigService()
    {
        // The filter treats a null result as no configuration and then skips the
        // configuration-based MIME exclusion.
        return (ConfigService) ServiceManager.getService(ConfigService.class,false);
    }

    /**
     * @see com.ibm.wps.resolver.servlet.ContentHandlerGzip.Parameters#getObjectPoolFactory()
     */
    public ObjectPoolFactory getObjectPoolFactory()
    {
        // One shared factory instance, so every filter built this way gets its pools from the same
        // factory.
        return DefaultObjectPoolFactory.SINGLETON;
    }

    /**
     * @see com.ibm.wps.resolver.servlet.ContentHandlerGzip.Parameters#getProfileFactory()
     */
    public ProfileFactory getProfileFactory()
    {
        return ProfileFactory.getInstance();
    }
}
