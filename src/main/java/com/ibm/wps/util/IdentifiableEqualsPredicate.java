package com.ibm.wps.util;

import com.ibm.portal.Identifiable;
import com.ibm.utilities.collections.EqualsPredicate;

/**
 * Predicate to filter for a specific identifiable.
 */
public class IdentifiableEqualsPredicate implements EqualsPredicate {
	private static final EqualsPredicate OID_PREDICATE = ObjectIDEqualsPredicate.SINGLETON;

	/**
	 * Singleton instance of the Identifiable equal predicate.
	 */
	public static final IdentifiableEqualsPredicate SINGLETON = new IdentifiableEqualsPredicate();

	/**
	 * Predicate to test if two Identifiables have the same OID.
	 *
	 * <ul>
	 * <li>If a value is <code>null</code>, the second must also be <code>null</code> to satisfy equality here.
	 * </ul>
	 * 
	 * @param a first identifiable
	 * @param b second identifiable
	 * 
	 * @return <code>true</code> if both identifiables are equal.
	 * 
	 * @see EqualsPredicate#equals(java.lang.Object, java.lang.Object)
	 */
	public boolean equals(Object a, Object b) {
		boolean result = false;
	
		// Unless both are Identifiable, only identical references are equal, so two nulls are
		// equal.
		if ((a instanceof Identifiable) && (b instanceof Identifiable)) {
			result = OID_PREDICATE.equals(((Identifiable)a).getObjectID(), ((Identifiable)b).getObjectID());
		} else {
			result = (a == b);
		}
		
		return result;
	}

	/**
	 * Generates the hash-code for an identifiable by simply using the hash-code of the underlying object ID.
	 *
	 * @param obj the identifiable for which the hash-code is generated.
	 *
	 * @return the generated hash code.
	 *
	 * @see com.ibm.utilities.collections.EqualsPredicate#hashCode(java.lang.Object)
	 */
	public int hashCode(Object obj) {
		// A null throws NullPointerException and a non-Identifiable throws ClassCastException.
		// Hashing the ID keeps this consistent with equals for Identifiables.
		return OID_PREDICATE.hashCode(((Identifiable)obj).getObjectID());
	}
}
