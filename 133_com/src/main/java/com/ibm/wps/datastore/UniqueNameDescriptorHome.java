/*
 * Declares lookups between unique names and the ObjectIDs they identify, and pattern searches that
 * can be limited to a ResourceType. It also declares a factory that binds a name to an ObjectID,
 * and deletes that take one ObjectID or a Collection of them.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface UniqueNameDescriptorHome extends ResourceHome
{

    public UniqueNameDescriptor findByUniqueName(String aUniqueName) throws DataBackendException;

    public UniqueNameDescriptor findByObjectID(ObjectID aIdentified) throws DataBackendException;

    public List findByPattern(String aPattern) throws DataBackendException;

    public List findByResourceTypeAndPattern(ResourceType aResourceType, String aPattern) throws DataBackendException;

    public UniqueNameDescriptor create(String aUniqueName, ObjectID aIdentified);

    /**
     * Deletes by the ObjectID of the identified object, not by the descriptor itself.
     */
    public void delete(ObjectID aIdentified) throws DataBackendException;

    public void delete(Collection aIdentified) throws DataBackendException;

}
