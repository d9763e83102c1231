/* Stand-in for the application server's global extension registry: the server builds it from the
 * plug-in descriptions of what it runs and binds it at services/extensionregistry/global. Here it
 * is built from the portal's config/plugin.xml with the served Eclipse registry and bound in the
 * server's name space (stubs/com/ibm/ws/naming); it is also the default registry that
 * org.eclipse.core.runtime.Platform.getExtensionRegistry() hands out. */
package com.ibm.ws.extensionregistry;

import com.ibm.ws.naming.LocalInitialContextFactory;

import java.io.InputStream;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public final class GlobalExtensionRegistry {

    /** the registry's name in the server's name space */
    public static final String JNDI_NAME = "services/extensionregistry/global";

    private GlobalExtensionRegistry() {
    }

    /** Builds the registry from /config/plugin.xml, binds it and makes it the default registry. */
    public static IExtensionRegistry bind() throws Exception {
        Object token = new Object();
        final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
        InputStream in = GlobalExtensionRegistry.class.getResourceAsStream("/config/plugin.xml");
        try {
            registry.addContribution(in, ContributorFactorySimple.createContributor("com.ibm.wps"), false,
                "config/plugin.xml", null, token);
        } finally {
            in.close();
        }
        new LocalInitialContextFactory().getInitialContext(null).rebind(JNDI_NAME, registry);
        if (RegistryFactory.getRegistry() == null) {
            RegistryFactory.setDefaultRegistryProvider(() -> registry);
        }
        return registry;
    }
}
