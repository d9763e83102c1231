package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * This class represents a resource home class to handle authentication levels.
 *  
 * @see AuthenticationLevel
 */
public interface AuthenticationLevelHome extends ResourceHome<AuthenticationLevel> {

static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates a new Object representing an authentication level
     * @param ressourceID ObjectID Is the external resource id
     * @param level int Is the level of authentication to be stored
     * @return AuthenticationLevel Here you retrieve the newly created object
     */
    public AuthenticationLevel create(ObjectID ressourceID, int level);

    /**
     * Finds the authentication levels of the specified external resource ID.
     * @param resourceID ObjectID Is the external resource id
     * @return List Here you retrieve the resource level information
     */
    public List<AuthenticationLevel> findByExternalID(ObjectID resourceID) throws DataBackendException;

    /**
     * Finds the authentication levels of the specified external resource IDs.
     * @param coll a Collection of ObjectID's of resources
     * @return List Here you retrieve the resource level information
     */
    public List<AuthenticationLevel> findByExternalIDs(Collection<ObjectID> coll) throws DataBackendException;

}
