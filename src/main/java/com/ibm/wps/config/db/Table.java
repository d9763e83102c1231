package com.ibm.wps.config.db;

/**
 * Holds only a name, built from list-file lines and from metadata rows alike.
 */
public class Table
{
	private static final String COPYRIGHT = DatabaseConstants.COPYRIGHT;
	private String name;

	public Table()
	{
	}

	public Table(String name)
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

}
