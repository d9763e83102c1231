package com.ibm.portal.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.serialize.SerializationException;

/**
 * Interface for the Identification Service. This service
 * converts an ObjectID to a string and vice versa.
 *
 * 
 * 
 */
public interface Identification
{
    /**
     * The service JNDI name at which the instance of this service
     * can be found.
     */
    public static final String     JNDI_NAME = "portal:service/Identification";

    /**
     * Serializes the given object ID into a string
     * 
     * @param id
     *            the id to serialize
     * @return The string representing the object ID
     * @throws SerializationException
     */
    public String serialize( ObjectID id ) throws SerializationException;
    
    /**
     * Serializes the given object ID into a string with database domain at the beginning.
     * 
     * @param id
     *            the id to serialize
     * @return The string representing the object ID
     * @throws SerializationException
     */
    public String serializeWithDatabaseDomain( ObjectID id )
            throws SerializationException;

    /**
     * Deserializes the string object ID into an ObjectID instance.
     * 
     * @param id_string
     *            the serialized object
     * @return The deserialized ObjectID instance
     * @throws SerializationException 
     */
    public ObjectID deserialize( String id_string ) throws SerializationException;

    /**
     * This is a helper method that deserializes the object ID string just like
     * deserialize() but only returns the type of the object.
     * 
     * @param id_string
     *            the serialized object ID
     * @return The deserialized object type
     * @throws IllegalArgumentException
     *             if the string serialization was of invalid format
     */
    public ObjectType getObjectType( String id_string )
            throws IllegalArgumentException;
}
