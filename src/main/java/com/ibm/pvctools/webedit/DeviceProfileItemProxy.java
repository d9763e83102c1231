/*
 * Presents a profile id and display name as a DeviceProfileItem. The full profile is fetched from
 * the ProviderFactory provider only when a property is first requested, then reused.
 */
package com.ibm.pvctools.webedit;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;
import com.ibm.ucp.IProvider;
import com.ibm.ucp.Profile;
import com.ibm.ucp.ProviderFactory;

public class DeviceProfileItemProxy implements DeviceProfileItem {
	/**
	 * Stays null until getProperty first loads it; if that lookup finds nothing it stays null, so
	 * later calls try again.
	 */
	private Profile profile;
	private String  id;
	private String  name;
	
	DeviceProfileItemProxy(String itemId,
						   String itemName)
	{
		id = itemId;
		name = itemName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem#getId()
	 */
	public String getId() {
		return id;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem#getName()
	 */
	public String getName() {
		return name;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem#getProperty(java.lang.String)
	 */
	public String getProperty(String propertyId) {
		if (propertyId == null) {return null;}
		
		if (profile != null) {
		    return profile.getPropertyString(propertyId);
		}
		
		IProvider prov = ProviderFactory.getProvider();
		
		// The lookup uses the id given at construction, not the name.
		profile = prov.getProfile(id);
		
		return (profile != null) ? 
				profile.getPropertyString(propertyId) :
				null;
	}
}
