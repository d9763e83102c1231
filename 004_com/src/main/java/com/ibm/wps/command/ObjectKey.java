package com.ibm.wps.command;

import com.ibm.wps.util.ObjectID;

/**
 * Implementation of a model object key as used by the commands.
 *
 * 
 */
public class ObjectKey extends ObjectID implements com.ibm.portal.ObjectID {
	private final static String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";  

	/**
	 * Creates an ObjectKey based on the given OID string
	 *
	 * @param aOID canonical string representation of a model object key
	 */
	private ObjectKey(String aOID) {
		super(aOID);
	}

	/**
	 * Creates an ObjectKey based on the given ObjectID
	 *
	 * @param  aOID the object ID to base the key on
	 */
	private ObjectKey(ObjectID aOID) {
		super(aOID);
	}

	/**
	 * This method returns an <code>ObjectKey</code> which corresponds to the given <code>com.ibm.portal.ObjectID</code>.
	 * 
	 * @param oid the object ID, may be <code>null</code>.
	 * @return an object key for the given object ID, or <code>null</code> if it is <code>null</code>.
	 */
    
	public static ObjectKey getObjectKey(com.ibm.portal.ObjectID oid) {
		// A null input passes straight through as null instead of failing.
		if (oid == null) {
			return null;
		}

		// The cast throws ClassCastException if the given ID is not also a
		// com.ibm.wps.util.ObjectID.
		return new ObjectKey((ObjectID) oid);
	}

	/**
	 * This method creates a model object key given an object ID.
	 * 
	 * @param objectID The object id corresponding to the object.
	 * @return the model object key for the object, or <code>null</code> if the id is <code>null</code>.
	 */
	public static ObjectKey getObjectKey(String objectID) {
		if (objectID == null) {
			return null;
		}

		return new ObjectKey(objectID);
	}

}
