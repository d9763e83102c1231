package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;

/**
 * Specifies the mapping between a data object
 * and a table of the DataStore.
 *
 */
public class Mapping {

    /**
     * Booleans are stored as the integers 1 and 0. The condition strings compare a column against
     * these literals, so TRUE_DBCONDITION is "= 1".
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "  +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor.";

    // Constants that could be used options for SQL conditions
    public static final int TRUE_DBVALUE = 1;
    public static final int FALSE_DBVALUE = 0;
    public static final String TRUE_DBCONDITION = "= " + TRUE_DBVALUE;
    public static final String FALSE_DBCONDITION = "= " + FALSE_DBVALUE;
    /**
     * The connectors carry their own surrounding spaces so conditions can be joined with them
     * directly.
     */
    public static final String ALL_CONNECTOR = " AND ";
    public static final String ANY_CONNECTOR = " OR ";

    // Marker stored in place of an empty string.
    // It is read back as an empty String.
    private static final String WPS_EMPTY_STRING = "_-_empty_string_-_";

    public String table;    // name of the table
    /**
     * Primary key columns come first. The insert and update statements follow this order, so
     * parameter indices match column positions.
     */
    public String[] columns;     // primary keys are written out first

    /**
     * Builds one placeholder per column, in column order. For example, table T with columns {A, B}
     * gives "INSERT INTO T (A, B) VALUES (?, ?)".
     */
    protected String computeInsertStatement() {
        StringBuffer buf = new StringBuffer(200);

        // Compute statement in SQL92 format. that is
        // INSERT INTO tablename (col1, col2, col3) VALUES(?, ?, ?)
        buf.append("INSERT INTO ");
        buf.append(table).append(" (");
        for (int i = 0; i<columns.length; i++) {
            buf.append(columns[i]);
            if (i < (columns.length - 1))
                buf.append(", ");
        }
        buf.append(") VALUES (");
        for (int i = 0; i<columns.length; i++) {
            buf.append("?");
            if (i < (columns.length - 1))
                buf.append(", ");
        }
        buf.append(")");

        return buf.toString();
    }

    /**
     * Only columns from startColumn on are listed, which lets leading key columns be skipped. For
     * example, columns {OID, CREATED, MODIFIED, NAME} with startColumn 2 give "UPDATE T SET
     * MODIFIED = ?, NAME = ?". No WHERE clause is added here.
     */
    protected String computePartialUpdateStatement(int startColumn) {
        StringBuffer buf = new StringBuffer(200);
        buf.append("UPDATE ").append(table);
        buf.append(" SET ");

        for (int i=startColumn ; i<columns.length ; i++) {
            buf.append(columns[i]).append(" = ?");
            if (i<(columns.length-1))
                buf.append(", ");
        }

        return buf.toString();
    }

    //
    // ===== UTILITY METHODS ====
    //
    // The following static methods are meant to be used for utility purposes
    // when reading and writing the values of a mapping.

    /**
     *
     * utility method for boolean to DB Integer conversion
     *
     */
    public static void writeBoolean(PreparedStatement stmt, int offset, boolean bool) 
        throws SQLException {
        stmt.setInt(offset, bool ? TRUE_DBVALUE : FALSE_DBVALUE);
    }

    /**
     *
     * utility method for DB Integer to boolean conversion
     *
     */
    public static boolean readBoolean(ResultSet result, int offset) throws SQLException {
        // Any stored value other than 1 reads as false, including 0 and SQL NULL, which getInt
        // returns as 0.
        return result.getInt(offset) == TRUE_DBVALUE;
    }

    /**
     *
     * utility method for Boolean Object (nullable) to DB Integer conversion
     *
     */
    public static void writeBooleanObject(PreparedStatement stmt, int offset, Boolean bool) 
        throws SQLException {
        if (bool == null)
            stmt.setNull(offset, Types.INTEGER);
        else
            writeBoolean(stmt, offset, bool.booleanValue());
    }

