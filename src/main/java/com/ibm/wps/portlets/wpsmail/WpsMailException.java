package com.ibm.wps.portlets.wpsmail;

/**
 * The WpsMailException Class is a simple wrapper around the Exception.
 */

public class WpsMailException extends Exception
{

	/**
	 * Constructor for WpsMailException.
	 */
	public WpsMailException()
	{
		super();
	}

	/**
	 * Constructor for WpsMailException.
	 * @param s
	 */
	public WpsMailException(String s)
	{
		super(s);
	}

}
