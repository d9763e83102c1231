package com.ibm.portal.resolver.cor.helper;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Base of the proxies that the registry's extensions name: the extension registry gets the proxy
 * itself, and the registry then asks it for the real object with {@link #create(Class,
 * ContentOperationsRegistryDependencies)}, which each subclass builds in
 * {@link #createObject(Class, ContentOperationsRegistryDependencies)}.
 */
public abstract class DefaultContentOperationsRegistryFactory
		implements IExecutableExtensionFactory, IExecutableExtension, ContentOperationsRegistryFactory {

	@Override
	public Object create() throws CoreException {
		return this;
	}

	@Override
	public <T> T create(final Class<T> aCls, final ContentOperationsRegistryDependencies aDependencies) throws CoreException {
		return aCls.cast(createObject(aCls, aDependencies));
	}

	@Override
	public void setInitializationData(final IConfigurationElement aConfig, final String aProperty, final Object aData)
			throws CoreException {
		// nothing to keep: the object is built from the registry's dependencies
	}

	/**
	 * @param aClass
	 *            the type that the extension point expects
	 * @param aDependencies
	 *            the dependencies of the registry
	 * @return a new object of that type
	 */
	protected abstract Object createObject(Class<?> aClass, ContentOperationsRegistryDependencies aDependencies)
			throws CoreException;
}
