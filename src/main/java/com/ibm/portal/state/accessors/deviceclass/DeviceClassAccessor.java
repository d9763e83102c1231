/*
 * Gives read-only access to a device class held in portal state.
 */
package com.ibm.portal.state.accessors.deviceclass;

import com.ibm.portal.devicesupport.DeviceClass;
import com.ibm.portal.state.accessors.Accessor;

public interface DeviceClassAccessor extends Accessor
{
	public DeviceClass getDeviceClass();
}
