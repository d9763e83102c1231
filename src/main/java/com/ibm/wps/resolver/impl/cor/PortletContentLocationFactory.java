/*
 * Content location factory configured through Eclipse's setInitializationData; all location
 * creation is inherited from DefaultContentLocationFactory, and this subclass only checks the
 * configured scheme after initialization. It carries no state of its own.
 */
package com.ibm.wps.resolver.impl.cor;

import com.ibm.portal.resolver.helper.cor.DefaultContentLocationFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Content location factory for resource identifiers of the <b>portlet</b> scheme.
 */

public class PortletContentLocationFactory extends DefaultContentLocationFactory
implements com.ibm.portal.resolver.Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public PortletContentLocationFactory() {

        super();
    }

	/**
	 * @see com.ibm.portal.resolver.helper.cor.DefaultContentLocationFactory#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
    @Override public void setInitializationData(final IConfigurationElement config, final String propertyName,
			final Object data) throws CoreException {
    	// Must run first so that getScheme reflects the configuration just applied.
    	super.setInitializationData(config, propertyName, data);
    	// Checked only with assertions enabled; otherwise any configured scheme is accepted
    	// silently.
    	assert "portlet".equals(getScheme());
	}
}
