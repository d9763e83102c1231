/*
 * Wraps a SAXException as a ModelException, and getCause returns it as a SAXException without a
 * cast.
 */
package com.ibm.portal;

import org.xml.sax.SAXException;

public class SAXModelException extends WrappedModelException {

    private static final long serialVersionUID = 7L;

    private final SAXException cause;

    public SAXModelException(final SAXException cause) {
        super(cause);
        this.cause = cause;
    }

    @Override
    public SAXException getCause() {
        return cause;
    }

}
