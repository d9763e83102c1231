/*
 * Hands out namespace mappers by loading a class by name once, caching it in a static field, and
 * passing it to FactoryManager.getDynamicFactory to find the factory that builds the mapper.
 */
package org.apache.pluto.util;

import com.ibm.wps.pe.pc.legacy.factory.ResponseNamespaceMapperFactory;
import com.ibm.wps.pe.pc.util.ResponseNamespaceMapper;

import org.apache.pluto.factory.NamespaceMapperFactory;
import org.apache.pluto.services.factory.FactoryManager;

public class NamespaceMapperAccess {

	/**
	 * Cached lookup key; it stays null until the first getNamespaceMapper call loads it by name.
	 */
	static Class namespaceMapperClass;

	public static NamespaceMapper getNamespaceMapper() {
		// The key passed is the mapper class, not the factory class, and the result is cast to the
		// factory type, so any other registered type throws ClassCastException.
		NamespaceMapperFactory factory = (NamespaceMapperFactory) FactoryManager
				.getDynamicFactory(namespaceMapperClass != null ? namespaceMapperClass
						: (namespaceMapperClass = NamespaceMapperAccess
								.loadClass("org.apache.pluto.util.NamespaceMapper")));
		return factory.getNamespaceMapper();
	}

	/**
	 * Same lazy caching as namespaceMapperClass, for the response mapper key.
	 */
	static Class responseNamespaceMapperClass;

	public static ResponseNamespaceMapper getResponseNamespaceMapper() {
		ResponseNamespaceMapperFactory factory = (ResponseNamespaceMapperFactory) FactoryManager
				.getDynamicFactory(responseNamespaceMapperClass != null ? responseNamespaceMapperClass
						: (responseNamespaceMapperClass = NamespaceMapperAccess
								.loadClass("com.ibm.wps.pe.pc.util.ResponseNamespaceMapper")));
		return factory.getResponseNamespaceMapper();
	}

	// Resolves a class by name, turning a missing class into a NoClassDefFoundError.
	static Class loadClass(java.lang.String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			// initCause keeps the ClassNotFoundException as the cause, and the cast is needed
			// because initCause returns Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}
}
