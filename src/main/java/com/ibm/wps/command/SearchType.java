/*
 * Implements a fixed, serializable set of search types as singleton constants, each holding an
 * integer index and a display name. The index doubles as the position in the internal lookup
 * array, so lookup by number and deserialization both map back to the same shared instances.
 */
package com.ibm.wps.command;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Defines the search types: STARTSWITH and LIKE.
 */
public class SearchType implements Serializable {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, (C) " +
		"Copyright Examplesoft 2001, 2006 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Examplesoft.";
		
	public static final SearchType STARTSWITH = new SearchType(0, "STARTSWITH"); 
	public static final SearchType LIKE = new SearchType(1, "LIKE");
	/**
	 * Each constant must sit at the index equal to its iValue, because from and readResolve look
	 * constants up by that position.
	 */
	private static final SearchType[] TYPES = {STARTSWITH, LIKE};

	protected final static int getNumberOfTypes() {
		return(TYPES.length);
	}

	/**
	 * The value must lie from 0 to getNumberOfTypes() - 1; for example, 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected static final SearchType from(int value) {
		return TYPES[value];
	}

	protected int iValue;
	private String description;

	private SearchType(int iValue, String description) {
		this.iValue = iValue;
		this.description = description;
	}

	public String toString() {
		return description;
	}

	// Keeps the constants unique after deserialization
	private Object readResolve() throws ObjectStreamException {
		// A stream carrying an index outside TYPES, such as 5, is reported as
		// InvalidObjectException.
		try {
			return TYPES[iValue];
		}
		catch (IndexOutOfBoundsException e) {
			throw new InvalidObjectException("SearchType: Invalid SearchType object");
		}
	}

}
