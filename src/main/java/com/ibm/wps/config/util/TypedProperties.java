/*
 * A Properties subclass that stores every value as a string and parses it on read as an int, long,
 * double or boolean. Getters without a default throw IllegalArgumentException for a missing key
 * and let parse errors escape. Getters with a default return the default for a missing or
 * unparsable value. Reads go through getProperty, so the table of defaults passed to the
 * constructor is consulted too.
 */
package com.ibm.wps.config.util;

import java.util.Properties;

/* 
 * Typesafe wrapper for a Properties file 
 */
public class TypedProperties extends java.util.Properties
{
	private static final String COPYRIGHT = "Licensed Materials - "
		+ "Property of IBM, 5724-E76, 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - "
		+ "All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

	public TypedProperties()
	{
		super(); 
	}

	public TypedProperties(Properties defaults)
	{
		super(defaults); 
	}

	/** Representation as a String **/

	public void set(String name, String value)
	{
		this.put(name, value);
	}

	/** Representation as an int **/

	public int getIntProperty(String name)
	{
		// Integer.decode accepts a sign and the 0x, 0X, # and leading-0 octal forms, so "010"
		// yields 8 and "0x1F" yields 31.
		String v = getProperty(name);
		if(v != null)
			return Integer.decode(v).intValue();
		
		throw new IllegalArgumentException("Non-existent property");
	}

	public int getIntProperty(String name, int val)
	{
		// A value that does not parse falls back to the default: "abc" returns val.
		String v = getProperty(name);
		if(v != null)
		{
			try
			{
				return Integer.decode(v).intValue();
			}
			catch(NumberFormatException e)
			{
			}
		}
		return val;
	}

	public void set(String name, int value)
	{
		this.put(name, String.valueOf(value));
	}

	/** Representation as a long **/

	public long getLongProperty(String name)
	{
		String v = getProperty(name);
		if(v != null)
			return decodeLong(v);
		
		throw new IllegalArgumentException("Non-existent property");
	}

	public long getLongProperty(String name, long val)
	{
		String v = getProperty(name);
		if(v != null)
		{
			try
			{
				return decodeLong(v);
			}
			catch(NumberFormatException e)
			{
			}
		}
		return val;
	}

	private static long decodeLong(String value)
	{
		Long num;
		// Prefixes are tested in this order: "0x1F" gives 31, "#ff" gives 255, "017" gives 15. "0"
		// alone skips the octal branch because of the length test and gives 0. A sign before a
		// prefix, as in "-0x10", reaches Long.valueOf and throws NumberFormatException.
		if(value.startsWith("0x"))
		{
			num = Long.valueOf(value.substring(2), 16);  
		}
		else if(value.startsWith("#"))
		{
			num = Long.valueOf(value.substring(1), 16);  
		}
		else if(value.startsWith("0") && value.length() > 1)
		{
			num = Long.valueOf(value.substring(1), 8);  
		}
		else
		{
			num = Long.valueOf(value);
		}
		return num.longValue();
	}

	public void set(String name, long value)
	{
		this.put(name, String.valueOf(value));
	}

	/** Representation as a double **/

	public double getDoubleProperty(String name)
	{
		// Double.valueOf accepts forms such as "1e3" and "-2.5"; a malformed value throws
		// NumberFormatException to the caller.
		String v = getProperty(name);
		if(v != null)
			return Double.valueOf(v).doubleValue();
		
		throw new IllegalArgumentException("Non-existent property");
	}

	public double getDoubleProperty(String name, double val)
	{
		String v = getProperty(name);
		if(v != null)
		{
			try
			{
				return Double.valueOf(v).doubleValue();
			}
			catch(NumberFormatException e)
			{
			}
		}
		return val;
	}

	public void set(String name, double value)
	{
		this.put(name, String.valueOf(value));
	}

	/** Representation as a boolean **/

	public boolean getBooleanProperty(String name)
	{
		String val = getProperty(name);
		// Only "true", in any case, gives true. A missing key, "yes" or " true" with a leading
		// space all give false, and no exception is ever thrown.
		return (val != null && val.toLowerCase().equals("true")) ? true : false;
	}

	public void set(String name, boolean value)
	{
		// The lowercase literals written here read back correctly through getBooleanProperty.
		this.put(name, value ? "true" : "false");
	}
}
