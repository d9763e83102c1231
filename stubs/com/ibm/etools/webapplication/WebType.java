// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// what a <servlet> runs: a servlet class or a JSP file.
package com.ibm.etools.webapplication;

import org.eclipse.emf.ecore.EObject;

public interface WebType extends EObject {
	boolean isServletType();
}
