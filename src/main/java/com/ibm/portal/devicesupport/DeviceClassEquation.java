package com.ibm.portal.devicesupport;

import java.util.Set;

/**
 * A condition on device classes, read by {@link DeviceClassEquationSupport#createEquation(String)}.
 */
public interface DeviceClassEquation {

    /** Whether a client in the given device classes ({@link DeviceClass}es) meets the condition. */
    boolean matches(Set<DeviceClass> deviceClasses);
}
