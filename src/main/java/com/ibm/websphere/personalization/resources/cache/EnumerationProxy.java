package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Reads the inner enumeration lazily and keeps every element it hands out. Once fully read, the
 * proxy is backed only by its list, can be copied for reuse, and puts itself in the collection
 * cache. Only the list is serialized because the inner enumeration is transient.
 */
public class EnumerationProxy implements Enumeration, Serializable {

// Copyright declaration
private static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-E76 and 5724-E77, (C) Copyright ExampleCo 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo";

// Create the logger object
private static final Logger log =LogFactory.getLog(EnumerationProxy.class);
                                                  

	// Enumeration to be proxied
	transient private Enumeration enumeration;
	// Boolean indicating whether enumeration has been consumed
	private boolean consumed = false;
	// List of elements in the enumeration, used when this proxy 
	// is being reused
	private List list = null;

    /**
     * If either of these is null, cache() does nothing.
     */
    private String resourceCollectionName = null;
    private String cacheKey = null;

	// Number of elements handed out so far through nextElement()
	private int index = 0;

	
	/**
	 * Constructor
	 */
	public EnumerationProxy (Enumeration enumeration,String resourceCollectionName, String cacheKey) {
		this.enumeration = enumeration;
		this.list = new ArrayList();
        this.resourceCollectionName = resourceCollectionName;
        this.cacheKey = cacheKey;
	}

	/**
	 * Constructor
	 */
	protected EnumerationProxy (List list,String resourceCollectionName, String cacheKey) {
		// Starts consumed at index 0 over the given list; the inner enumeration stays null.
		this.list = list;
        consumed = true;
        this.resourceCollectionName = resourceCollectionName;
        this.cacheKey = cacheKey;
	}

	/**
	 * If not consumed yet, asks the inner enumeration; otherwise returns true
	 * while the index is still inside the list of elements
	 */
	public synchronized boolean hasMoreElements() {
		return (! consumed) ? 
			enumeration.hasMoreElements() :	index < list.size()  ;
	}

  	/**
   	* Returns the next element if not consumed; else returns next element
	* from list of enumerated elements, and increments index.
   	*/	
	public synchronized Object nextElement() {
		Object obj = null;
		if (hasMoreElements()) {
			if (! consumed) {
				obj = enumeration.nextElement();
		
				list.add(obj);
				index++;
				
				// Reading the last element this way triggers caching immediately.
				if (! hasMoreElements())
					setConsumed();
				
			} else {
				obj = list.get(index);
				index++;
			}
			
			return obj;
		}
		else
			throw new NoSuchElementException("No more elements present");
	}

	/**
	 * Consumes the enumeration (if we have not already), and returns
	 * a new EnumerationProxy backed by the same list of elements.
	 */
	public EnumerationProxy copy() {
		if (! consumed) 
			consume();
		// The copy shares this list rather than duplicating it and starts again at index 0.
		return new EnumerationProxy(list, resourceCollectionName, cacheKey);
	}
	
  /**
   * Size of list, consume enumeration if needed
   */ 
	public int size() {
		if (! consumed) 
			consume();

		return list.size();
	}
	
	/**
	 * Returns index
	 */
	public int getIndex() {
		return index;
	}
	
  /**
   * Reads all remaining elements of the inner enumeration into the list
   * and marks this proxy as consumed
   */
	public synchronized void consume() {
        if (log.isEntryExitEnabled()) 
            log.entering(EnumerationProxy.class.getName(), "consume");
		// Does not move index, so a partly read proxy continues from the list at the element it
		// would have returned next.
		if (! consumed) {
			while (enumeration.hasMoreElements()) {
				Object obj = enumeration.nextElement();
				list.add(obj);				
			}
			setConsumed();
		}
        
        if (log.isEntryExitEnabled()) 
            log.exiting(EnumerationProxy.class.getName(), "consume");
	}

	/**
	 * Set consumed to true, and null out enumeration, so 
	 * we're completely backed by our list
	 */
	protected void setConsumed() {
        if (log.isEntryExitEnabled()) 
            log.entering(EnumerationProxy.class.getName(), "setConsumed");
		// Must be set before cache(), because cache() calls size(), and size() would call
		// consume() again while consumed is still false.
		consumed = true;
		enumeration = null;
        cache();
        if (log.isEntryExitEnabled()) 
            log.exiting(EnumerationProxy.class.getName(), "setConsumed");
	}

	/**
	 * Places this enumeration in the cache of its resource collection,
	 * if it is not larger than the configured maximum.
	 */
	 protected void cache() {
	    if ((resourceCollectionName != null) && (cacheKey != null)) {
            
            // first make sure we don't mess with the cache when this enumeration 
            // is too big.
            if (CacheManager.getMaxResultSizeToCache(resourceCollectionName) >= size()) {
        
    	        // get name of the cache
    	        String cacheName = CacheManager.getCacheName(resourceCollectionName, (short) 0);
    
    		    // place this enum in the cache for more processing later.
    	        CacheManager.put(cacheName, cacheKey, this);
            } 
            else if (log.isDebugEnabled())
                log.debug("cache","Enum size exceeds max enum to cache.  Enum will not be cached.", new Object[]{resourceCollectionName, Integer.toString(size()), Integer.toString(CacheManager.getMaxResultSizeToCache(resourceCollectionName))});
	    }
	}

    /**
     * Grabs the first object from the enumeration (or list) and returns it.
     */    
    public Object getFirstObject () {
        // Reads the whole inner enumeration, not just one element. An empty result returns null.
        if ( ! consumed )
            consume();
        
        Object first = null;
        if (list != null && list.size() > 0 ) {
            first = list.get(0);
        }
        return first;
    }
    

    
	/**
	 * The finalizer for this object.  It ensures that if this object has not been
	 * consumed by the time it is reclaimed, that it is caused to become consumed.
	 */
	protected void finalize () throws Throwable {
		// Consuming here still runs setConsumed, so a result the caller abandoned early is cached.
		if ( ! consumed )
			this.consume() ;
		super.finalize() ;
	}
}
