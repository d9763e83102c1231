/*
 * A checked exception with a no-argument constructor and a message constructor; because it extends
 * Exception, callers must catch it or declare it.
 */
package com.ibm.wps.mvc;

public class ControllerException extends Exception
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/*****************************************************************
	* Constructor
	*/
	public ControllerException()
	{
	}

	/*****************************************************************
	* Constructor
	*/
	public ControllerException(String message)
	{
		// Hands the message to Exception, where getMessage returns it; the no-argument constructor
		// leaves the message null.
		super(message);
	}

}
