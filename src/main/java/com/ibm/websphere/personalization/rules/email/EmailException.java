package com.ibm.websphere.personalization.rules.email;

import com.ibm.websphere.personalization.PersonalizationException;

/**
 * A personalized e-mail that cannot be made or sent: an unknown recipient type, or a body that
 * is not text.
 */
public class EmailException extends PersonalizationException {

    public EmailException(String message) {
        super(message);
    }

    public EmailException(int errorType, String message) {
        super(errorType, message);
    }
}
