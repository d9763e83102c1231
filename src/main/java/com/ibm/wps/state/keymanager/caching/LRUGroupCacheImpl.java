package com.ibm.wps.state.keymanager.caching;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;
import com.ibm.wps.util.BidiMap;
import com.ibm.wps.util.BidiMapImpl;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Map which deletes entries > than threshold when reaching the threshold.
 * <p>
 * Provides a cache for group into namespace product and back.
 *
 */
public abstract class LRUGroupCacheImpl implements LRUGroupCache, Serializable {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Ltd.";

    private final static Logger LOGGER
	= LogManager.getLogManager().getLogger(LRUGroupCacheImpl.class);

    /**
     * This LinkedHashMap is LRU ordered since used with LinkedHashMap 
     */
    class LRUCache extends LinkedHashMap implements Serializable {
	static final int DEFAULT_INITIAL_CAPACITY = 16;
	static final float DEFAULT_LOAD_FACTOR = 0.75f;

	public LRUCache() {
	    // NOTE: true => access order is kept.
	    super(DEFAULT_INITIAL_CAPACITY, DEFAULT_LOAD_FACTOR, true);
	}

	/**
	 * The value must be a Cache, otherwise the cast fails. Clearing it releases the group's
	 * references, so the shared mappings are dropped only when no other group still holds them.
	 */
	protected boolean removeEldestEntry(Map.Entry eldest) {
	    boolean isLogging = LOGGER.isLogging(112);
	    if (isLogging)
		LOGGER.entry(112, "removeEldestEntry",
			     "Entry: key = " + eldest.getKey() +
			     "; value = " + eldest.getValue());

	    // The subclass decides the threshold. Returning true makes LinkedHashMap remove the eldest
	    // group.
	    boolean isDeleted = removeEntry(size(), eldest);
	    if (isDeleted) {
		((Cache) eldest.getValue()).clear();
		if (isLogging)
		    LOGGER.text(112, "removeEldestEntry",
				"Entry deleted.");
	    } else {
		if (isLogging)
		    LOGGER.text(112, "removeEldestEntry",
				"Entry not deleted.");
	    }
	    return isDeleted;
	}
    }

    /**
     * This class works as delegate to groups map for each group.
     * Here only work for groups is done - the rest is done in compound object.
     */
    class GroupCache implements Cache, Serializable {
        protected final ObjectID id;
        protected Set keySet = new HashSet();

        public GroupCache(ObjectID _id) {
            id = _id;
        }

	/**
	 * Get bidi key/value from bidi map.
	 * Object passed into this method is either a value (NS) or a key (group).
	 */
	public Object get(Object object) {
	    return iData.getValue(object);
	}
	   
	/**
	 * Put a bidi mapping between key/value pair + reference counting.
	 * Object passed into this method is either a value (NS) or a key (group).
	 */
	public void put(Object key, Object value) {
	    iData.put(key, value);
	    // add would throw on the immutable empty set, so it is swapped for a fresh set.
	    if (keySet == Collections.EMPTY_SET)
		keySet = new HashSet();
	    // Only the first put of a key in this group is counted. A repeated put still replaces the
	    // value in iData but leaves the count as it was.
	    if (keySet.add(key)) {
		// Increase reference counter.
		iReferenceCounter.inc(key);
		if (LOGGER.isLogging(112))
		    LOGGER.text(112, "put", "Increasing reference counter: " +
				iReferenceCounter.getCount(key));
	    }
	}
	      
	/**
	 * Remove bidi mapping + decrease reference counting.
	 */
	public void invalidate(Object key) {
	    // Remove mapping.
	    if (!keySet.remove(key))
		return;
	    // Decrease reference counter.
	    if (!iReferenceCounter.dec(key)) {
		// Remove bidi mapping - not used by anyone.
		iData.removeKey(key);
	    }
	    if (LOGGER.isLogging(112))
		LOGGER.text(112, "invalidate", "Decreasing reference counter: "
			+ iReferenceCounter.getCount(key));
	}
	   
