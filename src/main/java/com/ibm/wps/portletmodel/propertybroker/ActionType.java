/*
 * Serializable enumeration of action kinds with two constants numbered from 1. Equality is
 * instance identity, so readResolve maps each deserialized copy back to the matching constant.
 */
package com.ibm.wps.portletmodel.propertybroker;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class ActionType implements Serializable 
{
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";


    /**
     * Fixed stream identifier; changing it breaks reading earlier serialized instances.
     */
    private final static long serialVersionUID = 6100;

    public final static ActionType STANDARD_PORTLET_ACTION = new ActionType(1, "STANDARD_PORTLET_ACTION");
    public final static ActionType STANDARD_STRUTS_ACTION  = new ActionType(2, "STANDARD_STRUTS_ACTION");
    
    private final static ActionType[] TYPES = { STANDARD_PORTLET_ACTION, STANDARD_STRUTS_ACTION };
    
    protected final int iValue;
    protected final String iDescription;

    protected ActionType(int iValue, String iDescription)
    {
        this.iValue       = iValue;
        this.iDescription = iDescription;
    }

    
    
    /**
     * Final and delegating to Object, so two ActionType objects are equal only when they are the
     * same instance.
     */
    public final boolean equals(Object obj)
    {
        return super.equals(obj);
    }
    
    public final int hashCode()
    {
        return super.hashCode();
    }
    
    public String toString()
    {
        return iDescription;
    }

	/**
	 * iValue 2 maps to TYPES[1], STANDARD_STRUTS_ACTION; iValue 0 gives index -1, and the
	 * resulting ArrayIndexOutOfBoundsException, being an IndexOutOfBoundsException, becomes an
	 * InvalidObjectException.
	 */
	public Object readResolve() throws ObjectStreamException
	{
		try {
			// action type values start at 1
			return TYPES[iValue - 1];
		}
		catch (IndexOutOfBoundsException ex) {
			throw new InvalidObjectException("ActionType: Invalid ActionType");
		}
	}
}
