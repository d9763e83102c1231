package com.ibm.wps.model.factory;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 *
 * Specify the mode of the model (Live/Isolated)
 */
public class IsolationMode implements Serializable {

	static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * iValue is also the index into MODES and into the per-mode array of ModelList, so each
	 * constant's value must equal its position in MODES.
	 */
	static public final IsolationMode ISOLATED = new IsolationMode( 0, "ISOLATED" );
	static public final IsolationMode LIVE     = new IsolationMode( 1, "LIVE"     );

	/*
	 * NOTE: If any updates are made to the MODES array, the order for
	 * ALL definitions should be put in the same order as the MODES array,
	 * and the iValue parameter of all the defines should always remain in order.
	 */

	static final private IsolationMode[] MODES = { ISOLATED, LIVE };

	static protected final int getNumberOfModelModes() {
		return MODES.length;
	}


	static protected final IsolationMode from( int aMode ) {
		// No range check; aMode outside 0 to MODES.length - 1 throws
		// ArrayIndexOutOfBoundsException.
		return MODES[ aMode ];
	}


	protected int iValue;
	private String description;

	private IsolationMode( int aValue, String aDescription ) {
		iValue = aValue;
		description = aDescription;
	}


	public String toString() {
		return description;
	}

	/**
	 * Maps a deserialized copy back to the shared constant so identity checks such as aMode ==
	 * LIVE still hold; an unknown value fails with InvalidObjectException.
	 */
	private Object readResolve() throws ObjectStreamException {
		try {
			return MODES[ iValue ];
		} catch ( IndexOutOfBoundsException exc ) {
			throw new InvalidObjectException( "ModelMode: Invalid ModelMode" );
		}
	}

}
