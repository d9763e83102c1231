/*
 * Builds ObjectIDs from a string uid through the ObjectIDFactory registered with FactoryManager,
 * whose class is loaded by name on first use and then cached.
 */
package org.apache.pluto.util;

import com.ibm.portal.ObjectID;

import org.apache.pluto.factory.ObjectIDFactory;
import org.apache.pluto.services.factory.FactoryManager;

public class ObjectIDAccess {
	
	public static ObjectID createObjectID(String uid){
		return getObjectIDFactory().createObjectID(uid);
	}

	/**
	 * Unlike the keys in NamespaceMapperAccess, this one names the factory type and is looked up
	 * with getFactory, not getDynamicFactory.
	 */
	static Class objectIDFactoryClass;

	private static ObjectIDFactory getObjectIDFactory() {
		return (ObjectIDFactory) FactoryManager
				.getFactory(objectIDFactoryClass != null ? objectIDFactoryClass
						: (objectIDFactoryClass = ObjectIDAccess
								.loadClass("org.apache.pluto.factory.ObjectIDFactory")));
	}

	// Resolves a class by name, turning a missing class into a NoClassDefFoundError.
	static Class loadClass(java.lang.String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}
}
