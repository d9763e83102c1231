/*
 * Supplies ExtendableSkinListProviderImpl with the Eclipse extension registry from
 * Platform.getExtensionRegistry(). The default constructor of that class uses it, and a null
 * registry switches that class to its standard-provider fallback.
 */
package com.ibm.wps.model.skin;

import com.ibm.portal.resolver.helper.eclipse.Platform;

import org.eclipse.core.runtime.IExtensionRegistry;

public class ExtendableSkinListProviderImplParameter implements ExtendableSkinListProviderImpl.Parameters {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	
    /* (non-Javadoc)
     * @see com.ibm.wps.model.skin.ExtendableSkinListProviderImpl.Parameters#getExtensionRegistry()
     */
    public IExtensionRegistry getExtensionRegistry() {
        return Platform.getExtensionRegistry();
    }
}
