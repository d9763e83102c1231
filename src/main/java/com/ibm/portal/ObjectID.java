package com.ibm.portal;

import com.ibm.portal.serialize.SerializationException;

/**
 * The identifier of a portal resource. An object ID is its own identifiable; it has a unique
 * name, an object type and is written and read through the serializers of the serialization
 * service. It is also the object ID of the portlet container's object model, so portal IDs pass
 * where the container's IDs are expected.
 */
public interface ObjectID extends Identifiable, org.apache.pluto.om.common.ObjectID {

    /** @return the unique name given to the resource, or <code>null</code> if it has none */
    String getUniqueName();

    /** @return the type of the identified object */
    ObjectType getObjectType();

    /**
     * @return the resource type of the identified object
     * @deprecated use {@link #getObjectType()}
     */
    ResourceType getResourceType();

    /** Writes object IDs to the persistent representation of a serializer factory. */
    interface Serializer extends com.ibm.portal.serialize.Serializer {
        void writeObjectID(ObjectID oid) throws SerializationException;
    }

    /** Reads object IDs from the persistent representation of a deserializer factory. */
    interface Deserializer extends com.ibm.portal.serialize.Deserializer {
        ObjectID readObjectID() throws SerializationException;
    }
}
