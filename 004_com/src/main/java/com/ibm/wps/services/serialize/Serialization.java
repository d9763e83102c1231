/*
 * Declares the serialization service. Two factories write ObjectIDs into a StringBuffer or a
 * PrintWriter, and one reads them back from a string. Two JDBC helpers store an ObjectID into a
 * statement column and read one from a result set column.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The <code>Serialization</code> Service interface defines
 * all methods required to serialize and deserialize objects.
 */
public interface Serialization
{
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    public SerializerFactory getStringBufferSerializerFactory(StringBuffer sb, boolean crossPortals);

    /**
     * position is the index in s where the first id begins; the shown reader treats a negative
     * position as exhausted input.
     */
    public DeserializerFactory getStringDeserializerFactory(String s, int position);
    
    public SerializerFactory getPrintWriterSerializerFactory(PrintWriter writer);

    public void writeObjectID(ObjectID oid, PreparedStatement stmt, int columnIndex) throws SQLException;

    public ObjectID read(ResultSet rs, int columnIndex, ResourceType type) throws SQLException;
}
