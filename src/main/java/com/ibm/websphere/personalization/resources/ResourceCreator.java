package com.ibm.websphere.personalization.resources;

/**
 * Implemented by a resource domain that creates the beans of its collection itself (for example a
 * preview profile's user bean) instead of having them instantiated by class name.
 */
public interface ResourceCreator {

	/**
	 * @param id the id of the new resource
	 * @param beanName the class name of the bean
	 * @return the new resource, or null if this domain cannot create it
	 */
	public Object createResource(String id, String beanName);
}
