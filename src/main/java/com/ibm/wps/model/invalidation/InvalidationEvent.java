package com.ibm.wps.model.invalidation;

import com.ibm.portal.ObjectID;

/**
 * Event object describing the invalidation of a single object.
 * 
 */

public class InvalidationEvent {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private ObjectID iOid;

	private Class iObjectClass;
	
	/**
	 * Only MODE_UPDATE or MODE_ROLLBACK is expected; setMode stores any int unchecked.
	 */
	private int iMode;

	public static final int MODE_UPDATE = 0;

	public static final int MODE_ROLLBACK = 1;

	private com.ibm.portal.InvalidationType iInvalidationType;

	/**
	 * This event contains an invalidation event object that is used
	 * to tell a model or the databackend about an invalidation event.
	 * @param invalidationType The invalidation type (e.g. created, modified,
	 * deleted...)
	 * @param oid The ObjectID
	 * @param objectClass The Java class that this object represents
	 */
	public InvalidationEvent(com.ibm.portal.InvalidationType invalidationType, ObjectID oid, Class objectClass) {
		iOid = oid;
		iInvalidationType = invalidationType;
		iObjectClass = objectClass;
		// New events always start as updates; a rollback has to be set afterwards with setMode.
		iMode = MODE_UPDATE;
	}

	/**
	 * Get the ID of this invalidation data object.
	 * @return ObjectID The ObjectID of this object
	 */
	public ObjectID getOid() {
		return iOid;
	}
	/**
	 * @return
	 * The mode that we are currently in
	 */
	public int getMode() {
		return iMode;
	}
	/**
	 * Sets the Mode for this Event.
	 */
	public void setMode(int mode) {
		iMode = mode;
	}
	/**
	 * Get the invalidation type of this invalidation data object.
	 * @return com.ibm.portal.InvalidationType The InvalidationType of this object
	 */
	public com.ibm.portal.InvalidationType getInvalidationType() {
		return iInvalidationType;
	}

	/**
	 * Get the java class of this invalidation event.
	 * 
	 * @return iObjectClass The Java Class
	 */
	public Class getSourceClass() {
		return iObjectClass;
	}
	
	/**
	 * Needs the ID, type and class to be non-null, otherwise a NullPointerException is thrown.
	 */
	public String toString()
	{
		StringBuffer strBuffer = new StringBuffer(50);
		strBuffer.append("InvalidationEvent:");
		strBuffer.append("iOid=").append(iOid.toString()).append("\n");
		
		strBuffer.append("iInvalidationType=").append(iInvalidationType.toString()).append("\n");
		strBuffer.append("iObjectClass=").append(iObjectClass.toString()).append("\n");
		strBuffer.append("iMode=").append(iMode).append("\n");
		
		return strBuffer.toString();
	}
}
