package com.ibm.portal.devicesupport;

/**
 * A class of client devices (for example smartphone or tablet) that the portal tells apart when it
 * renders; a request's state names the device class it was made for.
 */
public interface DeviceClass {

    /** The name of the device class, as requests and themes refer to it. */
    public String getName();
}
