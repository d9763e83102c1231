// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry):
// an SDO data object that is an EMF object.
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EObject;

public interface EDataObject extends DataObject, EObject {
}
