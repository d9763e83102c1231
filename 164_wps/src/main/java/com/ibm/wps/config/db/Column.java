/*
 * Holds one column's name, JDBC type code, type name and nullability. Database fills it from
 * metadata rows, through the four-argument constructor or the setters.
 */
package com.ibm.wps.config.db;

public class Column {
    private String name;

    private short type;

    private String typeName;

    private boolean nullable;

    public Column() {}

    public Column(String name, short type, String typeName) {
        // The three-argument form always records the column as not nullable.
        this(name, type, typeName, false);
    }

    public Column(String name, short type, String typeName, boolean nullable) {
        super();
        setName(name);
        setType(type);
        setTypeName(typeName);
        setNullable(nullable);
    }

    public String getName() {
        return this.name;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public short getType() {
        return this.type;
    }

    public boolean isNullable() {
        return this.nullable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }
}
