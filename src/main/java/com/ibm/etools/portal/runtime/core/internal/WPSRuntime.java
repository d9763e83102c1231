package com.ibm.etools.portal.runtime.core.internal;

import com.ibm.etools.portal.runtime.core.IWPSRuntime;
import com.ibm.wtp.server.core.IRuntime;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * The delegate of a portal runtime: where the portal is installed and whether the runtime is only
 * a stub, both kept as attributes of the runtime.
 */
public class WPSRuntime implements IWPSRuntime {
	protected static final String PROP_WPS_LOCATION = "wps-location"; //$NON-NLS-1$
	protected static final String PROP_STUB = "stub"; //$NON-NLS-1$

	protected IRuntime runtime;

	public void initialize(IRuntime runtime) {
		this.runtime = runtime;
	}

	/** The portal's install directory, or null when none is set. */
	public IPath getWPSLocation() {
		String location = runtime.getAttribute(PROP_WPS_LOCATION, (String) null);
		return location == null ? null : new Path(location);
	}

	public boolean isStub() {
		return runtime.getAttribute(PROP_STUB, false);
	}

	/** The workbench's default JRE: the runtime defines none of its own. */
	public IVMInstall getVMInstall() {
		return JavaRuntime.getDefaultVMInstall();
	}
}
