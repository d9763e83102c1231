/*
 * Declares access to user sessions keyed by a user descriptor ObjectID together with a markup
 * string, through find, create or findOrCreate on that same pair.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

public interface UserSessionHome extends ResourceHome
{

    public UserSession find(ObjectID aUserDescriptorObjectID, String aMarkup) throws DataBackendException;

    /**
     * create declares no DataBackendException, unlike the two lookups.
     */
    public UserSession create(ObjectID aUserDescriptorObjectID, String aMarkup);

    public UserSession findOrCreate(ObjectID aUserDescriptorObjectID, String aMarkup) throws DataBackendException;

}
