package com.ibm.wps.command.wsrp.consumer;

import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Holds a status flag together with a message describing the status.
 */
public class Status 
{
	private static final String COPYRIGHT = "" +
	        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
	        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or disclosure " +
	        "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** 
	* The status in a broader context can be either 'Valid' or 'Invalid'
	* A 'Status' conveys additional information about the status itself
	* Flag indicating that the status is part of the valid set of values */
	private boolean statusValueOK = false;
	
	/** Message Code to describe the status message */
	private final MessageCode msgCode;
	
	/** Message arguments to describe the status message */
	private final Object[] arguments;
	
	/**
	 * Constuctor for Status
	 * @param statusValueOK - Flag indicating that the status is part of the valid set of values
	 * @param msgCode - Description message for the Status expressed in a
	 * 	messagecode with format information.
	 * @param arguments - Argument to parse through the formating message.
	 */
	public Status(boolean statusValueOK, MessageCode msgCode, Object[] arguments )
	{
		// The arguments array is kept as given, not copied, so later changes to it show up in
		// formatted messages.
		this.statusValueOK = statusValueOK;
		this.msgCode = msgCode;
		this.arguments = arguments;
	}
	/**
	 * Constuctor for Status
	 * @param statusValueOK - Flag indicating that the status is part of the valid set of values
	 * @param msgCode - Description message for the Status expressed in a
	 * 	messagecode with format information.
	 */
	public Status( boolean statusValueOK, MessageCode msgCode )
	{
		this.statusValueOK = statusValueOK;
		this.msgCode = msgCode;
		// Without arguments the message is formatted with a null argument array.
		arguments = null;
	}
	
	/**
	 * Returns flag indicating that the status is part of the valid set of values
	 * @return boolean flag - true if consumer should access the producer again (compatible with the service description)
	 * - false if consumer should notify the user.
	 */
	public boolean isStatusValueOK()
	{
		// True means the consumer can access the producer again. False means the user should be
		// notified.
		return statusValueOK;
	}
	
	/**
	 * Returns the formatted text description of this status for a particular locale.
	 * @param locale the locale of the message
	 * @return A string in a particular locale describing the status.
	 */
	public String getStatusMessage(Locale locale)
	{
		// Formatted on each call, so one Status can give its message in several locales.
		return msgCode.formatMessage(locale,arguments);		
	}
}
