package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.base.UriLink;
import com.ibm.etools.links.resolution.model.ExtendedLinkResolver;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WpsExtendedLinkResolver implements ExtendedLinkResolver {
	
	public boolean accept(Link link, Object candidate) {
		if (link != null && candidate != null && candidate instanceof Servlet) {
			// Only Servlet candidates are tested, and the check runs against the link's source
			// project.
			return WpsResolutionUtil.isWpsStrutsPortlet(link.getSourceProject(), (Servlet)candidate);
		} else {
			return false;
		}
	}

	public ResolutionResult resolve(Link link, Object candidate) {
		Servlet targetServlet = (Servlet)candidate;
		IProject project = link.getSourceProject();
		// The cast requires a UriLink. At this point the path still includes the context root.
		String linkPath = ((UriLink)link).getServerRootRelativePath().toString();
		linkPath = Util.stripContextRoot(linkPath, project);
		
		// An empty or null path after stripping cannot name an action, so the link is reported
		// broken.
		if (linkPath == null || linkPath.length() == 0) return new BrokenLinkFailure(link);		
		String suffix = WpsResolutionUtil.getWpsStrutsPortletSuffix(project, targetServlet);		
		if (suffix != null) {
			// Example: suffix ".do" and path "/cart.do" give action path "/cart". An empty suffix
			// matches every path and leaves it unchanged.
			if (linkPath.endsWith(suffix)) {
				linkPath = linkPath.substring(0, linkPath.length() - suffix.length());
				IHandle actionClass = Util.getActionServletTarget(project, linkPath);
				// A matched suffix always ends resolution here, broken or not, without falling
				// through to the prefix step.
				return getResolutionResult(link, actionClass);
			}
		} 
		
		// strip off prefix mapping -- if necessary -- and try again
		linkPath = WpsResolutionUtil.stripServletPrefixMapping(linkPath, targetServlet, project);		
		UriLink newLink = getNewUriLinkFromPath(link, linkPath);
		// The rebuilt link goes through the plugin's full resolution again, so other resolvers can
		// handle the stripped path.
		return LinksResolutionPlugin.getDefault().resolve(newLink);
	}
	
	private ResolutionResult getResolutionResult(Link link, IHandle handle) { 
	  return (handle != null) ? new ResolutionTarget(handle) : new BrokenLinkFailure(link);
	}	
	
	private UriLink getNewUriLinkFromPath(Link oldLink, String linkPath) {
		// The context root is put back so the new link has the same server-root-relative form as
		// the original.
		String contextRoot = J2EEWebNatureRuntime.getRuntime(oldLink.getSourceProject()).getContextRoot();
		return new LocalUriLink(oldLink, contextRoot + linkPath);
	}
	
	/**
	 * A minimal UriLink that reports a fixed path and is never external. It takes its project and
	 * source location from the original link, so results stay tied to the original source.
	 */
	private static class LocalUriLink extends UriLink {		
	    private Link originalLink;
	    private IPath path;
		public LocalUriLink(Link sourceLink, String linkPath) {
			super();
			this.originalLink = sourceLink;
			path = new Path(linkPath);
		}		
		public IPath getServerRootRelativePath() {
			return path;
		}
		public boolean isExternal() {
			return false;
		}
		public IProject getSourceProject() {
			return originalLink.getSourceProject();
		}
		public IPath getSourceLocation() {
			return originalLink.getSourceLocation();
		}		
	}	
}
