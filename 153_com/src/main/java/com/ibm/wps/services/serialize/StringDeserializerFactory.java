/*
 * Reads object IDs from a string, starting at a given offset, by passing both to the
 * Identification service. The object serves as its own deserializer, and getDeserializer rejects
 * any class it does not implement with IllegalArgumentException.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.Deserializer;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.services.identification.IdentificationMgr;

class StringDeserializerFactory implements DeserializerFactory, ObjectID.Deserializer {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private final String input;
    /**
     * The shown methods only read this value, so each readObjectID call passes the start offset
     * given to the constructor.
     */
    private int pos;
    
    StringDeserializerFactory(String str, int startPos) {
        this.input = str;
        this.pos = startPos;
    }

    public Deserializer getDeserializer(Class c) {
        if (c.isInstance(this)) {
            return this;
        }
        throw new IllegalArgumentException(getClass().getName() + " defines no deserializer for " + c);
    }

    public ObjectID readObjectID() throws SerializationException {
        return IdentificationMgr.getIdentification().deserialize(input, pos);
    }
}
