package com.ibm.wps.config.datastore;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Helpers for the datastore tasks that write SQL fixup scripts.
 */
public class TaskUtils {

    private TaskUtils() {
    }

    /** True for the column types that hold text. */
    public static boolean isTextualSQLType(int type) {
        switch (type) {
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.CLOB:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR:
            case Types.NCLOB:
                return true;
            default:
                return false;
        }
    }

    /** The content with every occurrence of the plain text pattern replaced. */
    public static String replace(String content, String pattern, String replace) {
        return content.replace(pattern, replace);
    }

    /** Appends the column's value to the script as an SQL literal: NULL, a number, or quoted text. */
    public static void appendValue(StringBuffer statement, ResultSet resultSet, String column) throws SQLException {
        Object value = resultSet.getObject(column);
        if (value == null) {
            statement.append("NULL");
        } else if (value instanceof Number) {
            statement.append(value);
        } else {
            statement.append('\'').append(value.toString().replace("'", "''")).append('\'');
        }
    }

    /** The bytes that the hexadecimal text stands for, two characters a byte ("0a1B" gives 0x0A, 0x1B). */
    public static byte[] convertToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The bytes as hexadecimal text, two upper-case characters a byte. */
    public static String convertToString(byte[] bytes) {
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            hex.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)));
            hex.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
        }
        return hex.toString();
    }
}
