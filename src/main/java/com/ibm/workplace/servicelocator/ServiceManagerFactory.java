package com.ibm.workplace.servicelocator;

/**
 * Hands out the service manager through which the workplace components find their plain-object
 * services, such as the people factories and the cache manager.
 */
public class ServiceManagerFactory {

	public static final ServiceManagerFactory INSTANCE = new ServiceManagerFactory();

	public ServiceManager create() {
		return new ServiceManager();
	}
}
