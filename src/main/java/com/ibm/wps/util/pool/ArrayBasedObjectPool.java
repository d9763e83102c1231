/*
 * Keeps up to 20 reusable objects in a fixed array used as a stack. get pops the top entry, or
 * asks the Instantiator for a fresh object when the stack is empty and wraps its instantiation and
 * access failures in NLS exceptions. put pushes non-null elements and drops them once every slot
 * is taken, and putAll sends each element of a collection through put. A static logging flag is
 * read once when the class loads, is shared by every pool, and is re-read by reset and compact.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.nls.utils.pool.exceptions.NlsObjectInstantiationAccessException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class ArrayBasedObjectPool<E> implements ObjectPool<E> {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ArrayBasedObjectPool.class);

    /**
     * Static, so calling reset or compact on any one pool refreshes the flag for all pools.
     */
    private static boolean isLogging;

    static {
        isLogging = LOGGER.isLogging(112);
    }

    private static final int MAX_SIZE = 20;

    private final Instantiator<E> objFactory;

    private final E[] pool;

    /**
     * Index of the top occupied slot, so the element count is idx + 1 and -1 means empty.
     */
    private int idx = -1;

    public ArrayBasedObjectPool(Instantiator<E> objFactory) {
        this.objFactory = objFactory;
        // A generic array cannot be created directly, so an Object array is cast to E[].
        pool = (E[]) new Object[MAX_SIZE];
    }

    /**
     * Assertion helper. Logs the pool contents and the caller when the pool is full.
     */
    private boolean assertNotFull() {
        // True only when all 20 slots are taken (idx 19), and then it only logs; the method always
        // returns true so the enclosing assert never trips.
        if ((idx == (MAX_SIZE - 1)) && (LOGGER.isLogging(101))) {
            LOGGER.text(101, "assertNotFull",
                    "A pool is full, instantiator: [{0}] elements in the pool are [{1}]", new Object[] { objFactory, Arrays.toString(pool) });
            LOGGER.stackTrace(101, "assertNotFull", "Caller");
        }
        return true;
    }

    private static final String dumpObject(Object obj) {
        String s;
        if (obj == null) {
            s = "null";
        } else {
            // Uses class name plus identity hash rather than toString, so logging never calls into
            // the pooled object's own toString.
            s = new StringBuilder().append(obj.getClass().getName()).append(" / ").append(System.identityHashCode(obj)).toString();
        }
        return s;
    }

    /**
     * Assertion helper; currently performs no check.
     */
    private boolean assertIdentity() {
        return true;
    }

    /**
     * @throws ObjectInstantiationException
     */
    private E newObject() throws ObjectInstantiationException {
        try {
            return objFactory.newObject();
        } catch (InstantiationException ie) {
            throw new NlsObjectInstantiationException(this, ie);
        } catch (IllegalAccessException iae) {
            throw new NlsObjectInstantiationAccessException(this, iae);
        }
    }

    /**
     * @see com.ibm.portal.pool.ObjectPool#get()
     */
    public E get() throws ObjectInstantiationException {
        if (isLogging) {
            LOGGER.entry(112, "get");
        }
        final Object object;
        if (idx >= 0) {
            if (isLogging) {
                // This logs idx, which is one less than the count: with 3 pooled elements the
                // message says 2.
                LOGGER.text(112, "get", "Pool currently has {0} elements, removing one", new Object[] { Integer.valueOf(idx) });
            }
            E element = pool[idx];
            assert (element != null);
            // Clears the slot so the pool no longer references an object it has handed out.
            pool[idx] = null;
            idx--;
            object = element;
        } else {
            if (isLogging) {
                LOGGER.text(112, "get", "The pool is empty");
            }
            // A newly created object is not tracked; it joins the pool only if it is later passed
            // to put.
            object = newObject();
        }
        if (isLogging) {
            LOGGER.exit(112, "get", dumpObject(object));
        }
        return (E) object;
    }

    /**
     * @see com.ibm.portal.pool.ObjectPool#put(java.lang.Object)
     */
    public void put(E element) {
        if (isLogging) {
            LOGGER.entry(112, "put", dumpObject(element));
        }
        if (element != null) {
            assert (assertNotFull());
            assert (assertIdentity());
            if (isLogging) {
                LOGGER.text(112, "put", "Pool currently has {0} elements", new Object[] { Integer.valueOf(idx) });
            }
            // With idx 18 the element goes into slot 19; with idx 19 the pool is full and the
            // element is discarded.
            if (idx < (MAX_SIZE - 1)) {
                pool[++idx] = element;
            }
        } else if (isLogging) {
            LOGGER.stackTrace(112, "put", "Somebody tries to put a null value to the pool");
        }
        if (isLogging) {
            LOGGER.exit(112, "put");
        }
    }

    /**
     * @see com.ibm.portal.pool.ObjectPool#putAll(java.util.Collection)
     */
    public void putAll(Collection<? extends E> collection) {
        if (collection != null) {
            for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
                E element = (E) iterator.next();
                // Null entries are passed on too, and put skips them.
                put(element);
            }
        } else if (isLogging) {
            LOGGER.stackTrace(112, "putAll", "Somebody tries to put a null collection to the pool (through 'putAll()')");
        }
    }

    /**
     * @see com.ibm.portal.pool.ObjectPool#reset()
     */
    public void reset() {
        isLogging = LOGGER.isLogging(112);
    }

    /**
     * Refreshes the logging flag; nothing is removed from the pool.
     */
    public int compact() {
        isLogging = LOGGER.isLogging(112);
        // Always reports zero, since nothing is removed.
        return 0;
    }
}
