// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// an <init-param> of a servlet.
package com.ibm.etools.webapplication;

import org.eclipse.emf.ecore.EObject;

public interface InitParam extends EObject {
	String getParamName();

	String getParamValue();
}
