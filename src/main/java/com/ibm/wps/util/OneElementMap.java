package com.ibm.wps.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This Map implementation is intended to provide a Map representation for
 * a single Map.Entry.
 */
public class OneElementMap implements Map, Map.Entry {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * A null key together with a null value means empty, so an entry with both null cannot be held
	 * as an element.
	 */
	private Object iKey;
	private Object iValue;

	/**
	 * Public constructor
	 * @param pKey
	 * @param pValue
	 */
	public OneElementMap(final Object pKey, final Object pValue) {
		iKey = pKey;
		iValue = pValue;
	}

	/**
	 * Public constructor.
	 */
	public OneElementMap() {
		this(null, null);
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#size()
	 */
	public int size() {
		return isEmpty() ? 0 : 1;
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#isEmpty()
	 */
	public boolean isEmpty() {
		return iKey == null && iValue == null ;
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#containsKey(java.lang.Object)
	 */
	public boolean containsKey(final Object pKey) {
		// A null argument throws NullPointerException from the equals call, as it does in
		// containsValue and remove.
		return pKey.equals(iKey);
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#containsValue(java.lang.Object)
	 */
	public boolean containsValue(final Object pValue) {
		return pValue.equals(iValue);
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#get(java.lang.Object)
	 */
	public Object get(final Object pKey) {
		return containsKey(pKey) ? iValue : null;
	}

	/**
	 * @see java.util.Map#put(java.lang.Object, java.lang.Object)
	 */
	public Object put(final Object pKey, final Object pValue) {
		// Replaces the single entry whatever the key, and returns the old value even when it
		// belonged to a different key.
		final Object oldValue = iValue;
		iKey = pKey;
		iValue = pValue;
		return oldValue;
	}

	/**
	 * @see java.util.Map#remove(java.lang.Object)
	 */
	public Object remove(final Object pKey) {
		Object value = null; 
		if (pKey.equals(iKey)) {
			value = iValue;
			iKey = null;
			iValue = null;
		}
		return value;
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#putAll(java.util.Map)
	 */
	public void putAll(Map pT) {
		// Checked before any put. A map with two or more entries throws and leaves this map
		// unchanged, and an empty map changes nothing.
		if (pT.size() <= 1) {
			for (final Iterator iterator = pT.entrySet().iterator(); iterator.hasNext();) {
				final Map.Entry entry = (Map.Entry) iterator.next();
				put(entry.getKey(), entry.getValue());
			}
		} else {
			throw new IllegalArgumentException("this map can only hold one element");
		}
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#clear()
	 */
	public void clear() {
		iKey = null;
		iValue = null;
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#keySet()
	 */
	public Set keySet() {
		// When empty, shared immutable empty collections are returned. Otherwise the singleton
		// holds the key as it was at the time of the call.
		return isEmpty() ? Collections.EMPTY_SET : Collections.singleton(iKey);
	}
	

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#values()
	 */
	public Collection values() {
		return isEmpty() ? Collections.EMPTY_LIST : Collections.singletonList(iValue);
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map#entrySet()
	 */
	public Set entrySet() {
		// The map serves as its own entry, so setValue() on that entry changes this map.
		return isEmpty() ? Collections.EMPTY_SET : Collections.singleton(this);
	}
	

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map.Entry#getKey()
	 */
	public Object getKey() {
		return iKey;
	}

	/**
	 * (Non-Javadoc)
	 * @see java.util.Map.Entry#getValue()
	 */
	public Object getValue() {
		return iValue;
	}

	/**
	 * @see java.util.Map.Entry#setValue(java.lang.Object)
	 */
	public Object setValue(Object pValue) {
		final Object oldValue = iValue;
		iValue = pValue;
		return oldValue;
	}

}
