/*
 * Exposes the provider's device profiles as DeviceProfileItem proxies, one per profile key, with
 * the key's description as the name. A new list is built on each getProfiles call; getProfile
 * returns null for any id and isUpdated reports false.
 */
package com.ibm.pvctools.webedit;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;
import com.ibm.etools.deviceprofile.framework.DeviceProfileProvider;
import com.ibm.ucp.IProvider;
import com.ibm.ucp.ProviderFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ManagedDeviceProfileProvider implements DeviceProfileProvider {
  
	/* (non-Javadoc)
	 * @see com.ibm.etools.deviceprofile.framework.DeviceProfileProvider#getProfiles()
	 */
	public Iterator getProfiles() {
		IProvider prov = ProviderFactory.getProvider();
		Set key_set = prov.getProfileKeys();
		List proxies = new ArrayList();
		// Keys are cast to String, so every key in the set must be a string.
		Iterator i = key_set.iterator();
		
		while (i.hasNext()) {
			String key = (String) i.next();
			String description = prov.getProfileDescription(key);
			
			// Each proxy loads its full profile lazily.
			proxies.add(new DeviceProfileItemProxy(key,description));
		}
		
		return proxies.iterator();
	}
    
	/* (non-Javadoc)
	 * @see com.ibm.etools.deviceprofile.framework.DeviceProfileProvider#getProfile(java.lang.String)
	 */
	public DeviceProfileItem getProfile(String profileId) {
		return null;
	}
    
	/* (non-Javadoc)
	 * @see com.ibm.etools.deviceprofile.framework.DeviceProfileProvider#isUpdated()
	 */
	public boolean isUpdated() {
		return false;
	}
	
}
