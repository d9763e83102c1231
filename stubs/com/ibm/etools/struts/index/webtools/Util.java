// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: its link index
// helpers (only the members the project calls). Actions are looked up in the web module's
// WEB-INF/struts-config.xml, read with the JDK's XML parser.
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Util {
	/** An <action> of a Struts config file. */
	public static class ActionMappingHandle implements IHandle {
		public final String path;
		public final String type;

		ActionMappingHandle(String path, String type) {
			this.path = path;
			this.type = type;
		}
	}

	private static String contextRoot(IProject project) {
		J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
		return web == null ? null : "/" + web.getContextRoot(); //$NON-NLS-1$
	}

	/** The path without the project's context root before it. */
	public static String stripContextRoot(String path, IProject project) {
		String root = contextRoot(project);
		return root != null && path.startsWith(root + "/") ? path.substring(root.length()) : path; //$NON-NLS-1$
	}

	/** The path of the web module with the project's context root before it. */
	public static String makeContextRootRelative(String path, IProject project) {
		String root = contextRoot(project);
		return root == null ? path : root + path;
	}

	/** The action mapped at the path in the project's Struts config, or null. */
	public static IHandle getActionServletTarget(IProject project, String actionPath) {
		J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
		if (web == null)
			return null;
		File config = project.getLocation().append(web.getWEBINFPath()).append("struts-config.xml").toFile(); //$NON-NLS-1$
		if (!config.isFile())
			return null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			NodeList actions = factory.newDocumentBuilder().parse(config).getElementsByTagName("action"); //$NON-NLS-1$
			for (int i = 0; i < actions.getLength(); i++) {
				Element action = (Element) actions.item(i);
				if (actionPath.equals(action.getAttribute("path"))) //$NON-NLS-1$
					return new ActionMappingHandle(actionPath, action.getAttribute("type")); //$NON-NLS-1$
			}
		} catch (Exception e) {
			// an unreadable config maps nothing
		}
		return null;
	}
}
