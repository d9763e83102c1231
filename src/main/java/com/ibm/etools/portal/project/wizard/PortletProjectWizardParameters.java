package com.ibm.etools.portal.project.wizard;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The parameters a portlet project wizard is declared with: each parameter child of its wizard
 * element gives a name and a value (such as the portlet APIs it supports, its title and its page's
 * title and description).
 */
public class PortletProjectWizardParameters {
	private final IConfigurationElement config;

	public PortletProjectWizardParameters(IConfigurationElement config) {
		this.config = config;
	}

	/** The value of the named parameter, or null when it is not declared. */
	public String getParameter(String name) {
		IConfigurationElement[] parameters = config == null ? new IConfigurationElement[0] : config.getChildren("parameter"); //$NON-NLS-1$
		for (int i = 0; i < parameters.length; i++) {
			if (name.equals(parameters[i].getAttribute("name"))) { //$NON-NLS-1$
				return parameters[i].getAttribute("value"); //$NON-NLS-1$
			}
		}
		return null;
	}
}
