/*
 * Registry factory whose createObject ignores the requested class and always returns a new
 * distributed-map data source factory built from the registry dependencies.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;

import org.eclipse.core.runtime.CoreException;

/**
 * Extension of the content operations registry factory default implementation.
 */
public class DistmapXmlDataSourceFactoryProxy extends DefaultContentOperationsRegistryFactory {

    /** {@inheritDoc} */
    @Override
    protected Object createObject(Class<?> clazz, ContentOperationsRegistryDependencies dep) throws CoreException {
        return new DistmapXmlDataSourceFactory(dep);
    }

}
