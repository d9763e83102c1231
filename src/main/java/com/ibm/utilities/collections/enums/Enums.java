package com.ibm.utilities.collections.enums;

import com.ibm.utilities.collections.stl.Functional;

/**
 * Helpers for enum types.
 */
public class Enums {

	private Enums() {
	}

	/**
	 * Serializer writing the constants of an enum by name and reading names in any case; an
	 * unknown name, or null, reads as null.
	 */
	public static final <E extends Enum<E>> Functional.Serializer<E, String> caseInsensitiveSerializer(final Class<E> aType) {
		assert aType != null;
		final E[] constants = aType.getEnumConstants();
		return Functional.serializer(new Functional.UnaryOperator<E, String>() {
			public String unFct(E data) {
				return (data != null) ? data.name() : null;
			}
		}, new Functional.UnaryOperator<String, E>() {
			public E unFct(String data) {
				for (E constant : constants) {
					if (constant.name().equalsIgnoreCase(data)) {
						return constant;
					}
				}
				return null;
			}
		});
	}
}
