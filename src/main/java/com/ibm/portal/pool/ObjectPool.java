package com.ibm.portal.pool;

import com.ibm.portal.pool.exceptions.ObjectInstantiationException;

import java.util.Collection;

/**
 * <p>
 * A pool of objects.
 * </p>
 * 
 * <p>
 * Concurrent access to the objects will be managed internally in the
 * implementations: two different threads calling get() will get two different
 * object instances. If the pool is empty, new instances are generated
 * inside of the "get()" call.
 * </p>
 * 
 * <p>
 * Only objects that are reference-equal (obj1 == obj2) are handled as the same
 * object instance. equals(Object object) is not supported.
 * </p>
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface ObjectPool<E>
{
    /**
     * Returns one of the pool's objects. If there is no object in the pool,
     * then a new object is generated and returned.
     * 
     * @return an object taken directly from the pool or a newly generated one.
     * @throws ObjectInstantiationException if the object can not be created within the pool
     */
    public E get() throws ObjectInstantiationException;
    
    
    /**
     * Puts one of the pool's objects. If the respective object already is in
     * the pool (obj1 == obj2), then no new object is added to the pool.
     * 
     * @param obj
     *            One object that may be put into the pool.
     */
    public void put(E obj);
    
    /**
     * Puts a collection of the pool's objects. If some of the respective
     * objects already are in the pool (obj1 == obj2), then no new object is
     * added to the pool.
     * 
     * @param objs
     *            a collection of objects that may be put into the pool
     */
    public void putAll(Collection<? extends E> objs);
    
    
    /** Resets the pool. */
    public void reset();
    
    /**
     * Reduces the pool size and returns the amount of pooled objects remaining
     * in the pool.
     * 
     * @return the number of objects pooled after the operation
     */
    public int compact();
}
