package com.ibm.wps.devicesupport;

import com.ibm.portal.devicesupport.DeviceClass;
import com.ibm.portal.devicesupport.DeviceClassService;
import com.ibm.portal.devicesupport.DeviceClassServiceHome;
import com.ibm.wps.engine.ccpp.ClientProfileConstants;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;

/**
 * Tells the device classes of a client from its profile: the comma separated names of the
 * profile's DeviceClass attribute (see {@link com.ibm.wps.engine.ccpp.ProfileWrapper}).
 */
public class DeviceClassServiceHomeImpl implements DeviceClassServiceHome {

    public DeviceClassService getDeviceClassService(final Profile profile) {
        return new DeviceClassService() {
            public Collection<DeviceClass> getClientDeviceClasses() {
                return getDeviceClasses(profile);
            }
        };
    }

    /** The device classes that the profile names; none for a profile without the attribute. */
    static Set<DeviceClass> getDeviceClasses(Profile profile) {
        final Set<DeviceClass> result = new LinkedHashSet<DeviceClass>();
        final Attribute attribute = profile.getAttribute(ClientProfileConstants.ATTRIBUTE_DEVICE_CLASS);
        if (attribute != null && attribute.getValue() != null) {
            for (String name : attribute.getValue().toString().split(",")) {
                if (name.trim().length() > 0) {
                    result.add(new DeviceClassImpl(name.trim()));
                }
            }
        }
        return result;
    }
}
