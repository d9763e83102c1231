/*
 * Finds markups in two ways: by object ID through the inherited findByID, and by name through a
 * linear scan of the subclass-supplied iterator(). Both lookups report a miss with
 * ObjectNotFoundException rather than returning null. Subclasses also provide reload(). Trace
 * output is produced only while isLogging() is true.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

abstract class AbstractMarkupMap extends AdministrableModel {

	/**
	 * Copyright.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public abstract void reload() throws DataException;
	/**
	 * Return an iterator over all elements.
	 */
	public abstract Iterator iterator() throws DataException, ModelException;

	/**
	 * Creates an instance
	 */
	public AbstractMarkupMap(IsolationMode mode, ModelContext context) throws DataException {
		super(mode, context);

		if (isLogging()) {
			traceLog("AbstractMarkupMap(new)", ""); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the markup with the given id.
	 */
	public Markup getMarkup(ObjectID aObjectID) throws ModelException, ObjectNotFoundException, DataException {
		if (isLogging()) {
			traceLog(
				"AbstractMarkupMap.getMarkup", //$NON-NLS-1$
				new StringBuffer().append(">> aObjectID=").append(ObjectIDUtils.dump(aObjectID)).toString()); //$NON-NLS-1$
		}

		// A null result from findByID means the ID is unknown, so it is reported as
		// ObjectNotFoundException.
		Markup elem = (Markup) super.findByID(aObjectID);
		if (elem == null) {
			throw new ObjectNotFoundException(ModelMessages.NOTFOUND_2, ObjectIDUtils.dump(aObjectID));
		}

		if (isLogging()) {
			traceLog("AbstractMarkupMap.getMarkup", new StringBuffer().append("<< rc=").append(elem).toString()); //$NON-NLS-1$
		}
		return elem;
	}

	/**
	 * Returns the first markup with the given name.
	 */
	public Markup getByName(String aName) throws ModelException, ObjectNotFoundException, DataException {
		if (isLogging()) {
			traceLog("AbstractMarkupMap.getByName", new StringBuffer().append(">> aName=").append(aName).toString()); //$NON-NLS-1$
		}

		// A null name is rejected before the scan, because the loop calls aName.equals on each
		// element.
		if (aName == null) {
			throw new IllegalArgumentException("");
		}

		Markup markup = null;

		Iterator iter = iterator();

		// The loop ends at the first match, since markup is then non-null, so with duplicate names
		// the earliest one in iterator order wins. For example, elements named html, wml, html
		// return the first html.
		while (markup == null && iter.hasNext()) {
			Markup elem = (Markup) iter.next();
			if (aName.equals(elem.getName())) {
				markup = elem;
			}
		}
		// Reached when nothing matched, including an empty iterator; the exception names the
		// MARKUP resource type and the requested name.
		if (markup == null) {
			throw new ObjectNotFoundException(ModelMessages.NOTFOUND_NAME_2, ResourceType.MARKUP, aName);
		}

		if (isLogging()) {
			traceLog("AbstractMarkupMap.getByName", new StringBuffer().append("<< rc=").append(markup).toString()); //$NON-NLS-1$
		}
		return markup;
	}

}
