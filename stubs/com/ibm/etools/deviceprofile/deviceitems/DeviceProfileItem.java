// Stand-in for the IDE's device profile framework (com.ibm.etools.deviceprofile.deviceitems): one
// device profile that the page designer can preview with.
package com.ibm.etools.deviceprofile.deviceitems;

public interface DeviceProfileItem {

	String getId();

	String getName();

	String getProperty(String propertyId);
}
