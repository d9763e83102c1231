/*
 * Wraps a PumaException as an IOException. getCause and getPumaException return the same stored
 * instance, so either accessor gives back the original error.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.um.exceptions.PumaException;

/**
 * IO Exception wrapper for a PumaException
 */
public class PumaIOException extends LocalizedIOException {
    /**
     * Final and set once in the constructor, so both accessors always agree.
     */
    private final PumaException pumaException;
    private static final long serialVersionUID = 6103L;

    public PumaIOException(final PumaException pumaException) {
        // Only the cause goes to the base class, so this class sets no status.
        super(pumaException);
        this.pumaException = pumaException;
    }

    @Override
    public PumaException getCause() {
        return this.pumaException;
    }

    public PumaException getPumaException() {
        return this.pumaException;
    }

}
