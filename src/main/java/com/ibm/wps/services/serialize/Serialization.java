/*
 * Declares the factory lookups that SerializationMgr exposes. SerializationService implements it
 * and adds a Writer-based factory that this interface does not declare.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;

public interface Serialization {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";

    public SerializerFactory getStringBufferSerializerFactory(StringBuffer sb,
            boolean crossPortalEnabled);

    public DeserializerFactory getStringDeserializerFactory(String input,
            int offset);

    /**
     * Takes no cross-portal flag; the shown implementation turns it off.
     */
    public SerializerFactory getPrintWriterSerializerFactory(PrintWriter writer);

}
