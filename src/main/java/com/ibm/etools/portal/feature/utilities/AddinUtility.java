package com.ibm.etools.portal.feature.utilities;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.controls.ITemplateControl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Finds the addins that portlet templates call by name, and the controls their wizard pages show by
 * type, among those that plug-ins declare: an element with a name (addins) or a type (controls) and
 * the class that does it. Each call makes a new instance.
 */
public class AddinUtility {
	public static final String ADDIN_EXTENSION_POINT = "com.ibm.etools.portal.feature.PortletTemplateAddin"; //$NON-NLS-1$
	public static final String CONTROL_EXTENSION_POINT = "com.ibm.etools.portal.feature.PortletTemplateControl"; //$NON-NLS-1$

	/** The addin of that name, or null when none is declared or it cannot be made. */
	public static IPortletTemplateAddin loadTemplateAddin(String name) {
		return (IPortletTemplateAddin) load(ADDIN_EXTENSION_POINT, "name", name); //$NON-NLS-1$
	}

	/** The control of that type, or null when none is declared or it cannot be made. */
	public static ITemplateControl loadTemplateControl(String type) {
		return (ITemplateControl) load(CONTROL_EXTENSION_POINT, "type", type); //$NON-NLS-1$
	}

	private static Object load(String extensionPoint, String key, String value) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = registry == null ? new IConfigurationElement[0] : registry.getConfigurationElementsFor(extensionPoint);
		for (int i = 0; i < elements.length; i++) {
			if (value.equals(elements[i].getAttribute(key))) {
				try {
					return elements[i].createExecutableExtension("class"); //$NON-NLS-1$
				} catch (CoreException e) {
					return null;
				}
			}
		}
		return null;
	}
}
