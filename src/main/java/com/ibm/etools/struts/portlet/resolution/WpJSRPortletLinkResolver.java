/*
 * Resolves a WpJSRPortletLink in two tries, both using its module-relative path: first as a file
 * under the project's web module, then as an action served by the project's Struts action servlet.
 * The first hit becomes a ResolutionTarget. If neither try matches, the result is a
 * BrokenLinkFailure.
 */
package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.webtools.Finder;
import com.ibm.etools.struts.index.webtools.Util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public class WpJSRPortletLinkResolver implements LinkResolver {
	
	public ResolutionResult resolve(Link link) {
		// The cast requires that only WpJSRPortletLink instances reach this resolver; any other
		// Link type throws ClassCastException.
		WpJSRPortletLink portletLink = (WpJSRPortletLink) link;
		IFile file = resolveToResource(portletLink, link.getSourceProject());		
		IHandle portlet;
		
		// The file check runs first, so a real file at the path wins over an action with the same
		// path.
		if (file != null) {
			return new ResolutionTarget(file);
		} else if ((portlet = getStrutsJSRPortletTarget(portletLink)) != null) {
			return new ResolutionTarget(portlet);
		} else {
			return new BrokenLinkFailure(link);
		}
	}
	
	private IHandle getStrutsJSRPortletTarget(WpJSRPortletLink link) {
		// Without an action servlet defined in the project, the action lookup is skipped and null
		// is returned.
		if (ConfigFileIdentifierQuizMaster.hasActionServletDefined(link.getSourceProject())) {
			String relPath = link.getPortletModuleRelativePathString();
			// The module is found again from the path through Finder, not taken from the link's
			// own module field.
			String module = Finder.findMatchingModule(relPath, link.getSourceProject());
			return Util.getActionServletTarget(link.getSourceProject(), relPath, module);
		} else {
			return null;
		}
	}

	private IFile resolveToResource(WpJSRPortletLink action, IProject project) {
		IPath actionPath = makeAbsolutePath(action, project);
		IFile actionFile = ResourcesPlugin.getWorkspace().getRoot().getFile(actionPath);
		// getFile only makes a handle, so exists() decides whether this try succeeds.
		return actionFile.exists() ? actionFile : null;
	}

	private IPath makeAbsolutePath(WpJSRPortletLink action, IProject project) {
		// Example: a web module path /P/WebContent and module-relative path /m/a.do give
		// /P/WebContent/m/a.do.
		return Model2Util.getWebModulePath(project).append(action.getPortletModuleRelativePathString()).makeAbsolute();
	}
}
