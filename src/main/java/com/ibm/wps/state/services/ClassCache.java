/*
 * Caches Class references in static fields and resolves class names through loadClass, which lets
 * any failure escape unchecked so that callers need no throws clause.
 */
package com.ibm.wps.state.services;

/**
 * Lazily loaded class references used by the {@link Constants} initializers.
 */
class  ClassCache {
	static java.lang.Class instantiatorClass;
	static java.lang.Class nameMapperClass;
	static java.lang.Class chainConfiguratorFactoryClass;
	static java.lang.Class portletModeMapperClass;
	static java.lang.Class windowStateMapperClass;
	static java.lang.Class objectIdMapperClass;
	static java.lang.Class uniqueNameMapperClass;
	static java.lang.Class directionMapperClass;
	static java.lang.Class objectPoolFactoryClass;
	static java.lang.Class stateManagerServiceWithHysteresisClass;
	static java.lang.Class stateHolderClass;
	static java.lang.Class loadClass(java.lang.String className) {
		try {
			try {
				return Class.forName(className);
			} catch(ClassNotFoundException ex) {
				// initCause returns a plain Throwable, so the outer catch picks up the
				// NoClassDefFoundError and passes it through rethrow.
				throw new NoClassDefFoundError().initCause(ex);
		    }
		} catch(Throwable ex) {
			throw rethrow(ex);
		}
	}
	/**
	 * The unchecked cast to T lets checked throwables escape undeclared, and the RuntimeException
	 * return type lets callers write throw rethrow(ex).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T)th;
	}
}
