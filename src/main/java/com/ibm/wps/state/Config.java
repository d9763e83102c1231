package com.ibm.wps.state;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

/**
 * The <code>Config</code> type declares the state handling's run-time values.
 */
public interface Config {
    /**
     * The default binding for the <code>ObjectPoolFactory</code> interface. <p><i>Implemented by
     * </i> <code>DefaultObjectPoolFactory</code>
     */
    public static final ObjectPoolFactory DEFAULT_OBJECT_POOL_FACTORY = DefaultObjectPoolFactory.SINGLETON;
}
