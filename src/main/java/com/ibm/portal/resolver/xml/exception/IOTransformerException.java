/*
 * Wraps an IOException as a TransformerException so I/O failures can pass through transformation
 * APIs; getCause returns the original typed as IOException.
 */
package com.ibm.portal.resolver.xml.exception;

import java.io.IOException;

import javax.xml.transform.TransformerException;

public class IOTransformerException extends TransformerException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
    private static final long serialVersionUID = 7L;
    private final IOException cause;

    /**
     * @param cause
     */
    public IOTransformerException( IOException cause ) {
        // The message is cause.toString(), so it carries the exception class name as well as its
        // text, for example "java.io.IOException: closed", unlike the SAX wrapper which uses
        // getMessage.
        super( cause.toString() );
        // also record the cause as the Throwable cause
        this.initCause( cause );
        this.cause = cause;
    }

    @Override
    public IOException getCause() {
        return this.cause;
    }
}
