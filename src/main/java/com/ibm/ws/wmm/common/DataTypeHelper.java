package com.ibm.ws.wmm.common;

/**
 * The attribute data types by number and name, as the query sets number them (DATATYPE): 0 STRING,
 * 1 INTEGER, 2 BIGINTEGER, 3 DOUBLE, 4 TIMESTAMP, 5 OBJECT (a user-defined class), 6 MEMBERREF
 * (a reference to a member); and the flags of the attribute definitions, kept as "1" and "0".
 */
public class DataTypeHelper {
    static final String[] NAMES = {"STRING", "INTEGER", "BIGINTEGER", "DOUBLE", "TIMESTAMP", "OBJECT", "MEMBERREF"};

    /** The type of a name in any case; -1 for an unknown name. */
    public static short getDataType(String name) {
        if (name != null)
            for (short i = 0; i < NAMES.length; i++)
                if (NAMES[i].equalsIgnoreCase(name.trim()))
                    return i;
        return -1;
    }

    public static String getDataTypeName(short dataType) {
        return dataType >= 0 && dataType < NAMES.length ? NAMES[dataType] : null;
    }

    /** "1" for "true" or "1" in any case, else "0". */
    public static String getBooleanValue(String value) {
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim())) ? "1" : "0";
    }

    /** "true" for "1" or "true", else "false". */
    public static String getBooleanString(String value) {
        return "1".equals(getBooleanValue(value)) ? "true" : "false";
    }
}
