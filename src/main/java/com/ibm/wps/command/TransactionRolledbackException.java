package com.ibm.wps.command;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * <p>
 * An transaction rollbacked exception occurs, when a transaction should
 * be done, but the transaction had been roleedback by another component
 * (e.g. data store).
 * </p>
 */
public class TransactionRolledbackException extends WpsException
{
    public TransactionRolledbackException(MessageCode aMessageCode, TransactionContext aContext)
    {
        // The message arguments are the context's text and the current thread's name. A null
        // context throws NullPointerException before the superclass runs.
        super(aMessageCode, new Object[]{aContext.toString(), Thread.currentThread().getName()});
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    
}
