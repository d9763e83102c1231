package com.ibm.wps.model.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * This class represents the exception that is thrown when an object cannot be found by
 * the ModelService.
 */
public class ObjectNotFoundException extends WpsException {
	
    static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Creates an exception.
	 * @param aMessageCode MessageCode which describes the type of error
	 * @param oid ObjectID of the missing object
	 */
	public ObjectNotFoundException(MessageCode aMessageCode, ObjectID oid) {

		// Message parameters are, in order, the resource type, the unique name and the ObjectID
		// itself; oid must not be null because it is dereferenced here.
		super(aMessageCode, new Object[]{oid.getResourceType(), oid.getUniqueName(), oid});
	}
}
