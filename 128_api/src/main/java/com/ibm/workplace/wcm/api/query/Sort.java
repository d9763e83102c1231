package com.ibm.workplace.wcm.api.query;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A sort orders query results. The order in which sorts are added to a {@link com.ibm.workplace.wcm.api.query.Query}
 * are applied first to last. A sort can either act on metadata fields common to all content in the system or it can act
 * on fields specifc to a particular library. Refer to <code>Sort</code> instances under
 * {@link com.ibm.workplace.wcm.api.query.Sorts Sorts} for details.
 * 
 * 
 */
public abstract class Sort implements Serializable {

	//***************************************************************************//
	// Static members (module scope)
	//***************************************************************************//

	/** The generic sort that indicates that no sorting is to be performed. */
	public final static Sort NONE = new Sort() {};

	//***************************************************************************//
	// Application methods
	//***************************************************************************//

	/**
	 * Default initializer for serialization.
	 * 
	 */
	protected Sort() {
	}

	/**
	 * Default initializer with required sort direction.
	 * 
	 * @param direction the direction this sort will operate
	 */
	protected Sort(SortDirection direction) {
		// Every path that takes a direction rejects null. Only the protected no-argument
		// constructor, used by NONE and by serialization, leaves the direction null.
		if (direction == null) {
			throw new IllegalArgumentException("SortDirection cannot be null.");
		}

		this.m_direction = direction;
	}

	/** Specific setter for serialization so we can validate the provided value */
	@XmlAttribute
	public final void setDirection(final SortDirection direction) {
		// Final and validated so that XML binding cannot set a null direction.
		if (direction == null) {
			throw new IllegalArgumentException("SortDirection cannot be null.");
		}
		this.m_direction = direction;
	}

	/**
	 * Gets the order in which this sort is applied to the fetch result.
	 * 
	 * @return the sort direction
	 */
	public final SortDirection getOrder() {
		return m_direction;
	}

	/** Reverses the current sort order */
	public final SortDirection reverse() {
		// A null direction, as in NONE, is not ASCENDING and so becomes ASCENDING. NONE is a
		// shared instance, so reversing it affects every caller.
		if (m_direction == SortDirection.ASCENDING) {
			m_direction = SortDirection.DESCENDING;
		}
		else {
			m_direction = SortDirection.ASCENDING;
		}
		return m_direction;
	}

	/**
	 * Gets the direction of this sort
	 * 
	 * @return the sort direction
	 */
	final public SortDirection getDirection() {
		return m_direction;
	}
	
	/**
	 * test for congruence with another sort
	 * 
	 * @param sort
	 * @return - True if another sort is congruent with this sort
	 */
	public boolean congruent(Sort sort) {
		// Congruence means the exact same runtime class; direction plays no part. A null argument
		// throws NullPointerException here, while equals guards against null with instanceof.
		return (this.getClass().equals(sort.getClass()));
	}

	/**
	 * Test of equality. Returns 
	 * true if other object is a sort of the same class.
	 * 
	 * @param sort The other Wcm Sort object with which to compare.
	 * @return boolean - true if this object is the same as the obj argument.
	 */
	@Override
	public boolean equals(Object sort) {
		// Two sorts of the same class are equal even with opposite directions. A subclass never
		// equals its parent class.
		return sort instanceof Sort && congruent((Sort) sort);
	}

	/** hashCode for use with equals */
	@Override
	public int hashCode() {
		// Hashing on the class alone keeps hashCode consistent with equals.
		return this.getClass().hashCode();
	}

	/**
	 * Creates a string identifying this Sort.
	 * 
	 * @return A string identifying this Sort by its direction.
	 */
	@Override
	public String toString() {
		return "Sort [direction=" + m_direction + "]";
	}

	/** holder for the sort direction */
	private SortDirection m_direction;

}
