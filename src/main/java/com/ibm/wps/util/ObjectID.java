/*
 * Wraps a TmpOIDIF implementation object and forwards type, unique-name, equality, hashing and
 * text-writing calls to it. An instance gets its implementation in one of three ways: copied from
 * another handle, newly created by IdentificationMgr for a resource type in the default database
 * domain, or decoded by the static read methods from a serialized string or a result-set row. Only
 * the protected no-argument constructor, which ANY uses, leaves iOID null.
 */
package com.ibm.wps.util;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.TmpOIDIF;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.serialize.SerializationMgr;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ObjectID implements Serializable, com.ibm.portal.ObjectID, TmpOIDHandleIF
{
    private static final Logger logger = LogManager.getLogManager().getLogger(ObjectID.class);
    /**
     * Delegate for almost every instance method; set only by the constructors and package-private.
     */
    TmpOIDIF                    iOID   = null;

    /**
     * Stands for every object of a type where a permission is asked (AccessControl of
     * com.ibm.wps.services.authorization); it has no identifier of its own.
     */
    public static final ObjectID ANY = new ObjectID();

    protected ObjectID()
    {
    }

    public ObjectID(ObjectID objectID)
    {
        // Shares the source's implementation object rather than creating a new identifier; a
        // ClassCastException results if that object is not a TmpOIDIF.
        this.iOID = (TmpOIDIF) objectID.getImplementation();
    }

    public ObjectID(ResourceType resourceType) throws DataBackendException
    {
        // Asks the identification service for a fresh identifier of the given type; a
        // DataBackendException from it reaches the caller.
        this.iOID = (TmpOIDIF) IdentificationMgr.getIdentification()
                .createObjectID(resourceType, DatabaseDomain.DOMAIN_DEFAULT);
    }

    public ObjectID(TmpOIDHandleIF objectID)
    {
        this.iOID = (TmpOIDIF) objectID.getImplementation();
    }

    public ObjectType getObjectType()
    {
        return getResourceType();
    }

    public ResourceType getResourceType()
    {
        return iOID.getResourceType();
    }

    public com.ibm.portal.ObjectID getObjectID()
    {
        return this;
    }

    public String getUniqueName()
    {
        return iOID.getUniqueName();
    }

    public static ObjectID read(String serializedOID)
    {
        com.ibm.portal.ObjectID.Deserializer oidDeserializer;
        try
        {
            // Builds a string deserializer over the encoded text and asks it for an
            // ObjectID.Deserializer; the object it reads is cast to this class.
            oidDeserializer = (com.ibm.portal.ObjectID.Deserializer) SerializationMgr
                    .getSerialization()
                    .getStringDeserializerFactory(
                            serializedOID,
                            0)
                    .getDeserializer(com.ibm.portal.ObjectID.Deserializer.class);
            return (ObjectID) oidDeserializer.readObjectID();
        }
        catch (SerializationException e)
        {
            if (logger.isLogging(100))
            {
                logger.message(100, "read",
                        DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1,
                        new Object[]
                        { serializedOID }, e);
            }
            // A SerializationException is logged at level 100 when enabled and then rethrown as an
            // unchecked IllegalArgumentException that carries the offending text.
            throw new IllegalArgumentException(
                    "Could not read serialized object ID. (" + serializedOID
                            + ")");
        }
    }

    public static ObjectID read(ResultSet res, int beginColumnIndex,
            ResourceType type) throws SQLException
    {
        try
        {
            // Decodes the identifier columns starting at beginColumnIndex and wraps the result.
            return new ObjectID((TmpOIDHandleIF) ObjectIDImpl.read(res,
                    beginColumnIndex, type));
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(100))
            {
                logger
                        .message(100, "read(ResultSet, int, ResourceType)", DataStoreMessages.INTERNAL_ERROR_0, e);
            }
            // A backend error yields null after logging, while an SQLException still propagates,
            // so callers must handle both outcomes.
            return null;
        }
    }

    public void writeLocal(StringBuffer outputBuffer)
    {
        iOID.writeLocal(outputBuffer);
    }

    public void write(StringBuffer outputBuffer)
    {
        iOID.write(outputBuffer);
    }

    public static void write(com.ibm.portal.ObjectID objectID,
            PreparedStatement statement, int beginParameterIndex)
            throws SQLException
    {
        // Accepts any com.ibm.portal.ObjectID and binds its parameters starting at
        // beginParameterIndex.
        ObjectIDImpl.write(objectID, statement, beginParameterIndex);
    }

    public void dump(StringBuffer outputBuffer)
    {
        iOID.dump(outputBuffer);
    }

    public String toString()
    {
        return iOID.toString();
    }

    public boolean equals(Object other)
    {
        // Equality and the hash code both come from the implementation, which keeps the two
        // consistent.
        return iOID.equals(other);
    }

    public int hashCode()
    {
        return iOID.hashCode();
    }

    public void setUniqueName(String uniqueName)
            throws ConcurrentModificationException, DataBackendException,
            DuplicateNameException
    {
        // Renaming acts on the shared implementation, so every wrapper built around the same
        // object sees the new name.
        iOID.setUniqueName(uniqueName);
    }

    public Object getImplementation()
    {
        return this.iOID;
    }
}
