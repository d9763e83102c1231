package com.ibm.etools.portal.runtime.core.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The portal runtime plug-in. The platform constructs it; its bundle holds runtimeCheck.properties
 * and the runtime target jar lists that WPSRuntimeLocator reads.
 */
public class WPSRuntimePlugin extends Plugin {
	private static WPSRuntimePlugin instance;

	public WPSRuntimePlugin() {
		super();
		instance = this;
	}

	public static WPSRuntimePlugin getInstance() {
		return instance;
	}
}
