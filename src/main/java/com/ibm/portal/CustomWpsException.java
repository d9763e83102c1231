/*
 * Builds a WpsException that always uses the GeneralMessages.EXCEPTION_0 message key, with an
 * optional cause and an optional detail string.
 */
package com.ibm.portal;

import com.ibm.wps.util.GeneralMessages;

public class CustomWpsException extends WpsException {

    public CustomWpsException() {
        super(GeneralMessages.EXCEPTION_0);
    }

    public CustomWpsException(final Throwable cause) {
        super(GeneralMessages.EXCEPTION_0, new Object[0], cause);
    }

    public CustomWpsException(final String detail) {
        // The detail becomes the only message argument; the constructors without a detail pass no
        // arguments.
        super(GeneralMessages.EXCEPTION_0, new Object[] {detail});
    } 

    public CustomWpsException(final Throwable cause, final String detail) {
        super(GeneralMessages.EXCEPTION_0, new Object[] {detail}, cause);
    }

}
