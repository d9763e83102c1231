/*
 * Declares the identification service: creating object IDs, binding and resolving unique names,
 * splitting identifiables by transience, converting IDs to and from strings, finding database
 * domains and registering object types. Almost all of it is abstract and left to a concrete
 * service. Only two methods have bodies, and both hand off to abstract overloads. The one-argument
 * serialize picks the cross-portal flag from the ID's class, and the one-argument deserialize
 * fixes the start offset at zero. The serializer and deserializer factories reach this class
 * through IdentificationMgr and call its flag-taking serialize overloads and its offset-taking
 * deserialize.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.RecreatableTransientObjectID;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.DataBackendException;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;

public abstract class Identification extends Service implements com.ibm.portal.identification.Identification {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";
    
    public abstract ObjectID createObjectID(ObjectType objectType, DatabaseDomain dbDomain, String displayName);

    public abstract ObjectID createObjectID(ObjectType objectType, DatabaseDomain dbDomain) throws DataBackendException;

    public abstract ObjectID createObjectID(ObjectType objectType) throws DataBackendException;

    public abstract ObjectID createTransientObjectID(ObjectType objectType) throws DataBackendException;

    public abstract void setUniqueName(ObjectID oid, String name) throws DuplicateNameException, DataBackendException;

    public abstract void reassignUniqueName(ObjectID oid, String name) throws DuplicateNameException, DataBackendException;
    
    public abstract ObjectID resolveUniqueName(String uniqueName);
     
    public abstract String getUniqueName(ObjectID oid);

    public abstract boolean isTransient(Identifiable identifiableInstance);

    public abstract List getNonTransient(Collection<? extends Identifiable> identifiableInstances);

    public abstract List getTransient(Collection<? extends Identifiable> identifiableInstances);

    public String serialize(ObjectID oid) throws SerializationException {
        String result = null;
        // Transient and recreatable transient IDs are written without cross-portal information,
        // and every other ID with it. A null oid fails both instanceof tests, so it takes the
        // cross-portal branch. Example: a TransientObjectID becomes serialize(oid, false).
        if ((oid instanceof TransientObjectID) || (oid instanceof RecreatableTransientObjectID)) {
            result = serialize(oid, false);
        } else {
            result = serialize(oid, true);
        }
        return result;
    }
    
    public abstract String serialize(ObjectID oid, boolean crossPortalEnabled) throws SerializationException;
    
    public abstract void serialize(ObjectID oid, StringBuffer buf, boolean crossPortalEnabled) throws SerializationException;
    
    public abstract void serialize(ObjectID oid, PrintWriter writer, boolean crossPortalEnabled) throws SerializationException;
    
    /**
     * Parsing starts at the beginning of the string, because offset 0 is passed to the abstract
     * overload.
     */
    public ObjectID deserialize(String serialized) throws SerializationException {
        return deserialize(serialized, 0);
    }
    
    public abstract ObjectID deserialize(String serialized, int offset) throws SerializationException;
    
    public abstract ObjectID getVirtualPortalObjectID(ObjectID oid) throws DataBackendException;

    public abstract DatabaseDomain getDatabaseDomain(ObjectID oid) throws DataBackendException;
    
    public abstract DatabaseDomain getDatabaseDomainWithUnavailabilityCheck(ObjectID oid) throws DataBackendException;

    public abstract String getReferenceString(ObjectID oid);

    /**
     * Callers can also catch ClashingObjectTypeDefinitionException as DuplicateNameException,
     * since it extends that class.
     */
    public abstract ObjectType registerObjectType(int typeCode, String typeDescription) throws ClashingObjectTypeDefinitionException;
}
