package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.services.ac.ProtectedActivity;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.util.Iterator;

/**
 * An AbstractProtectedActivity instance encapsulates a specific activity
 * which can be applied to a particular resource.
 */

public abstract class AbstractProtectedActivity implements ProtectedActivity {

	 /**
	 * The COPYRIGHT string.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The integer value of this AbstractProtectedActivity.
	 */
	private int value;

	/**
	 * The name of this AbstractProtectedActivity.
	 */
	private String name;
	

	/**
	 * Creates an ProtectedActivity and sets its value and name.
	 */

	AbstractProtectedActivity (int aValue, String aName) 
    {
        value = aValue;
		name = aName;
	}

	/**
	 * Returns the activity name.
	 * 
     * @return activity name
     */

	public String getName() {
		return name;
	}

	/**
	 * Gets the AbstractProtectedActivity from an integer.
	 * 
     * @param aValue the value of the ProtectedActivity to be 
     *        gotten from the representative integer.
     * @return the ProtectedActivity instance.
     */

	ProtectedActivity fromInt (int aValue) {
		// aValue indexes ACTIVITIES directly. A value outside the array throws
		// ArrayIndexOutOfBoundsException rather than returning null.
		return ProtectedActivity.ACTIVITIES[aValue];
	}

	/**
	 * Replaces the object read from the stream.
	 *
	 */
	private Object readResolve () throws ObjectStreamException {
		// Deserialization hands back the shared instance from ACTIVITIES, so each activity stays a
		// single object and identity comparison keeps working. An empty slot for the value ends in
		// InvalidObjectException.
		ProtectedActivity type = fromInt (value);
        if (type == null)
        {
            throw new InvalidObjectException ("ProtectedActivity: Invalid activity");
        }
		return type;
	}

    abstract protected void addPermissionCollection(Iterator colActivities, PermissionCollection pColResult);

}