    /**
     *
     * utility method for DB Integer to Boolean Object (nullable) conversion
     *
     */
    public static Boolean readBooleanObject(ResultSet result, int offset) throws SQLException {
        // The column must be read before wasNull() is called, because wasNull() reports on the
        // last value read.
        boolean bool = readBoolean(result, offset);
        if (result.wasNull())
            return null;    // readBoolean() evaluates NULL to false
        else
            return bool ? Boolean.TRUE : Boolean.FALSE;
    }


    /**
     *
     * utility method for writing an ObjectID
     *
     */
    public static void writeObjectID(PreparedStatement stmt, int offset, ObjectID objectID) throws SQLException {
        ObjectIDImpl.write(objectID, stmt, offset);
    }

    /**
     *
     * utility method for reading an ObjectID of the given type
     *
     */
    public static ObjectIDImpl readObjectID(ResultSet result, int offset, ResourceType type) throws SQLException {
        try {
            return (ObjectIDImpl) ObjectIDImpl.read(result, offset, type);
        } catch (DataBackendException e) {
            // the ID is held under another database domain
            throw new SQLException(e.getMessage(), e);
        }
    }

    /**
     *
     * utility method for ResourceType (nullable) to DB Integer conversion
     *
     */
    public static void writeResourceType(PreparedStatement stmt, int offset, ResourceType type)
        throws SQLException {
        if (type == null)
            stmt.setNull(offset, Types.INTEGER);
        else
            stmt.setInt(offset, type.intValue());
    }

    /**
     *
     * utility method for DB Integer (nullable) to ResourceType conversion
     *
     */
    public static ResourceType readResourceType(ResultSet result, int offset) throws SQLException {
        int code = result.getInt(offset);
        if (result.wasNull())
            return null;
        else
            return ResourceType.fromInt(code);
    }

    /**
     *
     * utility method for writing the ResourceType-Int of an ObjectID *and* the ObjectID
     * same format as above methods are used so that this may be used for building queries.
     *
     */
    public static void writeResourceTypeAndObjectID(PreparedStatement stmt, int offset, ObjectID objectID) 
        throws SQLException {
        // The offset advances by one in both branches, so the object ID always lands at offset +
        // 1. A null ID still fills the type slot with NULL.
        if (objectID == null)
            stmt.setNull(offset++, Types.INTEGER); // write resource type
        else
            writeResourceType(stmt, offset++, objectID.getResourceType());

        writeObjectID(stmt, offset, objectID);
    }

    /**
     *
     * utility method for reading the ResourceType-Int of an ObjectID *and* the ObjectID
     * a NULL resource type is read as UNSPECIFIED.
     * Use readResourceType() if you only need its type.
     *
     */
    public static ObjectIDImpl readResourceTypeAndObjectID(ResultSet result, int offset) throws SQLException {
        // Consumes two columns: the type at offset and the object ID at offset + 1.
        ResourceType resourceType = readResourceType(result, offset++);
        if (resourceType == null)
            resourceType = ResourceType.UNSPECIFIED; // create OID of type UNSPECIFIED
        return readObjectID(result, offset, resourceType);
    }

    /**
     *
     * utility method for mapping primitive type Integer to DB Integer (nullable) 
     * treats Integer.MAX_VALUE as null value: use when not loaded 
     * use readInt() for reading what has been written using this method
     *
     */
    public static void writeInt(PreparedStatement stmt, int offset, int aInt) 
        throws SQLException {
        // Integer.MAX_VALUE is the "not loaded" sentinel. A real MAX_VALUE is stored as NULL, and
        // readInt() returns it as MAX_VALUE again.
        if (aInt == Integer.MAX_VALUE)
            stmt.setNull(offset, Types.INTEGER);
        else
            stmt.setInt(offset, aInt);
    }

