package com.ibm.portal.cache;

import com.ibm.utilities.collections.stl.Algorithm;

/**
 * Interface used by Cache to provide 'for each key' iteration capability.
 */
public interface ForEachKey<K>
{
	/**
	 * Returns the for-each operator over this cache's keys.
	 */
	public Algorithm.ForEach<K> getForEachKey();
}
