package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.index.filter.impl.ActionMappingTypeFilter;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class WpsResolutionUtil {
	
	public static final String DEFAULT_MODULE_NAME = ""; //$NON-NLS-1$
	public static final ActionMappingTypeFilter ACTION_MAPPING_TYPE_FILTER = new ActionMappingTypeFilter();	
	
	public static String stripServletPrefixMapping(String linkPath, Servlet servlet, IProject project) {
		String prefix = getServletMappingUrlPattern(servlet);
		if (prefix != null && prefix.startsWith("/") && prefix.endsWith("/*")) {
			int length = prefix.length();
			if (linkPath.startsWith(prefix.substring(0,
					length - 1))) {
				linkPath = linkPath.substring(length - 2);
			}
		}
		return linkPath;
	}
	


	public static String getServletMappingUrlPattern(Servlet servlet) {
		WebApp webApp = servlet.getWebApp();
		String result = null;
		if (webApp != null) {
			ServletMapping mapping = webApp.getServletMapping(servlet);
			// The result is null when the servlet has no web application or no mapping.
			if (mapping != null) {
				result = mapping.getUrlPattern();
			}
		}
		return result;
	}	
	
	public static final String getWpsStrutsPortletSuffix(IProject project, Servlet servlet) {
		if (!isWpsStrutsPortlet(project, servlet)) return null;		
		// Suffix rule: "*.do" becomes ".do", and a missing parameter or any other form gives "". A
		// null return instead means the servlet is not the Struts portlet.
		String suffix = Model2Util.getInitParam(servlet, "struts-servlet-mapping");  //$NON-NLS-1$
		if (suffix != null && suffix.startsWith("*.")) { //$NON-NLS-1$
			return suffix.substring(1);
		} else {
			return ""; //$NON-NLS-1$
		}
	}
	
	public static boolean isWpsStrutsPortlet(IProject project, Servlet servlet) {		
		ServletType type;		
		WebType webType = servlet.getWebType();		
		// Web types that are not servlet types are rejected before the cast below.
		if (!webType.isServletType()) return false;
		type = (ServletType)webType;
		String superclass = type.getClassName();
		// An exact class-name match answers without building a Java project; otherwise the type
		// hierarchy decides.
		if ("com.ibm.wps.portlets.struts.WpsStrutsPortlet".equals(superclass)) return true; //$NON-NLS-1$
		IJavaProject javaProject = JavaCore.create(project);
		return Model2Util.isExtenderOf(superclass, javaProject, "com.ibm.wps.portlets.struts.WpsStrutsPortlet"); //$NON-NLS-1$
	}	
	
	/**
	 * Returns true as soon as any mapping in the list matches; a null list matches nothing.
	 */
	private static final boolean match(List servletMappings, String relPath, String actionPath) {
		if (servletMappings == null) return false;
		Iterator i = servletMappings.iterator();
		while (i.hasNext()) {
			ServletMapping serletMapping = (ServletMapping)i.next();
			if (match(serletMapping.getUrlPattern(), relPath, actionPath)) return true;
		}
		return false;
	}
	
	public static final boolean match(String pattern, String linkPath, String actionPath) {
		if (pattern == null) return false;		
		int length = pattern.length();		
		if (!actionPath.startsWith("/")) actionPath = "/" + actionPath; //$NON-NLS-1$ //$NON-NLS-2$
		if (length > 0 && pattern.charAt(0) == '/' && pattern.endsWith("/*")) { //$NON-NLS-1$
			if (actionPath.compareTo(pattern.substring(0, length - 2) + linkPath) == 0) return true;			
		}
		if (pattern.startsWith("*.")) { //$NON-NLS-1$
			if (actionPath.equals(linkPath + pattern.substring(1))) return true;
		}
		// Plain concatenations cover exact patterns placed before or after the link path.
		if ((pattern + linkPath).compareTo(actionPath) == 0) return true;
		if ((linkPath + pattern).compareTo(actionPath) == 0) return true; 
		// A pattern with neither a leading slash nor a dot gets a slash added in front, tried with
		// and without a slash before linkPath. Example: pattern app with linkPath a matches
		// /app/a.
		if (!pattern.startsWith("/") && !pattern.startsWith(".")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (("/" + pattern + linkPath).compareTo(actionPath) == 0) return true;  //$NON-NLS-1$
			if (("/" + pattern + "/" + linkPath).compareTo(actionPath) == 0) return true; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return false;
	}
}
