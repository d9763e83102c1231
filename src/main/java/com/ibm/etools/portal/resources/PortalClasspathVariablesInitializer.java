/*
 * Supplies values for four classpath variables when the Java tooling asks for one. Both
 * plugin-directory variables resolve through WPSRuntimeLocator with the same argument. Both
 * resource-directory variables point at the v50 folder under this plugin's root directory.
 */
package com.ibm.etools.portal.resources;

import com.ibm.etools.portal.runtime.core.WPSRuntimeLocator;

import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;

public class PortalClasspathVariablesInitializer extends
		ClasspathVariableInitializer {

	private static final String WPS_V4_PLUGINDIR = "WPS_PLUGINDIR";

	private static final String WPS_V5_PLUGINDIR = "WPS_V5_PLUGINDIR";
	
	private static final String WPS_V4_RESOURCEDIR = "WPS_RESOURCEDIR";

	private static final String WPS_V5_RESOURCEDIR = "WPS_V5_RESOURCEDIR";	

	/**
	 * Any other variable name leaves the variable unset. So does any exception from the lookups or
	 * from setting the variable, because the catch below discards it.
	 */
	public void initialize(String variable) {
		try
		{

			if (WPS_V4_PLUGINDIR.equals(variable)) {
				JavaCore.setClasspathVariable(variable,
						WPSRuntimeLocator
								.getCompatibleRuntimeLocation((byte) 1),
						null);
			} else if (WPS_V5_PLUGINDIR.equals(variable)) {
				JavaCore.setClasspathVariable(variable,
						WPSRuntimeLocator
								.getCompatibleRuntimeLocation((byte) 1),
						null);
			} else 	if (WPS_V4_RESOURCEDIR.equals(variable)) {
				JavaCore.setClasspathVariable(variable, PortalResourcesPlugin.getWPS50ResourceLocation(), null);
			} else if (WPS_V5_RESOURCEDIR.equals(variable)) {
				JavaCore.setClasspathVariable(variable, PortalResourcesPlugin.getWPS50ResourceLocation(), null);
			}
		}
		catch (Exception e) {
		}
	}


}
