package com.ibm.wps.resolver.xml;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/**
 * This implementation prints the stack traces of the reported exceptions at System.err.
 */
public class DefaultErrorListener implements ErrorListener {

    /**
     * No callback rethrows, so reported problems only go to System.err and never abort a
     * transformation through this listener.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Provides default access to the default error listener singleton.
     */
    public static final ErrorListener SINGLETON = new DefaultErrorListener();

    /**
     * {@inheritDoc}
     */
    public void error(final TransformerException aTransformerException) throws TransformerException {
        // Prints the stack trace of the exception.
        aTransformerException.printStackTrace();
    }

    /**
     * {@inheritDoc}
     */
    public void fatalError(final TransformerException aTransformerException) throws TransformerException {
        // Prints the stack trace of the exception.
        aTransformerException.printStackTrace();
    }

    /**
     * {@inheritDoc}
     */
    public void warning(final TransformerException aTransformerException) throws TransformerException {
        // Prints the stack trace of the exception.
        aTransformerException.printStackTrace();
    }
}
