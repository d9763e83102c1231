/*
 * Default Serialization implementation. Each factory call builds a fresh factory around the given
 * buffer, string or writer, so factories share no state between calls. The JDBC methods delegate
 * to static helpers on the util ObjectID class.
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

public class SerializationService
	implements Serialization
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    public SerializationService()
	{
        super();
    }

    public SerializerFactory getStringBufferSerializerFactory(StringBuffer sb, boolean crossPortals)
	{
        return new StringBufferSerializerFactory(sb, crossPortals);
    }

    /**
     * The returned deserializer keeps its own read position and moves it past each id it reads.
     */
    public DeserializerFactory getStringDeserializerFactory(String s, int position)
	{
        return new StringDeserializerFactory(s, position);
    }

    public SerializerFactory getPrintWriterSerializerFactory(PrintWriter writer)
	{
        return new PrintWriterSerializerFactory(writer);
    }

    public void writeObjectID(ObjectID oid, PreparedStatement stmt, int columnIndex) throws SQLException
	{
        // The cast requires the util implementation; any other ObjectID fails with
        // ClassCastException before the statement is touched.
        com.ibm.wps.util.ObjectID.write((com.ibm.wps.util.ObjectID) oid, stmt, columnIndex);
    }

	public ObjectID read(ResultSet rs, int columnIndex, ResourceType type) throws SQLException
	{
		return com.ibm.wps.util.ObjectID.read(rs, columnIndex, type);
	}
}
