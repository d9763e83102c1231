// Stand-in for the Struts tools' list of action servlet classes (com.ibm.etools.struts.nature), part
// of the IDE: only the members the project calls. A servlet matches an entry by its class, and, where
// the entry names a wrapped class, by the init param that names that class.
package com.ibm.etools.struts.nature;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletType;

public class StrutsActionServletList {
	/** An action servlet class, the init param of its mapping, and the class it wraps (by init param), if any. */
	public static class ActionServletDataInfo {
		private final String className;
		private final String initParamServletMapping;
		private final String wrappedClassName;
		private final String wrappedClassInitParam;

		public ActionServletDataInfo(String className, String initParamServletMapping, String wrappedClassName, String wrappedClassInitParam) {
			this.className = className;
			this.initParamServletMapping = initParamServletMapping;
			this.wrappedClassName = wrappedClassName;
			this.wrappedClassInitParam = wrappedClassInitParam;
		}

		public String getInitParamServletMapping() {
			return initParamServletMapping;
		}

		boolean matches(Servlet servlet) {
			Object type = servlet.getWebType();
			if (!(type instanceof ServletType) || !className.equals(((ServletType) type).getClassName()))
				return false;
			return wrappedClassName == null || wrappedClassName.equals(Model2Util.getInitParam(servlet, wrappedClassInitParam));
		}
	}

	private final ActionServletDataInfo[] infos;

	public StrutsActionServletList(ActionServletDataInfo[] infos) {
		this.infos = infos;
	}

	/** The first entry the servlet matches, or null. */
	public ActionServletDataInfo getMatchingServletDataInfo(Servlet servlet) {
		for (int i = 0; servlet != null && i < infos.length; i++) {
			if (infos[i].matches(servlet))
				return infos[i];
		}
		return null;
	}
}
