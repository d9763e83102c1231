/*
 * The serialization exception is both the superclass cause and the sole source of the title, so
 * the localized text comes from it while the status stays the inherited 400.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.serialize.SerializationException;

import java.util.Locale;

/**
 * Wraps a serialization exception as a
 * resolution exception.
 */
public class ResolutionSerializationException extends ResolutionException {

    final SerializationException exception;

    protected static final String COPYRIGHT = "Copyright notice";

	private static final long serialVersionUID = 601L;

    public ResolutionSerializationException(SerializationException e) {
        super(e);
        this.exception = e;
    }

    @Override
    public String getTitle(Locale aLocale) {
        return exception.getTitle(aLocale);
    }

}
