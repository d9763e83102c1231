// Stand-in for the IDE's Struts/model 2 tools base (com.ibm.etools.model2.base), a host
// framework: its helpers (only the members the project calls).
package com.ibm.etools.model2.base.util;

import com.ibm.etools.webapplication.InitParam;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class Model2Util {
	/** The value of the servlet's init param, or null. */
	public static String getInitParam(Servlet servlet, String name) {
		for (Iterator it = servlet.getParams().iterator(); it.hasNext();) {
			InitParam param = (InitParam) it.next();
			if (name.equals(param.getParamName()))
				return param.getParamValue();
		}
		return null;
	}

	/** Whether the class, found in the Java project, has the given superclass. */
	public static boolean isExtenderOf(String className, IJavaProject javaProject, String superclassName) {
		try {
			IType type = javaProject == null ? null : javaProject.findType(className);
			if (type == null)
				return false;
			IType[] superclasses = type.newSupertypeHierarchy(null).getAllSuperclasses(type);
			for (int i = 0; i < superclasses.length; i++)
				if (superclassName.equals(superclasses[i].getFullyQualifiedName()))
					return true;
		} catch (JavaModelException e) {
			// not in the Java model
		}
		return false;
	}

	/** The workspace path of the project's web content. */
	public static IPath getWebModulePath(IProject project) {
		return J2EEWebNatureRuntime.getRuntime(project).getWebModulePath();
	}
}
