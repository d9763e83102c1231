// Stand-in for the content server's com.aptrix.util.CodeIntegrityUtils (no registry serves it):
// only the argument check that the project's code calls.
package com.aptrix.util;

public final class CodeIntegrityUtils {

	private CodeIntegrityUtils() {
	}

	/**
	 * @throws IllegalArgumentException naming the argument when its value is null
	 */
	public static void checkNotNull(String name, Object value) {
		if (value == null)
			throw new IllegalArgumentException(name + " must not be null");
	}
}
