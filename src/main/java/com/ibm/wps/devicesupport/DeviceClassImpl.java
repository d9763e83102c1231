package com.ibm.wps.devicesupport;

import com.ibm.portal.devicesupport.DeviceClass;

/** A device class, known by its name: two device classes of the same name are equal. */
public class DeviceClassImpl implements DeviceClass {

    private final String name;

    public DeviceClassImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object obj) {
        return obj instanceof DeviceClass && name.equals(((DeviceClass) obj).getName());
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
