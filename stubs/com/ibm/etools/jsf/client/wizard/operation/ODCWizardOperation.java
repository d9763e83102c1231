// Stand-in for the IDE's Faces Client tooling (com.ibm.etools.jsf.client.wizard.operation), a host
// program: the operation that copies the Faces Client runtime of the IDE's plug-ins into a project.
// The runtime and its plug-ins are the IDE's, so nothing is copied; the runtime plug-ins and the
// runtime version are kept.
package com.ibm.etools.jsf.client.wizard.operation;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class ODCWizardOperation extends JsfWizardOperationBase implements IServerTargetWizardOperation {
	private final List runtimePlugins = new ArrayList();
	private String runtimeVersion = ""; //$NON-NLS-1$

	/** Adds a plug-in whose runtime files go into the project. */
	protected void setupDirectoryMapping(String pluginId) {
		runtimePlugins.add(pluginId);
	}

	protected String getRuntimeVersion() {
		return runtimeVersion;
	}

	protected void setRuntimeVersion(String runtimeVersion) {
		this.runtimeVersion = runtimeVersion;
	}

	/** The version of the plug-in, or "" when it is not installed. */
	protected String getPluginVersion(String pluginId) {
		Bundle bundle = Platform.getBundle(pluginId);
		Object version = bundle == null ? null : bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
		return version == null ? "" : version.toString(); //$NON-NLS-1$
	}

	/** Adds the settings written beside the runtime; the runtime's own are the IDE's. */
	protected boolean fillProperties(Properties prop) {
		return true;
	}

	public boolean isCorrectOperation() {
		return getTargetProject() != null;
	}

	public boolean canCopy() {
		return !runtimePlugins.isEmpty();
	}
}
