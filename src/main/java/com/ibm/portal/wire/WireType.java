package com.ibm.portal.wire;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Represents wire types: property-to-property, property-to-action, action-to-property, action-to-action.
 * Only the constants defined here exist; deserialization resolves to them.
 * Class is <b>Immutable</b>.
 * 
 */
public class WireType implements Serializable {

		private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2014 - All Rights reserved.";

	/** Serialization identifier */
	private static final long serialVersionUID = 6020L;

	/** Wire type: property-to-action */
	public static final WireType PROPERTY_TO_ACTION_WIRE = new WireType(1, "PROPERTY_TO_ACTION_WIRE");

	/** Wire type: property-to-property */
	public static final WireType PROPERTY_TO_PROPERTY_WIRE = new WireType(2, "PROPERTY_TO_PROPERTY_WIRE");

	/** Wire type: action-to-property */
	public static final WireType ACTION_TO_PROPERTY_WIRE = new WireType(3, "ACTION_TO_PROPERTY_WIRE");

	/** Wire type: action-to-action */
	public static final WireType ACTION_TO_ACTION_WIRE = new WireType(4, "ACTION_TO_ACTION_WIRE");

	/** Array of all the possible wire types */
	private static final WireType[] TYPES = {
		PROPERTY_TO_ACTION_WIRE,
		PROPERTY_TO_PROPERTY_WIRE,
		ACTION_TO_PROPERTY_WIRE,
		ACTION_TO_ACTION_WIRE,
	};

	/** Textual description */
	private final String iDescription;

	/** Index of wire type. From <code>1</code> to <code>4</code>. */
	private final int iType;

	/**
	 * Private constructor. Called by the static constant fields that populate the array of all
	 * possible wire types.
	 * 
	 * @param type See <code>iType</code> field.
	 * @param description See <code>iDescription</code> field.
	 * 
	 */
	private WireType(int type, String description) {
		super();

		iType = type;
		iDescription = description;
	}

	/**
	 * Always treat de-serialization as a full-blown constructor, by validating
	 * the final state of the de-serialized object.
	 * 
	 * @return Object
	 * 
	 * @exception java.io.ObjectStreamException
	 */
protected Object readResolve() throws ObjectStreamException {
		// Check that the wire type got is one of the possible ones; types are numbered from 1.
try {
		// Types are numbered 1 to 4 but TYPES is zero-based: type 3 maps to TYPES[2],
		// ACTION_TO_PROPERTY_WIRE. TYPES order must therefore match the constructor numbers.
		// Returning the stored constant keeps == comparisons valid after deserialization.
		return TYPES[iType - 1];
} 
catch (IndexOutOfBoundsException e) {
    // Any stream value outside 1 to 4, for example 0 or 5, hits the array bound and is rejected
    // rather than yielding a fifth instance.
    throw new InvalidObjectException("WireType: Invalid WireType"); 
}
	}

	/**
	 * Returns a string identifying the wire type.
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		return iDescription;
	}

}
