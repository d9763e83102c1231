package com.ibm.ws.wmm.common;

/**
 * The data type ids of the database repository's attribute values, with the table and column
 * that hold the values of each (numbered as DataTypeHelper numbers the types).
 */
public class AttributeTypeID {
    public static final String[] types = DataTypeHelper.NAMES;

    private static final String[] TABLES = {"WMMDBASVAL", "WMMDBAIVAL", "WMMDBABVAL", "WMMDBADVAL", "WMMDBATVAL", "WMMDBACVAL", "WMMDBARVAL"};
    private static final String[] COLUMNS = {"STRINGVALUE", "INTEGERVALUE", "BIGINTVALUE", "DOUBLEVALUE", "TIMESTAMPVALUE", "BLOBVALUE", "WMMDBMBRREF_EXTID"};

    public static short getDataTypeID(String name) {
        return DataTypeHelper.getDataType(name);
    }

    public static String getDataTypeName(int id) {
        return DataTypeHelper.getDataTypeName((short) id);
    }

    public static String getTableName(short id) {
        return TABLES[id];
    }

    public static String getColumnName(short id) {
        return COLUMNS[id];
    }
}
