/*
 * Represents a user who is not logged in. Both group lookups return an empty list without querying
 * any backend, and all other behaviour comes from User.
 */
package com.ibm.wps.wsrp.producer.provider.puma;

import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collections;
import java.util.List;

/**
 *	This class simulates an unauthenticated WPS user.
 *
 */
public class UnauthenticatedUser extends User {
	

	
	// Copyright message
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * @see com.ibm.wps.wsrp.producer.provider.puma.User#getGroups()
	 */
	public List getGroups() throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
		// Collections.EMPTY_LIST is an immutable shared list, so callers cannot add to the result.
		return Collections.EMPTY_LIST; // unauthenticated users have no groups
	}

	/**
	 * @see com.ibm.wps.wsrp.producer.provider.puma.User#getNestedGroups()
	 */
	public List getNestedGroups() throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
		// Nested groups are empty too, so group-based checks find no membership for this user.
		return Collections.EMPTY_LIST; // unauthenticated users have no groups
	}
}
