package com.ibm.wps.config.db;

/**
 * A database schema, known by its name, as Table is known by its own. Schemas sort by name, so
 * that the transfer tasks can keep them in sorted sets.
 */
public class Schema implements Comparable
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

	public int compareTo(Object other)
	{
		return getName().compareTo(((Schema)other).getName());
	}

	public String toString()
	{
		return name;
	}
}
