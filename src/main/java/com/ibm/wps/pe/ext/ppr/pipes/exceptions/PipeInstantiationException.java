/*
 * Extends InstantiationException, whose constructors take no cause, so the two constructors that
 * accept a cause attach it through initCause after construction.
 */
package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

/**
 * This exception gets thrown when creating an instance of a pipe fails.
 */
public class PipeInstantiationException extends InstantiationException {

    //============================================================

    public PipeInstantiationException() {
        super();
    }

    //============================================================

    public PipeInstantiationException(String s) {
        super(s);
    }

    //============================================================

    public PipeInstantiationException(String s, Throwable cause) {
        super(s);
        // initCause may be called only once on a throwable, so calling it again on this instance
        // throws IllegalStateException.
        this.initCause(cause);
    }

    //============================================================

    public PipeInstantiationException(Throwable cause) {
        // The detail message stays null here.
        this.initCause(cause);
    }

    //============================================================
    
}
