/*
 * Appends serialized object IDs to a caller-supplied StringBuffer. The factory is its own
 * serializer and passes each ID, together with the cross-portal flag fixed at construction, to the
 * identification service.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.services.identification.IdentificationMgr;

class StringBufferSerializerFactory implements SerializerFactory, ObjectID.Serializer {
    private static final String COPYRIGHT  =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
            + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Shared with the caller, who reads the text after writing. Successive writeObjectID calls
     * append one after another to the same buffer.
     */
    private final StringBuffer sb;
    private final boolean crossPortals;
    
    StringBufferSerializerFactory(StringBuffer sb, boolean crossPortals) {
        this.sb = sb;
        this.crossPortals = crossPortals;
    }

    /**
     * @see com.ibm.portal.serialize.SerializerFactory#getSerializer(java.lang.Class)
     */
    public Serializer getSerializer(Class serializerType) {
        // Returns itself for ObjectID.Serializer or any supertype of this class, and throws
        // IllegalArgumentException for anything else.
        if (serializerType.isInstance(this))
            return this;
        else
            throw new IllegalArgumentException(this.getClass().getName() + " defines no serializer for " + serializerType);
    }

    /**
     * @see com.ibm.portal.ObjectID.Serializer#writeObjectID(com.ibm.portal.ObjectID)
     */
    public void writeObjectID(ObjectID oid) throws SerializationException {
        // Callers must build this factory with crossPortals false when writing transient IDs, as
        // the service's contract for this overload requires.
        IdentificationMgr.getIdentification().serialize(oid, sb, crossPortals);
    }
    
}
