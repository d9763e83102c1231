/*
 * Holds static Class fields shared across the package, plus a helper that loads a class by name
 * and turns a failed lookup into an unchecked error.
 */
package com.ibm.wps.state.services;

class ConstantsClassLookup {
	static Class instantiatorClass;
	static Class nameMapperClass;
	static Class chainConfiguratorFactoryClass;
	static Class portletModeMapperClass;
	static Class windowStateMapperClass;
	static Class objectIdMapperClass;
	static Class uniqueNameMapperClass;
	static Class directionMapperClass;
	static Class stateManagerServiceWithHysteresisClass;	
	static Class stateHolderClass;
	static Class urlContextClass;

	static Class classForName(final String className) {
		try { return Class.forName(className); } catch (final ClassNotFoundException e) {
			// initCause keeps the original exception as the cause, and the cast is needed because
			// initCause returns Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
