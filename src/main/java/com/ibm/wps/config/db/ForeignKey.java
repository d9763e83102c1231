/*
 * Holds one string; Database fills it with the name of the table that an imported key references.
 */
package com.ibm.wps.config.db;

public class ForeignKey
{
	private static final String COPYRIGHT = DatabaseConstants.COPYRIGHT;
	private String value;

	public ForeignKey()
	{
	}

	public ForeignKey(String value)
	{
		setValue(value);
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

}
