/*
 * Holds one column's metadata: its name, its numeric type code, its type name, whether it is
 * nullable, and an auto-increment flag.
 */
package com.ibm.wps.config.db;

public class Column
{
	private static final String COPYRIGHT = DatabaseConstants.COPYRIGHT;
	private String name;
	/**
	 * Database fills this from the JDBC DATA_TYPE value, read as a short.
	 */
	private short type;
	private String typeName;
	private boolean nullable;
	/**
	 * No constructor sets this flag; only setAutoIncrement changes it.
	 */
	private boolean autoIncrement = false;

	public Column()
	{
	}

	public Column(String name, short type, String typeName)
	{
		// The three-argument form treats the column as not nullable.
		this(name, type, typeName, false);
	}

	public Column(String name, short type, String typeName, boolean nullable)
	{
		setName(name);
		setType(type);
		setTypeName(typeName);
		setNullable(nullable);
	}

	public String getName()
	{
		return name;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public short getType()
	{
		return type;
	}

	public boolean isNullable()
	{
		return nullable;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public void setType(short type)
	{
		this.type = type;
	}

	public void setNullable(boolean nullable)
	{
		this.nullable = nullable;
	}

	public boolean isAutoIncrement()
	{
		return autoIncrement;
	}

	public void setAutoIncrement(boolean b)
	{
		autoIncrement = b;
	}
}
