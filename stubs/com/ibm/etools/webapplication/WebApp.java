// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// the root of a web.xml deployment descriptor.
package com.ibm.etools.webapplication;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WebApp extends EObject {
	/** The Servlet objects. */
	EList getServlets();

	WelcomeFileList getFileList();

	/** The servlet of that <servlet-name>, or null. */
	Servlet getServletNamed(String name);

	/** The first <servlet-mapping> of the servlet, or null. */
	ServletMapping getServletMapping(Servlet servlet);
}
