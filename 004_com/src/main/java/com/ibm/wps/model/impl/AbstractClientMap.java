/*
 * Finds clients by object ID through the inherited findByID lookup and turns a missing entry into
 * ObjectNotFoundException, so getClient never returns null. Subclasses supply iterator() over all
 * elements. Trace output is written only while isLogging() is true.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Client;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

abstract class AbstractClientMap extends AdministrableModel {

	/**
	 * Copyright.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Return an iterator over all elements.
	 */
	public abstract Iterator iterator() throws DataException;

	/**
	 * Creates an instance
	 */
	public AbstractClientMap(IsolationMode mode, ModelContext context) throws DataException {
		super(mode, context);

		// The guard means trace strings are built only when logging is on.
		if (isLogging()) {
			traceLog("AbstractClientMap(new)", ""); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the client with the given id.
	 */
	public Client getClient(ObjectID aObjectID) throws ModelException, ObjectNotFoundException, DataException {
		if (isLogging()) {
			traceLog(
				"AbstractClientMap.getClient", //$NON-NLS-1$
				new StringBuffer().append(">> aObjectID=").append(ObjectIDUtils.dump(aObjectID)).toString()); //$NON-NLS-1$
		}

		// findByID yields null for an unknown ID; the null check below turns that into
		// ObjectNotFoundException carrying the dumped ID.
		Client elem = (Client) super.findByID(aObjectID);
		if (elem == null) {
			throw new ObjectNotFoundException(ModelMessages.NOTFOUND_2, ObjectIDUtils.dump(aObjectID));
		}

		if (isLogging()) {
			traceLog("AbstractClientMap.getClient", new StringBuffer().append("<< rc=").append(elem).toString()); //$NON-NLS-1$
		}
		return elem;
	}

}
