package com.ibm.portal.devicesupport;

/**
 * A device class equation could not be read.
 */
public class DeviceClassException extends Exception {

    private static final long serialVersionUID = 1L;

    public DeviceClassException(String message) {
        super(message);
    }
}
