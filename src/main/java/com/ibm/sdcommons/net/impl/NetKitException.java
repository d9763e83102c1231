package com.ibm.sdcommons.net.impl;

/**
 * A failure of the network kit: a connection, protocol or data error. NetKit's throw methods
 * raise it with a localized message.
 */
public class NetKitException extends Exception {

    private static final long serialVersionUID = 1L;

    public NetKitException() {
        super();
    }

    public NetKitException(String message) {
        super(message);
    }

    public NetKitException(Throwable cause) {
        super(cause);
    }

    public NetKitException(String message, Throwable cause) {
        super(message, cause);
    }
}
