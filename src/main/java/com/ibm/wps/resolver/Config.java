package com.ibm.wps.resolver;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.util.pool.SimpleObjectPoolFactory;

/**
 * The <code>Config</code> type declares a series of run-time values.
 */
public interface Config {
    /**
     * The default binding for the <code>ObjectPoolFactory</code> interface. <p><i>Implemented by
     * </i> <code>SimpleObjectPoolFactory</code>
     */
    public static final ObjectPoolFactory DEFAULT_OBJECT_POOL_FACTORY = SimpleObjectPoolFactory.SINGLETON;

    /**
     * The default binding for the <code>PooledTemplates</code> interface. <p><i>Implemented by
     * </i> <code>PooledIdentityTemplates</code>
     */
    public static final PooledTemplates DEFAULT_IDENTITY_TEMPLATES = PooledIdentityTemplates.SINGLETON;

}
