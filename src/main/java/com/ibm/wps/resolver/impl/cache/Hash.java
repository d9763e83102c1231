package com.ibm.wps.resolver.impl.cache;

/**
 * {@link URI} hash functions.
 */
public class Hash {

	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Equality function.
	 * 
	 * @param lhs the left-hand operand.
	 * @param rhs the right-hand operand.
	 * @return true if the left-hand operand equals the right-hand operand, false otherwise.
	 */
	public static final boolean equals(final URICacheKeyChar lhs, final URICacheKeyChar rhs) {
		assert lhs != null;
		assert rhs != null;
		// Char and String keys compare by scheme and raw scheme specific part content. This lets a
		// lookup with a reusable char key find an entry stored under a String key, as long as both
		// hash alike.
		return lhs.getScheme().equals(rhs.getScheme())
				&& com.ibm.wps.state.utils.Hash.equals(lhs.getRawSchemeSpecificPart(), rhs.getRawSchemeSpecificPart());
	}

	/**
	 * Equality function.
	 * 
	 * @param lhs the left-hand operand.
	 * @param rhs the right-hand operand.
	 * @return true if the left-hand operand equals the right-hand operand, false otherwise.
	 */
	public static final boolean equals(final URICacheKeyChar lhs, final URICacheKeyString rhs) {
		// Mixed form: the char key is always the left operand; URICacheKeyStringImpl.equals swaps
		// its arguments to reach this overload.
		assert lhs != null;
		assert rhs != null;
		return lhs.getScheme().equals(rhs.getScheme())
				&& com.ibm.wps.state.utils.Hash.equals(lhs.getRawSchemeSpecificPart(), rhs.getRawSchemeSpecificPart());
	}

	/**
	 * Equality function.
	 * 
	 * @param lhs the left-hand operand.
	 * @param rhs the right-hand operand.
	 * @return true if the left-hand operand equals the right-hand operand, false otherwise.
	 */
	public static final boolean equals(final URICacheKeyString lhs, final URICacheKeyString rhs) {
		assert lhs != null;
		assert rhs != null;
		return lhs.getScheme().equals(rhs.getScheme())
				&& lhs.getRawSchemeSpecificPart().equals(rhs.getRawSchemeSpecificPart());
	}

	/**
	 * Hash function.
	 * 
	 * @param key the URI cache key.
	 * @return the hash code.
	 */
	public static final int hashCode(final URICacheKeyChar key) {
		assert key != null;
		// For a char probe to find an entry stored under a String key, this must give the same
		// value as hashCode(URICacheKeyString) for equal scheme and content.
		return com.ibm.wps.util.Hash.hash(key.getScheme().hashCode(), com.ibm.wps.state.utils.Hash.hashCode(key
				.getRawSchemeSpecificPart()));
	}

	/**
	 * Hash function.
	 * 
	 * @param key the URI cache key.
	 * @return the hash code.
	 */
	public static final int hashCode(final URICacheKeyString key) {
		assert key != null;
		// Scheme and raw scheme specific part both feed the hash, so keys that differ only in
		// scheme land in different buckets.
		return com.ibm.wps.util.Hash.hash(key.getScheme().hashCode(), key.getRawSchemeSpecificPart().hashCode());
	}

}
