package com.ibm.wps.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;

/**
 * this class implements a equal operator on an Identifiable. 
 * as example it can be used to filter for a specific Identifiable.
 */
public class IdentifiableEqualsOperator<T extends Identifiable> implements Functional.UnaryOperator<T, Boolean>, Identifiable {

	private final ObjectID oid;

	/**
	 * Creates a Identifiable Equal Operator to yield in true if the compared identifiables are equal.
	 *
	 * @param param the identifiable whose oid the identifiables are compared with
 	 */ 
	public IdentifiableEqualsOperator(T param) {
		// The ID is read once, here; a null param throws NullPointerException.
		oid = param.getObjectID();
	}

	/**
	 * Returns the class ObjectID.
	 * 
	 * @return the ObjectID.
	 */
	public ObjectID getObjectID() {
		return oid;
	}

	/**
	 * Operates if the given identifiable is equal to the passed Identifiable.
	 * 
	 * @param identifiable the Identifiable to compare.
	 * 
	 * @return true if the identifiable has the same ObjectID.
	 * 
	 * @see Functional.UnaryOperator#unFct(Object)
	 */
	public Boolean unFct(T identifiable) {
		// A null argument throws NullPointerException.
		return Algorithm.equal(this.oid, identifiable.getObjectID());
	}
}
