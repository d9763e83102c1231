// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: finds the Struts
// module of a path from the action servlet's "config/name" init-params.
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.webapplication.InitParam;
import com.ibm.etools.webapplication.Servlet;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;

public class Finder {
	/** The module ("/name") whose prefix the module-relative path has, the longest one; "" for the default module. */
	public static String findMatchingModule(String path, IProject project) {
		Object servlet = ConfigFileIdentifierQuizMaster.getStrutsActionServlet(project);
		String module = ""; //$NON-NLS-1$
		if (servlet != null) {
			for (Iterator it = ((Servlet) servlet).getParams().iterator(); it.hasNext();) {
				String name = ((InitParam) it.next()).getParamName();
				if (name != null && name.startsWith("config/")) { //$NON-NLS-1$
					String candidate = name.substring("config".length()); //$NON-NLS-1$
					if (path.startsWith(candidate + "/") && candidate.length() > module.length()) //$NON-NLS-1$
						module = candidate;
				}
			}
		}
		return module;
	}
}
