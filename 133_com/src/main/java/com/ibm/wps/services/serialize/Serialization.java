/*
 * Declares factories that write object IDs into a StringBuffer or a PrintWriter, and that read
 * them back from a String starting at a given offset.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;

public interface Serialization {
    
	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005" +
		" - All Rights reserved." +
		" US Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    SerializerFactory getStringBufferSerializerFactory(StringBuffer str, boolean crossPortals);
    
    DeserializerFactory getStringDeserializerFactory(String str, int startPos);
    
    /**
     * Unlike the StringBuffer variant, this takes no cross-portal flag, and SerializationService's
     * implementation writes without cross-portal support.
     */
    SerializerFactory getPrintWriterSerializerFactory(PrintWriter writer);
}
