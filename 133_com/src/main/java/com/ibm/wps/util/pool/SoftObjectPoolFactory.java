/*
 * Creates SoftObjectPool instances for a given Instantiator. newPool builds the pool, logs its
 * entry and exit when LOG_LEVEL is enabled, and returns what the inherited newProxy makes of the
 * pool, cast to ObjectPool.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * SoftObjectPoolFactory is used to construct SoftObjectPool objects.
 */
public class SoftObjectPoolFactory extends SimpleObjectPoolFactory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final int LOG_LEVEL = 111;
    /**
     * The Class is looked up by name through loadClass on first use and kept in
     * softObjectPoolFactoryClass.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SoftObjectPoolFactory.softObjectPoolFactoryClass == null ? SoftObjectPoolFactory.softObjectPoolFactoryClass = loadClass("com.ibm.wps.util.pool.SoftObjectPoolFactory") : SoftObjectPoolFactory.softObjectPoolFactoryClass);

    /**
     * A shared instance so callers need not build their own factory.
     */
    public static final ObjectPoolFactory SINGLETON = new SoftObjectPoolFactory();

    public SoftObjectPoolFactory()
    {
    }

    public ObjectPool newPool(Instantiator aObjFactory)
    {
        assert aObjFactory != null;

        // The logging check is read once, so the entry and exit records are either both written or
        // both skipped within one call.
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log)
        {
            // Logs the Instantiator's class rather than the Instantiator object itself.
            LOGGER.entry(LOG_LEVEL, "newPool(aObjFactory)", new Object[]
            { aObjFactory.getClass() });
        }

        final SoftObjectPool pool = new SoftObjectPool(aObjFactory);

        if (log)
        {
            LOGGER.exit(LOG_LEVEL, "newPool(aObjFactory)");
        }

        // The caller receives newProxy's result, not the SoftObjectPool directly.
        return (ObjectPool) newProxy(pool);
    }

	static Class softObjectPoolFactoryClass;



	/**
	 * A missing class becomes a NoClassDefFoundError with the original exception as cause.
	 */
	static Class loadClass(String className)
	{
		try {
			try {
				return Class.forName(className);
			}
			catch(ClassNotFoundException ex) {
				throw new NoClassDefFoundError().initCause(ex);
			}
		}
		catch(Throwable throwable) {
			throw rethrow(throwable);
		}
}


/**
 * The unchecked, erased cast to T lets any Throwable be thrown undeclared.
 */
private static <T extends Throwable>RuntimeException rethrow(Throwable throwable)
	throws T
{
	throw (T)throwable;
}
}
