package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An implementation of <code>Enumeration</code> which wraps an another
 * <code>Enumeration</code>. Automatically caches all values of the 
 * delegate Enumeration once all of its elements have been read.
 */
public class EnumerationProxy implements Enumeration, Serializable {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Samplecraft, 5724S31, " +
        "\u00a9 Copyright Samplecraft Ltd. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Samplecraft Ltd.";
    
    private static final Logger log = LogFactory.getLog(EnumerationProxy.class);

    /**
     * Transient, so the serialized form carries only the elements read into list, not the
     * delegate.
     */
    private transient Enumeration enum_ = null;
    private boolean consumed = false;
    private List list = null;
    private String resourceCollectionName = null;
    private String cacheKey = null;
    /**
     * Position of the next element to hand out. Until consumed it equals list.size(). After a
     * consume() it keeps the caller's position within the full list.
     */
    private int index = 0;


    /**
     * Constructor.
     * @param enum_ The enumeration to wrap.
     * @param resourceCollectionName The resource collection whose search was the source
     * generate the enum, which is used in conjunction with the cacheKey
     * to generate a cache key. May be <code>null</code>.
     * @param cacheKey The cache key that will be used to cache the enum
     * when the delegate enum's elements have all been enumerated. May
     * be <code>null</code>, in which event the enum will not be cached.
     */
    public EnumerationProxy(Enumeration enum_,
                            String resourceCollectionName,
                            String cacheKey) {
        this.enum_ = enum_;
        this.list = new ArrayList();
        this.resourceCollectionName = resourceCollectionName;
        this.cacheKey = cacheKey;
    }

    /**
     * Constructor. This one is called from copy()
     * @param list The list of objects
     * @param resourceCollectionName The resource collection whose search was the source
     * generate the enum, which is used in conjunction with the cacheKey
     * to generate a cache key. May be <code>null</code>.
     * @param cacheKey The cache key that will be used to cache the enum
     */    
    public EnumerationProxy(List list, 
                            String resourceCollectionName,
                            String cacheKey) {
        // Starts already consumed. enum_ stays null, reads come only from the given list, and no
        // cache() call is made here.
        this.list = list;
        this.consumed = true;
        this.resourceCollectionName = resourceCollectionName;
        this.cacheKey = cacheKey;
    }
    
    /**
     * {@inheritDoc}
     */
    public synchronized boolean hasMoreElements() {
        if (!consumed) {
            return this.enum_.hasMoreElements();
        }
        
        // If we're already consumed, we should have cached the contents.
        // Do we have more?
        return (index < list.size());
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Object nextElement() {
        Object obj = null;
        
        // If we still have elements, try to get the next one.
        if (hasMoreElements()) {
            if (!consumed) {
                obj = enum_.nextElement();
                
                // Save the object in the list
                list.add(obj);
                // Keeps index equal to list.size() while reading through, so after setConsumed the
                // next list read starts right after the last element handed out.
                index++;
                
                // If we're actually done, we're consumed
                if (!hasMoreElements()) {
                    // Cache the enum
                    setConsumed();
                }
            } else {
                // Consumed.  Just get what we need from the list
                obj = list.get(index);
                index++;
            }
            
            return obj;
        }
        
        throw new NoSuchElementException("No more elements present");
    }
    
    /**
     * Returns a copy of this EnumerationProxy.
     * @return EnumerationProxy the new enum
     */
    public EnumerationProxy copy() {
        if (!consumed) {
            consume();
        }
        // The new proxy starts at index 0 and is handed the same list object, so both proxies read
        // shared elements with their own positions.
        return new EnumerationProxy(this.list, this.resourceCollectionName, this.cacheKey);
    }
    
    /**
     * Returns the number of elements in this enumeration. Consumes the
     * enumeration if needed to extract a full count.
     * @return int the number of elements
     */
    public int size() {
        if (!consumed) {
            consume();
        }
        return list.size();
    }

    /**
     * Returns the current index of this enum.
     * @return int index
     */
    public int getIndex() {
        return index;
    }
    
    /**
     * Consumes the enumeration and caches the result set.
     */
    public synchronized void consume() {
        Class clazz = EnumerationProxy.class;
        String methodName = "consume";
        if (log.isEntryExitEnabled()) {
            log.entering(clazz.getName(), methodName);
        }
        // Reads from the delegate only while not consumed, because enum_ is null afterwards.
        // Index is not moved: after reading 2 of 5 and then consuming, nextElement returns
        // list.get(2).
        if (!consumed) {
            while (enum_.hasMoreElements()) {
                Object obj = enum_.nextElement();
                list.add(obj);
            }
            setConsumed();
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(clazz.getName(), methodName);
        }
    }
    
    /**
     * Sets <code>consumed</code> to true, clears the delegate enum, and 
     * caches the enum.
     *
     */
    protected void setConsumed() {
        Class clazz = EnumerationProxy.class;
        String methodName = "setConsumed";
        if (log.isEntryExitEnabled()) {
            log.entering(clazz.getName(), methodName);
        }
        // consumed must be set before cache(), since cache() calls size(), which would otherwise
        // call consume() again.
        this.consumed = true;
        // null out the enum_ out so that it cannot be used.
        this.enum_ = null;
        
        // Cache the enum.
        cache();

        if (log.isEntryExitEnabled()) {
            log.exiting(clazz.getName(), methodName);
        }
    }
    
    /**
     * Caches the set of objects returned by this enum.
     */
    protected void cache() {
        if ((resourceCollectionName == null) ||
            (cacheKey == null)) {
            if (log.isDebugEnabled()) {
                log.debug("cache", "resourceCollectionName or cacheKey is null", 
                    new Object[]{resourceCollectionName, cacheKey});
            }
            return;
        }
        
        // Check the max to cache
        int maxSizeToCache = CacheManager.getMaxResultSizeToCache(resourceCollectionName);
        // A negative maximum means no limit. Example: a maximum of 100 with 150 elements skips
        // caching, and a maximum of 0 caches only an empty result.
        if ((maxSizeToCache >= 0) && (maxSizeToCache < size())) {
            if (log.isDebugEnabled()) {
                log.debug("cache", "Enum size exceeds max enum to cache.  Enum will not be cached.", new Object[] {resourceCollectionName,
                                                                            Integer.toString(size()),
                                                                            Integer.toString(CacheManager.getMaxResultSizeToCache(resourceCollectionName))
                                                                            });
            }
            return;
        }
        
        String id = CacheManager.getCacheName(resourceCollectionName, 
                                              (short) 0);
        int priority = CacheManager.getCachePriority(resourceCollectionName);
        int timeout = CacheManager.getCacheTimeout(resourceCollectionName);
        // Stores this proxy itself, including its current index, under cacheKey.
        CacheManager.put(id, cacheKey, this, priority, timeout);
    }
    
    /** 
     * Returns the first object in this enum. If no object is present,
     * null is returned.
     * @return Object the first object, null if none
     */
    public Object getFirstObject() {
        if (!consumed) {
            consume();
        }
        Object o = null;
        if (list != null) {
            if (list.size() > 0) {
                // Always the first element of the full list, whatever the current index.
                o = list.get(0);
            }
        }
        return o;
    }
    
    /**
     * Ensures we call consume when we're destroyed.
     */
    protected void finalize() throws Throwable {
        // Draining the delegate here lets a partly read result still reach the cache.
        if (!consumed) {
            consume();
        }
        super.finalize();
    }
    
}
