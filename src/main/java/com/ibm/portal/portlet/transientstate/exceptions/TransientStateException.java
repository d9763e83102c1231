package com.ibm.portal.portlet.transientstate.exceptions;

import com.ibm.portal.Localized;

/**
 * A failure of the transient state of a portlet (see
 * {@link com.ibm.portal.portlet.transientstate.StoreTransientState}); subclasses give its
 * localized message.
 */
public abstract class TransientStateException extends Exception implements Localized {

    private static final long serialVersionUID = 1L;

    protected TransientStateException() {
    }

    protected TransientStateException(Throwable cause) {
        super(cause);
    }
}
