/*
 * Serializer factory that appends ObjectIDs to a caller-supplied StringBuffer and acts as its own
 * ObjectID serializer. The crossPortals flag, fixed at construction, chooses the local or the full
 * form for every write.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;

class StringBufferSerializerFactory
    implements SerializerFactory, ObjectID.Serializer
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    StringBufferSerializerFactory(StringBuffer sb, boolean crossPortals)
	{
        super();
        this.sb = sb;
		this.crossPortals = crossPortals;
    }

    public Serializer getSerializer(Class serializerType)
	{
        // Only requests for SerializerFactory or ObjectID.Serializer are met; other types throw
        // IllegalArgumentException.
        if (serializerType.isInstance(this)) {
            return this;
        } else {
            throw new IllegalArgumentException(this.getClass().getName() + " defines no serializer for " + serializerType);
        }
    }

    public void writeObjectID(ObjectID oid)
	{
		com.ibm.wps.util.ObjectID impl = (com.ibm.wps.util.ObjectID) oid;
		if (!crossPortals) {
			impl.writeLocal(sb);
		} else {
			impl.write(sb);
		}
    }

    /**
     * The caller owns this buffer and reads the serialized text from it after the writes.
     */
    private final StringBuffer sb;
	private final boolean crossPortals;
}
