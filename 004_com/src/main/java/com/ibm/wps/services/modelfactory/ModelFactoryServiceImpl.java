/*
 * Creates one model factory lazily on first request, sized from the service configuration, and
 * tears it down when the service is destroyed. init reads the bucket size and the recently used
 * maximum. getModelFactory passes them, with the event broker, to PortalModelFactory.get under a
 * class-wide lock. init must therefore run before the first getModelFactory call, or the factory
 * is built with 111 and 0, because iRecentlyUsedMax has no initializer.
 */
package com.ibm.wps.services.modelfactory;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.PortalModelFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.Properties;

public class ModelFactoryServiceImpl extends ModelFactoryService
{
    /**
     * Volatile so that the unlocked null check in getModelFactory sees a factory fully published
     * by another thread.
     */
    private volatile ModelFactory modelFactory;
    

    private static final String KEY_USER_BUCKET_SIZE = "user.bucket.size";
    private static final String KEY_RECENTLY_USED_MAX = "recently.used.max";
    
    private int iRecentlyUsedMax;
    private int iBucketSize = 111;
    
    private static final Object lock = new Object();
    
    private static final EventBrokerService cEventBroker = (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
    /**
     * Reads the bucket size and the recently used maximum from the service configuration.
     * @param aProperties The Properties object containing the configuration parameters for this Service.
    */

    protected void init(Properties aProperties) throws Exception
    {
        final Logger log = LogManager.getLogManager().getLogger(ModelFactoryServiceImpl.class);

        if (log.isLogging(112))
                log.text(112, "init()", "Service initialization." );            
                        
        iBucketSize = aProperties.getInteger(KEY_USER_BUCKET_SIZE, 111);
        iRecentlyUsedMax = aProperties.getInteger(KEY_RECENTLY_USED_MAX, 4);            

        if (log.isLogging(112))
            log.text(112, "init()", "bucket size = " + iBucketSize + ", recently used max = " + iRecentlyUsedMax);

    }
    

    /**
     * Returns a default implementation of the ModelFactory.
     * @return A ModelFactory
     */
    public ModelFactory getModelFactory()
    {
        // Fast path without locking once the factory exists. The second null check inside the lock
        // keeps two threads that both saw null from creating two factories.
        if (modelFactory!=null) {
            return modelFactory;
        }
        else {
            synchronized(lock) {
                if (modelFactory == null) {
					modelFactory = PortalModelFactory.get(iBucketSize, iRecentlyUsedMax, cEventBroker);
                }
            }
            return modelFactory;
        }
    }
    
    protected void destroy() throws Exception {
        if (modelFactory != null) {
            // Only a PortalModelFactory gets a destroy call; a factory of any other type is left
            // as it is.
            if (modelFactory instanceof PortalModelFactory) {
                PortalModelFactory pmf = (PortalModelFactory)modelFactory;
                pmf.destroy();
            }
        }
    }
}
