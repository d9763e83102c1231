/*
 * Every constructor takes a MessageCode and at least one of a Principal key or a cause, and passes
 * them unchanged to the matching PumaException constructor; the class adds no fields or behaviour
 * of its own.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

public class SizeLimitExceededException extends PumaException {

    public SizeLimitExceededException(MessageCode code, Principal key) {
        super(code, key);
    }

    public SizeLimitExceededException(MessageCode code, Object[] args, Principal key) {
        super(code, args, key);
    }

    public SizeLimitExceededException(MessageCode code, Object[] args, Throwable cause) {
        super(code, args, cause);
    }

    public SizeLimitExceededException(MessageCode code, Object[] args, Principal key,
            Throwable cause) {
        super(code, args, key, cause);
    }

}
