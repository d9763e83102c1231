package com.ibm.portal.devicesupport;

import javax.ccpp.Profile;

/**
 * Home of the service that tells the device classes of a client, found in JNDI under
 * {@link #JNDI_NAME}.
 */
public interface DeviceClassServiceHome {

    /** The JNDI name of the home. */
    static final String JNDI_NAME = "portal:service/devicesupport/DeviceClassService";

    /** The service for the client described by the profile. */
    DeviceClassService getDeviceClassService(Profile profile);
}
