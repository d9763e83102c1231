package com.ibm.wps.util;

import com.ibm.portal.WpsException;

/**
* <p>
* The InvalidURLException is thrown when a URL is not in a valid format.
* A URL can be invalid for many reasons.  The message code of the exception 
* gives more detail about why the exception was thrown.
* </p>
*
* */
public class InvalidURLException extends WpsException
{
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Construct an InvalidURLException instance.
	 * 
	 * @param messageCode	The MessageCode object for this Exception
	 */
    public InvalidURLException(MessageCode messageCode)
    {
    	// No arguments, so the message code's text must not need any.
    	super(messageCode);
	}
	
    
    /**
     * Construct an InvalidURLException instance.
     * 
     * @param messageCode	The MessageCode object for this Exception
     * @param arguments	    The list of one or more arguments referenced in the MessageCode
     */    
    public InvalidURLException(MessageCode messageCode, Object[] arguments)
    {
        // The arguments are handed on with the code so WpsException can build the message from
        // both.
        super(messageCode, arguments);
    }
    
    
    /**
     * Construct an InvalidURLException instance.
     * 
     * @param messageCode	The MessageCode object for this Exception
     * @param arguments	    The list of one or more arguments referenced in the MessageCode
     * @param ex			The originating Exception cast as a Throwable
     */
    public InvalidURLException(MessageCode messageCode, Object[] arguments, Throwable ex)
    {
        // The originating throwable is handed on together with the code and arguments.
        super(messageCode, arguments, ex);
    }
}
