// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry):
// the model package of the SDO binding; touching its instance registers it.
package org.eclipse.emf.ecore.sdo;

public interface SDOPackage {
	SDOPackage eINSTANCE = new SDOPackage() {};
}
