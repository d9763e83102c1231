/*
 * Looks up the TimeBasedInvalidation service on first use and runs its init once before handing it
 * out. Every later call returns that same instance.
 */
package com.ibm.wps.cache;

import com.ibm.wps.services.ServiceManager;

/**
 * Provides the lazily initialized TimeBasedInvalidation service instance.
 *
 */
public class TimeBasedInvalidationAccessor
{
    private TimeBasedInvalidationAccessor()
    {
    }
    
    private static TimeBasedInvalidation instance = null;
    
    public static synchronized TimeBasedInvalidation getTimeBasedInvalidation()
    {
        if (instance == null)
        {
            // Class-level synchronization lets only one caller do the lookup and init, even when
            // several threads make the first call at once.
            instance = (TimeBasedInvalidation)ServiceManager.getService(TimeBasedInvalidation.class, true);
            
            instance.init();
        }
        
        return instance;
    }
}
