/*
 * Wraps another link together with a Struts module prefix and builds module-relative and
 * context-root-relative paths from the wrapped link's raw text. The source location and project
 * come from the wrapped link. Both path methods return an empty string unless the wrapped link is
 * an ILinkWrapper with a source location.
 */
package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.index.webtools.resolution.ILinkWrapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class WpJSRPortletLink extends Link {
	/**
	 * The delegate link; it supplies the source data and, when it is an ILinkWrapper, the raw link
	 * text.
	 */
	private Link link;

	/**
	 * The module prefix; both path methods treat null as no prefix.
	 */
	private String module = null;

	public WpJSRPortletLink(Link link, String module) {
		this.link = link;
		this.module = module;
	}

	public String getModule() {
		return module;
	}

	public IPath getSourceLocation() {
		return link.getSourceLocation();
	}

	public IProject getSourceProject() {
		return link.getSourceProject();
	}

	public String getPortletContextRootRelativePathString() {
		if (!(link instanceof ILinkWrapper))
			return "";//$NON-NLS-1$

		// The context-root step below needs the source project, so this method also requires it;
		// the module-relative method does not.
		if (link.getSourceLocation() == null || link.getSourceProject() == null)
			return "";//$NON-NLS-1$

		ILinkWrapper actionLink = (ILinkWrapper) link;
		StringBuffer linkBuf = null;
		if (module != null) {
			linkBuf = new StringBuffer(module);
		} else {
			linkBuf = new StringBuffer();
		}

		String actionStr = actionLink.getRawLink();
		// Precondition: the raw link must not be empty, because its first character is read here.
		if (actionStr.charAt(0) != '/') {
			linkBuf.append('/');
		}

		// Example: module "/shop" and raw link "cart.do" give "/shop/cart.do", which
		// Util.makeContextRootRelative then adjusts for the project.
		linkBuf.append(actionStr);
		String strutsrPortletContextRootRelativePath = linkBuf.toString();

		return Util.makeContextRootRelative(strutsrPortletContextRootRelativePath, link.getSourceProject());
	}

	public String getPortletModuleRelativePathString() {

		if (!(link instanceof ILinkWrapper))
			return ""; //$NON-NLS-1$

		if (link.getSourceLocation() == null)
			return ""; //$NON-NLS-1$

		String modulePath = module;
		if (modulePath == null)
			modulePath = ""; //$NON-NLS-1$

		ILinkWrapper actionLink = (ILinkWrapper) link;
		String actionStr = actionLink.getRawLink();
		// Example: a null module with "/a.do" gives "/a.do", and module "/m" with "a.do" gives
		// "/m/a.do". No context-root step is applied.
		if (actionStr.startsWith("/")) { //$NON-NLS-1$
			return modulePath + actionStr;
		} else {
			return modulePath + "/" + actionStr; //$NON-NLS-1$
		}
	}
}
