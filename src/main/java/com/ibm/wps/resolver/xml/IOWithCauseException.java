package com.ibm.wps.resolver.xml;

import com.ibm.wps.state.logging.Helper;

import java.io.IOException;

/**
 * An {@link IOException} that carries a cause.
 *
 */
public class IOWithCauseException extends IOException {

    /**
         * Version used for serialization
         */
    private static final long serialVersionUID = 1L;

    public IOWithCauseException(final Exception cause) {
        super();

        // Created with no message of its own; only the cause is attached.
        Helper.assertCause(this, cause);
    }
}