    /**
     *
     * utility method for mapping DB Integer (nullable) to primitive type Integer
     * treats Integer.MAX_VALUE as null value: use when not loaded 
     * use this for reading what has been written using writeInt
     *
     */
    public static int readInt(ResultSet result, int offset) throws SQLException {
        int aInt = result.getInt(offset);
        if (result.wasNull())
            return Integer.MAX_VALUE;
        else
            return aInt;
    }

    /**
     *
     * utility method for mapping Integer-Object (nullable) to DB Integer
     * null (lack of) is treated as a NULL-value, e.g. to be interpreted by DB as non-existing value
     * use readIntegerObject() for reading what has been written using this method
     *
     */
    public static void writeIntegerObject(PreparedStatement stmt, int offset, Integer aInteger) throws SQLException {
        if (aInteger == null)
            stmt.setNull(offset, Types.INTEGER);
        else
            stmt.setInt(offset, aInteger.intValue());
    }

    /**
     *
     * utility method for mapping DB Integer (nullable) to Integer-Object
     * null (lack of) is treated as a NULL-value, e.g. to be interpreted by DB as non-existing value
     * also see writeInt() / readInt()
     *
     */
    public static Integer readIntegerObject(ResultSet result, int offset) throws SQLException {
        int aInt = result.getInt(offset);
        if (result.wasNull())
            return null;
        else
            return new Integer(aInt);
    }

    /**
     *
     * best used when the String itself is used as an ID for a table (so it cannot be null so there is no point in allowing that)
     * transparently maps empty String to a marker value in the DB
     *
     */
    public static void writeNotNullString(PreparedStatement stmt, int offset, String aString) throws SQLException {
        if (aString == null)
            throw new IllegalArgumentException("String must not be null!");

        // The column never holds an empty string. A caller value equal to the marker itself is
        // also read back as "".
        if (aString.length() == 0) { // special case
            stmt.setString(offset, WPS_EMPTY_STRING);
        } else
            stmt.setString(offset, aString);
    }

    /**
     *
     * best used when the String itself is used as an ID for a table (so it cannot be null so there is no point in allowing that)
     * maps the marker value back to an empty String
     *
     */
    public static String readNotNullString(ResultSet result, int offset) throws SQLException {
        // A NULL column is returned as null.
        String aString = result.getString(offset);
        if (WPS_EMPTY_STRING.equals(aString))
            return "";
        else
            return aString;
    }

    /**
     *
     * maps Character Object (nullable) to DB character(1)
     *
     */
    public static void writeCharacter(PreparedStatement stmt, int offset, Character character) throws SQLException {
        if (character == null)
            stmt.setNull(offset, Types.CHAR);
        else
            stmt.setString( offset, character.toString() );
    }

    /**
     *
     * maps DB character(1) to Character Object (null if NULL)
     *
     */
    public static Character readCharacter(ResultSet result, int offset) throws SQLException {
        // Only the first character of the stored string is returned.
        String temp = result.getString(offset);
        if (temp != null)
            return new Character( temp.charAt(0) );
        else
            return null;
    }

    /**
     *
     * maps Locale Object to DB varchar
     *
     */
    public static void writeLocale(PreparedStatement stmt, int offset, Locale locale) throws SQLException {
        // Written as Locale.toString(), for example "en_US", and parsed back by readLocale().
        if (locale == null)
            stmt.setNull(offset, Types.VARCHAR);
        else
            stmt.setString( offset, locale.toString() );
    }

    /**
     *
     * maps DB varchar to Locale Object
     *
     */
    public static Locale readLocale(ResultSet result, int offset) throws SQLException {
        String temp = result.getString(offset++);
        if (temp != null) {
            // strip potential trailing spaces of padded char fields
            if (DataStore.getDBMS() == 1005) {
                temp = temp.trim();
            }
            return LocaleUtils.parseLocale(temp);
        } else
            return null;
    }

}
