/*
 * Holds static Class slots for several accessor types and loads classes by name, turning a missing
 * class into a NoClassDefFoundError.
 */
package com.ibm.wps.state.accessors.state;

class ClassLookup {

    static Class stateAccessorClass;

    static Class stateAccessorControllerClass;

    static Class urlEncodingAccessorClass;

    static Class actionManagerClass;

	static Class serverContextClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // The Error is unchecked, so callers need no catch; initCause keeps the original
            // exception for diagnosis.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }
}
