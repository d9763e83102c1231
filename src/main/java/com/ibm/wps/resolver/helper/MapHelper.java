package com.ibm.wps.resolver.helper;

import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.utilities.collections.hash.Hash;
import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.maps.UnmodifiableMapOnArray;
import com.ibm.utilities.collections.stl.Algorithm;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.HashMap;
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
	 * @return the first value of the parameter read as an int, or the default if it has none
	 */
	public static int getParameter(final String aName, final Map<String, ?> aParams, final int aDefault) {
		final String value = getParameter(aName, aParams);
		return value != null ? Integer.parseInt(value.trim()) : aDefault;
	}

	/**
	 * @return true if the map is null or holds no entry
	 */
	/**
	 * @return a new map of the given keys, each followed by a value added to it
	 */
	public static Map<String, String[]> create(final String... keysAndValues) {
		final Map<String, String[]> map = new HashMap<String, String[]>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			final String[] old = map.get(keysAndValues[i]);
			final String[] values = (old == null) ? new String[1] : Arrays.copyOf(old, old.length + 1);
			values[values.length - 1] = keysAndValues[i + 1];
			map.put(keysAndValues[i], values);
		}
		return map;
	}

	public static boolean isEmpty(final Map<?, ?> aMap) {
		return aMap == null || aMap.isEmpty();
	}

	/**
	 * @return the map as text, with the values of array entries listed: {name=[v1, v2], ...}
	 */
	public static String toString(final Map<?, ?> aMap) {
		return aMap == null ? "null" : toString(new StringBuilder(), aMap).toString();
	}

	/**
	 * Appends the map as text, as {@link #toString(Map)} gives it.
	 * 
	 * @return the builder
	 */
	public static StringBuilder toString(final StringBuilder result, final Map<?, ?> aMap) {
		if (aMap == null) {
			return result.append("null");
		}
		result.append('{');
		for (final Iterator<? extends Map.Entry<?, ?>> it = aMap.entrySet().iterator(); it.hasNext();) {
			final Map.Entry<?, ?> entry = it.next();
			final Object value = entry.getValue();
			result.append(entry.getKey()).append('=');
			result.append(value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value));
			if (it.hasNext()) {
				result.append(", ");
			}
		}
		return result.append('}');
	}

	/**
	 * Puts the entries of the source into the destination, each value array copied.
	 */
	public static void copy(final Map<String, String[]> aDst, final Map<String, String[]> aSrc) {
		for (final Map.Entry<String, String[]> entry : aSrc.entrySet()) {
			aDst.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().clone());
		}
	}

	/**
	 * @return a new map with the entries of the given one, each value array copied
	 */
	public static Map<String, String[]> deepCopy(final Map<String, String[]> aMap) {
		final Map<String, String[]> result = new HashMap<String, String[]>();
		copy(result, aMap);
		return result;
	}

	/**
	 * @return an unmodifiable copy of the map, each value array copied
	 */
	public static UnmodifiableMap<String, String[]> unmodifiableCopy(final Map<String, String[]> aMap) {
		return new UnmodifiableMapOnArray<String, String[]>(deepCopy(aMap), Algorithm.stringComparator());
	}

	/**
	 * @return true if both maps hold the same names with equal value arrays
	 */
	public static boolean equals(final Map<String, String[]> aFirst, final Map<String, String[]> aSecond) {
		if (aFirst == aSecond) {
			return true;
		}
		if (aFirst == null || aSecond == null || aFirst.size() != aSecond.size()) {
			return false;
		}
		for (final Map.Entry<String, String[]> entry : aFirst.entrySet()) {
			if (!aSecond.containsKey(entry.getKey()) || !Arrays.equals(entry.getValue(), aSecond.get(entry.getKey()))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the hash continued from the old hash over the names and value arrays of the map
	 */
	public static int hashCode(final int aOldHash, final Map<String, String[]> aMap) {
		return Hash.deepHash(aOldHash, aMap);
	}

	private static final MapAccessor<String[]> STRING_ARRAY_COPY = new MapAccessor<String[]>() {
		public String[] get(final Object value) {
			return value == null ? null : ((String[]) value).clone();
		}
	};

	/**
	 * @return the accessor that copies a value array
	 */
	public static MapAccessor<String[]> stringArrayCopy() {
		return STRING_ARRAY_COPY;
	}

	/**
	 * Writes the map: its size, then each name with the count and the values of its array (-1 for
	 * a null array).
	 */
	public static void write(final ObjectOutput out, final Map<String, String[]> aMap) throws IOException {
		out.writeInt(aMap.size());
		for (final Map.Entry<String, String[]> entry : aMap.entrySet()) {
			out.writeObject(entry.getKey());
			final String[] values = entry.getValue();
			out.writeInt(values == null ? -1 : values.length);
			if (values != null) {
				for (final String value : values) {
					out.writeObject(value);
				}
			}
		}
	}

	/**
	 * Reads a map that {@link #write(ObjectOutput, Map)} wrote.
	 */
	public static UnmodifiableMap<String, String[]> readUnmodifiableMap(final ObjectInput in)
			throws IOException, ClassNotFoundException {
		final int size = in.readInt();
		final Map<String, String[]> result = new HashMap<String, String[]>(size);
		for (int i = 0; i < size; i++) {
			final String key = (String) in.readObject();
			final int count = in.readInt();
			final String[] values = count < 0 ? null : new String[count];
			for (int j = 0; j < count; j++) {
				values[j] = (String) in.readObject();
			}
			result.put(key, values);
		}
		return new UnmodifiableMapOnArray<String, String[]>(result, Algorithm.stringComparator());
	}
}
