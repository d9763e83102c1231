// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// a <servlet> of web.xml (types only, as its callers read it).
package com.ibm.etools.webapplication;

import java.util.Properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Servlet extends EObject {
	/** The InitParam objects. */
	EList getParams();

	WebType getWebType();

	/** The servlet's ServletMapping objects. */
	EList getMappings();

	/** The init params by name. */
	Properties getParamsAsProperties();

	/** The web app that declares the servlet. */
	WebApp getWebApp();
}
