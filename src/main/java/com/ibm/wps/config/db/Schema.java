package com.ibm.wps.config.db;

/**
 * A database schema, known by its name, as Table is known by its own.
 */
public class Schema
{
	private static final String COPYRIGHT = DatabaseConstants.COPYRIGHT;
	private String name;

	public Schema()
	{
	}

	public Schema(String name)
	{
		setName(name);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
