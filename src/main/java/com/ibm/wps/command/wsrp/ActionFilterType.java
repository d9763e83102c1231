/*
 * Defines eight fixed action filter constants, from NONE through INTEGRATE, with values 0 to 7.
 * toString returns each constant's description. The private constructor means only these instances
 * exist, so they can be compared with ==. On deserialization, readResolve maps the stored value
 * back to the matching constant through the TYPES table.
 */
package com.ibm.wps.command.wsrp;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class ActionFilterType implements Serializable {
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public final static ActionFilterType NONE = new ActionFilterType(0, "NONE");
	public final static ActionFilterType MODIFY = new ActionFilterType(1, "MODIFY");
	public final static ActionFilterType DELETE = new ActionFilterType(2, "DELETE");
	public final static ActionFilterType PUBLISH = new ActionFilterType(3, "PUBLISH");
	public final static ActionFilterType UNPUBLISH = new ActionFilterType(4, "UNPUBLISH");
	public final static ActionFilterType PROVIDE = new ActionFilterType(5, "PROVIDE");
	public final static ActionFilterType WITHDRAW = new ActionFilterType(6, "WITHDRAW");
	public final static ActionFilterType INTEGRATE = new ActionFilterType(7, "INTEGRATE");

	private int iValue;
	private String iDescription;

	/**
	 * This field is declared after the constants, so static initialization fills it with built
	 * objects. Each constant sits at the index equal to its value; for example, PUBLISH has value
	 * 3 and is TYPES[3].
	 */
	private static final ActionFilterType[] TYPES =
		{ NONE, MODIFY, DELETE, PUBLISH, UNPUBLISH, PROVIDE, WITHDRAW, INTEGRATE};

	private ActionFilterType(int aValue, String aDescription) {
		iValue = aValue;
		iDescription = aDescription;
	}

	public String toString() {
		return iDescription;
	}

	// Preserves the singleton property in a deserialized ActionFilterType
	private Object readResolve() throws ObjectStreamException {

		try {
			// A value outside 0..7, such as 8, raises ArrayIndexOutOfBoundsException, which is
			// caught here as IndexOutOfBoundsException and rethrown as InvalidObjectException.
			return TYPES[iValue];
		} catch (IndexOutOfBoundsException exc) {
			throw new InvalidObjectException(
				"ActionFilterType: Invalid ActionFilterType");
		}
	}

}
