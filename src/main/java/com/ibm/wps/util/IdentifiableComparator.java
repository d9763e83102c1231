package com.ibm.wps.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

import java.util.Comparator;

/**
 * Comparator for Identifiable instances which compares their object IDs.
 */
public class IdentifiableComparator implements Comparator<Identifiable> {

	private final Comparator<? super ObjectID> delegate;

	/**
	 * Publicly available singleton instance.
	 */
	public static final Comparator<Identifiable> SINGLETON = new IdentifiableComparator();

	/**
	 * Create a comparator for Identifiable instances which uses the 'natural' order.
	 */
	public IdentifiableComparator() {
		this(ObjectIDComparator.SINGLETON);
	}

	/**
	 * Create a comparator for Identifiables with a comparator for ObjectIDs.
	 * 
	 * @param delegate the delegate comparator for the ObjectIDs.
	 */
	public IdentifiableComparator(Comparator<? super ObjectID> delegate) {
		this.delegate = delegate;
	}

	/**
	 * Compares a pair of Identifiable instances; <code>null</code> sorts first.
	 * 
	 * @param p1 the first identifiable.
	 * @param p2 the second identifiable.
	 *
	 * @return the result of comparing the object IDs.
	 * 
	 * @see Comparator#compare(Object, Object)
	 */
	public int compare(Identifiable p1, Identifiable p2) {
		// This covers two nulls as well as the same instance.
		if (p1 == p2) {
			return 0;
		}
		
		if (p1 == null) {
			return -1;
		}

		if (p2 == null) {
			return 1;
		}
		
		// Only the object IDs are compared, and null IDs are passed on to the delegate.
		return this.delegate.compare(p1.getObjectID(), p2.getObjectID());
	}
}
