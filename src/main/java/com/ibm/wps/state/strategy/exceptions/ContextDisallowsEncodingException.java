/*
 * Abstract failure raised when a URL context rules out an encoding. Both constructors store that
 * context in a protected final field for subclasses, and the cause is optional.
 */
package com.ibm.wps.state.strategy.exceptions;

import com.ibm.portal.state.accessors.url.URLContext;

public abstract class ContextDisallowsEncodingException extends CannotSelectEncodingException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected final URLContext urlContext;
    
    public ContextDisallowsEncodingException(URLContext urlContext, Throwable cause)
    {
        super(cause);
        this.urlContext = urlContext;
    }

    /**
     * The cause stays unset because this constructor implicitly calls the superclass's no-argument
     * constructor.
     */
    public ContextDisallowsEncodingException(URLContext urlContext)
    {
        this.urlContext = urlContext;
    }
}
