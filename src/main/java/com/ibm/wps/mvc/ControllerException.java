/*
 * Checked exception for controller failures that carries at most a message. It has no cause
 * constructor, so an underlying exception has to be described in the message or attached with
 * initCause.
 */
package com.ibm.wps.mvc;

/**
 * 
 * Class to handle controller exceptions
 */
public class ControllerException extends Exception
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                                              + "5724-E76, 5655-R17, and 5655-M44, "
                                              + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted "
                                              + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
                                              + "IBM Corp.";

	public ControllerException()
	{
		super();
	}

	public ControllerException(String message)
	{
		super(message);
	}
}
