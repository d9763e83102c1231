/*
 * ObjectID wraps a TmpOIDIF implementation held in iOID and forwards type and unique-name queries,
 * string writing, dumping, equality and hashing to it. Instances come from another handle's
 * implementation, from the identification service creating a new ID for a resource type, or from
 * the static read methods, which parse a serialized string through the serialization service or
 * read a ResultSet column through ObjectIDImpl. iOID is the only instance state, and the protected
 * no-argument constructor leaves it null.
 */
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

public class ObjectID implements Serializable,
        com.ibm.portal.ObjectID, TmpOIDHandleIF {

	private final static Logger logger = LogManager.getLogManager().getLogger(
			ObjectID.class);

	protected ObjectID() {
	}

	public ObjectID(ObjectID oid) {
		// Reuses the other ID's implementation object; the cast throws ClassCastException if that
		// object is not a TmpOIDIF.
		iOID = (TmpOIDIF) oid.getImplementation();
	}

	/**
	 * Creates and initializes an ObjectID of the specified type.
	 * 
	 * @param type
	 *            resource type
	 */
	public ObjectID(ResourceType type) throws DataBackendException {

		iOID = (TmpOIDIF) IdentificationMgr.getIdentification()
				.createObjectID(type);

	}
	
    private ObjectID (TmpOIDHandleIF oid) {
        iOID = (TmpOIDIF) oid.getImplementation();
    }

	public ObjectType getObjectType() {
		// The resource type doubles as the object type, so both getters give the same value.
		return this.getResourceType();
	}

	public ResourceType getResourceType() {
		return iOID.getResourceType();
	}
	
    public com.ibm.portal.ObjectID getObjectID() {
        return this;
    }
    
    /**
     * Returns unique name. Objects may or may not have a unique name.
     */
    public String getUniqueName() {
        return iOID.getUniqueName();
    }

    /**
     * Reads an object ID from its serialized string form.
     */
    public static ObjectID read(String sSerialized) {
		try {
			// Deserialization starts at offset 0, so the whole string must be one encoded ID.
			return (ObjectID) ((com.ibm.portal.ObjectID.Deserializer) SerializationMgr.getSerialization()
					.getStringDeserializerFactory(sSerialized, 0)
					.getDeserializer(com.ibm.portal.ObjectID.Deserializer.class))
					.readObjectID();
		} catch (SerializationException e) {
			// The failure is logged only when level 100 is enabled, and is then rethrown unchecked
			// with the input string in its message.
			if (logger.isLogging(100)) {
				logger.message(100, "read",
						DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, 
						new Object[] {sSerialized}, e);
			}
			throw new IllegalArgumentException(
					"Could not read serialized object ID. (" + sSerialized + ")");			
		}
    }

    public static ObjectID read(ResultSet rs, int pos, ResourceType type)
            throws SQLException {
        return (ObjectIDImpl.read(rs, pos, type));
    }

    public void writeLocal(StringBuffer sb) {
        iOID.writeLocal (sb);
    }

    public void write(StringBuffer sb) {
        iOID.write (sb);
    }

    public static void write(com.ibm.portal.ObjectID oid, PreparedStatement ps, int pos)
            throws SQLException {
        ObjectIDImpl.write(oid, ps, pos);
    }

    public void dump(StringBuffer sb) {
        iOID.dump (sb);
    }

    public String toString() {
        return iOID.toString();
    }

    public boolean equals(Object obj) {
        // obj is passed on unchanged, so the result depends wholly on the implementation's equals;
        // hashCode delegates the same way to stay consistent with it.
        return iOID.equals(obj);
    }

    public int hashCode() {
        return iOID.hashCode();
    }
    
    public void setUniqueName(String s) 
		throws ConcurrentModificationException,
	        DataBackendException, DuplicateNameException {
    	iOID.setUniqueName (s);
    }
    
    public Object getImplementation() {
        return iOID;
    }
 

    /**
     * Null until a constructor sets it, and every forwarding method dereferences it.
     */
    TmpOIDIF iOID = null;    
}
