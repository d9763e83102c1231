// Stand-in for the IDE's enterprise application model (com.ibm.etools.application), a host
// framework: a module entry of an application descriptor (type only).
package com.ibm.etools.application;

import org.eclipse.emf.ecore.EObject;

public interface Module extends EObject {
	String getUri();
}
