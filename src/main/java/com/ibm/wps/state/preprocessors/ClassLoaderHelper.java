/*
 * Looks up classes by name, failing with an unchecked error when one is missing.
 */
package com.ibm.wps.state.preprocessors;

class ClassLoaderHelper {

    static Class standardPortalSelectionImplClass;

    static Class classForName(String paramString) {
        try {
            return Class.forName(paramString);
        }
        catch (ClassNotFoundException x) {
            // The ClassNotFoundException stays attached as the error's cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
}
