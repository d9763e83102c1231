/*
 * Data error raised when a model is written after someone else has changed it. Because it extends
 * ACDataException, handlers for data errors or for ACException catch it as well. Each of its four
 * constructors forwards the message code, and the optional arguments and cause, to the
 * ACDataException constructor with the same parameters.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * This exception occurs when a Model is changed between the time it is read and written.
 * 
 */
public class ACConcurrentModificationException extends ACDataException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public ACConcurrentModificationException(MessageCode code)
    {
        super(code);
    }
    
    public ACConcurrentModificationException(MessageCode code, Object[] args)
    {
        super(code, args);
    }

    /**
     * Use this form when wrapping a lower-level failure that revealed the conflict, so that the
     * failure stays attached as the cause.
     */
    public ACConcurrentModificationException(
        MessageCode code,
        Object[] args,
        Throwable cause)
    {
        super(code, args, cause);
    }

    public ACConcurrentModificationException(
        MessageCode code,
        Throwable cause)
    {
        super(code, cause);
    }
}
