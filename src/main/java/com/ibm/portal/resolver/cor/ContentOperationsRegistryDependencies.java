package com.ibm.portal.resolver.cor;

/**
 * Dependency broker between the internal classes of content operation registry
 */
public interface ContentOperationsRegistryDependencies 
{
	public <T> T getDependency(Class<T> dependency, String name);
	
	/**
	 * UnsupportedOperationException is unchecked; implementations may throw it when a dependency
	 * cannot be created.
	 */
	public <T> T createDependencies(Class<T> dependency, String name) throws UnsupportedOperationException;
	
	public <T> T createDependencies(Class<T> dependency, Object obj, String name) throws UnsupportedOperationException;
}
