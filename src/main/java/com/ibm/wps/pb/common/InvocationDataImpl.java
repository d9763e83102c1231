/*
 * Holds a property value and its providers, and finds a provider by portlet instance id.
 */
package com.ibm.wps.pb.common;

import com.ibm.portal.ObjectID;

public class InvocationDataImpl implements InvocationData {

	private Object[] propertyValue;
	private PropertyProviderHolder[] providers;
	
	public InvocationDataImpl(Object[] prop, PropertyProviderHolder[] providers) {
		propertyValue = prop;
		this.providers = providers;
	}

	public Object[] getPropertyValue() {
		return propertyValue;
	}

	public PropertyProviderHolder[] getPropertyProviders() {
		return providers;
	}

	public PropertyProviderHolder findPropertyProvider(ObjectID piid) {
		// Linear search that returns the first provider whose id equals piid, or null if none
		// does. It requires providers and each provider's getPiid() to be non-null.
		for (int i=0; i < providers.length; i++) {
			if (providers[i].getPiid().equals(piid))
				return providers[i];
		}
		return null;	
	} 
}
