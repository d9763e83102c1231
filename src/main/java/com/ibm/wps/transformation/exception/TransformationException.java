package com.ibm.wps.transformation.exception;

import com.ibm.portal.Localized;

/**
 * Thrown when a transformation of the page model (such as launching a page or adding a portlet
 * to a launched page) cannot be done; the implementations supply the localized message.
 */
public abstract class TransformationException extends Exception implements Localized {

    private static final long serialVersionUID = 1L;

    protected TransformationException() {
        super();
    }

    protected TransformationException(Throwable cause) {
        super(cause);
    }
}
