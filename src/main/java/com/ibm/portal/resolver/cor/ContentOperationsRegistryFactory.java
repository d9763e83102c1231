package com.ibm.portal.resolver.cor;

import org.eclipse.core.runtime.CoreException;

/**
 * Implemented by the class of a registry extension that builds its object from the registry's
 * dependencies instead of its default constructor.
 */
public interface ContentOperationsRegistryFactory {

	/**
	 * @param aCls
	 *            the type that the extension point expects
	 * @param aDependencies
	 *            the dependencies of the registry
	 * @return the extension object
	 */
	<T> T create(Class<T> aCls, ContentOperationsRegistryDependencies aDependencies) throws CoreException;
}
