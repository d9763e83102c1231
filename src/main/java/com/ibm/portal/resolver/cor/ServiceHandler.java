package com.ibm.portal.resolver.cor;

import com.ibm.portal.TimeStamped;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A service handler read from an extension of the registry.
 */
public interface ServiceHandler extends com.ibm.content.operations.registry.api.ServiceHandler, TimeStamped {

	/**
	 * @return the extension's configuration element that declares the service
	 */
	IConfigurationElement getConfigurationElement();
}
