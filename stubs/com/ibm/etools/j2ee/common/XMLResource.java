// Stand-in for the IDE's J2EE deployment descriptor resource (com.ibm.etools.j2ee.common), a host
// framework: an EMF resource kept as a deployment descriptor XML file.
package com.ibm.etools.j2ee.common;

public interface XMLResource extends org.eclipse.emf.ecore.xmi.XMLResource {
}
