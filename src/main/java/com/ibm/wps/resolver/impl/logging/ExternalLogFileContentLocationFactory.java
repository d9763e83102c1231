/*
 * Content location factory that leaves all configuration to DefaultContentLocationFactory and then
 * asserts that the configured scheme is SCHEME_EXTERNAL_LOG_FILE.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.helper.cor.DefaultContentLocationFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class ExternalLogFileContentLocationFactory extends DefaultContentLocationFactory implements Constants {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with Example Vendor.";
    
    public void setInitializationData(IConfigurationElement aConfig, String aPropertyName, Object aData) throws CoreException {
        super.setInitializationData(aConfig, aPropertyName, aData);
        
        // Checked only when assertions are enabled; without them a different scheme is accepted
        // silently.
        assert SCHEME_EXTERNAL_LOG_FILE.equals(getScheme());
    }

}
