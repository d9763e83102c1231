// Stand-in for the Struts tools' config file identifier (com.ibm.etools.struts.config.file.identifiers),
// part of the IDE: only the members the project calls. It finds a web project's action servlet (the
// Struts ActionServlet unless a subclass knows others) and prefers an extension mapping such as *.do.
package com.ibm.etools.struts.config.file.identifiers;

import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.itp.wt.nature.WebEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class StrutsConfigFileIdentifier {
	public boolean isActionServlet(Servlet servlet) {
		Object type = servlet.getWebType();
		return type instanceof ServletType && "org.apache.struts.action.ActionServlet".equals(((ServletType) type).getClassName()); //$NON-NLS-1$
	}

	/** The first action servlet of the model's web.xml, or null. */
	public Servlet getStrutsActionServlet(WebEditModel model) {
		WebApp app = model.getWebApp();
		for (Iterator it = app == null ? null : app.getServlets().iterator(); it != null && it.hasNext();) {
			Servlet servlet = (Servlet) it.next();
			if (isActionServlet(servlet))
				return servlet;
		}
		return null;
	}

	public Object getStrutsActionServlet(IProject project) {
		Object key = new Object();
		WebEditModel model = Util.getWebEditModel(project, key);
		if (model == null)
			return null;
		try {
			return getStrutsActionServlet(model);
		} finally {
			model.releaseAccess(key);
		}
	}

	/** The first extension mapping (*.ext), else the first mapping; null for none. */
	protected ServletMapping getPreferredServletMappingFromList(List mappings) {
		if (mappings == null || mappings.isEmpty())
			return null;
		for (Iterator it = mappings.iterator(); it.hasNext();) {
			ServletMapping mapping = (ServletMapping) it.next();
			if (mapping.getUrlPattern() != null && mapping.getUrlPattern().startsWith("*.")) //$NON-NLS-1$
				return mapping;
		}
		return (ServletMapping) mappings.get(0);
	}
}
