package com.ibm.portal.portlet.transientstate.exceptions;

import com.ibm.portal.Localized;

/**
 * A failure of the transient state of a portlet (see
 * {@link com.ibm.portal.portlet.transientstate.StoreTransientState}); subclasses give its
 * localized message.
 */
public abstract class TransientStateRuntimeException extends RuntimeException implements Localized {

    private static final long serialVersionUID = 1L;

    protected TransientStateRuntimeException() {
    }

    protected TransientStateRuntimeException(Throwable cause) {
        super(cause);
    }
}
