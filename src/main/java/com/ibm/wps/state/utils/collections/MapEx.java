package com.ibm.wps.state.utils.collections;

import java.util.Map;

/**
 * Own extension of <code>java.util.Map</code>.
 * <br/>
 * Its the common interface of all maps used within this implementation.
 * 
 */
public interface MapEx extends Map {
	/**
	 * Returns the mapping element for the given key.
	 * 
	 * @param key the key of the mapping element.
	 * @return the mapping element or null if not available
	 */
	Map.Entry entry(Object key);
}
