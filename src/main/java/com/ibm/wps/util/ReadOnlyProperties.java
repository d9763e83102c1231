package com.ibm.wps.util;

/**
 * A read-only properties container class.
 */
 
public class ReadOnlyProperties extends Properties
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	// Creates a new {@link ReadOnlyProperties}.
	public ReadOnlyProperties(Properties aTemplate)
	{
	    // Shares Entry objects with aTemplate, so a later put on an existing name in the template
	    // shows up here. Names added to or removed from the template do not.
	    super(aTemplate);
	}		

	// START Properties
	/**
	 * This method is not supported in a read-only subclass
	 */
	@Override
	public void add(String aName, String aValue)
	{
		// Every mutator throws, so load also fails on the first name/value line it reads.
		throw new UnsupportedOperationException("Adding values not allowed in read-only subclass");
	}

	/**
	 * This method is not supported in a read-only subclass
	 */
	@Override
	public void add(String aName, String[] aValues)
	{
		throw new UnsupportedOperationException("Adding values not allowed in read-only subclass");
	}

	/**
	 * This method is not supported in a read-only subclass
	 */
	@Override
	public void put(Properties aProperties)
	{
		throw new UnsupportedOperationException("Putting properties not allowed in read-only subclass");
	}

	/**
	 * This method is not supported in a read-only subclass
	 */
	@Override
	public void put(String aName, String aValue)
	{
		throw new UnsupportedOperationException("Putting values not allowed in read-only subclass");
	}

	/**
	 * This method is not supported in a read-only subclass
	 */
	@Override
	public void put(String aName, String[] aValues)
	{
		throw new UnsupportedOperationException("Putting values not allowed in read-only subclass");
	}

	/**
	 * This method is not supported in a read-only subclass
	 */
	@Override
	public void remove(String aName)
	{
		throw new UnsupportedOperationException("Removing properties not allowed in read-only subclass");
	}

	// END Properties

}
