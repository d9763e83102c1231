/*
 * Adapts projects with the portal project nature to CSSAdapter, creating a new
 * PortalProjectAdapter per request; any other object, adapter type or project yields null.
 */
package com.ibm.etools.portaledit.internal.adapter;

import com.ibm.etools.portal.designtime.internal.css.CSSAdapter;
import com.ibm.etools.portaledit.PortalEditPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;

public class PortalProjectAdapterFactory implements IAdapterFactory {

	/**
	 * A CoreException from the nature check, which Eclipse raises for example for closed or
	 * missing projects, is logged and treated as no adapter.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof IProject) {
			IProject project = (IProject) adaptableObject;
			try {
				boolean hasNature = project.hasNature("com.ibm.etools.portaledit.portalprojectnature");
				if (!hasNature) {
					return null;
				}
			} catch (CoreException e) {
				PortalEditPlugin.getDefault().log(e);
				return null;
			}
			Class adapterClass = CSSAdapter.class;
			if (adapterType == adapterClass) {
				return new PortalProjectAdapter(project);
			}
		}
		return null;
	}

	public Class[] getAdapterList() {
		Class adapterClass = CSSAdapter.class;
		return new Class[] { adapterClass };
	}

}
