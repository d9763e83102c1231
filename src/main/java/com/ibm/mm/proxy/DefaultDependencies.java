/*
 * Supplies the Eclipse extension registry to the proxy service home, looking it up once and
 * caching it in extReg.
 */
package com.ibm.mm.proxy;

import com.ibm.mm.proxy.extension.util.Helper;

import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

public class DefaultDependencies implements DefaultAjaxProxyServiceHome.Dependencies {
	
	/** The copyright */
	protected static final String COPYRIGHT = Copyright.SHORT;
	
	/** The extension registry used to read in extension points. */
	protected IExtensionRegistry extReg;
	
	@Override
	public IExtensionRegistry getExtensionRegistry()
	{
		// The first call tries Helper.getExtensionRegistry(true). If that yields null or lacks the
		// ajaxProxyServiceHome extension point, it falls back to
		// Helper.getExtensionRegistry(false), and the result is cached.
		if (extReg == null) {
            extReg = Helper.getExtensionRegistry(true);
            IExtensionPoint mapHomeExtensionPt = null;
            if (extReg != null) {
                mapHomeExtensionPt = extReg
                    .getExtensionPoint("com.ibm.mm.proxy.common.ajaxProxyServiceHome");
            }
            if (mapHomeExtensionPt == null) {
                extReg = Helper.getExtensionRegistry(false);
            }
        }
		return extReg;
	}

}
