package com.ibm.utilities.collections.maps;

import java.util.Comparator;
import java.util.Map;

/**
 * Unmodifiable map with string keys compared exactly.
 */
public class UnmodifiableStringMapOnArray<T> extends UnmodifiableMapOnArray<String, T> {

	public UnmodifiableStringMapOnArray(Map<? extends String, ? extends T> aCopy) {
		super(aCopy, Comparator.<String>naturalOrder());
	}
}
