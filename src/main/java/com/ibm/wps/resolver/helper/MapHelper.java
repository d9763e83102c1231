package com.ibm.wps.resolver.helper;

import com.ibm.portal.resolver.helper.Parameters;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/**
 * The resolver's helper for parameter maps (each name to all its values): the parameter methods
 * of {@link Parameters}, and the printing the log messages use.
 */
public class MapHelper extends Parameters {

	protected MapHelper() {
	}

	/**
	 * @return true if the map is null or holds no entry
	 */
	public static boolean isEmpty(final Map<?, ?> aMap) {
		return aMap == null || aMap.isEmpty();
	}

	/**
	 * @return the map as text, with the values of array entries listed: {name=[v1, v2], ...}
	 */
	public static String toString(final Map<?, ?> aMap) {
		if (aMap == null) {
			return "null";
		}
		final StringBuilder result = new StringBuilder("{");
		for (final Iterator<? extends Map.Entry<?, ?>> it = aMap.entrySet().iterator(); it.hasNext();) {
			final Map.Entry<?, ?> entry = it.next();
			final Object value = entry.getValue();
			result.append(entry.getKey()).append('=');
			result.append(value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value));
			if (it.hasNext()) {
				result.append(", ");
			}
		}
		return result.append('}').toString();
	}
}
