// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry):
// an SDO type that wraps an EMF classifier.
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.Type;

import org.eclipse.emf.ecore.EClassifier;

public interface EType extends Type {
	EClassifier getEClassifier();
}
