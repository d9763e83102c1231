/*
 * Extends the read-only device class accessor with two setters: one takes a DeviceClass object,
 * the other a device class name.
 */
package com.ibm.portal.state.accessors.deviceclass;

import com.ibm.portal.devicesupport.DeviceClass;

public interface DeviceClassAccessorController extends DeviceClassAccessor
{
	public void setDeviceClass(DeviceClass device_class);
	public void setDeviceClass(String device_class_name);
}
