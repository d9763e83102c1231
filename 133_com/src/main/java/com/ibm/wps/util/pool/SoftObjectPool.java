package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.ref.SoftReference;

/**
 * The SoftObjectPool class is used to maintain a pool of free objects, managed with soft references to those objects for garbage collection.
 * The soft references to objects in the free list will get GC'ed when you run out of memory, but you can have
 * many free objects hanging around while you can, helping to reduce creation and initialization overhead.
 */
public class SoftObjectPool extends ReferenceObjectPool
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Hides ReferenceObjectPool.LOGGER. Inherited methods keep logging through the parent's
     * logger.
     */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(SoftObjectPool.softObjectPoolClass == null ? SoftObjectPool.softObjectPoolClass = loadClass("com.ibm.wps.util.pool.SoftObjectPool") : SoftObjectPool.softObjectPoolClass);

    public SoftObjectPool(Instantiator factory)
    {
        super(factory);
    }

    /**
     * Objects are held through soft references, so the garbage collector may clear them under
     * memory pressure; internalGet skips the cleared entries. Null and duplicate puts are caught
     * only when assertions are enabled.
     */
    public synchronized void put(Object obj)
    {
        assert obj != null;
        assert isUnique(obj);

        // The entry pushed last is the first one internalGet returns.
        getAndCreateFreeList().push(new SoftReference(obj));
    }

	static Class softObjectPoolClass;



	/**
	 * Resolves a class by name. A missing class is rethrown as NoClassDefFoundError.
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


private static <T extends Throwable>RuntimeException rethrow(Throwable throwable)
	throws T
{
	throw (T)throwable;
}
}
