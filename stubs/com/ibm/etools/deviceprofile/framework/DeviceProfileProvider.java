// Stand-in for the IDE's device profile framework (com.ibm.etools.deviceprofile.framework): the
// extension that lists device profiles.
package com.ibm.etools.deviceprofile.framework;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;

import java.util.Iterator;

public interface DeviceProfileProvider {

	Iterator getProfiles();

	DeviceProfileItem getProfile(String profileId);

	boolean isUpdated();
}
