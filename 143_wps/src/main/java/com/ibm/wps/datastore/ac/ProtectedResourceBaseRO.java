package com.ibm.wps.datastore.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;

/**
 * The smallest read-only view: parent, external OID, privacy and object type. ProtectedResourceRO
 * widens it, and ProtectedResource adds the setters.
 */
public interface ProtectedResourceBaseRO extends Identifiable
{
    /**
     * Implicitly public static final. ProtectedResourceRO declares its own constant with the same
     * name, which hides this one there.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * @category getter
	 * @return the parent OID
	 */
	public ObjectID getParentOID();
	
	/**
	 * @category getter
	 * @return the extern OID (external resource OID)
	 */
	public ObjectID getExternalOID();
	
	/**
	 * ProtectedResource declares setPrivate as the matching setter.
	 */
	public boolean  isPrivate();

	/**
	 * @category getter
	 * @return the object type
	 */
	public ObjectType getObjectType();
}
