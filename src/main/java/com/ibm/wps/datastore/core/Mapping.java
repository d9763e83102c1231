/*
 * Converts Java values to and from JDBC parameters and result columns, and builds INSERT and
 * UPDATE SQL text from the table and columns fields. Booleans are stored as "Y" or "N". Nullable
 * wrappers use setNull when writing and wasNull when reading. Empty strings are replaced by a
 * sentinel value through the not-null string helpers.
 */
package com.ibm.wps.datastore.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;

/**
 * Class that provides helper methods such as datatype conversion.<br>
 * <b>Note:</b><br>
 * Booleans are represented as a single char in the DB
 * with N for false and Y for true.
 */

public class Mapping {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String TRUE_DBVALUE = "Y";
    public static final String FALSE_DBVALUE = "N";
    /**
     * SQL fragments for a WHERE clause, giving = 'Y' and = 'N'.
     */
    public static final String TRUE_DBCONDITION = "= '" + TRUE_DBVALUE + "'";
    public static final String FALSE_DBCONDITION = "= '" + FALSE_DBVALUE + "'";

    /**
     * String that is written to the database to represent an empty string.
     */
    private static final String WPS_EMPTY_STRING = "_-_empty_string_-_";

    /**
     * Table's name.
     */
    public String table;
    /**
     * Columns' names.
     */
    public String[] columns;
    
    public Mapping() {
    	super();
    }

    /**
     * Needs table and columns to be set first. For example, table T with columns {A, B} gives
     * "INSERT INTO T (A, B) VALUES (?, ?)".
     */
    protected String computeInsertStatement() {
        StringBuffer buf = new StringBuffer(200); 
        buf.append("INSERT INTO ").append(table).append(" (");

        for (int i = 0; i < columns.length; i++) {
            buf.append(columns[i]);
            if (i < columns.length - 1)
                buf.append(", ");
        }
        
        buf.append(") VALUES (");
        for (int i = 0; i < columns.length; i++) {
            buf.append("?");
            if (i < columns.length - 1)
                buf.append(", ");
        }    
        buf.append(")");
        return buf.toString();
    }

    /**
     * Sets only the columns from startColumn onward. For example, columns {A, B, C} with
     * startColumn 1 give "UPDATE T SET B = ?, C = ?". No WHERE clause is appended, so the caller
     * must add one.
     */
    protected String computePartialUpdateStatement(int startColumn) {
        StringBuffer buf = new StringBuffer(200);
        buf.append("UPDATE ").append(table).append(" SET ");

        for (int i = startColumn; i < columns.length; i++) {
            buf.append(columns[i]).append(" = ?");
            if (i < columns.length - 1)
                buf.append(", ");
        }
        return buf.toString();
    }

    //
    // save boolean as char
    //
    public static void writeBoolean(PreparedStatement stmt, int offset, boolean bool) throws SQLException {
        stmt.setString(offset, bool ? TRUE_DBVALUE : FALSE_DBVALUE);
    }

    public static boolean readBoolean(ResultSet result, int offset) throws SQLException {
        // NULL and any value other than "Y" read as false.
        String temp = result.getString(offset);
        if (temp != null)
            return temp.equals(TRUE_DBVALUE);
        else
            return false;
    }
    // 
    // save boolean as char or null
    public static void writeBooleanObject(PreparedStatement stmt, int offset, Boolean bool) throws SQLException {
        if (bool == null)
            stmt.setNull(offset, java.sql.Types.CHAR);
        else
            writeBoolean(stmt, offset, bool.booleanValue());
    }

    public static Boolean readBooleanObject(ResultSet result, int offset) throws SQLException {
        // wasNull refers to the column readBoolean just read, so NULL becomes null rather than
        // false.
        boolean bool = readBoolean(result, offset);
        if (result.wasNull())
            return null;
        else
            return new Boolean(bool);
    }

    public static void writeObjectID(PreparedStatement stmt, int offset, com.ibm.wps.util.ObjectID objectID) throws SQLException {
        com.ibm.wps.util.ObjectID.write(objectID, stmt, offset);
    }

    public static com.ibm.wps.util.ObjectID readObjectID(ResultSet result, int offset, com.ibm.portal.ResourceType origin) throws SQLException {
        return com.ibm.wps.util.ObjectID.read(result, offset, origin);
    }

