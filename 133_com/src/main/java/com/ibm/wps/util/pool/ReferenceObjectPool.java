/*
 * Base for pools whose free list holds java.lang.ref.Reference objects rather than the pooled
 * objects themselves. Subclasses decide the reference type in put. getFreeList may return null,
 * and every method here treats that as an empty list. Because the garbage collector may clear a
 * reference at any time, each method reads the referent first and only disposes or returns it when
 * it is still there. A cleared reference is just dropped and logged.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Stack;

import java.lang.ref.Reference;

/**
 * This is a base class for reference based object pools.
 */
public abstract class ReferenceObjectPool extends SimpleObjectPool
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The Class object is looked up by name on first use and kept in referenceObjectPoolClass.
     */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(ReferenceObjectPool.referenceObjectPoolClass == null ? ReferenceObjectPool.referenceObjectPoolClass = loadClass("com.ibm.wps.util.pool.ReferenceObjectPool") : ReferenceObjectPool.referenceObjectPoolClass);

    /**
     * The same level is passed to every isLogging and text call in this class.
     */
    protected final static int LOG_LEVEL = 111;

    public ReferenceObjectPool(Instantiator instantiator)
    {
        super(instantiator);
    }


    /**
     * Reads references by index instead of popping them, then empties the list in one clear()
     * after the loop. Surviving referents go to objectFactory.disposeObject; cleared ones cannot
     * be disposed and are only logged.
     */
    protected void clearFreeList()
    {
        final Stack freeList = getFreeList();
        if (freeList != null)
        {
            for (int i = freeList.size() - 1; i >= 0; i--)
            {
                final Reference reference = (Reference) freeList.get(i);
                assert reference != null;
                final Object obj = reference.get();

                if (obj != null)
                {
                    objectFactory.disposeObject(obj);
                }
                else
                {
                    if (LOGGER.isLogging(LOG_LEVEL))
                    {
                        LOGGER.text(LOG_LEVEL, "clearFreeList()", "Reference GC'ed");
                    }
                }
            }

            freeList.clear();
        }
    }

    /**
     * Pops until it finds a live referent, so cleared references are thrown away on the way.
     * Example: top r2 is cleared and r1 below it is live. r2 is popped and logged, then r1's
     * object is returned, leaving the list empty. The method returns null when no live referent
     * remains.
     */
    protected synchronized Object internalGet()
    {
        final Stack freeList = getFreeList();
        if (freeList != null)
        {
            while (!freeList.isEmpty())
            {
                final Reference reference = (Reference) freeList.pop();
                assert reference != null;
                final Object obj = reference.get();

                if (obj != null)
                {
                    return obj;
                }
                else
                {
                    // referenced object was GC'ed.  Just continue.
                    if (LOGGER.isLogging(LOG_LEVEL))
                    {
                        LOGGER.text(LOG_LEVEL, "internalGet()", "Reference GC'ed");
                    }
                }
            }
        }

        return null;
    }

    public abstract void put(Object obj);

    /**
     * Compares by identity (==), not equals, scanning from the top of the stack down.
     */
    protected boolean isUnique(Object obj)
    {
        final Stack freeList = getFreeList();
        if (freeList != null)
        {
            for (int i = freeList.size() - 1; i >= 0; i--)
            {
                final Reference reference = (Reference) freeList.get(i);
                if (reference.get() == obj)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes only the top reference and does nothing on a null or empty list. A cleared referent
     * is logged instead of disposed.
     */
    protected void popAndDispose()
    {
        final Stack freeList = getFreeList();

        if (freeList != null)
        {
            if (!freeList.isEmpty())
            {
                final Reference reference = (Reference) freeList.pop();
                assert reference != null;
                final Object obj = reference.get();

                if (obj != null)
                {
                    objectFactory.disposeObject(obj);
                }
                else
                {
                    if (LOGGER.isLogging(LOG_LEVEL))
                    {
                        LOGGER.text(LOG_LEVEL, "popAndDispose()", "Reference GC'ed");
                    }
                }
            }
        }
    }

	/**
	 * Holds the Class looked up through loadClass for the LOGGER initializer.
	 */
	static Class referenceObjectPoolClass;



	/**
	 * A ClassNotFoundException is wrapped in NoClassDefFoundError and thrown unchecked through
	 * rethrow.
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
 * The erased cast to T lets any Throwable be thrown without declaring it.
 */
private static <T extends Throwable>RuntimeException rethrow(Throwable throwable)
	throws T
{
	throw (T)throwable;
}
}
