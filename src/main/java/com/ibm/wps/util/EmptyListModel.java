package com.ibm.wps.util;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

import java.util.Collections;
import java.util.Iterator;

/**
 * Empty used for trivial collection-like empty models.
 */
public class EmptyListModel implements ListModel
{
	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT =
	   "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	//********************************************************************************************************************
	// Instance Creation
	//********************************************************************************************************************

	/** Prevent any direct instantiation of this class. */
	private EmptyListModel()
	{
		// The only instance is INSTANCE. Callers share it, which works because the class holds no
		// state.
		return;
	}

	/**
	 * A convenience property, which can be used instead of constructor to instantiate objects of this class. Using this
	 * property avoids unnecessary instantiations of such objects.
	 */
	public final static ListModel INSTANCE = new EmptyListModel();


	//********************************************************************************************************************
	// Public Methods
	//********************************************************************************************************************

	// Implements com.ibm.portal.ListModel.iterator(). As required by the interface, returns iterator over the empty list.
	public Iterator iterator() throws ModelException
	{
		// Each call returns a new iterator over the shared immutable empty list, so hasNext() is
		// always false and next() throws NoSuchElementException.
		return Collections.EMPTY_LIST.iterator();
	}

}
