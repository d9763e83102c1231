package com.ibm.utilities.collections;

/**
 * Equality and hashing rule used in place of the operands' own equals and hashCode.
 */
public interface EqualsPredicate {

	boolean equals(Object o1, Object o2);

	int hashCode(Object o);
}
