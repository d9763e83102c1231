package com.ibm.etools.portaledit.internal.adapter;

import com.ibm.etools.portaledit.PortalEditPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Supplies a PortalProjectAdapter only for IProjects with the portal project nature and only for
 * the CSSAdapter type. Everything else gets null.
 */
public class PortalProjectAdapterFactory implements IAdapterFactory {

	/**
	 * Loaded lazily on first use by either method and then reused.
	 */
	static Class cssAdapterClass;	

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof IProject) {
			IProject project = (IProject) adaptableObject;
			try {
				boolean hasNature = project.hasNature("com.ibm.etools.portaledit.portalprojectnature");
				if (!hasNature) {
					return null;
				}
			} catch (CoreException e) {
				// A failed nature check is logged and treated as no adapter.
				PortalEditPlugin.getDefault().log(e);
				return null;
			}
			Class adapterClass = (cssAdapterClass == null) ? (cssAdapterClass = loadClass("com.ibm.etools.portal.designtime.internal.css.CSSAdapter")) : cssAdapterClass;
			if (adapterType == adapterClass) {
				return new PortalProjectAdapter(project);
			}
		}
		return null;
	}

	public Class[] getAdapterList() {
		Class adapterClass = (cssAdapterClass == null) ? (cssAdapterClass = loadClass("com.ibm.etools.portal.designtime.internal.css.CSSAdapter")) : cssAdapterClass;
		return new Class[] { adapterClass };
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown unchecked, so callers need no checked-exception handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
