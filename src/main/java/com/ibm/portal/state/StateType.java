/*
 * A fixed set of three state type constants, each tagged with an int that is also its index in
 * TYPES. Serialization writes that int, and readResolve maps it back to the shared constant, so
 * identity comparison (==) keeps working after deserialization.
 */
package com.ibm.portal.state;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Distinguishes the different types of State data in the portal system.
 */
public class StateType implements Serializable {

public static final StateType EXPANSION       = new StateType(0);
public static final StateType PORTLETWINDOW   = new StateType(1);
public static final StateType PORTLETSTATE    = new StateType(2);

private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with " + 
		"IBM Corp.";

/**
 * The order must match the constructor values, because readResolve looks up constants by iValue as
 * an index.
 */
private static final StateType[] TYPES = new StateType[] { EXPANSION, PORTLETWINDOW, PORTLETSTATE };

private int iValue;

private StateType(int aValue) {
  iValue = aValue;
}

// keeps the constants unique after deserialization
private Object readResolve() throws ObjectStreamException {
  try {
    return TYPES[iValue];
  } catch (IndexOutOfBoundsException exc) {
    // A stream whose value is outside 0 to 2 is rejected instead of producing a new, unknown
    // constant.
    throw new InvalidObjectException("StateType: Invalid StateType");
  }
}


}
