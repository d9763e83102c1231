package com.ibm.websphere.query.base;

/**
 * A named operator with optional metadata.
 */
public class Operator implements IOperator {
	/**
	 * The name starts empty, but the setters accept null. equals and hashCode both handle a null
	 * name.
	 */
	private String name = "";
	/** An object because sometimes more complex info is needed */
	private Object metadata = null;

	/** Complete empty object. */
	public Operator() {
	}

	/** Specify only the name. */
	public Operator(String newName) {
		name = newName;
	}

	/** Returns the name */
	public String getName() {
		return name;
	}

	/** Sets the name */
	public void setName(String newName) {
		name = newName;
	}

	/** Full construction. */
	public Operator(String newName, Object newMetadata) {
		name = newName;
		metadata = newMetadata;
	}

	public String buildString(ISelectQueryCallback builder) throws QueryException {
		return builder.buildOperator(this);
	}

	public void buildString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
		builder.buildOperator(this, buffer);
	}

	/**
	 * Only Operator instances can be equal, so another IOperator implementation never matches.
	 * Name and metadata must both match, and null matches only null.
	 */
	public boolean equals(Object o) {
		boolean eq = true;
		if (o instanceof Operator) {
			Operator op = (Operator) o;
			if (name != null)
				eq = name.equals(op.name);
			else
				eq = (op.name == null);
			if (eq) {
				if (metadata != null)
					eq = metadata.equals(op.metadata);
				else
					eq = (op.metadata == null);
			}
		} else {
			eq = false;
		}
		return eq;
	}

	/**
	 * Simple object used to provide additional details about the operator
	 * itself.
	 */
	public Object getMetadata() {
		return metadata;
	}

	/**
	 * XOR of the name and metadata hashes, with a null part contributing 0. This keeps equal
	 * operators hashing alike.
	 */
	public int hashCode() {
		int hashCode = 0;
		if (name != null)
			hashCode = name.hashCode();
		if (metadata != null)
			hashCode ^= metadata.hashCode();
		return hashCode;
	}

	/** Simple object used to describe additional features of the operator */
	public void setMetadata(Object newMetadata) {
		metadata = newMetadata;
	}

	public String toString() {
		// Includes hashCode, so the text changes whenever name or metadata change.
		return new StringBuffer().append("[@Operator ").append(hashCode()).append(" name=").append(getName()).append(" metadata=").append(getMetadata()).append("]")
				.toString();
	}

}
// end Operator.java
