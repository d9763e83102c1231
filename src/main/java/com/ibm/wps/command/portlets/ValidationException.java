package com.ibm.wps.command.portlets;

import com.ibm.wps.command.RecoverableException;
import com.ibm.wps.util.MessageCode;

/**
 * A recoverable command failure raised when a preferences validator cannot be loaded or rejects
 * the values. execute does not catch it, so it reaches the caller unchanged.
 */
public class ValidationException extends RecoverableException 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * constructor.
     *
     * @param messageCode the {@link MessageCode} for the current exception
     *
     */
    public ValidationException(MessageCode messageCode) {
        super(messageCode);
    }


    /**
     * constructor.
     *
     * @param messageCode the {@link MessageCode} for the current exception
     * @param args the arguments to be pasted into the message context 
     *
     */
    public ValidationException(MessageCode messageCode, Object[] args) {
        super(messageCode, args);
    }


    /**
     * constructor.
     *
     * @param messageCode the {@link MessageCode} for the current exception
     * @param args the arguments to be pasted into the message context 
     * @param cause the underlying cause for this exception
     *
     */
    public ValidationException(MessageCode messageCode, Object[] args, Throwable cause) {
        super(messageCode, args, cause);
    }

}
