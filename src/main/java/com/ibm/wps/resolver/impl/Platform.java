package com.ibm.wps.resolver.impl;

import java.io.IOException;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Provides access to the platform.
 */
public abstract class Platform {

	private static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Returns the extension registry.
     *
     * @return the registry.
     */
    public static final IExtensionRegistry getExtensionRegistry() {
        // This delegates to the helper class of the same simple name. The name is fully qualified
        // because this class shadows it.
        return com.ibm.portal.resolver.helper.eclipse.Platform.getExtensionRegistry();
    }

    /**
     * Instantiates a class that implements the given interface, is associated with the given extension
     * point, and is contributed by the given plug-in.
     *
     * @param pluginId the plug-in contributing the object.
     * @param extensionPoint the extension point identifier.
     * @param classname the implementation class name.
     * @return the object to instantiate.
     * @throws IOException if an error occurs.
     */
    public static Object createInstance(final String pluginId, final String extensionPoint, final String classname)
    throws IOException {
        // Pure delegation. An IOException from the helper reaches the caller unchanged.
        return com.ibm.portal.resolver.helper.eclipse.Platform.createInstance(pluginId, extensionPoint, classname);
    }

}
