/*
 * Instantiable SchemaViolationException that wraps a cause and passes it to the superclass
 * constructor.
 */
package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.SchemaViolationException;

public class SchemaViolationExceptionImpl extends SchemaViolationException {

    public SchemaViolationExceptionImpl(final Throwable cause) {
        super(cause);
    }
}
