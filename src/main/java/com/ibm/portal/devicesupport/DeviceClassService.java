package com.ibm.portal.devicesupport;

import java.util.Collection;

/**
 * Tells the device classes of one client, see {@link DeviceClassServiceHome}.
 */
public interface DeviceClassService {

    /** The device classes that the client belongs to. */
    Collection<DeviceClass> getClientDeviceClasses();
}
