/*
 * Checks arguments and hands lookup and creation of user sessions to the shared
 * UserSessionPersister. Each public method first checks that the ID is a user's ID and that the
 * markup is not empty. It then turns the ID into an ObjectIDImpl before calling the persister or
 * building a new UserSessionImpl.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.UserSession;
import com.ibm.wps.datastore.internal.UserSessionInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

/**
 * Home of the user sessions, keyed by the user's object ID and the markup.
 */
public class UserSessionHomeImpl extends ResourceHomeImpl implements UserSessionInternalHome
{
    public UserSessionHomeImpl(DomainDataStore dataStore)
    {
        // Every home instance works through the same shared persister.
        persister = UserSessionPersister.getPersister();
    }

    public UserSession find(ObjectID aUserDescriptorObjectID, String aMarkup) throws DataBackendException
    {
        check(aUserDescriptorObjectID, aMarkup);
        // The check runs before the persister is called, so bad arguments fail without any lookup.
        return ((UserSessionPersister) persister).findByUserAndMarkup(toImpl(aUserDescriptorObjectID), aMarkup);
    }

    /** Builds the session in memory; store() writes it. */
    public UserSession create(ObjectID aUserDescriptorObjectID, String aMarkup)
    {
        check(aUserDescriptorObjectID, aMarkup);
        return new UserSessionImpl((UserSessionPersister) persister, toImpl(aUserDescriptorObjectID), aMarkup);
    }

    public UserSession findOrCreate(ObjectID aUserDescriptorObjectID, String aMarkup) throws DataBackendException
    {
        check(aUserDescriptorObjectID, aMarkup);
        // Same check as find, then a single persister call handles both finding and creating.
        return ((UserSessionPersister) persister).findOrCreate(toImpl(aUserDescriptorObjectID), aMarkup);
    }

    private static void check(ObjectID aUserDescriptorObjectID, String aMarkup)
    {
        // Throws for an ID of any type other than USER; the markup check then rejects both null
        // and "".
        checkResourceType(aUserDescriptorObjectID, ResourceType.USER);
        if (aMarkup == null || aMarkup.length() == 0)
        {
            throw new IllegalArgumentException("Markup must not be null or empty String!");
        }
    }
}
