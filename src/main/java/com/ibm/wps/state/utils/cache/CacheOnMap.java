package com.ibm.wps.state.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * CacheOnMap maintains an in-memory cache of objects on a Map.
 * NB: Objects stored in the map should be immutable.
 * 
 *
 */
public class CacheOnMap<K,V> implements Cache<K,V>, Serializable, DebugParser {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final long serialVersionUID = 1L;

	/**
	 * The supplied map is used directly, not copied, so changes through either reference are seen
	 * by both. These methods add no locking, so thread safety is whatever this map provides.
	 * Because the field is not transient, serializing requires the map and its entries to be
	 * serializable.
	 */
	protected final Map<K,V> data;
	
	/**
	 * Constructor.
	 */
	public CacheOnMap() {
		
		this( Collections.<K,V>newHashMap() );
	}
	
	/**
	 * Constructor.
	 *
	 * @param data Map to store data in.
	 */
	public CacheOnMap( Map<K,V> data ) {
		
		this.data = data;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#clear()
	 */
	public void clear() {

		data.clear();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
	 */
	public V get( Object key ) {

		// If the map accepts null values, a null result does not tell a missing key from a key
		// stored with null.
		return data.get( key );
	}

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader( final Map context ) {
        return new DebugParserBase( this, context ) {
			@Override
			public void dump(Object instance) throws SAXException, IOException {

				dumpMap("data", data);
			}
        };
    }

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#getObjectID()
	 */
	public ObjectID getObjectID() {

		// This cache has no object ID; callers always get null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
	 */
	public void invalidate( Object key ) {

		data.remove( key );
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
	 */
	public void put( K key, V value) {

		data.put( key, value );
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		return Helper.toString( this );
	}

	/**
	 * calculate the size of the cache.
	 * @return the size of the cache.
	 */
	public int size() {
		return data.size();
	}

}
