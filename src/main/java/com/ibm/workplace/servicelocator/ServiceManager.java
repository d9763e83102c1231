package com.ibm.workplace.servicelocator;

import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;

/**
 * Locates the one instance of a plain-object service: the workplace settings name the class of
 * each service key (an interface's name, or a service name).
 */
public class ServiceManager {

	/** The service that implements the given interface, or null when none is configured. */
	public Object locatePOJO(Class type) {
		return GlobalResources.getResource(type.getName());
	}

	public Object locatePOJOService(String key, ClassLoader loader) throws ResourceNotFoundException {
		Object service = key == null ? null : GlobalResources.getResource(key);
		if (service == null)
			throw new ResourceNotFoundException(key);
		return service;
	}
}
