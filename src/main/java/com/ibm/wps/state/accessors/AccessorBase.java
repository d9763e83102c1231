/*
 * Base for accessors that are recycled through an object pool: each instance keeps the pool it was
 * built with, and dispose() puts the instance back into that pool rather than dropping it.
 */
package com.ibm.wps.state.accessors;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class AccessorBase implements Accessor
{
    private final static String                             COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger                               LOGGER = LogManager.getLogManager().getLogger(AccessorBase.class);

    protected final ObjectPool         pool;    
    
    
    public AccessorBase(ObjectPool pool)
    {
        this.pool            = pool;
    }

    public void dispose()
    {
        // After this call the pool may hand the instance out again, so the caller must stop using
        // it; EngineActionAccessorBase clears its parameter map before delegating here.
        pool.put(this);
    }
}
