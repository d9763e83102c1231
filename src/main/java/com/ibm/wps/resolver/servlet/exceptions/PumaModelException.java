/*
 * Turns a PumaException into a ModelException so that APIs declaring model failures can report it.
 * The original is stored and returned by both getCause and getPumaException.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.ModelException;
import com.ibm.portal.um.exceptions.PumaException;

/**
 * Model Exception wrapper for a PumaException
 */
public class PumaModelException extends ModelException {
    /**
     * Final and assigned once, so both accessors return the identical object.
     */
    private final PumaException pumaException;
    private static final long serialVersionUID = 6103L;

    public PumaModelException(final PumaException pumaException) {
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
