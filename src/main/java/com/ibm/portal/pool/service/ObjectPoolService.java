package com.ibm.portal.pool.service;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.services.Service;

/**
 * Use this service to get a factory that can create ObjectPools and store
 * objects of any instance!
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public abstract class ObjectPoolService extends Service {

    /**
     * Private and static, so a concrete subclass cannot see it. A subclass must supply the three
     * abstract factory methods; the two hysteresis ones differ only in whether the count is given.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Create a new ObjectPool factory.
     * If you want to specify a hysteresis you can ask this service for a factory
     * specifying the hysteresis via {@link #newObjectPoolWithHysteresisFactory(int)}.
     * 
     * @return a ObjectPool factory with any implementation that is available.
     */
    public abstract ObjectPoolFactory newObjectPoolFactory();
    
    /**
     * Create a new ObjectPool factory whose pools use the default hysteresis.
     * 
     * @return a ObjectPool factory with hysteresis that has the default number of
     *          pooled objects.
     */
    public abstract ObjectPoolFactory newObjectPoolWithHysteresisFactory();
    
    /**
     * Create a new ObjectPool factory whose pools use the given hysteresis.
     * 
     * @param hysteresis the anticipated number of pooled objects possibly 
     *        temporarily not in the pool
     * @return a ObjectPool factory with any implementation that is available.
     */
    public abstract ObjectPoolFactory newObjectPoolWithHysteresisFactory(int hysteresis);
}
