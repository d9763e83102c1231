package com.ibm.utilities.collections.maps;

import java.util.Map;

/**
 * Unmodifiable map with string keys compared without regard to case.
 */
public class UnmodifiableCaseInsensitiveStringMapOnArray<T> extends UnmodifiableMapOnArray<String, T> {

	public UnmodifiableCaseInsensitiveStringMapOnArray(Map<? extends String, ? extends T> aCopy) {
		super(aCopy, String.CASE_INSENSITIVE_ORDER);
	}
}