    public static void writeResourceType(PreparedStatement stmt, int offset, com.ibm.portal.ResourceType type) throws SQLException {
        if (type == null)
            stmt.setNull(offset, Types.INTEGER);
        else
            stmt.setInt(offset, type.intValue());
    }

    public static com.ibm.portal.ResourceType readResourceType(ResultSet result, int offset) throws SQLException {
        int code = result.getInt(offset);
        if (result.wasNull())
            return null;
        else
            return com.ibm.portal.ResourceType.fromInt(code);
    }

    /**
     * Uses two parameters: the resource type at offset and the object ID at offset+1. A null
     * objectID sets the type to NULL and still hands null to ObjectID.write.
     */
    public static void writeResourceTypeAndObjectID(PreparedStatement stmt, int offset, com.ibm.wps.util.ObjectID objectID) throws SQLException {
        if (objectID == null)
            stmt.setNull(offset++, Types.INTEGER);
        else
            writeResourceType(stmt, offset++, objectID.getResourceType());
        com.ibm.wps.util.ObjectID.write(objectID, stmt, offset);
    }

    public static com.ibm.wps.util.ObjectID readResourceTypeAndObjectID(ResultSet result, int offset) throws SQLException {
        // A NULL type column is read as UNSPECIFIED before the ID is read from the next column.
        com.ibm.portal.ResourceType resourceType = readResourceType(result, offset++);
        if (resourceType == null)
            resourceType = com.ibm.portal.ResourceType.UNSPECIFIED;
        return com.ibm.wps.util.ObjectID.read(result, offset, resourceType);
    }

    public static void writeIntegerObject(PreparedStatement stmt, int offset, Integer aInteger) throws SQLException {
        if (aInteger == null)
            stmt.setNull(offset, java.sql.Types.INTEGER);
        else
            stmt.setInt(offset, aInteger.intValue());
    }

    public static Integer readIntegerObject(ResultSet result, int offset) throws SQLException {
        int aInt = result.getInt(offset);
        if (result.wasNull())
            return null;
        else
            return new Integer(aInt);
    }

    /**
     * A null string is rejected with IllegalArgumentException, and "" is replaced by the sentinel.
     */
    public static void writeNotNullString(PreparedStatement stmt, int offset, String aString) throws SQLException {
        if (aString == null) 
            throw new IllegalArgumentException("String must not be null!");
        if (aString.length() == 0)
            stmt.setString(offset, WPS_EMPTY_STRING);
        else
            stmt.setString(offset, aString);
    }
   
    /**
     * Strings in the database may not be null, so we don't have to check for null.
     * @throws java.sql.SQLException
     * @return java.lang.String
     * @param result java.sql.ResultSet
     * @param offset int
     */
    public static String readNotNullString(ResultSet result, int offset) throws SQLException {
        String aString = result.getString(offset);
        // A stored string that literally equals the sentinel also reads back as "".
        if (WPS_EMPTY_STRING.equals(aString)) {
            return "";
        } else {
            return aString;
        }
    }
    
    public static void writeCharacter(PreparedStatement stmt, int offset, Character character) throws SQLException {
        if (character == null)
            stmt.setNull(offset, java.sql.Types.CHAR);
        else
            stmt.setString(offset, character.toString());
    }

    public static Character readCharacter(ResultSet result, int offset) throws SQLException {
        String temp = result.getString(offset);

        // Only the first character is kept; an empty column value makes charAt throw
        // StringIndexOutOfBoundsException.
        if (temp != null)
            return new Character(temp.charAt(0));
        else
            return null;
    }

    //
    // LOCALE
    //

    public static void writeLocale(PreparedStatement stmt, int offset, Locale locale) throws SQLException {
        // Stored as Locale.toString, for example "en_US", and parsed back by readLocale through
        // LocaleUtils.parseLocale.
        if (locale == null)
            stmt.setNull(offset, Types.VARCHAR);
        else
            stmt.setString(offset, locale.toString());
    }

    public static Locale readLocale(ResultSet result, int offset) throws SQLException {
        String temp = result.getString(offset++);
        if (temp != null)
            return com.ibm.wps.util.LocaleUtils.parseLocale(temp);
        else
            return null;
    }


}
