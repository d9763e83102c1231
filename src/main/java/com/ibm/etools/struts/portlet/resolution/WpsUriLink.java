package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.links.resolution.base.UriLink;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.index.webtools.resolution.ILinkWrapper;
import com.ibm.etools.webapplication.Servlet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WpsUriLink extends UriLink {

	private Link link;
	private String module;

	public WpsUriLink(Link link, String module) {
		super();
		this.link = link;
		this.module = module;
	}

	public boolean isExternal() {
		return false;
	}

	public IPath getSourceLocation() {
		return link.getSourceLocation();
	}
	
	public IProject getSourceProject() {
		return link.getSourceProject();
	}

	public IPath getServerRootRelativePath() {
		if (link instanceof ILinkWrapper) {
			Servlet actionServlet = getWpsStrutsServlet(getSourceProject());
			if (actionServlet != null) {
				String urlPattern = WpsResolutionUtil.getServletMappingUrlPattern(actionServlet);
				if (urlPattern != null && urlPattern.length() > 0 && urlPattern.charAt(0) == '/' &&
						urlPattern.endsWith("/*")) {
					// Prefix of the path mapping, keeping the trailing '/'
					String pfx = urlPattern.substring(0, urlPattern.length()-1);
					String path = ((ILinkWrapper) link).getRawLink();
					String newLink;
					// A raw link that already starts with the mapping prefix is used unchanged, so
					// the prefix is never doubled.
					if (path.startsWith(pfx))
						newLink = path; 
					else {
						StringBuffer buff = new StringBuffer(pfx);
						if (module!=null)
							buff.append(module);
						if (path.charAt(0)!='/')
							buff.append('/');
						buff.append(path);
						newLink = buff.toString();
					}
					// The built link is finally made relative to the source project's context
					// root.
					return new Path(Util.makeContextRootRelative(newLink, getSourceProject()));
				}
			}
		}
		return null;
	}
	
	private Servlet getWpsStrutsServlet(IProject project) {
		Object o = ConfigFileIdentifierQuizMaster.getStrutsActionServlet(project);
		if (o instanceof Servlet) {
			return (Servlet) o;
		}
		return null;
	}

}
