package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

public class IDMapperException extends Exception 
{
	
	public static final int TYPE_REQUITRED_FIELDS_NOT_AVAILABLE = 1;
	/**
	 * Stays 0 when a constructor without a type is used.
	 */
	private int exceptionType;
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Constructor.
	 */
	public IDMapperException() {
		super();
	}
	
	/**
	 * Constructor. 
	 * @param s The exception message.
	 */
	public IDMapperException(String s)
	{
		super(s);
	}
	
	/**
	 * Constructor. 
	 * @param s The exception message. 
	 * @param exceptionTypeParm The type of the exception
	 */
	public IDMapperException(String s, int exceptionTypeParm)
	{
		super(s);
		exceptionType = exceptionTypeParm;
	}
	
	/**
	 * Constructor. 
	 * @param exceptionTypeParm The type of the exception
	 */
	public IDMapperException(int exceptionTypeParm)
	{
		// The message embeds the type number. Type 1, for example, gives "IDMapperException :
		// exception type = 1".
		super("IDMapperException : exception type = " + exceptionTypeParm);
		exceptionType = exceptionTypeParm;
	}
	
	
	/**
	 * Returns the exception type
	 * @return int exception type
	 */
	public int getExceptionType()
	{
		return exceptionType;
	}
	
}
