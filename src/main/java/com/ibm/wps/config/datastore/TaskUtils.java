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
}
