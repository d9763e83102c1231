package com.ibm.wcp.analysis.event;

import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class RecordCache implements Map {
	
	private String prefix = "ibmfbk";

	Map cache = null;
	
	private static final Logger log = LogFactory.getLog(RecordCache.class);
	
	static RecordCache instance = null;
	
	private static boolean cacheEnabled = false;
	 
	private static boolean inited = false;

	private RecordCache() {
		com.ibm.wcm.utils.Logger.traceEntry(getClass(), "RecordCache()");
		try {
			if(isDynacacheAvailable()) {		    
				InitialContext ic = new InitialContext();
				// The object bound under the configured record cache name must be a Map, or the
				// cast throws ClassCastException, which is not caught here.
				cache = (Map)ic.lookup(getName());
				com.ibm.wcm.utils.Logger.trace(RecordCache.class.getName(),"RecordCache","setting cache to DynamicMap: " + cache);
				// Returns early so the fallback map below is not created when the lookup succeeds.
				return;
			}
		}
		catch(NamingException ne) {
			com.ibm.wcm.utils.Logger.trace(this.getClass(), "RecordCache()", "Received naming exception.  Dynacache not available");
		}
		// Dynacache is not available, so fall back to a synchronized HashMap
		cache = Collections.synchronizedMap(new HashMap());
		com.ibm.wcm.utils.Logger.trace(this.getClass(), "RecordCache()", "Defaulting to regular HashMap cache: " + cache);
		com.ibm.wcm.utils.Logger.traceExit(this.getClass(), "RecordCache()");
	}
	
	/**
	 * @return RecordCache
	 */
	public static synchronized RecordCache getInstance() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "getInstance");
		// The instance is created on first call and reused until cleanup() resets it.
		if (instance == null) {
			instance = new RecordCache();
		}
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "getInstance", instance);
		return instance;
	}
	
	/** 
	 * <b>Description:</b>
	 * Checks whether the DistributedMap class can be loaded.
	 *
	 * inited -- if the check has been done
	 *   already
	 * cacheEnabled -- the result of the check,
	 *   kept so the check is done only once.
	 *   
	 * @return boolean (if dynacache is available)
	 */
	private boolean isDynacacheAvailable() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "isDynacacheAvailable");
		// inited and cacheEnabled are static, so a new instance after cleanup() reuses the earlier
		// result.
		if (!inited) {
			try {
		      // This is just to see if the class can be loaded or not.
		      Class.forName("com.ibm.websphere.cache.DistributedMap");
			  cacheEnabled = true;
			  com.ibm.wcm.utils.Logger.trace(RecordCache.class.getName(), "isDynaCacheAvailable", "cache available");
			}
			catch(ClassNotFoundException e) {
			  cacheEnabled = false;
			  com.ibm.wcm.utils.Logger.trace(RecordCache.class.getName(), "isDynacacheAvailable", "cache unavailable");
			}
			finally {
				// Set in finally so that the check runs at most once per class load, whatever its
				// outcome. Only ClassNotFoundException is caught.
				inited=true;
			}
		}
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "isDynacacheAvailable", new Boolean(cacheEnabled));
		return cacheEnabled;
	}
	
	private boolean isCacheDynamic() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "isCacheDynamic");
		// Both checks are needed: the class being loadable does not make the looked-up object a
		// DistributedMap. Any other Map takes the plain Map path and gets no priority or timeout.
		boolean b = (isDynacacheAvailable() && (cache instanceof DistributedMap));
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "isCacheDynamic", new Boolean(b));
		return b;
	}

	/**
	 * Method clear.
	 * @see java.util.Map#clear()
	 */
	public void clear() {
		cache.clear();
	}

	/**
	 * Method containsKey.
	 * @param key Object
	 * @return boolean
	 * @see java.util.Map#containsKey(Object)
	 */
	public boolean containsKey(Object key) {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "containsKey",key);
		key = prefix(key);
		boolean b = cache.containsKey(key);
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "containsKey", new Boolean(b));
		return b;
	}

	/**
	 * Method containsValue.
	 * @param value Object
	 * @return boolean
	 * @see java.util.Map#containsValue(Object)
	 */
	public boolean containsValue(Object value) {
		return cache.containsValue(value);
	}

	/**
	 * Method entrySet.
	 * @return Set
	 * @see java.util.Map#entrySet()
	 */
	public Set entrySet() {
		return cache.entrySet();
	}

	/**
	 * Method equals.
	 * @param obj Object
	 * @return boolean
	 * @see java.util.Map#equals(Object)
	 */
	public boolean equals(Object obj) {
		// equals, hashCode, containsValue, entrySet, isEmpty, clear and toString all act on the
		// whole underlying map with keys as stored, not on the prefixed view.
		return cache.equals(obj);
	}

	/**
	 * Method get.
	 * @param key Object
	 * @return Object
	 * @see java.util.Map#get(Object)
	 */
	public Object get(Object key) {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "get", key);
		key = prefix(key);
		if (isCacheDynamic()) {
			com.ibm.wcm.utils.Logger.trace(RecordCache.class.getName(), "get", "fetching value from dynacache using key: " + key);
			Object ret = cache.get(key);
			com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "get", ret);
			return ret;
		}
		Object ret = cache.get(key);
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "get", ret);
		return ret;
	}

	/**
	 * Method hashCode.
	 * @return int
	 * @see java.util.Map#hashCode()
	 */
	public int hashCode() {
		return cache.hashCode();
	}

	/**
	 * Method isEmpty.
	 * @return boolean
	 * @see java.util.Map#isEmpty()
	 */
	public boolean isEmpty() {
		return cache.isEmpty();
	}

	/**
	 * Method keySet.
	 * @return Set
	 * @see java.util.Map#keySet()
	 */
	public Set keySet() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "keySet");
		Set keySet = new HashSet(cache.keySet().size());
		synchronized (cache) {
		Iterator iter = cache.keySet().iterator();
		while(iter.hasNext()) {
			Object key = iter.next();
			// Only keys carrying the current prefix are returned, with the prefix stripped, as
			// Strings, in a new set that is not backed by the map. Feeding one back to get() adds
			// the prefix again.
			if (key.toString().startsWith(getPrefix())) {
				keySet.add( key.toString().substring(getPrefix().length()));
			}
		}
		}
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "keySet", keySet);
		return keySet;
	}

	/**
	 * Method put.
	 * @param key Object
	 * @param value Object
	 * @return Object
	 * @see java.util.Map#put(Object, Object)
	 */
	public Object put(Object key, Object value) {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "put", key, value);
		key = prefix(key);
		if(isCacheDynamic()) {
			com.ibm.wcm.utils.Logger.trace(RecordCache.class.getName(), "put", "putting value in dynacache using key: " + key);
			// Uses the DistributedMap put so each entry gets the configured priority, timeout and
			// sharing policy, with no dependency ids. The previous value is returned as Map.put
			// would.
			Object ret = ((DistributedMap)cache).put(key, value, getPriority(), getTimeout(),  getSharingPolicy(), null);
			com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "put", ret);
			return ret;
		}
		Object ret = cache.put(key, value);
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "put", ret);
		return ret;
	}

	private String getName() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "getName");
		String ret = LogSettings.getInstance().getRecordCacheName();
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "enclosing_method", ret);
		return ret;
	}
	
	private int getSharingPolicy() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "getSharingPolicy");
		int ret = 1;
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "getSharingPolicy", new Integer(ret));
		return ret;
	}

	private int getTimeout() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "getTimeout");
		// Default is twice the flush interval divided by 1000, plus 5, using integer division: a
		// flush interval of 60000 gives 125, and 1500 gives 7.
		int ret = (LogSettings.getInstance().getFlushInterval()/1000) * 2 + 5 ;
		// A configured record cache timeout other than -1 replaces the derived default.
		if (LogSettings.getInstance().getRecordCacheTimeout() != -1) {
			ret = LogSettings.getInstance().getRecordCacheTimeout();			
		}
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "getTimeout", new Integer(ret));
		return ret;
	}

	private int getPriority() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "getPriority");
		int ret = LogSettings.getInstance().getRecordCachePriority();
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "getPriority", new Integer(ret));
		return ret;
	}

	/**
	 * Method putAll.
	 * @param map Map
	 * @see java.util.Map#putAll(Map)
	 */
	public void putAll(Map map) {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "putAll", map);
		if(isCacheDynamic()) {
			com.ibm.wcm.utils.Logger.trace(RecordCache.class.getName(), "putAll", "putting onto dynamic cache");
			// Goes through put() one key at a time so each key is prefixed and gets the same
			// priority and timeout as a single put.
			Iterator iter = map.keySet().iterator();
			while(iter.hasNext()) {
				Object key = iter.next();
				put(key, map.get(key));
			}
			com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "putAll");
			return;
		}
		cache.putAll(map);
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "putAll");
	}

	/**
	 * Method remove.
	 * @param key Object
	 * @return Object
	 * @see java.util.Map#remove(Object)
	 */
	public Object remove(Object key) {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "remove", key);
		key = prefix(key);
		if (isCacheDynamic()) {
			com.ibm.wcm.utils.Logger.trace(RecordCache.class.getName(), "remove", "removing item with key: " + key);
			Object object = ((DistributedMap)cache).remove(key);
			com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "remove", object);
			return object;
		}
		Object ret = cache.remove(key);
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "remove", ret);
		return ret;
	}

	/**
	 * <b>Description:</b>
	 * Prepends the prefix to the key unless the key
	 * already starts with it.
	 * 
	 * @param key
	 * @return the prefixed key
	 */
	private Object prefix(Object key) {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "prefix",key);
		// Keys are stored as their string form with the prefix in front, so with prefix "ibmfbk"
		// the key 42 becomes "ibmfbk42". A key that already starts with the prefix is left as it
		// is, so "ibmfbk42" and 42 reach the same entry. A null key throws NullPointerException
		// here.
		if(!key.toString().startsWith(getPrefix())) {
			key = getPrefix() + key;
		}
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "prefix", key);
		return key;
	}

	/**
	 * Method size.
	 * @return int
	 * @see java.util.Map#size()
	 */
	public int size() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "size");
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "size", new Integer(cache.keySet().size()));
		// Counts every key in the underlying map, prefixed or not, so it can differ from
		// keySet().size().
		return cache.keySet().size();
	}

	/**
	 * Method toString.
	 * @return String
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return cache.toString();
	}

	/**
	 * Method values.
	 * @return Collection
	 * @see java.util.Map#values()
	 */
	public Collection values() {	
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "values");
		// Built from keySet() and get(), so only prefixed entries are included. Equal values
		// collapse into one element of the HashSet, so the result can be smaller than size().
		Set valueSet = new HashSet(size());
		Iterator iter = keySet().iterator();
		while(iter.hasNext()) {
			Object key = iter.next();
			valueSet.add(get(key));
		}
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "values", valueSet);
		return valueSet;
	}
	
	public static void cleanup() {
		com.ibm.wcm.utils.Logger.traceEntry(RecordCache.class.getName(), "cleanup");
		// Clears the whole underlying map, unprefixed keys included, before dropping the instance.
		// The next getInstance() performs the JNDI lookup again.
		if (instance != null) {
			instance.clear();
		}
		instance = null;
		com.ibm.wcm.utils.Logger.traceExit(RecordCache.class.getName(), "cleanup");
	}

	/**
	 * @return Returns the prefix.
	 */
	public String getPrefix() {
		return prefix;
	}
	/**
	 * @param newPrefix The prefix to set.
	 */
	public void setPrefix(String newPrefix) {
		// Entries stored under the old prefix stay in the map but no longer appear in keySet() or
		// values().
		this.prefix = newPrefix;
	}

}
