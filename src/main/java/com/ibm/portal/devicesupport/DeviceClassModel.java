package com.ibm.portal.devicesupport;

import java.util.Iterator;

/**
 * The device classes that the portal knows. A model that can read device class equations also
 * implements {@link DeviceClassEquationSupport}.
 */
public interface DeviceClassModel {

    /** The device classes, each a {@link DeviceClass}. */
    Iterator<DeviceClass> iterator();
}
