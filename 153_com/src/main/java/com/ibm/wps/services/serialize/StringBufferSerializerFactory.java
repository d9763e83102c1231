/*
 * Writes serialized object IDs into a caller-supplied StringBuffer by passing each ID to the
 * Identification service with the cross-portal flag chosen at construction. The object serves as
 * its own serializer.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.services.identification.IdentificationMgr;

class StringBufferSerializerFactory implements SerializerFactory, ObjectID.Serializer {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";
    
    private final StringBuffer sb;
    private final boolean crossPortals;
    
    StringBufferSerializerFactory(StringBuffer sb, boolean crossPortalEnabled) {
        this.sb = sb;
        this.crossPortals = crossPortalEnabled;
    }

    /**
     * Returns this only when c is a type this object implements, for example ObjectID.Serializer;
     * any other class raises IllegalArgumentException.
     */
    public Serializer getSerializer(Class c) {
        if (c.isInstance(this)) {
            return this;
        }
        throw new IllegalArgumentException(getClass().getName() + " defines no serializer for " + c);
    }

    public void writeObjectID(ObjectID oid) throws SerializationException {
        // The caller's own buffer is passed, so the output lands in that buffer and not in a copy.
        IdentificationMgr.getIdentification().serialize(oid, sb, crossPortals);
    }
}
