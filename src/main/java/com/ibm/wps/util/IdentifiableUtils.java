package com.ibm.wps.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.EqualsPredicate;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.util.Collection;
import java.util.Comparator;

/**
 * This class provides basic utilities to deal with Identifiables.
 */
public class IdentifiableUtils {
	
	/**
	 * Returns the identifiable comparator. This comparator operates only on the object id of the identifiables.
	 *
	 * @return the comparator based on the identifiables object ids.
	 */
	public static final Comparator<Identifiable> comparator() {
		return IdentifiableComparator.SINGLETON;
	}

	/**
	 * Returns the singleton instance to compare two identifiables.
	 * 
	 * @return the singleton instance to compare two identifiables.
	 */
	public static final EqualsPredicate equal() {
		return IdentifiableEqualsPredicate.SINGLETON;
	}

	/**
	 * Returns a new identifiable equals operator which also implements the Identifiable interface.
	 *
	 * @param param the Identifiable to compare.
	 *
	 * @return the Identifiable Equals Operator.
	 */
	public static final <T extends Identifiable> Functional.UnaryOperator<T, Boolean> equal(T param) {
		// This returns a new operator on every call, holding the ID of param at this moment.
		return new IdentifiableEqualsOperator<T>(param);
	}
	
	/** 
	 * The ObjectID operator takes an Identifiable instance as an argument and returns its ObjectID. 
	 */ 
	private static final class ObjectIdOperator<T extends Identifiable> implements Functional.UnaryOperator<T, ObjectID> {
		public ObjectID unFct(T arg) throws StlException {
			// A null Identifiable maps to a null ID.
			return arg != null ? arg.getObjectID() : null;
		}
	}

	/**
	 * This one instance has no state and serves every T; the raw type lets objectID() return it
	 * for any T.
	 */
	private static final ObjectIdOperator OID_OPERATOR = new ObjectIdOperator();

	/** 
	 * Returns an unary operator to extract the ObjectID from the supplied Identifiable instance.
	 * 
	 * @return the operator.
	 */ 
	public static final <T extends Identifiable> Functional.UnaryOperator<T, ObjectID> objectID() {
		return OID_OPERATOR;
	}

	/** 
	 * Returns an unmodifiable map of the supplied Identifiable instances, indexed over their object IDs.
	 * 
	 * @param source the source instances.
	 * 
	 * @return the map.
	 */
	public static final <T extends Identifiable> UnmodifiableMap<ObjectID, T> unmodifiableMap(Collection<? extends T> source) {
		// The assert only runs with assertions enabled.
		assert source != null;
		// Keys are the object IDs and values are the instances themselves, ordered by
		// ObjectIDComparator.
		return Maps.unmodifiableMap(source, objectID(), Functional.<T>identity(), ObjectIDComparator.SINGLETON);
	}
}
