/*
 * Handles two classpath variable names by binding each to the plugin's install path; any other
 * name is left unset, and a failed JavaCore update is ignored.
 */
package com.ibm.wcm.resource.wizards.plugin;

import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class PznClasspathVariablesInitializer extends ClasspathVariableInitializer {

	public void initialize(String variable) {
		if ("PZN_PLUGINDIR".equals(variable) || "WCM_PLUGINDIR".equals(variable)) {
			try {
				JavaCore.setClasspathVariable(variable, WCMPlugin.getDefault().getInstallPath(), null);
			}
			catch (JavaModelException e) { }
		}
	}


}
