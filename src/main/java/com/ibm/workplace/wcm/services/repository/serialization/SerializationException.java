package com.ibm.workplace.wcm.services.repository.serialization;

/**
 * A repository item could not be written to or read from its stored form.
 */
public class SerializationException extends Exception {

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
