/*
 * Answers questions about a project through its portlet project nature: whether its portlets use
 * the JSR 168 API, which workspace file holds its portlet descriptor, and how to get a portlet
 * application edit model for reading or writing. Each query first fetches the nature through
 * getPortletProjectNature. When the project has no such nature, the query returns null or false.
 */
package com.ibm.etools.struts.portlet.nature;

import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class StrutsPortletUtil {

	public static boolean isJSR168Portlet(IProject project) {
		String portletType = StrutsPortletUtil.getPortletType(project);
		// Calling equals on the constant keeps a null type from throwing, so projects without the
		// nature count as non-JSR 168.
		if ("JSR168".equals(portletType))
			return true;
		return false;
	}

	/**
	 * @param project --
	 *            the project to query
	 * @return String -- the portlet type of the project's portlet nature, or null
	 */
	private static String getPortletType(IProject project) {
		String portletType = null;
		PortletProjectNatureRuntime runtime = StrutsPortletUtil.getPortletProjectNature(project);
		if (runtime != null)
			portletType = runtime.getPortletType();
		return portletType;
	}

	/**
	 * @param project --
	 *            the project to query
	 * @return PortletProjectNatureRuntime -- the PortletProjectNature of the
	 *         project if exists; otherwise null
	 */
	public static PortletProjectNatureRuntime getPortletProjectNature(IProject project) {
		IProjectNature pn = null;
		try {
			// The nature is looked up by a fixed id string. A CoreException is swallowed, leaving
			// pn null, so callers see null rather than an exception.
			pn = project.getNature("com.ibm.etools.portal.tools.PortletProjectNature");
		} catch (CoreException e) {
			// do nothing
		}

		// The cast requires that the nature registered under this id is a
		// PortletProjectNatureRuntime; any other class throws ClassCastException here.
		return (PortletProjectNatureRuntime) pn;
	}

	public static IFile getPortletXMLFile(IProject project) {
		IFile portletXMLFile = null;
		PortletProjectNatureRuntime runtime = StrutsPortletUtil.getPortletProjectNature(project);
		if (runtime != null) {
			IPath portletXmlPath = runtime.getPortletXmlPath();
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			// getFile only builds a handle from the workspace-relative path and does not check
			// that the file exists, so callers must test exists() themselves.
			portletXMLFile = root.getFile(portletXmlPath);
		}
		return portletXMLFile;
	}

	public static PortletEditModel getPortletAppEditModel(Object holder, IProject project, boolean forRead) {
		PortletEditModel portletEditModel = null;
		PortletProjectNatureRuntime runtime = StrutsPortletUtil.getPortletProjectNature(project);
		if (runtime != null) {
			// holder is passed unchanged to whichever runtime call forRead selects.
			if (forRead)
				portletEditModel = runtime.getPortletAppEditModelForRead(holder);
			else
				portletEditModel = runtime.getPortletAppEditModelForWrite(holder);
		}
		return portletEditModel;
	}
}
