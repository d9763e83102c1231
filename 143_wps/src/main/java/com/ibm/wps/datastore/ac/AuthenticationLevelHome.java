package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Query authentication levels
 */
public interface AuthenticationLevelHome extends ResourceHome<AuthenticationLevel> {
	/**
	 * Implicitly public static final, so implementing classes inherit this constant.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Both the external ID and the level are supplied here. Only the level can be changed later,
	 * through setLevel.
	 */
	public AuthenticationLevel create(ObjectID externalID, int level);

	/**
	 * Get a list of AuthenticationLevels associated with a external resource
	 * @param externalID The external ObjectID to get the authentication levels for
	 * @return List containing AuthenticationLevel objects
	 * @throws DataBackendException
	 */
	public List<AuthenticationLevel> findByExternalID(ObjectID externalID)
	throws DataBackendException;

	/**
	 * Collection form of findByExternalID. The levels of all the given external IDs come back in
	 * one flat list.
	 */
	public List<AuthenticationLevel> findByExternalIDs(Collection<ObjectID> externalIDs)
	throws DataBackendException;

}