        /**
         * Releases one reference for each key this group holds. A mapping leaves iData once its
         * last holder is gone.
         */
        public void clear() {
	    for (Iterator it = keySet.iterator(); it.hasNext(); ) {
		Object key = it.next();
		// Decrease reference counter.
		if (!iReferenceCounter.dec(key)) {
		    // Remove bidi mapping - not used by anyone.
		    iData.removeKey(key);
		}
		if (LOGGER.isLogging(112))
		    LOGGER.text(112, "invalidate", "Decreasing reference counter: "
				+ iReferenceCounter.getCount(key));
	    }
	    // The set is emptied after the loop rather than inside it, so the iterator is not
	    // disturbed.
	    keySet.clear();
        }

        public ObjectID getObjectID() {
            return id;
        }

    }
    
    class GroupInstantiator implements Instantiator, Serializable {
        public Object newObject(Object objectID)
            throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                SecurityException {
            return new GroupCache((ObjectID)objectID);
        }
    }

    class GroupWithBackendCache extends GroupCache implements Serializable, DebugParser {
        protected final Cache backend;

	public GroupWithBackendCache(ObjectID _id, Cache _backend) {
            super(_id);
	    backend = _backend;
	}

	/**
         * When augmenting the group cache, cache is updated by looking into persistent
	 * backend storage. If the key is retrieved, the cache holds namespace.
	 */
        public void put(Object key, Object value) {
	    // A key already held by this group is ignored, including its new value, and the backend is
	    // not consulted again.
	    if (!keySet.contains(key)) {
		// Check if we k/v mapping is in the backend.
		Object ns = backend.get(key);
		// A value found in the backend wins over the one passed in. On a miss, the given value is
		// stored both here and in the backend.
		if (ns != null) {
		    super.put(key, ns);
		} else {
		    super.put(key, value);
		    backend.put(key, value);
		}
	    }
	}

	public XMLReader getDumpReader(final Map attr) {
	    return new DebugParserBase(this, attr) {
		public void dump(Object parent)
                    throws SAXException, IOException {
                    dumpObject("backend cache", backend);
		    dumpObject("id", id);
		    dumpObject("key set", keySet);
		}
	    };
	}

	public String toString() {
	    return Helper.toString(getClass().getName(), this);
	}
    }

    class GroupWithBackendInstantiator extends GroupInstantiator implements Serializable {
	protected final Cache backend;
	
	public GroupWithBackendInstantiator(Cache _backend) {
	    backend = _backend;
	}

        public Object newObject(Object objectID)
            throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                SecurityException {
            return new GroupWithBackendCache((ObjectID)objectID, backend);
        }
    }

    /**
     * iData is shared by every group. iReferenceCounter counts how many groups hold each key.
     */
    protected final BidiMap iData = new BidiMapImpl();
    protected final Cache iGroups;
    protected final ReferenceCounter iReferenceCounter;


    public LRUGroupCacheImpl() {
	// The groups live in an access-ordered LRUCache, so eviction follows the subclass's
	// removeEntry.
	iGroups = new ConstructingCache(new GroupInstantiator(),
					new CacheOnMap(new LRUCache()));
	iReferenceCounter = new ReferenceCounterImpl();
    }

    /**
     * Constructs new Group cache with possibility to look up persistent 
     * backend cache.
     *
     * @param persistentGroups persistent backend cache
     */
    public LRUGroupCacheImpl(Cache persistentGroups) {
        iGroups = new ConstructingCache(new GroupWithBackendInstantiator(persistentGroups),
                                        new CacheOnMap(new LRUCache()));
	iReferenceCounter = new ReferenceCounterImpl();
    }

    public Object getValue(Object key) {
	return iData.getValue(key);
    }
	
    public Object getKey(Object value) {
	return iData.getKey(value);
    }

    public Cache getObjects(Object key) {
	return (Cache) iGroups.get(key);
    }

    /**
     * size is the map size after an insertion. Returning true evicts the least recently used group
     * and clears it.
     */
    protected abstract boolean removeEntry(int size, Map.Entry entry);
}
