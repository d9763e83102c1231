// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry):
// an SDO property that wraps an EMF structural feature.
package org.eclipse.emf.ecore.sdo;

import commonj.sdo.Property;

import org.eclipse.emf.ecore.EStructuralFeature;

public interface EProperty extends Property {
	EStructuralFeature getEStructuralFeature();
}
