// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// a <servlet-mapping> of web.xml.
package com.ibm.etools.webapplication;

import org.eclipse.emf.ecore.EObject;

public interface ServletMapping extends EObject {
	String getUrlPattern();
}
