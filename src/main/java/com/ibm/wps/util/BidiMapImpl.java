/*
 * Keeps two maps as inverses, key to value and value to key, so lookups work in both directions.
 * Both start as the shared empty map; updateCheck swaps in HashMaps before the first put or
 * putAll, and clear sets both back to the empty map. put drops any old pairing of the key or the
 * value from both maps before storing, so each key has one value and each value one key.
 */
package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.visitors.CollectionVisitor;
import com.ibm.wps.util.visitors.MapVisitor;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BidiMapImpl implements BidiMap, Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BidiMapImpl.class) ;

	protected Map keyValue;
	protected Map valueKey;

	/**
	 * The maps are used as given; put and the remove methods assume valueKey holds the inverse of
	 * keyValue.
	 */
	public BidiMapImpl(Map keyValue, Map valueKey )
	{
		this.keyValue = keyValue;
		this.valueKey = valueKey;
	}

	public BidiMapImpl() {
		this(Collections.EMPTY_MAP, Collections.EMPTY_MAP);
	}
    
	public void put(Object key, Object value)
	{
            updateCheck();
            // For {a=1}, put(a, 2) first drops 1 from valueKey so it no longer points back to a.
            if (keyValue.containsKey(key)) {
                valueKey.remove(keyValue.get(key));
            }
            // For {a=1}, put(b, 1) drops a from keyValue, leaving only {b=1}.
            if (valueKey.containsKey(value)) {
                keyValue.remove(valueKey.get(value));
            }
            keyValue.put(key, value);
            valueKey.put(value, key);
	}

	public void putAll(Map map)
	{
            updateCheck();
            for (final Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
                final Map.Entry next = (Map.Entry) iterator.next();
                put(next.getKey(), next.getValue());
            }
	}

	public Object getKey(Object value)
	{
		return valueKey.get(value);
	}

	public Object getValue(Object key)
	{
		return keyValue.get(key);
	}

	public void removeKey(Object key)
	{
            // While keyValue is still the shared empty map nothing has been stored, so there is
            // nothing to remove.
            if (keyValue != Collections.EMPTY_MAP) {
                Object value = keyValue.get(key);
                keyValue.remove(key);
                valueKey.remove(value);
            }
	}

	public void removeValue(Object value)
	{
            if (keyValue != Collections.EMPTY_MAP) {
                Object key = valueKey.get(value);
                keyValue.remove(key);
                valueKey.remove(value);
            }
	}

	/**
	 * Rather than emptying the current maps, this swaps in the shared empty map, so the next write
	 * creates fresh HashMaps.
	 */
	public void clear()
	{
            keyValue = Collections.EMPTY_MAP;
            valueKey = Collections.EMPTY_MAP;
	}

	public boolean containsKey(Object key)
	{
		return keyValue.containsKey(key);
	}

	public boolean containsValue(Object value)
	{
		return valueKey.containsKey(value);
	}

	protected void visitCollection(
		Collection collection,
		CollectionVisitor visitor,
		Object context)
	{
		for (final Iterator iterator = collection.iterator(); iterator.hasNext();)
			visitor.visit(iterator.next(), context);
	}

	public void visitEntries(MapVisitor visitor, Object context)
	{
		for (final Iterator iterator = keyValue.entrySet().iterator();
			iterator.hasNext();
			) {
			final Map.Entry next = (Map.Entry)iterator.next();
			visitor.visit(next.getKey(), next.getValue(), context);
		}
	}

	public void visitKeys(CollectionVisitor visitor, Object context)
	{
		visitCollection(keyValue.keySet(), visitor, context);
	}

	public void visitValues(CollectionVisitor visitor, Object context)
	{
		// The values are the keys of valueKey, so each distinct value is visited once.
		visitCollection(valueKey.keySet(), visitor, context);
	}

	public String toString()
	{
		return "BidiMap: " + keyValue.toString();
	}

	// Replaces the shared empty maps with modifiable ones before the first write.
	private void updateCheck()
        {
            // This is an identity check against the shared instance, so a caller-supplied empty
            // map that is a different object is kept and written to directly.
            if (Collections.EMPTY_MAP == keyValue) {
                assert valueKey == Collections.EMPTY_MAP;
                keyValue = new HashMap();
                valueKey = new HashMap();
            } else {
                assert keyValue != Collections.EMPTY_MAP;
            }
        }

}
