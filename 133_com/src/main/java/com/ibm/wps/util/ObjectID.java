package com.ibm.wps.util;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.TmpOIDIF;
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

/**
 * Object ID that delegates to an implementation handle.
 */

public class ObjectID implements Serializable, com.ibm.portal.ObjectID,
        TmpOIDHandleIF {
    private final static Logger logger = LogManager.getLogManager().getLogger(
            ObjectID.class);

    /**
     * Every ObjectID is a thin handle and every instance method delegates to this implementation.
     * It stays null only after the protected constructor, so it must be assigned before any other
     * method is called.
     */
    TmpOIDIF iOID = null;

    protected ObjectID() {
    }

    /**
     * Create a new ID pointing to the same object.
     * 
     */
    public ObjectID(ObjectID id) {
        // The new handle shares the same implementation reference, so both IDs see each other's
        // changes, such as a unique name. The cast throws ClassCastException if the implementation
        // is not a TmpOIDIF.
        iOID = (TmpOIDIF) id.getImplementation();
    }

    /**
     * Creates a new ObjectID with the given resource type
     * 
     * @param resourceType
     */
    public ObjectID(ResourceType resourceType) throws DataBackendException {
        iOID = (TmpOIDIF) IdentificationMgr.getIdentification()
                .createObjectID(resourceType);
    }

    /**
     * Constructor for <code>ObjectID</code>.
     * 
     * @param id
     *            implementation ID
     */
    private ObjectID(TmpOIDHandleIF id) {
        iOID = (TmpOIDIF) id.getImplementation();
    }

    /**
     * Return the {@link com.ibm.portal.ObjectType} of this object, which is
     * its resource type.
     */
    public ObjectType getObjectType() {
        // The object type is always the same value as the resource type.
        return getResourceType();
    }

    /**
     * Return the {@link com.ibm.portal.ResourceType} of this object.
     */
    public ResourceType getResourceType() {
        return iOID.getResourceType();
    }

    /**
     * Return this object.
     */
    public com.ibm.portal.ObjectID getObjectID() {
        return this;
    }

    /**
     * Return the unique human readable name of the object.
     */
    public String getUniqueName() {
        return iOID.getUniqueName();
    }

    /**
     * Read an ObjectID from a string representation.
     * 
     * @param theString
     *            String containing an internal representation of an ObjectID.
     * 
     * @return An ObjectID created from the string representation of an
     *         ObjectID.
     * 
     * @throws IllegalArgumentException
     *             if the string could not be deserialized.
     */
    public static ObjectID read(String theString) {
        try {
            // Deserializes from offset 0 of the whole string. The cast throws ClassCastException
            // if the deserializer yields an ID that is not this class.
            return (ObjectID) ((com.ibm.portal.ObjectID.Deserializer) SerializationMgr
                    .getSerialization()
                    .getStringDeserializerFactory(theString,
                            0).getDeserializer(
                            com.ibm.portal.ObjectID.Deserializer.class)).readObjectID();
        } catch (SerializationException sx) {
            if (logger.isLogging(100)) {
                logger.message(100, "read",
                        DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1,
                        new Object[] { theString }, sx);
            }
            // The checked SerializationException becomes an unchecked exception, so callers need
            // no handler. The cause only reaches the log, and only when level 100 is enabled.
            throw new IllegalArgumentException(
                    "Could not read serialized object ID. (" + theString + ")");
        }
    }

    /**
     * Read an ObjectID from a <code>java.sql.ResultSet</code>.
     */
    public static ObjectID read(ResultSet result, int column,
            ResourceType resource) throws java.sql.SQLException {
        // Static helper that goes to ObjectIDImpl directly rather than through an instance's
        // implementation.
        return ObjectIDImpl.read(result, column, resource);
    }

    /**
     * Write a string representation of this ObjectID into <code>into</code>.
     * The repesentation may not include all information required to restore
     * this ObjectID. Use <code>write</code> to get a string that can be used
     * to restore this ObjectID.
     */
    public void writeLocal(StringBuffer into) {
        iOID.writeLocal(into);
    }

    /**
     * Write this ObjectID into <code>into</code> in such a way
     * as the original ObjectID can be restored.
     */
    public void write(StringBuffer into) {
        iOID.write(into);
    }

    /**
     * Write an ObjectID into the prepared statement.
     */
    public static void write(com.ibm.portal.ObjectID source,
            PreparedStatement result, int column) throws java.sql.SQLException {
        ObjectIDImpl.write(source, result, column);
    }

    /**
     * Write debug information about this ObjectID into <code>into</code>.
     */
    public void dump(StringBuffer into) {
        iOID.dump(into);
    }

    /**
     * Return a string representation of this object.
     */
    public String toString() {
        return iOID.toString();
    }

    /**
     * Test if this ObjectID matches the given.
     */
    public boolean equals(Object aObject) {
        // Equality and hashing both delegate to the same implementation, so they stay consistent
        // as long as its own equals and hashCode are.
        return iOID.equals(aObject);
    }

    /**
     * Return the hash code of this object.
     */
    public int hashCode() {
        return iOID.hashCode();
    }

    /**
     * Set the unique human readable name of this object.
     * 
     * @param aName
     *            the name to set
     * 
     * @throws ConcurrentModificationException
     * @throws DataBackendException
     * @throws DuplicateNameException
     */
    public void setUniqueName(String aName)
            throws ConcurrentModificationException, DataBackendException,
            DuplicateNameException {
        iOID.setUniqueName(aName);
    }

    /**
     * Return the implementation handle of this object.
     */
    public Object getImplementation() {
        return iOID;
    }
}
