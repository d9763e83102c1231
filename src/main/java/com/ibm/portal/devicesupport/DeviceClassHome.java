package com.ibm.portal.devicesupport;

/**
 * Home of the device classes that the portal knows, found in JNDI under {@link #JNDI_NAME}.
 */
public interface DeviceClassHome {

    /** The JNDI name of the home. */
    static final String JNDI_NAME = "portal:service/devicesupport/DeviceClass";

    /** The model of all device classes that the portal knows. */
    DeviceClassModel getDeviceClassModel();
}
