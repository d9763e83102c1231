package com.ibm.portal.devicesupport;

/**
 * Implemented by a {@link DeviceClassModel} that reads device class equations, such as a theme's
 * condition on the device classes of the client.
 */
public interface DeviceClassEquationSupport {

    /** Reads the equation; a text that is no equation throws {@link DeviceClassException}. */
    DeviceClassEquation createEquation(String equation) throws DeviceClassException;
}
