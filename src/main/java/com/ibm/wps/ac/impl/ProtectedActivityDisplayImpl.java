/*
 * Grants the view action on every object ID an iterator yields by adding entries to a permission
 * collection. ID and name go unchanged to the superclass.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Iterator;

public class ProtectedActivityDisplayImpl extends AbstractProtectedActivity {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
			+ "(C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * Built once and shared by every entry added. The action-set ID is the undefined constant, so
	 * the set is identified only by the encoded view action.
	 */
	private static final ActionSet VIEW_ACTION_SET = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED,
			((ActionImpl) Action.VIEW).getEncoded());


	public ProtectedActivityDisplayImpl(final int ID, final String name) {
		super(ID, name);
	}

	/**
	 * Drains the iterator. A non-ObjectID element throws ClassCastException partway, leaving
	 * earlier entries already added.
	 */
	protected void addPermissionCollection(final Iterator i, final PermissionCollection pc) {
		while (i.hasNext()) {
			pc.add((ObjectID) i.next(), VIEW_ACTION_SET);
		}
	}
}
