/*
 * Provides the shared base for datastore homes: each operation checks its arguments, converts the
 * given ObjectID to ObjectIDImpl and delegates to the persister field, which subclasses supply.
 * Finders and deletes therefore behave as the concrete persister defines. The protected helpers
 * let subclasses reject unstored resources or IDs of the wrong resource type before calling the
 * persister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class ResourceHomeImpl<E extends Resource> implements ResourceHome<E>
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * One instance is shared by every call that returns it for a null or empty ID collection.
     */
    protected static final List EMPTY_LIST = new ArrayList(0);
    
    /**
     * Every public operation here delegates to this persister, so a subclass must assign it before
     * any of them is called.
     */
    protected ResourcePersister persister;
    
    public E find(ObjectID objectID) throws DataBackendException
    {
        // Rejects null before conversion, so the persister never receives a null ID from this
        // method.
        if (objectID == null) throw new IllegalArgumentException("ObjectID must not be null!");
        return (E) persister.find(toImpl(objectID));
    }

    public java.util.List<E> find(Collection oIDs) throws DataBackendException
    {
        // A null or empty collection returns the shared empty list without calling the persister.
        if (oIDs == null  || oIDs.isEmpty()) return EMPTY_LIST;
        return persister.find(oIDs);
    }
    
    public List findAll() throws DataBackendException
    {
        return persister.findAll();
    }

    public boolean exists(ObjectID objectID) throws DataBackendException
    {
        return persister.exists(toImpl(objectID));
    }
    
    /**
     * A handle (TmpOIDHandleIF) is unwrapped to its ObjectIDImpl; an ObjectIDImpl is one itself.
     */
    protected static ObjectIDImpl toImpl(ObjectID objectID)
    {
        // Any ObjectID that is neither a TmpOIDHandleIF nor an ObjectIDImpl fails the cast with a
        // ClassCastException.
        return (ObjectIDImpl) (objectID instanceof TmpOIDHandleIF ? ((TmpOIDHandleIF) objectID).getImplementation() : objectID);
    }

    protected void checkIsStored( Resource aResource )
    {
        // Checks for null first, so existsInDB is only called on a real resource.
        if( aResource == null ) throw new IllegalArgumentException( "BackendObject must not be null!" );
        if( ! aResource.existsInDB() ) throw new IllegalArgumentException( "The BackendObject has to be stored first!" );
    }

    protected static void checkResourceType( ObjectID aObjectID, ResourceType aResourceType )
    {
        if (aObjectID == null) throw new IllegalArgumentException("ObjectID must not be null!");
        // Compares the expected type with the ID's own type; the message names both types, for
        // example the actual type and the required one.
        if (!aResourceType.equals(aObjectID.getResourceType()))
        {
            throw new IllegalArgumentException("ObjectID is of wrong ResourceType! "
                                               + "(was '" + aObjectID.getResourceType() + "'"
                                               + " but expected '" + aResourceType + "')");
        }
    }

    public void delete(ObjectID aOID) throws DataBackendException, ConcurrentModificationException
    {
        if (aOID == null) throw new IllegalArgumentException("ObjectID must not be null!");
        
        persister.delete((ObjectIDImpl) aOID);
   }

    public void deleteByVP(ObjectID vpOID) throws DataBackendException, ConcurrentModificationException
    {
        if (vpOID == null) throw new IllegalArgumentException("Virtual Portal object ID must not be null!");
        
        // Passes the virtual portal's ID to the persister, which removes the rows that belong to
        // that portal.
        persister.deleteByVP((ObjectIDImpl) vpOID);
    }

    /**
     * The object IDs of all resources that findAll returns.
     */
    public List<ObjectID> getOIDsAll() throws DataBackendException
    {
        // Loads every full resource and keeps only its object ID, in the order findAll returns
        // them.
        List all = findAll();
        List<ObjectID> oids = new ArrayList<ObjectID>(all.size());
        for (Object resource : all) oids.add(((Resource) resource).getObjectID());
        return oids;
    }

    /**
     * A home of one domain throws its domain's exceptions at once, so it records none.
     */
    public Collection<DomainUnavailableException> getCurrentExceptions()
    {
        // Returns an immutable empty list, so callers cannot add to it.
        return Collections.emptyList();
    }


    /**
     * Deletes the resources whose column holds the object ID of one of the given identifiables.
     */
    protected void deleteByForeignOIDs(String column, Collection identifiables) throws DataBackendException
    {
        // The collection must not be null; each element must be an Identifiable, or the cast
        // fails.
        List<ObjectID> oids = new ArrayList<ObjectID>(identifiables.size());
        for (Object identifiable : identifiables) oids.add(((Identifiable) identifiable).getObjectID());
        // An empty input builds no condition and issues no delete; for example, two identifiables
        // delete the rows whose column holds either of their two IDs.
        if (!oids.isEmpty()) persister.deleteInternal(Conditions.foreignOIDsCondition(column, oids));
    }
}
