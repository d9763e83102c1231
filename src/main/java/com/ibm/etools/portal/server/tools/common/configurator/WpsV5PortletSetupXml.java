/*
 * Builds XML access update requests as DOM documents and serializes them to a byte stream. create
 * resets the shared doc through createPortal, appends one web module per WpsProjectInfo with
 * createWebApp, then one or more debug pages with createDebugPage, and returns what write
 * produces. createWebApp and createDebugPage build their elements on doc, so createPortal must run
 * first for each request. The portal project setup and reset subclasses follow that order in their
 * own create methods.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

import com.ibm.etools.ear.earproject.EARNatureRuntime;

/**
 * The XML access request that sets up the portlet projects on a version 5 test portal: each
 * project's web module is updated from its installed folder under its context root, and the debug
 * page that shows them is made under the content root (one page for each project when separate
 * pages are asked for).
 */
public class WpsV5PortletSetupXml extends WpsConfigurationXmlCommon {
	protected boolean isReuseXmlFile;
	protected String adminId;
	protected String debuggerId;
	protected boolean isUseAnonymousUserAccess;
	protected List projectInfoLst;
	protected IProject selectedProject;
	protected String setupPortalXml;
	/**
	 * Defaults taken from the constants; as protected fields, subclasses can change the title and
	 * ordinal that createDebugPage uses.
	 */
	protected String debugPageTitle = WpsXmlAccessConstants.DEBUG_PAGE_TITLE;
	protected String debugPageOrdinal = WpsXmlAccessConstants.DEBUG_PAGE_ORDINAL;

	public WpsV5PortletSetupXml(boolean isReuseXmlFile) {
		this.isReuseXmlFile = isReuseXmlFile;
	}

	public void setAdminId(String adminId) { this.adminId = adminId; }
	public void setDebuggerId(String debuggerId) { this.debuggerId = debuggerId; }
	public void setIsUseAnonymousUserAccess(boolean value) { this.isUseAnonymousUserAccess = value; }
	public void setProjectInfoLst(List projectInfoLst) { this.projectInfoLst = projectInfoLst; }
	public void setSelectedProject(IProject selectedProject) { this.selectedProject = selectedProject; }

	/** The module projects of an enterprise application project; any other project alone. */
	protected Vector getChildProjLst(IProject project) {
		Vector children = new Vector();
		EARNatureRuntime ear = EARNatureRuntime.getRuntime(project);
		// When getRuntime gives null, the project is returned alone in a one-element vector.
		if (ear == null) {
			children.add(project);
			return children;
		}
		for (Iterator i = ear.getAllMappedProjects().values().iterator(); i.hasNext();) {
			Object child = i.next();
			// Map values that are not projects are skipped, and a project mapped more than once is
			// added only once.
			if (child instanceof IProject && !children.contains(child))
				children.add(child);
		}
		return children;
	}

	/** The request, or null when there is no project to set up. */
	public ByteArrayOutputStream create(boolean isUseSeparatePage) {
		// Callers must check for null: nothing is built when no project info is set.
		if (projectInfoLst == null || projectInfoLst.isEmpty())
			return null;
		Element portal = createPortal();
		for (int i = 0; i < projectInfoLst.size(); i++) {
			WpsProjectInfo info = (WpsProjectInfo) projectInfoLst.get(i);
			portal.appendChild(createWebApp(info.getProject().getName(), info.getInstalledDir(), info.getContextRoot()));
		}
		if (isUseSeparatePage) {
			for (int i = 0; i < projectInfoLst.size(); i++) {
				String name = ((WpsProjectInfo) projectInfoLst.get(i)).getProject().getName();
				// With separate pages each project gets its own page: for a project named
				// MyPortlets the unique name is PORTLETDEBUG followed by ".MyPortlets", and the
				// title is debugPageTitle followed by " MyPortlets".
				portal.appendChild(createDebugPage(WpsXmlAccessConstants.PORTLETDEBUG + "." + name, debugPageTitle + " " + name));
			}
		} else {
			portal.appendChild(createDebugPage(WpsXmlAccessConstants.PORTLETDEBUG, debugPageTitle));
		}
		return write();
	}

	/** A new request document of the update type with its portal element. */
	protected Element createPortal() {
		// A fresh document on each call, so a second create on the same object does not carry
		// elements over from the first.
		doc = new DocumentImpl();
		Element request = doc.createElement("request");
		request.setAttribute(WpsXmlAccessConstants.TYPE, WpsXmlAccessConstants.UPDATE);
		doc.appendChild(request);
		Element portal = doc.createElement(WpsXmlAccessConstants.PORTAL);
		portal.setAttribute(WpsXmlAccessConstants.ACTION, WpsXmlAccessConstants.LOCATE);
		request.appendChild(portal);
		return portal;
	}

	protected Element createWebApp(String name, String installedDir, String contextRoot) {
		Element webApp = doc.createElement(WpsXmlAccessConstants.WEB_APP);
		webApp.setAttribute(WpsXmlAccessConstants.ACTION, WpsXmlAccessConstants.UPDATE);
		// A project named MyPortlets gets the UID MyPortlets.webmod.
		webApp.setAttribute(WpsXmlAccessConstants.UID, name + ".webmod");
		Element url = doc.createElement(WpsXmlAccessConstants.URL);
		// No separator is added, so installedDir follows the LOCALHOST prefix directly.
		url.appendChild(doc.createTextNode(WpsXmlAccessConstants.LOCALHOST + installedDir));
		webApp.appendChild(url);
		Element root = doc.createElement(WpsXmlAccessConstants.CONTEXT_ROOT);
		// Without a context root the name is used: MyPortlets gives /MyPortlets.
		root.appendChild(doc.createTextNode(contextRoot == null ? "/" + name : contextRoot));
		webApp.appendChild(root);
		return webApp;
	}

	protected Element createDebugPage(String uniqueName, String title) {
		Element page = doc.createElement(WpsXmlAccessConstants.CONTENT_NODE);
		page.setAttribute(WpsXmlAccessConstants.ACTION, WpsXmlAccessConstants.UPDATE);
		page.setAttribute(WpsXmlAccessConstants.UNIQUENAME, uniqueName);
		page.setAttribute(WpsXmlAccessConstants.ORDINAL, debugPageOrdinal);
		page.setAttribute("content-parentref", WpsXmlAccessConstants.CONTENT_ROOT_UNIQUENAME);
		Element localeData = doc.createElement(WpsXmlAccessConstants.LOCALEDATA);
		localeData.setAttribute(WpsXmlAccessConstants.LOCALE, WpsXmlAccessConstants.DEBUG_PAGE_LOCALE);
		Element titleElement = doc.createElement(WpsXmlAccessConstants.TITLE);
		titleElement.appendChild(doc.createTextNode(title));
		localeData.appendChild(titleElement);
		page.appendChild(localeData);
		return page;
	}

	protected ByteArrayOutputStream write() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The writer does its writing in its constructor, as XMLDocumentFileWriter.writeFile also
		// relies on.
		new XMLDocumentWriter(doc, stream, WpsXmlAccessConstants.NONE);
		return stream;
	}
}
