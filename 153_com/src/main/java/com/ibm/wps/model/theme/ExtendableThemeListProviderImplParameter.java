/*
 * Supplies the default Parameters for ExtendableThemeListProviderImpl by handing back the
 * platform's extension registry. The no-argument constructor of that class uses it.
 */
package com.ibm.wps.model.theme;

import com.ibm.portal.resolver.helper.eclipse.Platform;

import org.eclipse.core.runtime.IExtensionRegistry;

public class ExtendableThemeListProviderImplParameter implements
        ExtendableThemeListProviderImpl.Parameters
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * {@inheritDoc}
     */ 
    public IExtensionRegistry getExtensionRegistry()
    {
        // Whatever this returns, null included, decides whether the provider scans extensions or
        // falls back to the standard provider.
        return Platform.getExtensionRegistry();
    }

}
