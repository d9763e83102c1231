/*
 * Wraps plain maps as read-only MetaData and turns any MetaData into an iterator of map-style
 * entries, both through one shared singleton. The map-backed metadata reads names and values from
 * an unmodifiable view of the caller's map, so later changes to that map still show through. The
 * entry iterator walks a MetaData's names and looks each value up only when asked. A name filter
 * drops names carrying the reserved prefix.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MetaDataHelper {

	/** copyright statement */
	private static final String COPYRIGHT = 
	    "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final MetaDataHelper INSTANCE = new MetaDataHelper();

	public static MetaDataHelper getInstance() {
		return INSTANCE;
	}

	private MetaDataHelper() {
	}

	public MetaData getMetaData(Map aMap) {
		return new MapMetaDataImpl(aMap);
	}

	public Iterator getMetaDataIterator(MetaData aMetaData) throws ModelException {
		return new MetaDataIteratorImpl(aMetaData);
	}

	/**
	 * The meta-data prefix this helper object uses.
	 */
	public static final String NAME_PREFIX = "com.ibm.portal.";

	/**
	 * Empty metadata object: no names, no values.
	 */
	public static final MetaData EMPTY = new MapMetaDataImpl(Collections.EMPTY_MAP);

	/**
	 * @return the names of the enumeration that do not start with {@link #NAME_PREFIX}, in their order
	 */
	public IterableListModel<String> getNonPrefixedNames(final Enumeration<String> enumeration) {
		// Collections.list drains the enumeration into a list, so the enumeration is used up after
		// this call.
		return getNonPrefixedNames(Collections.list(enumeration));
	}

	/**
	 * @return the names of the collection that do not start with {@link #NAME_PREFIX}, in their order
	 */
	public IterableListModel<String> getNonPrefixedNames(final Collection<String> collection) {
		// An empty input returns the shared empty list model without allocating; otherwise names
		// such as "com.ibm.portal.x" and "title" yield just "title".
		if (collection.isEmpty()) {
			return ListModelHelper.emptyList();
		}
		final List<String> nonPrefixedNames = new ArrayList<String>();
		for (final Object name : collection) {
			// The case-sensitive match runs on each element's toString, so a null element throws
			// NullPointerException.
			if (!name.toString().startsWith(NAME_PREFIX)) {
				nonPrefixedNames.add(name.toString());
			}
		}
		return ListModelHelper.from(nonPrefixedNames);
	}

	private static class MapMetaDataImpl implements MetaData {
		public MapMetaDataImpl(Map aMap) {
			iMap =	Collections.unmodifiableMap(aMap);
		}

		final Map iMap;

		/**
		 * @see com.ibm.portal.MetaData#getNames()
		 */
		public ListModel getNames() {
			// Name order follows the iteration order of the wrapped map's key set.
			return ListModelHelper.from(iMap.keySet());
		}

		/**
		 * @see com.ibm.portal.MetaData#getValue(java.lang.String)
		 */
		public Object getValue(String aName) {
			return iMap.get(aName);
		}

		/**
		 * @see com.ibm.portal.ModelIterable#iterator()
		 */
		public Iterator iterator() throws ModelException {
			// These are the map's own entries; the unmodifiable view rejects setValue on them and
			// remove on the iterator.
			return iMap.entrySet().iterator();
		}
	}

	/**
	 * Serves as both iterator and entry: next returns this same object with its key moved on, so a
	 * caller keeping an entry must copy its key and value before stepping again.
	 */
	private static class MetaDataIteratorImpl implements Iterator, Map.Entry {

		public MetaDataIteratorImpl(MetaData aMetaData) throws ModelException {
			iMetaData = aMetaData;
			// The names are fetched once here, so a ModelException from getNames surfaces at
			// construction rather than during iteration.
			iIterator = iMetaData.getNames().iterator();
		}

		private final MetaData iMetaData;
		private final Iterator iIterator;

		private Object currentKey;

		/**
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext() {
			return iIterator.hasNext();
		}

		/**
		 * @see java.util.Iterator#next()
		 */
		public Object next() {
			currentKey = iIterator.next();
			return this;
		}

		/**
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			throw new UnsupportedOperationException("removal not supported");
		}

		/**
		 * @see java.util.Map.Entry#getKey()
		 */
		public Object getKey() {
			return currentKey;
		}

		/**
		 * @see java.util.Map.Entry#getValue()
		 */
		public Object getValue() {
			// Each call looks the value up again by the key's string form; before the first next,
			// currentKey is null and this throws NullPointerException.
			return iMetaData.getValue(currentKey.toString());
		}

		/**
		 * @see java.util.Map.Entry#setValue(java.lang.Object)
		 */
		public Object setValue(Object value) {
			throw new UnsupportedOperationException("modification not allowed");
		}
	}
}
