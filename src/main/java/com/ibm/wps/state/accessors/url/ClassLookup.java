package com.ibm.wps.state.accessors.url;

// Loads the classes whose names are used as keys in Constants.
class ClassLookup {
    static Class
            resourceUrlAccessorOnRequestClass = loadClass("com.ibm.wps.state.accessors.url.ResourceUrlAccessorOnRequest"),
            serverContextClass = loadClass("com.ibm.portal.state.accessors.url.ServerContext");

    /**
     * A missing class becomes NoClassDefFoundError with the original exception as cause, so
     * initialization fails instead of yielding a null.
     */
    static Class loadClass(final String clazz) {
        try {
            return Class.forName(clazz);
        } catch (final ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
