package com.ibm.mm.proxy.connection.exception;

/**
 * Thrown when a filter in the connection filter chain throws
 * an exception at creation time.
 */

public class ChainInstantiationException extends InstantiationException {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., , (C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * <code>serialVersionUID</code> declaration.
     */
    private static final long serialVersionUID = -4533185884510343919L;

    /**
     * Default constructor
     */
    public ChainInstantiationException() {
    }

    /**
     * Constructor
     * @param s
     */
    public ChainInstantiationException(String s) {
        super(s);
    }

    /**
     * InstantiationException has no constructor that takes a cause, so the cause is attached with
     * initCause and the message stays null.
     */
    public ChainInstantiationException(Throwable rootCause) {
        this.initCause(rootCause);
    }
}
