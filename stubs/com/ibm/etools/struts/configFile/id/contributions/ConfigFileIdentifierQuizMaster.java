// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: what it finds of
// a project's Struts configuration (only the members the project calls).
package com.ibm.etools.struts.configFile.id.contributions;

import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;

public class ConfigFileIdentifierQuizMaster {
	/** Whether the project's web.xml declares the Struts action servlet. */
	public static boolean hasActionServletDefined(IProject project) {
		return getStrutsActionServlet(project) != null;
	}

	/** The Struts action servlet that the project's web.xml declares, or null. */
	public static Object getStrutsActionServlet(IProject project) {
		J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
		WebEditModel model = web == null ? null : web.getWebAppEditModelForRead(ConfigFileIdentifierQuizMaster.class);
		WebApp app = model == null ? null : model.getWebApp();
		if (app != null) {
			for (Iterator it = app.getServlets().iterator(); it.hasNext();) {
				Servlet servlet = (Servlet) it.next();
				Object type = servlet.getWebType();
				if (type instanceof ServletType && "org.apache.struts.action.ActionServlet".equals(((ServletType) type).getClassName())) //$NON-NLS-1$
					return servlet;
			}
		}
		return null;
	}
}
