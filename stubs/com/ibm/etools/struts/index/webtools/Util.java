// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: its link index
// helpers (only the members the project calls). Actions are looked up in the Struts config files
// of the web module (WEB-INF/struts-config.xml by default), read with the JDK's XML parser.
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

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
		return getActionServletTarget(project, actionPath, ""); //$NON-NLS-1$
	}

	/**
	 * The action of the Struts module (as "/name", or "" for the default module) mapped at the path (with the
	 * module's prefix), or null. A module's config file is the action servlet's init-param "config/name".
	 */
	public static IHandle getActionServletTarget(IProject project, String path, String module) {
		J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
		if (web == null)
			return null;
		Object servlet = ConfigFileIdentifierQuizMaster.getStrutsActionServlet(project);
		String configPath = servlet == null ? null : Model2Util.getInitParam((Servlet) servlet, "config" + module); //$NON-NLS-1$
		if (configPath == null)
			configPath = "/WEB-INF/struts-config.xml"; //$NON-NLS-1$
		String actionPath = path.startsWith(module + "/") ? path.substring(module.length()) : path; //$NON-NLS-1$
		File config = project.getLocation().append(web.getBasicWebModulePath()).append(configPath).toFile();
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

	/** The project's web.xml opened for read under the key (released by the caller), or null. */
	public static WebEditModel getWebEditModel(IProject project, Object accessorKey) {
		J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
		return web == null ? null : web.getWebAppEditModelForRead(accessorKey);
	}
}
