package com.ibm.wps.command;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * <p>
 * A transaction exception could occur, when something failed during
 * a transaction (e.g. while using transaction commands).
 * </p>
 */
public class TransactionException extends WpsException
{
    public TransactionException(MessageCode aMessageCode, TransactionContext aContext)
    {
        // The message arguments are the context's text and the current thread's name. A null
        // context throws NullPointerException here.
        super(aMessageCode, new Object[]{aContext.toString(), Thread.currentThread().getName()});
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    
}
