/*
 * Adapts the base wizard operation to portlet projects. It maps directories for the portlet
 * runtime plugin, adds a portlet request-retriever class to the generated properties, and allows
 * copying only for projects with the portlet nature.
 */
package com.ibm.etools.jsf.client.wizard.operation;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ODCPortletWizardOperation extends ODCWizardOperation {

	final String PORTLET_RUNTIME_PLUGIN_ID = "com.ibm.etools.jsf.client.runtime.portlet";
	
	public ODCPortletWizardOperation() {
		super();
		setupDirectoryMapping(PORTLET_RUNTIME_PLUGIN_ID);
		// Appends the portlet plugin's version to the inherited runtime version.
		setRuntimeVersion(getRuntimeVersion() + getPluginVersion(PORTLET_RUNTIME_PLUGIN_ID));
	}

	protected boolean fillProperties(Properties prop) {
		super.fillProperties(prop);
		prop.setProperty("REQUEST_CLASS","com.ibm.faces.bf.util.HttpRequestRetrieverForPortlet"); //$NON-NLS-1$ //$NON-NLS-2$

		return true;
	}
	
	public boolean isCorrectOperation() {
		IProject project = getTargetProject();
		if (project == null)
			return false;
		try {
			if (!project.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) { //$NON-NLS-1$
				return false;
			}
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean canCopy() {
		return isCorrectOperation() && super.canCopy();
	}
}
